package com.gw.gwiotapi.entities

import android.app.Activity
import android.app.Application

/**
 * Initialization parameters class.
 */
class InitOptions(// the instance of the `Application`.
    val app: Application,// the class of the `MainActivity`.
    val mainActvityKlass: Class<out Activity>,// the version name of the app.
    val versionName: String,// the version code of the app.
    val versionCode: Int, appConfig: AppConfig
) : InitCommOptions(appConfig) {

    /**
     * Re-declares appConfig with its own backing field, set from the same constructor argument as
     * the base one.
     */
    override var appConfig: AppConfig = appConfig

    /**
     * Whether to use Google push on GMS-enabled phones. This is true by default.
     */
    var isGooglePush: Boolean = true
}
