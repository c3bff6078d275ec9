/*
 * Groups shared keys and codes into nested objects by use: source-page tags, add-device result
 * keys, share labels, language codes, h5 environment switches, message-center show types, Wi-Fi
 * connection codes and Wi-Fi configuration keys. Nearly every member is a const inlined at each
 * use, so changing a value changes what every producer and reader of that key sends or expects.
 * Several groups use Chinese labels as their values.
 */
package com.gw.component_webview.constants

object Constants {
    const val G_CHECK_DEVICE_CLOUD = "g_platform_check_device_cloud"


    /**
     * Casing differs between values (camelCase, snake_case, capitalised words), so matches need
     * the exact string, e.g. DEVLIST_TOPRIGHTICON is "DevList_TopRightIcon".
     */
    object CloudStorageFromPage {
        const val FIRST_ADD_SUCCESS_BUY_VAS = "addSuccessBuyVas"
        const val NOT_FIRST_ADD_SUCCESS_BUY_VAS = "notFirstAddSuccessBuyVas"
        const val SMARTDEFENCE = "smartDefence"
        const val DEVLIST_TOPRIGHTICON = "DevList_TopRightIcon"
        const val COINS_DIALOG_BANNER = "coinsDialogBanner"
        /**
         * Unlike its neighbours, this value is the word fromPage itself, matching the fromPage
         * parameter name in IWebSessionApi.
         */
        const val FROMPAGE = "fromPage"
        const val PROMOTION_POP = "Promotion_Pop"
        const val CLOUDPLAYBACK = "cloudPlayBack"
        const val RECORDSETTING = "recordSetting"
        const val NORMAL_MONITOR = "normalMonitor"
        const val CARDPLAYBACK = "cardPlayBack"
        const val PANORAMA_MONITOR = "panoramaMonitor"
        const val FOCUS_ZOOM_MONITOR = "focusZoomMonitor"
        const val CLOUD_PLAYBACK_MONITOR = "cloudPlaybackMonitor"
        const val DEVICELISTBANNER = "deviceListBanner"
        const val MYPAGEBANNER = "myPageBanner"
        const val OFFLINEPUSH = "OfflinePush"
        const val DEVICELIST = "deviceList"
        const val DEVICESETTING = "deviceSetting"
        const val MYORDER = "myOrder"
        const val COUPON = "coupon"
        const val MONITOR_COUPON_PAGE = "monitor_coupon_page"
        const val ClOUD_PLAYBACK_COUPON_PAGE = "cloud_playback_coupon_page"
        const val DISCOVER_PAGE = "discover_page"
        const val BIND_SUCCESS_PAGE = "bind_success_coupon_page"

        //free vas
        const val KEY_HOME_FLOAT_WINDOW = "home_float_window"
        /**
         * Keys in this free vas group carry KEY_ in their names but not in their values, e.g.
         * KEY_MONITOR_VAS is "monitor_vas".
         */
        const val KEY_MY_OPEN_CLOUD = "my_open_cloud"
        const val KEY_NO_EVENT_OPEN_CLOUD = "no_event_open_cloud"
        const val KEY_FREE_VIDEO_END_OPEN_CLOUD = "free_video_end_open_cloud"
        const val KEY_LIST_OPEN_CLOUD = "list_open_cloud"
        const val KEY_HOME_FLOAT_BANNER = "home_float_banner"
        const val KEY_ADV_OPEN_CLOUD = "adv_open_cloud"
        const val KEY_MONITOR_FLOW = "monitor_flow"
        const val KEY_MONITOR_VAS = "monitor_vas"
        const val KEY_FREE_VAS_OPEN = "free_vas_open"
        const val KEY_COINS_MAIN = "coins_main"
        const val KEY_COINS_REWARD = "coins_reward"

        const val KEY_GIVE_OPEN_CLOUD = "give_open_cloud"

        const val KEY_CLOUD_PLAYBACK_NEW_COMER = "cloud_playback_new_comer"

        /**
         * 卡回放使用AI后看回放。
         */
        const val KEY_CARD_PLAYBACK_USE_AI = "card_playback_use_ai"

        /**
         * 卡回放超出存储天数看回放。
         */
        const val KEY_CARD_PLAYBACK_OUT_SAVE_DAY = "card_playback_out_save_day"

        /**
         * 卡回放卡状态异常下看回放。
         */
        const val KEY_CARD_PLAYBACK_CARD_STATUS_ERROR = "card_playback_card_status_error"

        const val CLOUD_EVENT_LIST = "cloud_event_list"
    }

    /**
     * DEVICE_ID here is "deviceid", differing in case from CONFIG_WIFI.DEVICE_ID "deviceId", so
     * the two keys are not interchangeable.
     */
    object AddDevResult {
        /**
         * 添加设备结果
         */
        const val DEVICE_ID = "deviceid" //设备id

