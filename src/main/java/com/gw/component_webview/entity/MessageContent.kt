/*
 * Builds the context payload the app sends to the web page: account credentials, app and OS
 * details, language and locale, the current device and device list, and UI theme colors, each
 * written by Gson under its listed key. Both full constructors read the account, fill in fixed
 * values, and take the locale from the device when none is passed. The short constructor delegates
 * to the first one with no device, list or locale. Only the long constructor sets appId, appToken,
 * the entry and promotion fields, the debug flag, a caller-chosen appName and a caller theme; the
 * other path leaves these at fixed values or null.
 */
package com.gw.component_webview.entity

import android.app.Application
import android.os.Build
import com.google.gson.annotations.SerializedName
import com.gw.cp_config.entity.ThemeColorConfigEntity
import com.peldania.cp_account.api.kapi.IUserInfo
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.lib_json_kit.IJsonEntity
import java.util.Locale

class MessageContent : IJsonEntity {

    @SerializedName("accessId")
    private val accessId: String
    @SerializedName("accessToken")
    private val accessToken: String
    @SerializedName("appName")
    private var appName: String
    @SerializedName("appOs")
    private val appOs: Int
    @SerializedName("appVersion")
    private val appVersion: String
    @SerializedName("androidVersion")
    private val androidVersion: String?
    @SerializedName("currentDevice")
    var currentDevice: CurrentDevice? = null
    @SerializedName("deviceList")
    private var deviceList: List<CurrentDevice>? = null
    @SerializedName("currentTel")
    var currentTel: CurrentTel
    @SerializedName("language")
    private val language: String?
    @SerializedName("packageName")
    private val packageName: String
    @SerializedName("token")
    private val token: String
    @SerializedName("userId")
    private val userId: String
    @SerializedName("detectStatus")
    private var detectStatus: String? = null
    @SerializedName("fromPage")
    private var fromPage: String? = null
    @SerializedName("currentLocale")
    private var currentLocale: String? = null
    @SerializedName("entry_source")
    private var entry_source: String? = null
    @SerializedName("promotion_id")
    private var promotion_id: String? = null
    @SerializedName("promotion_name")
    private var promotion_name: String? = null

    //是否显示反馈记录 1.显示 0.不显示
    @SerializedName("isShowFeedbackRecord")
    private val isShowFeedbackRecord: String

    //支付渠道参数
    @SerializedName("paramsChannel")
    private val paramsChannel: String

    @SerializedName("appId")
    private var appId: String? = null

    @SerializedName("appToken")
    private var appToken: String? = null

    //前端调试模式是否开启(0.关闭 1.开启)
    @SerializedName("frontDebugMode")
    private var frontDebugMode = "0"

    //UI颜色主题配置参数
    @SerializedName("colors")
    private var uiThemeConfig: ThemeColorConfigEntity

    /**
     * Passes a null device, list and locale, so currentLocale falls back to the system country.
     */
    constructor(app: Application, account: IUserInfo?) : this(app, account, null, null, null)

    /**
     * @param currentDevice 当前设备
     * @param deviceList    设备列表
     * @param currentLocaleParam 为空时使用系统默认国家
     */
    constructor(
        app: Application, account: IUserInfo?,
        currentDevice: CurrentDevice?,
        deviceList: List<CurrentDevice>?,
        currentLocaleParam: String?
    ) {
        // A null account gives empty strings for accessId, accessToken and userId, never null.
        accessId = account?.accessId ?: ""
        accessToken = account?.accessToken ?: ""
        // Fixed app name literal; only the long constructor lets the caller choose it.
        appName = "jalvovel.android"
        appOs = 3
        appVersion = "1.0"
        // Android's release string for the running OS, for example "13".
        androidVersion = Build.VERSION.RELEASE
        this.currentDevice = currentDevice
        this.deviceList = deviceList
        currentTel = CurrentTel(account)
        // The language comes from LanguageUtils for the given Application, not from the locale
        // parameter.
        language = LanguageUtils.getLanguage(app)
        packageName = app.packageName

        // token is always sent empty; the account's values go into accessId and accessToken
        // instead.
        token = ""
        userId = account?.userId ?: ""

        // An explicit locale wins, even an empty string, and only null falls back. For example,
        // with a default locale of en_US the value becomes "US".
        currentLocale = if (currentLocaleParam != null) currentLocaleParam else {
            Locale.getDefault().country
        }

        isShowFeedbackRecord = "1"
        // Same value as AppCallJsData.CHANNEL_CHINA, but written as a literal.
        paramsChannel = "china"
        frontDebugMode = "0"

        // A freshly built theme object, since this path takes no theme from the caller.
        uiThemeConfig = ThemeColorConfigEntity()
    }

