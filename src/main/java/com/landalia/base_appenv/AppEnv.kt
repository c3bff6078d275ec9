/*
 * Holds the Application and the build facts in mutable fields. These start empty, zero or false
 * and are filled by one init call, which copies each argument straight into its field. APP must be
 * set by init before anyone reads it. getAppInfo joins most of the facts into one line for logs.
 * The encrypted settings API is set separately and stays null until setEncryptedSPApi is called.
 */
package com.landalia.base_appenv

import android.app.Application

/**
 * The application and its build facts, set once by [init] at process start.
 */
object AppEnv {

    /**
     * lateinit: reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var APP: Application

    @JvmField
    var APPLICATION_ID: String = ""

    @JvmField
    var VERSION_CODE: Int = 0

    @JvmField
    var VERSION_NAME: String = ""

    @JvmField
    var MARKET_VERSION_NAME: String = ""

    @JvmField
    var SUB_VERSION: String = ""

    @JvmField
    var BUILD_TYPE: String = ""

    @JvmField
    var FLAVOR_NAME: String = ""

    @JvmField
    var IS_GOOGLE_FLAVOR: Boolean = false

    @JvmField
    var IS_LOCAL_FLAVOR: Boolean = false

    @JvmField
    var IS_DEBUG: Boolean = false

    @JvmField
    var IS_RELEASE_APK: Boolean = false

    @JvmField
    var IS_JENKINS_ENV: Boolean = false

    @JvmField
    var BUILD_NUMBER: String = ""

    @JvmField
    var BUILD_TIME: String = ""

    /**
     * Null until setEncryptedSPApi is called, so readers of getEncryptedSPApi must handle null.
     */
    private var encryptedSPApi: IEncryptedSPApi? = null

    @JvmStatic
    fun init(
        app: Application,
        applicationId: String,
        versionCode: Int,
        versionName: String,
        marketVersionName: String,
        subVersion: String,
        buildType: String,
        flavorName: String,
        isGoogleFlavor: Boolean,
        isLocalFlavor: Boolean,
        isDebug: Boolean,
        isReleaseApk: Boolean,
        isJenkinsEnv: Boolean,
        isLogEnable: Boolean,
        buildNumber: String,
        buildTime: String
    ) {
        APP = app
        APPLICATION_ID = applicationId
        VERSION_CODE = versionCode
        VERSION_NAME = versionName
        MARKET_VERSION_NAME = marketVersionName
        SUB_VERSION = subVersion
        BUILD_TYPE = buildType
        FLAVOR_NAME = flavorName
        IS_GOOGLE_FLAVOR = isGoogleFlavor
        IS_LOCAL_FLAVOR = isLocalFlavor
        IS_DEBUG = isDebug
        IS_RELEASE_APK = isReleaseApk
        IS_JENKINS_ENV = isJenkinsEnv
        BUILD_NUMBER = buildNumber
        BUILD_TIME = buildTime
    }

    @JvmStatic
    fun getInstance(): AppEnv = this

    fun application(): Application = APP

    fun getEncryptedSPApi(): IEncryptedSPApi? = encryptedSPApi

    fun setEncryptedSPApi(api: IEncryptedSPApi?) {
        encryptedSPApi = api
    }

    /**
     * With versionName 1.2 and versionCode 12, the version part reads "version:1.2(12)". Fields
     * not yet set by init print as empty, 0 or false.
     */
    @JvmStatic
    fun getAppInfo(): String =
        "appId:$APPLICATION_ID, version:$VERSION_NAME($VERSION_CODE), market:$MARKET_VERSION_NAME, " +
            "sub:$SUB_VERSION, flavor:$FLAVOR_NAME, buildType:$BUILD_TYPE, debug:$IS_DEBUG, " +
            "build:$BUILD_NUMBER, time:$BUILD_TIME"
}