        const val TECH_PLATFORM = "tech_platform" //技术平台

        const val ADD_MODE = "add_mode" //添加方式
        const val ADD_PATH = "add_path" //添加路径
        const val IS_SUCCESS = "is_success" //是否添加成功
        const val FAIL_REASON = "fail_reason" //失败原因
        const val ERROR_CODE = "error_code" //错误码

        /**
         * These four deprecated entries are plain vals, not consts, so they cannot be used where a
         * compile-time constant is required, and the empty message offers no replacement.
         */
        @Deprecated("")
        val DEV_ACCESS_NETWORK = "AddDev_ReturnResult_DevAccessNetwork" //设备接入网络

        @Deprecated("")
        val DEV_APP_CORRESPOND = "AddDev_ReturnResult_DevAppCorrespond" //设备-app-对应

        @Deprecated("")
        val DEV_APP_SAFE_CHECK = "AddDev_ReturnResult_DevAppSafeCheck" //设备-app-安全校验

        @Deprecated("")
        val DEV_APP_BIND = "AddDev_ReturnResult_DevAppBind" //设备绑定账号
    }

    /**
     * Values are the Chinese labels themselves, so editing one changes the recorded text.
     */
    object DEVICE_SHARE_CLICK {
        //设备列表页_查看设备弹窗
        const val DEVICE_LIST_VIEW_DEVICE_PAGE = "设备列表页_查看设备弹窗"

        //设备列表页_设置
        const val DEVICE_LIST_SET_PAGE = "设备列表页_设置"

        // 添加设备成功页
        const val ADD_SUCCESS_PAGE = "添加设备成功页"
    }

    /**
     * SHARE_MODE_QRCODE lacks the "账号分享_" prefix the other three share, so prefix matching would
     * not cover it.
     */
    object DEVICE_SHARE_RESULT {
        //分享_邮箱
        const val SHARE_MODE_EMAIL = "账号分享_邮箱"

        //分享_手机号
        const val SHARE_MODE_MOBILE = "账号分享_手机号"

        //分享_有看头ID
        const val SHARE_MODE_PRINODEX_ID = "账号分享_有看头ID"

        //分享_二维码
        const val SHARE_MODE_QRCODE = "二维码分享"
    }

    /** APP语言 **/
    object Language {
        /**
         * Codes run 0 through 7 with no gap or repeat.
         */
        const val LANG_EN = 0 //英语
        const val LANG_CHS = 1 //中文简体
        const val LANG_JP = 2 //日语
        const val LANG_PT = 3 //葡萄牙语
        const val LANG_SP = 4 //西班牙语
        const val LANG_CF = 5 //CF
        const val LANG_FR = 6 // 法语
        const val LANG_RU = 7 // 俄语
    }

    // ------------------------h5地址环境----------------------
    object URL_ENVIRONMENT {
        const val IOT_WEB_DEBUG = "IOT_WEB_DEBUG"
        const val IOT_WEB_CONFIG = "IOT_WEB_CONFIG"
        const val IOT_AV_DEBUG = "IOT_AV_DEBUG"
        const val IOT_P2P_DEBUG = "IOT_P2P_DEBUG"
        const val IOT_CLOUD_DEBUG = "IOT_CLOUD_DEBUG"
        const val LOG_SIZE = "LOG_SIZE"
        const val LOG_LEVEL = "LOG_LEVEL"
    }
    // ------------------------- 消息中心跳转类型---------------------------
    /**
     * 系统消息跳转过来的展示类型
     */
    object SysMsgCenterShowType {
        /**
         * internal keeps these in this module; the codes are the strings "1" to "3", so they never
         * equal the integers 1 to 3.
         */
        internal const val POPUP = "1"
        internal const val NOTICE_BAR = "2"
        internal const val RECORD = "3"
    }

    /**
     * EffectType=1  激活提醒
     * */
    object VasRemindType {
        /**
         * UNKNOWN (-1) lies outside the listed types; ACTIVATION_REMIND is the EffectType=1 of the
         * note above.
         */
        const val UNKNOWN = -1
        const val ACTIVATION_REMIND = 1
    }

    // ------------------------ 添加设备 ------------------------
    // 添加设备连接方式
    object ConnectWifiType {
        /**
         * 智能连接
         */
        const val SMART_LINK: Int = 0

        /**
         * 热点列表
         */
        const val AP_LINK_AP_LIST: Int = 1

        /**
         * 设备列表，二维码配网
         */
        const val AP_LINK_DEVICE_LIST: Int = 2

        /**
         * Codes in use are 0 to 4, 6 to 8, 101, 102 and 1001, all distinct; ONLINE 101 and
         * QRCODE_SCAN 102 reuse the numbers of CONFIG_WIFI_FROMTYPE's 101 and 102, so read each
         * value against its own object.
         */
        const val ONLINE: Int = 101

