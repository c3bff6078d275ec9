/*
 * Holds fixed string values grouped into nested objects by kind: message types, dialog types, page
 * names, pay types, orientations, option keys, back ways and option values. The class has no state
 * or methods, and each value is a compile-time constant.
 */
package com.gw.component_webview.entity

/**
 * The suppression hides the IDE's unused-symbol warnings for constants this module never reads.
 */
@Suppress("unused")
class PostMsgType {
    object MsgType {
        const val OPENNATIVEDCIM = "openNativeDCIM"
        const val PAGE = "page"
        const val VALIDATION_TENCENT = "validationTencent"
        const val SENDVERIFYCODE = "sendVerifyCode"
        const val MOBILELOGINVERIFY = "mobileloginVerify"
        const val PAY = "pay"
        const val TRANSFER = "transfer"
        const val CLOSE = "close"
        const val OPENURLINNATIVE = "openUrlInNative"
        const val CONFIGURATION = "configuration"
        const val OPENWXMINIPROGRAM = "openWXMiniProgram"

        /**
         * 打开新页面
         */
        const val OPEN_IN_VIEW = "openview"
        const val SHARE = "share"

        /**
         * 显示弹窗
         */
        const val SHOW_DIALOG_VIEW = "showDialog"
        const val NOTIFICATION_OPERATION = "notificationOperation"
    }

    object DialogType {
        const val SAVE_IMAGE = "saveImage"
    }

    object PageName {
        const val LIVE = "live"
        /**
         * "pay" is also the value of MsgType.PAY, so only the enclosing object tells the two
         * apart.
         */
        const val PAY = "pay"
        const val PAY_RESULT = "payResult"
    }

    object PayType {
        const val WX = "WX"
        const val ALI = "Ali"
    }

    object Orientation{
        const val LANDSCAPE = "landscape"
        const val PORTRAIT="portrait"
    }

    object Constants {
        const val KEY_OPTION = "option"
        /**
         * This is the literal text "undefined", not a null value.
         */
        const val KEY_UNDEFINED = "undefined"
    }

    object BackWay {
        const val BACK = "back"
        const val EXIT_WEBVIEW = "exitWebView"
        const val REDIRECT = "redirect"
    }

    object Option {
        /**
         * Shares the value "close" with MsgType.CLOSE.
         */
        const val CLOSE = "close"
        const val TOAST = "toast"
    }
}