    /**
     * @param currentDevice 当前设备
     * @param deviceList    设备列表
     * @param detectStatus  监测状态
     * @param fromPage      来源
     * @param entry_source  来源
     * @param promotion_id  促销列表的id
     * @param promotion_name    促销列表的name
     * @param currentLocaleParam 为空时使用系统默认国家
     */
    constructor(
        app: Application,
        account: IUserInfo?,
        currentDevice: CurrentDevice?,
        deviceList: List<CurrentDevice>?,
        detectStatus: String?,
        fromPage: String?,
        entry_source: String?,
        promotion_id: String?,
        promotion_name: String?,
        currentLocaleParam: String?,
        appName: String,
        appId: String,
        appToken: String,
        frontDebugMode: Boolean = false,
        uiTheme: ThemeColorConfigEntity?
    ) {
        // Same account fallbacks and fixed appOs, appVersion and token values as the shorter
        // constructor, so the two must be kept in step when either changes.
        accessId = account?.accessId ?: ""
        accessToken = account?.accessToken ?: ""
        this.appName = appName
        appOs = 3
        appVersion = "1.0"
        androidVersion = Build.VERSION.RELEASE
        this.currentDevice = currentDevice
        this.deviceList = deviceList
        currentTel = CurrentTel(account)
        language = LanguageUtils.getLanguage(app)
        packageName = app.packageName

        token = ""
        userId = account?.userId ?: ""
        this.detectStatus = detectStatus
        this.fromPage = fromPage
        this.entry_source = entry_source
        this.promotion_id = promotion_id
        this.promotion_name = promotion_name
        currentLocale = if (currentLocaleParam != null) currentLocaleParam else {
            Locale.getDefault().country
        }

        isShowFeedbackRecord = "1"
        paramsChannel = "china"
        this.appId = appId
        this.appToken = appToken

        // The Boolean is sent as the string "1" or "0", matching the 0/1 convention noted on the
        // field.
        this.frontDebugMode = if (frontDebugMode) "1" else "0"
        // A null theme falls back to a default ThemeColorConfigEntity, so uiThemeConfig is never
        // null.
        uiThemeConfig = uiTheme ?: ThemeColorConfigEntity()
    }

    /**
     * Renders the theme through ThemeColorConfigEntity.toH5JSStr() rather than its own toString.
     */
    override fun toString(): String {
        return "MessageContent(accessId='$accessId', accessToken='$accessToken', appName='$appName', appOs=$appOs, appVersion='$appVersion', androidVersion='$androidVersion', currentDevice=$currentDevice, " +
                "deviceList=$deviceList, currentTel=$currentTel, language='$language', packageName='$packageName', token='$token', userId='$userId', detectStatus=$detectStatus, fromPage=$fromPage, " +
                "entry_source=$entry_source, promotion_id=$promotion_id, promotion_name=$promotion_name, currentLocale=$currentLocale, isShowFeedbackRecord='$isShowFeedbackRecord', " +
                "paramsChannel='$paramsChannel', appId=$appId, appToken=$appToken), colors=${uiThemeConfig.toH5JSStr()}"
    }


}