        /**
         * 扫码
         */
        const val SCAN: Int = 4

        /**
         * 蓝牙 蓝牙小狗配网，蓝牙弹窗配网
         */
        const val BLE_CONFIG: Int = 7
        const val BLE_DIALOG: Int = 8
        const val SIMPLECONFIG: Int = 3
        /**
         * Shares its name with CONFIG_WIFI.SERVER_NOTIFY, which is the string key "serverNotify",
         * not this integer code.
         */
        const val SERVER_NOTIFY: Int = 6
        const val QRCODE_SCAN: Int = 102
        const val CONNECT_CANCEL: Int = 1001 // 取消配网
    }

    // ------------------------ 配网参数 ------------------------
    // 配网Wifi信息
    object CONFIG_WIFI {
        /**
         * Key values do not always follow the names, e.g. WIRE_ADD is "wirdAdd" and
         * CODE_NETWORK_MODE is "qRcodeScanNetworkMode", so lookups must use these constants.
         */
        const val WIFI_INFORMATION = "WifiInformation" //Wifi信息

        const val DEVICE_ID = "deviceId" //设备id
        const val AP_ADD = "isAp" //是否Ap方式添加
        const val WIRE_ADD = "wirdAdd" //是否有线方式添加
        const val FROM_ALBUM = "addFromAlbum" //是否相册添加
        const val IOT_DEVICE = "isIoTDevice" // 是否IOT设备
        const val DEVICE_PWD = "devicePwd"
        const val VISITOR_USER_PWD = "visitorUserPwd"
        const val VISITOR_PWD = "visitorPwd"
        const val CONTACT = "contact"
        const val IP_ADDRESS = "ipAddress" //扫一扫返回数据
        const val IP = "ip" //扫一扫返回数据
        const val IP_FLAG = "ipFlag" //扫一扫返回数据

        //是否是4G设备 来自服务器通知
        const val SERVER_NOTIFY = "serverNotify"
        const val MASTER = "isMaster"
        const val CONNECT_TYPE = "connectType" //扫一扫返回数据
        const val CODE_NETWORK_MODE = "qRcodeScanNetworkMode" // 二维码配网模式
        const val FROM_TYPE = "fromType" //扫一扫返回数据
        const val AP_DEVICE_NETWORK = "apDeviceNetwork" // 热点设备需要连接wifi
        const val SHARE_ENTITY =
            "shareEntity" //分享设备信息，从分享设备界面带到配网界面
        const val CREATED_PASSWORD = "isCreatePassword" // 是否创建新密码
        const val MANUAL_NETWORK = "isManualNetwork" //是否手动配网


        /**
         * 添加4G绑定的设备
         */
        const val KEY_BIND_V_4G_DEVICE = "key_bind_v_4g_device"


        /**
         * Like KEY_BIND_V_4G_DEVICE, this value is snake_case with a key_ prefix, unlike the
         * camelCase keys above.
         */
        const val KEY_NEED_SET_VISITOR_PWD = "key_need_set_visitor_pwd"
    }

    //Wifi信息来源
    object CONFIG_WIFI_FROMTYPE {
        /**
         * Integer codes 101 to 103; CONFIG_WIFI_FROM_TYPE below, with a near-identical name, holds
         * Chinese labels instead.
         */
        const val FROM_TYPE_QRCODE = 101 //扫二维码
        const val FROM_TYPE_ALBUM = 102 //相册二维码
        const val FROM_TYPE_HAND = 103 //输入用户Wifi信息
    }

    // Wifi信息来源数据处理
    object CONFIG_WIFI_FROM_TYPE {
        const val SCAN_ADD = "扫一扫添加"
        const val BLUETOOTH_ADD = "蓝牙添加"
        const val HAND_ADD = "手动选择添加"
        const val ALBUM_ADD = "相册扫一扫添加"
    }

    // 配网方式数据处理
    object CONFIG_WIFI_ADD_TYPE {
        /**
         * BLE_CONFIG has the same value as CONFIG_WIFI_FROM_TYPE.BLUETOOTH_ADD, so those labels
         * cannot be told apart by value.
         */
        const val SCAN_ADD = "扫一扫"
        const val SMART_ADD = "智能添加"
        const val BLE_CONFIG = "蓝牙添加"
        const val BLE_DIALOG_CONFIG = "蓝牙弹窗" // 蓝牙弹窗配网
        const val LINE_ADD = "有线连接"
        const val QRCODE_ADD = "二维码联网"
        const val FAST_ADD = "热点添加"
        const val SERVER_NOTIFY_ADD = "4G设备联网"
    }

    object SettingConfig {
        /**
         * Zero, so any delay derived from it is none; the note gives the unit as seconds.
         */
        const val SETTING_CLICK_TIME_DELAY = 0 //0秒
    }

}
