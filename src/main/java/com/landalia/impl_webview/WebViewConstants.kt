/*
 * Holds the string keys that native code and web pages exchange. These are grouped as operation
 * names, message types and web payment result codes. Each value must match the other side exactly,
 * including case.
 */
package com.landalia.impl_webview

object WebViewConstants {

    /**
     * Operation names. Some values do not follow the casing of their constant names, for example
     * mobileloginVerify and deviceupdateNotRemind.
     */
    object OptionType {
        const val UPDATE = "update"
        const val STATISTICS = "statistics"
        const val CLOSE = "close"
        const val TRANSFER = "transfer"
        const val TO_CLOSE_MOTION = "toCloseMotion"
        const val AI_PERCENT = "aiPercent"
        const val SEND_VERIFY_CODE = "sendVerifyCode"
        const val MOBILE_LOGIN_VERIFY = "mobileloginVerify"
        const val SHARE = "share"
        const val UPDATE_APP_VER="updateAppVer"
        const val UPDATE_VERSION="updateVersion"
        const val ENTER_FULL = "enterFull"
        const val QUIT_FULL = "quitFull"
        const val REJECT_NEW_AGREEMENT = "rejectNewAgreement"
        const val OPEN_URL_IN_NATIVE = "openUrlInNative"
        const val BUY_CLOUD_STORAGE = "buyCloudStorage"
        const val OPEN_CLOUD_PLAYBACK = "openCloudPlayback"
        const val OPEN_WX_MINI_PROGRAM = "openWXMiniProgram"
        const val LOAD_REWARD_VIDEO_AD = "loadRewardVideoAd"
        const val REQUEST_NEW_SESSION_STORAGE_DATA = "requestNewSessionStorageData"
        const val DEVICE_UPDATE_NOT_REMIND = "deviceupdateNotRemind"
        const val OPEN_NATIVE_DCIM = "openNativeDCIM"
        const val OPEN_FEEDBACK = "openFeedback"
        const val AI_EQUIPMENT_OFFLINE = "aiEquipmentOffline"
        const val RELOAD_WEBVIEW = "reloadWebView"
    }

    /**
     * Message types. Some values differ from their constant names: OPEN_IN_VIEW is "openview" and
     * SHOW_DIALOG_VIEW is "showDialog".
     */
    object MessageType {
        const val OPEN_IN_VIEW = "openview"
        const val MOTION_DETECTION_SETTINGS = "motionDetectionSettings"
        const val NOTIFICATION_OPERATION = "notificationOperation"
        const val PAY = "pay"
        const val CONFIGURATION = "configuration"
        const val PAGE = "page"
        const val SHOW_DIALOG_VIEW = "showDialog"
        const val SHARE = "share"
    }

    /**
     * Payment result codes. Success is the short code "SUCC", not "SUCCESS".
     */
    object WebPayResult {
        const val KEY_CANCEL = "CANCEL"
        const val KEY_SUCCESS = "SUCC"
        const val KEY_FAIL = "FAIL"
    }
}
