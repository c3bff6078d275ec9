package com.peldania.lib_router

object JalvovelRouterPath {


    object DevShare {
        const val ACTIVITY_SHARE_DEVICE = "jalvovel://dev_share/share_device"
        const val FRAGMENT_SHARE_2_USER_PATH = "jalvovel://dev_share/share_2_user"
        const val FRAGMENT_DEVICE_LIST = "jalvovel://dev_share/chose_dev_list"
        const val ACTIVITY_SHARE_MANAGER_PATH = "jalvovel://dev_share/share_manager"
        const val ACTIVITY_SHARE_MANAGER_PERMISSION_PATH =
            "jalvovel://dev_share/share_manager_permission"
        const val ACTIVITY_SHARE_MANAGER_VISITOR_PATH = "jalvovel://dev_share/share_manager_visitor"
        const val ACTIVITY_SHARE_MANAGER_OWNER_PATH = "jalvovel://dev_share/share_manager_owner"
        const val ACTIVITY_QRCODE_SHARE_PATH = "jalvovel://dev_share/qrcode_share"

    }

    /**
     * The iotapi host has a further "plugin" segment, so both routes here share that prefix.
     */
    object IotApiPlugin {
        const val ACTIVITY_TEST = "jalvovel://iotapi/plugin/test"
        const val ACTIVITY_NOTIFY_PLACE_HOLDER = "jalvovel://iotapi/plugin/notify_place_holder"
    }


    /**
     * Message center routes all live under the msg_center host.
     */
    object MsgCenterPath {
        const val ACTIVITY_MSG_CENTER = "jalvovel://msg_center/activity_msg_center"
        const val ACTIVITY_MSG_DEV_UPGRADE = "jalvovel://msg_center/activity_dev_upgrade"
        const val ACTIVITY_MSG_INFO = "jalvovel://msg_center/activity_msg_info"

    }
    /**
     * The empty-state routes extend their list routes by one "/empty" segment. They are separate
     * strings, so each needs its own registration.
     */
    object Family {
        const val FAMILY_FRAGMENT_PATH = "jalvovel://family/main"
        const val FAMILY_FRAGMENT_DEVICE_LIST_PATH = "jalvovel://family/device_list"
        const val FAMILY_FRAGMENT_DEVICE_EMPTY_PATH = "jalvovel://family/device_list/empty"
        const val FAMILY_FRAGMENT_SCENE_LIST_PATH = "jalvovel://family/scene_list"
        const val FAMILY_FRAGMENT_SCENE_EMPTY_PATH = "jalvovel://family/scene_list/empty"
        const val FAMILY_ACTIVITY_DEVICE_UPDATE = "jalvovel://family/update/list"
        const val FAMILY_ACTIVITY_RECV_SCAN_SHARE = "jalvovel://family/recv_scan_share"
    }
    /**
     * Under the house_watch host, the card_list and empty routes are nested one segment below
     * house_watch_main.
     */
    object HouseWatch {
        const val FRAGMENT_MAIN = "jalvovel://house_watch/house_watch_main"
        const val FRAGMENT_CARD_LIST = "jalvovel://house_watch/house_watch_main/card_list"
        const val FRAGMENT_EMPTY_DEVICE = "jalvovel://house_watch/house_watch_main/empty"
        const val FRAGMENT_ACTIVE_CARD = "jalvovel://house_watch/watch_list/active_card"
        const val FRAGMENT_VIDEO_CARD = "jalvovel://house_watch/watch_list/video_card"
    }
    /**
     * Routes under the app host.
     */
    object AppPath {
        const val LOGO_ACTIVITY_PATH = "jalvovel://app/logo"
        const val MAIN_ACTIVITY_PATH = "jalvovel://app/main"
    }

    /**
     * All account flows, such as login, closing the account and changing the password, share the
     * account host.
     */
    object AccountPath {
        const val LOGIN_ACTIVITY_PATH = "jalvovel://account/login"
        const val ACTIVITY_USER_INFO = "jalvovel://account/user_info"
        const val ACTIVITY_SHOW_ACCOUNT = "jalvovel://account/show_account"
        const val ACTIVITY_CLOSE_ACCOUNT = "jalvovel://account/close_account"
        const val ACTIVITY_CLOSE_VERIFY = "jalvovel://account/close_verify"
        const val ACTIVITY_CLOSE_SUCCESS = "jalvovel://account/close_success"
        const val ACTIVITY_MODIFY_PWD = "jalvovel://account/modify_pwd"
        const val ACTIVITY_BIND_ACCOUNT = "jalvovel://account/bind_account"
    }

    /**
     * Every network setup route sits under the config_net host.
     */
    object ConfigPath {
        const val CONFIG_SCAN_ACTIVITY_PATH = "jalvovel://config_net/scan_qrcode"
        const val CONFIG_BLE_SCAN_ACTIVITY_PATH = "jalvovel://config_net/ble_scan"
        const val CONFIG_LOADING_ACTIVITY_PATH = "jalvovel://config_net/loading"
        const val ACTIVITY_CHOSE_PRODUCT_LIST = "jalvovel://config_net/chose_product_list"
        const val CONFIG_DEV_CONNECT_ACTIVITY_PATH = "jalvovel://config_net/dev_connect"
        const val CONFIG_DEV_ADD_ACTIVITY_PATH = "jalvovel://config_net/dev_add"
        const val DEV_QRCODE_ACTIVITY_PATH = "jalvovel://config_net/dev_qrcode"
        const val CONFIG_MANUAL_AP_ACTIVITY_PATH = "jalvovel://config_net/manual_ap"
        const val CONFIG_READY_ACTIVITY_PATH = "jalvovel://config_net/dev_ready"
        const val CONFIG_WIFI_CONFIG_ACTIVITY_PATH = "jalvovel://config_net/wifi_config"
    }

    /**
     * This group of web view routes holds both an activity route and a fragment route.
     */
    object WebView {
        const val ACTIVITY_COMM_WEB_VIEW = "jalvovel://web_view/comm_web_view"
        const val ACTIVITY_WEB_FRAGMENT = "jalvovel://web_view/fragment_webview"
    }
    /**
     * Mine routes: FRAGMENT_MAIN is also the name of a constant in HouseWatch, so a reference has
     * to be qualified through its group object.
     */
    object MinePath {
        const val FRAGMENT_MAIN = "jalvovel://mine/mine_main"
        const val ACTIVITY_SETTINGS = "jalvovel://mine/settings"
        const val ACTIVITY_SETTING_SYSTEM_PERMISSION = "jalvovel://mine/setting_sys_permission"
        const val ACTIVITY_SETTING_MSG_PUSH = "jalvovel://mine/setting_msg_push"
        const val ACTIVITY_LANGUAGE = "jalvovel://mine/language"
        const val ACTIVITY_ABOUT = "jalvovel://mine/about"
        const val ACTIVITY_FEEDBACK = "jalvovel://mine/feedback"
        const val ACTIVITY_FEEDBACK_SUCCESS = "jalvovel://mine/feedback_success"
    }

    /**
     * Routes under the debug_model host.
     */
    object DebugModePath {
        const val ACTIVITY_DEBUG_MODE = "jalvovel://debug_model/debug_mode"
        const val ACTIVITY_DEVELOP_OPTIONS = "jalvovel://debug_model/develop_options"
        const val ACTIVITY_DEVELOPER_DETAIL = "jalvovel://debug_model//developer_detail"
    }
}
