/*
 * Groups the strings used in WebView messages into four nested objects: message types, option
 * types, pay types and page names. Every value is compared as exact text, so case matters: "Ali"
 * and "WX" must match as written, and one string can sit under names in more than one object, as
 * "share" and "pay" do.
 */
package com.peldelia.iotplugin.constants

object WebViewConstants {

    object MessageType {
        const val CONFIGURATION = "configuration"
        const val SHOW_DIALOG_VIEW = "showDialog"
        const val OPEN_IN_VIEW = "openview"
        const val PAY = "pay"
        const val PAGE = "page"

        const val NOTIFICATION_OPERATION = "notificationOperation"

        //移动侦测设置
        const val MOTION_DETECTION_SETTINGS = "motionDetectionSettings"
        const val SHARE = "share"
    }

    object OptionType {
        const val JUMP_TO_NATIVE = "jumpToNative"
        const val OPEN_URL_IN_NATIVE = "openUrlInNative"
        const val UPDATE = "update"

        const val RESULT_URL = "resultUrl"

        const val AI_PERCENT = "aiPercent"

        const val CLOSE = "close"
        const val RELOAD_WEBVIEW = "reloadWebView"
        const val REFRESH_TOKEN = "refreshToken"
        const val JUMP_CLOUD_VIDEO = "jumpCloudVideo"
        const val JUMP_CLOUD_SERVICES = "jumpCloudServices"
        const val MONITOR_PAGE_LAYER_CLOSE = "monitorPageLayerClose"
        const val MONITOR_PAGE_LAYER_RECEIVE = "monitorPageLayerReceive"

        const val SHOW_ICON = "showIcon"
        const val IS_HOME_PAGE = "isHomePage"
        const val EXCHANGE_STATUS = "exchangeStatus"
        const val AI_EQUIPMENT_OFFLINE = "aiEquipmentOffline"
        const val REQUEST_NEW_SESSION_STORAGE_DATA = "requestNewSessionStorageData"

        const val QUERY_CLOUD_SERVICES = "queryCloudServices"
        /**
         * PAYS_STATUS and PAY_STATUS hold the same string, so a message matched against either
         * name matches the same incoming value.
         */
        const val PAYS_STATUS = "payStatus"
        const val PAY_STATUS = "payStatus"
        const val TRANSFER_STATUS = "transferStatus"
        const val SHARE = "share"
        const val UPDATE_VERSION = "updateVersion"
        const val INVOICE = "invoice"
    }

    object PayType {
        const val WX = "WX"
        const val ALI = "Ali"
    }

    object PageName {
        const val PAY = "pay"
        const val LIVE = "live"
    }
}
