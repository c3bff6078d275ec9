/*
 * Holds only compile-time constants, grouped into public static nested classes so callers reach
 * them as Constants.Group.NAME; nothing here runs, keeps state or depends on call order. The
 * groups hold integer codes (languages, Wi-Fi connection modes, screen identifiers, update result
 * codes), string keys and text labels (environment switches, Wi-Fi setup keys, add and share
 * labels, page-source keys), and file names and sizes for an APK file and the user header image.
 * Every field is static final with a constant initializer, so Java inlines the values into the
 * classes that use them, and changing a value needs those classes rebuilt too.
 */
package com.landalia.global.constants;

/**
 * Has no instance members; every value is reached through the class name or one of its nested
 * classes, and those classes are static, so they need no outer instance.
 */
public class Constants {
    /**
     * Each value is spelled exactly like its field name. A string built from the name therefore
     * matches the constant, but strings that arrive at run time must be compared with equals, not
     * ==.
     */
    public static class URL_ENVIRONMENT{
        public static final String IOT_WEB_CONFIG = "IOT_WEB_CONFIG";
        public static final String IOT_AV_DEBUG = "IOT_AV_DEBUG";
        public static final String IOT_CLOUD_DEBUG = "IOT_CLOUD_DEBUG";
        public static final String IOT_P2P_DEBUG = "IOT_P2P_DEBUG";
        public static final String IOT_WEB_DEBUG = "IOT_WEB_DEBUG";
        public static final String LOG_SIZE = "LOG_SIZE";
        public static final String LOG_LEVEL = "LOG_LEVEL";
    }

    /**
     * The eight codes run from 0 through 7 with no gaps, so they can index an array of eight
     * entries; a new language added as 8 keeps that property.
     */
    public static class Languege {
        public static final int LANG_EN = 0;
        public static final int LANG_CHS = 1;
        public static final int LANG_JP = 2;
        public static final int LANG_PT = 3;
        public static final int LANG_SP = 4;
        public static final int LANG_CF = 5;
        public static final int LANG_FR = 6;
        public static final int LANG_RU = 7;
    }

    public static class VasRemindType{

        /**
         * -1 lies outside the positive codes, so it can mark a reminder type that matched none of
         * them.
         */
        public static final int UNKNOWN = -1;
        public static final int ACTIVATION_REMIND = 1;

    }
    /**
     * Codes are neither contiguous nor in declaration order: 0 to 4 and 6 to 8 are used, 5 is not,
     * and 101, 102 and 1001 sit far apart. They suit a switch but not array indexing, and the
     * whole set should be checked before a code is added.
     */
    public static class ConnectWifiType {
        public static final int SMART_LINK = 0;// smartLink
        public static final int AP_LINK_AP_LIST = 1;// 进入ap模式直接wifi列表连接
        public static final int AP_LINK_DEVICE_LIST = 2;

        public static final int SIMPLECONFIG = 3;// simpleConfig模式
        public static final int BLE_CONFIG = 7;// BLE_CONFIG模式

        public static final int SCAN = 4;// 扫一扫模式添加
        public static final int SERVER_NOTIFY = 6;// 服务通知模式

        /**
         * 101 and 102 here equal FROM_TYPE_QRCODE and FROM_TYPE_ALBUM in CONFIG_WIFI_FROMTYPE, so
         * an int stored without its group cannot tell which constant it came from.
         */
        public static final int ONLINE = 101;// 联网添加

        public static final int QRCODE_SCAN = 102;// 二维码扫描添加

        public static final int CONNECT_CANCEL = 1001;// 取消配置wifi添加
        public static final int BLE_DIALOG = 8;// BLE弹窗
    }
        public static class SettingConfig {
            /**
             * Zero, so adding it to a timestamp or a delay leaves that value unchanged.
             */
            public static final int SETTING_CLICK_TIME_DELAY = 0;
        }


    /**
     * Codes are strings, not ints: "1" must be compared with equals, and a number read from
     * elsewhere needs String.valueOf before it can match.
     */
    public static class SysMsgCenterShowType {
        public static final String POPUP = "1";
        public static final String NOTICE_BAR = "2";
        public static final String RECORD = "3";
    }

    /**
     * Screen identifiers. They follow no strict declaration order (46 comes before 45, 48 before
     * 47) and skip numbers such as 44, 74, 89 to 96 and 103 to 107. The next free id therefore
     * cannot be read off the last entry; search every value before choosing one.
     */
    public static class ActivityInfo {
        public static final int ACTIVITY_LOGOACTIVITY = 0;
        public static final int ACTIVITY_MAINACTIVITY = 1;
        public static final int ACTIVITY_LOGINACTIVITY = 2;
        public static final int ACTIVITY_IMAGEBROWSER = 3;
        public static final int ACTIVITY_ABOUTACTIVITY = 4;
        public static final int ACTIVITY_ACCOUNTINFOACTIVITY = 5;
        public static final int ACTIVITY_ADDALARMMASKIDACTIVITY = 6;
        public static final int ACTIVITY_ADDCONTACTACTIVITY = 7;
        public static final int ACTIVITY_ADDCONTACTNEXTACTIVITY = 8;
        public static final int ACTIVITY_ALARMRECORDACTIVITY = 9;
        public static final int ACTIVITY_ALARMSETACTIVITY = 10;
        public static final int ACTIVITY_FORWARDACTIVITY = 11;
        public static final int ACTIVITY_MAINCONTROLACTIVITY = 12;
        public static final int ACTIVITY_MESSAGEACTIVITY = 13;
        public static final int ACTIVITY_MODIFYACCOUNTEMAILACTIVITY = 14;
        public static final int ACTIVITY_MODIFYACCOUNTPHONEACTIVITY = 15;
        public static final int ACTIVITY_MODIFYACCOUNTPHONEACTIVITY2 = 16;
        public static final int ACTIVITY_MODIFYALARMIDACTIVITY = 17;
        public static final int ACTIVITY_MODIFYBOUNDEMAILACTIVITY = 18;
        public static final int ACTIVITY_MODIFYCONTACTACTIVITY = 19;
        public static final int ACTIVITY_MODIFNPCPASSWORDACTIVITY = 20;
        public static final int ACTIVITY_REGISTERACTIVITY = 21;
        public static final int ACTIVITY_REGISTERACTIVITY2 = 22;
        public static final int ACTIVITY_SEARCHLISTACTIVITY = 23;
        public static final int ACTIVITY_SETTINGBELLRINGACTIVITY = 24;
        public static final int ACTIVITY_SETTINGSDBELLACTIVITY = 25;
        public static final int ACTIVITY_SETTINGSYSTEMACTIVITY = 26;
        public static final int ACTIVITY_SYSMSGACTIVITY = 27;
        public static final int ACTIVITY_SYSNOTIFYACTIVITY = 28;
        public static final int ACTIVITY_TELLDETAILACTIVITY = 29;
        public static final int ACTIVITY_UNBINDPHONEACTIVITY = 30;
        public static final int ACTIVITY_VERIFYPHONEACTIVITY = 31;
        public static final int ACTIVITY_PLAYBACKLISTACTIVITY = 32;
        public static final int ACTIVITY_PLAYBACKACTIVITY = 33;
        public static final int ACTIVITY_VIDEOACTIVITY = 34;
        public static final int ACTIVITY_MONITORACTIVITY = 35;
        public static final int ACTIVITY_CALLACTIVITY = 36;
        public static final int ACTIVITY_MODIFYLOGINPASSWORDACTIVITY = 37;
        public static final int ACTIVITY_CUTIMAGEACTIVITY = 38;
        public static final int ACTIVITY_FORWARDDOWNACTIVITY = 39;
        public static final int ACTIVITY_DEVICE_UPDATE = 40;
        public static final int ACTIVITY_SHAKE = 41;
        public static final int ACTIVITY_INFRARED_REMOTE = 42;
        public static final int ACTIVITY_INFRARED_SET_WIFI = 43;
        public static final int ACTIVITY_QRCODE = 46;
        public static final int ACTIVITY_ALTOGETHERREGISTERACTIVITY = 45;
        public static final int ACTIVITY_THREEADDCONTACTACTIVITY = 48;
        public static final int ACTIVITY_MODIFY_NPC_VISITOR_PASSWORD_ACTIVITY = 47;
        public static final int SMARTKEYSETWIFIACTIVITY = 49;
        public static final int WIFILISTACTIVITY = 50;
        public static final int ACTIVITY_QRCODEACTIVITY = 51;
        public static final int ACTIVITY_CREATEQRCODEACTIVITY = 52;
        public static final int ACTIVITY_ALARMPUSHACCOUNTACTIVITY = 53;
        public static final int ACTIVITY_IMAGESEE = 54;
        public static final int ACTIVITY_RADARADDFIRSTACTIVITY = 55;
        public static final int ACTIVITY_CONFIGUREDEVICEWIFIACTIVITY = 56;
        public static final int ACTIVITY_WAITDEVICENETWORKACTIVITY = 57;
        public static final int ACTIVITY_ADDWAITACTIVITY = 58;
        public static final int ACTIVITY_ADDAPDEVICEACTIVITY = 59;
        public static final int ACTIVITY_APDEVICEMONITORACTIVITY = 60;
        public static final int ACTIVITY_WAITTING = 61;
        public static final int ACTIVITY_MODIFYAPWIFIPWD = 62;
        public static final int ACTIVITY_ALRAM_WITH_PICTRUE = 63;
        public static final int ACTIVITY_APMONITORACTIVITY = 64;
        public static final int ACTIVITY_ALRAM_PICTRUE = 65;
        public static final int ACTIVITY_SANQRCODEACTIVITY = 66;
        public static final int ACTIVITY_NVR_MONITOR = 67;
        public static final int ACTIVITY_NVR_PLAYBACK = 68;
        public static final int ACTIVITY_MALLACTIVITY = 69;
        public static final int ACTIVITY_RECOMMENDINFORMATIONACTIVITY = 70;
        public static final int ACTIVITY_RECOMMENDPRODUCTACTIVITY = 71;
        public static final int ACTIVITY_ADDGROUPTIME = 72;
        public static final int ACTIVITY_MODIFYSENSOR = 73;
        public static final int ACTIVITY_DEFENCE_CONTROL = 75;
        public static final int ACTIVITY_DEFENCE_AREA_CONTROL = 76;
        public static final int ACTIVITY_BINDING_LOCATION = 77;
        public static final int ACTIVITY_FTP_CONTROL = 78;
        public static final int ACTIVITY_DEFENCE_SELECT_TIME = 79;
        public static final int ACTIVITY_RetPwd = 80;
        public static final int ACTIVITY_BINDING_LOCATION2 = 81;
        public static final int ACTIVITY_NVRPLAYBACKLISTACTIVITY = 82;
        public static final int ACTIVITY_REGISTER3 = 83;
        public static final int ACTIVITY_REGISTERBYPHONE = 84;
        public static final int ACTIVITY_REGISTERBYEMAIL = 85;
        public static final int ACTIVITY_RETPWDBYPHONE = 86;
        public static final int ACTIVITY_MAINREGISTER = 87;
        public static final int ACTIVITY_NETWORKMODEACTIVITY = 88;
        public static final int ACTIVITY_CHOOSEEMAILTYPEACTIVITY = 97;
        public static final int ACTIVITY_MODIFYBOUNDEMAILACTIVITY2 = 98;
        public static final int ACTIVITY_APTOSETTINGWIFIACTIVITY = 99;
        public static final int ACTIVITY_FEEDBACKACTIVITY = 100;
        /**
         * 101 and 102 also appear in ConnectWifiType and CONFIG_WIFI_FROMTYPE. The groups are
         * separate namespaces, so a bare int does not show which group it belongs to.
         */
        public static final int ACTIVITY_MODIFRTSPPASSWORDACTIVITY = 101;
        public static final int ACTIVITY_WEBPAGEACTIVITY = 102;
        public static final int ACITVITY_VISITORPERMISSIONACTIVITY = 108;
        public static final int ACTIVITY_WHITELIGHT = 109;
        public static final int ACTIVITY_ADDWHITELIGHTSCHEDULE = 110;
        public static final int ACTIVITY_CHOOSEADDDEVICEWAYACTIVITY = 111;
        public static final int ACTIVITY_RETPWDACTIVITY = 112;
        public static final int ACTIVITY_RETPWDBYPHONEACTIVITY = 113;
        public static final int ACTIVITY_CREATELOGINPWDACTIVITY = 114;
        public static final int ACTIVITY_QRCODECONTENACTIVITY = 115;
        public static final int ACTIVITY_LOCALPANOACTIVITY = 116;
        public static final int ACTIVITY_PUBLIC_WEBVIEW_ACTIVITY = 117;
        public static final int ACTIVITY_NOTIFICATIONCENTERACTIVITY = 118;
        public static final int ACTIVITY_ALREADYBOUNDACTIVITY = 119;
        public static final int ACTIVITY_SMARTLINKCONFIGWIFI = 120;
        public static final int ACTIVITY_DEVICEREADYACTIVITY = 121;
        public static final int ACTIVITY_SENDSOUNDWAVEGUIDEACTIVITY = 122;
        public static final int ACTIVITY_PREPARECAMERAACTIVITY = 123;
        public static final int ACTIVITY_APCONFIGWIFIACTIVITY = 124;
        public static final int ACTIVITY_APMODELISTACTIVITY = 125;
        public static final int ACTIVITY_UNABLECONNECTWIFIACTIVITY = 126;
        public static final int ACTIVITY_SETDEVICEPWDACTIVITY = 127;
        public static final int ACTIVITY_LOCAL_DEVICE_LIST = 128;
        public static final int ACTIVITY_CONFIGURATIONDEVICEACTIVITY = 129;
        public static final int ACTIVITY_DEVICEBINDMASTERACTIVITY = 130;
        public static final int ACTIVITY_WAITAPCONNECTWIFIACTIVITY = 131;
        public static final int ACTIVITY_CLOUDMSG_DETAILD = 132;
        public static final int ACTIVITY_CLOUDMSG_IMG_SEE = 133;
        public static final int ACTIVITY_COMMWEBACTIVITY = 134;
        public static final int ACTIVITY_PLAYBACK_DOWNLOAD_LIST_ACTIVITY = 135;
        public static final int ACTIVITY_VAS_RESOLVENT = 136;
        public static final int ACTIVITY_FACETOFACESHAREACTIVITY = 137;
        public static final int ACTIVITY_SOCIALTOOLSHAREACTIVITY = 138;
        public static final int ACITIVTY_GARAGELIGHTSET = 139;
        public static final int ACITIVTY_APMODEACTIVITY = 140;
        public static final int ACITIVTY_APMODEPANORAMAACTIVITY = 141;
        public static final int ACITIVTY_CHANGEFOCUSZOOMACTIVITY = 142;
        public static final int ACITIVTY_UPDATEPWDH5ACTIVITY = 142;
        public static final int ACTIVITY_GUARDPLANACTIVITY = 143;
        public static final int ACTIVITY_GUARDSETACTIVITY = 144;
        public static final int ACTIVITY_PUSHSETACTIVITY = 145;
        public static final int ACTIVITY_SMARTDEFENCEAREACONTROL = 146;
        public static final int ACTIVITY_WHITELIGHTMODE = 147;
        public static final int ACTIVITY_FEEDBACKREUSLTACTIVITY = 148;
        public static final int ACTIVITY_ADDSUCCESSBUYVASACTIVITY = 149;
        public static final int ACTIVITY_SHARECONFIRMACTIVITY = 150;
        public static final int ACTIVITY_SHAREDEVICEACTIVITY = 151;
        public static final int ACTIVITY_SHAREPERMISSIONSETACTIVITY = 152;
        public static final int ACTIVITY_SHARETYPEACTIVITY = 153;
        public static final int ACTIVITY_UNREGISTEDACCOUNTACTIVITY = 154;
        public static final int ACTIVITY_CHECKIDENTITYACTIVITY = 155;
        public static final int ACTIVITY_UNREGISTSUCCESSACTIVITY = 156;
        public static final int ACTIVITY_DEVICEHASBINDEDACTIVITY = 157;
        public static final int ACTIVITY_ALBUMACTIVITY = 158;
        public static final int ACTIVITY_SPLASHADACTIVITY = 159;
        public static final int ACTIVITY_MODIFYBINDACCOUNT = 160;
        public static final int ACTIVITY_DEVELOPER = 161;
        /**
         * The entries after this one continue at 163, 164 and 165, so 166 is the lowest id above
         * every value in this group.
         */
        public static final int ACTIVITY_CONFIG_NET = 162;
        //扫码登录(PC)
        public static final int ACTIVITY_PC_LOGIN = 163;
        //扫描型号获取设备信息
        public static final int ACTIVITY_DEFINED_SCAN = 164;
        //接收分享摄像头
        public static final int ACTIVITY_RECEIVE_SHARE_CAMERA = 165;

    }

    public static class Update {
        /**
         * SAVE_PATH is relative, with no leading or trailing slash, so joining it with a base
         * directory and FILE_NAME needs a separator on each side, e.g. base + "/" + SAVE_PATH +
         * "/" + FILE_NAME.
         */
        public static final String SAVE_PATH = "prinodex/apk";
        public static final String FILE_NAME = "prinodex.apk";
        /**
         * The standard MIME type Android uses for an APK file, the type an install intent sets on
         * its data.
         */
        public static final String INSTALL_APK = "application/vnd.android.package-archive";
        // 检查版本 返回
        public static final int CHECK_UPDATE_HANDLE_TRUE = 18;
        /**
         * The true and false codes are 18 and 17, not 1 and 0, so a result must be compared
         * against these constants rather than treated as a boolean.
         */
        public static final int CHECK_UPDATE_HANDLE_FALSE = 17;
    }

    public static class Image {
        /**
         * An absolute path that ends in a slash, so USER_HEADER_FILE_NAME or
         * USER_HEADER_TEMP_FILE_NAME can be appended by plain concatenation with no extra
         * separator.
         */
        public static final String USER_HEADER_PATH = "/sdcard/prinodex/";
        public static final String USER_HEADER_FILE_NAME = "header";
        public static final String USER_GRAY_HEADER_FILE_NAME = "header_gray";
        public static final int USER_HEADER_MIN_SIZE = 32;
        public static final String USER_HEADER_TEMP_FILE_NAME = "temp";
        /**
         * The 1f forces float division: 1f / 32 is 0.03125, whereas int division 1 / 32 would give
         * 0. Multiplied by USER_HEADER_MIN_SIZE (32) it gives 1; multiplied by
         * USER_HEADER_WIDTH_HEIGHT (500) it gives 15.625.
         */
        public static final float USER_HEADER_ROUND_SCALE = 1f / 32;
    }

    /**
     * Declared directly on Constants rather than in a nested group, so it is reached as
     * Constants.G_CHECK_DEVICE_CLOUD.
     */
    public static final String G_CHECK_DEVICE_CLOUD = "g_platform_check_device_cloud";
    /**
     * One value serves as both width and height, so the header size it describes is square, 500 by
     * 500.
     */
    public static final int USER_HEADER_WIDTH_HEIGHT = 500;

    /**
     * String keys, mostly camelCase apart from the two key_ entries at the end. The value is what
     * must match between writer and reader, not the field name: renaming a field changes no data,
     * but changing a value breaks anything stored or passed under the old key.
     */
    public static class CONFIG_WIFI {

        public static final String CONTACT = "contact";
        public static final String CONNECT_TYPE = "connectType";
        public static final String AP_ADD = "isAp";
        public static final String IOT_DEVICE = "isIoTDevice";
        public static final String MASTER = "isMaster";
        public static final String WIRE_ADD = "wirdAdd";
        public static final String MANUAL_NETWORK = "isManualNetwork";
        public static final String IP_FLAG = "ipFlag";
        public static final String IP_ADDRESS = "ipAddress";
        public static final String SHARE_ENTITY = "shareEntity";
        public static final String AP_DEVICE_NETWORK = "apDeviceNetwork";
        public static final String FROM_TYPE = "fromType";
        public static final String IP = "ip";
        /**
         * "deviceId" differs in case from AddDevResult.DEVICE_ID ("deviceid"). String keys are
         * case-sensitive, so the two constants are not interchangeable.
         */
        public static final String DEVICE_ID = "deviceId";
        public static final String DEVICE_PWD = "devicePwd";
        public static final String VISITOR_USER_PWD = "visitorUserPwd";
        public static final String VISITOR_PWD = "visitorPwd";
        //是否从相册添加
        public static final String FROM_ALBUM = "addFromAlbum";
        /**
         * The value mixes a lowercase first letter with a capital second letter, so it must be
         * copied exactly rather than retyped.
         */
        public static final String CODE_NETWORK_MODE = "qRcodeScanNetworkMode";
        public static final String WIFI_INFORMATION = "WifiInformation";
        public static final String SERVER_NOTIFY = "serverNotify";
        public static final String CREATED_PASSWORD = "isCreatePassword";

        public static final String KEY_BIND_V_4G_DEVICE = "key_bind_v_4g_device";
        public static final String KEY_NEED_SET_VISITOR_PWD = "key_need_set_visitor_pwd";
    }

    /**
     * Values are Chinese text labels, not codes. BLUETOOTH_ADD holds the same text as
     * CONFIG_WIFI_ADD_TYPE.BLE_CONFIG, so an equals check cannot tell those two apart, while the
     * two SCAN_ADD fields hold different text.
     */
    public static class CONFIG_WIFI_FROM_TYPE {
        public static final String HAND_ADD = "手动选择添加";
        public static final String SCAN_ADD = "扫一扫添加";
        public static final String ALBUM_ADD = "相册扫一扫添加";
        public static final String BLUETOOTH_ADD = "蓝牙添加";
    }

    /**
     * Eight distinct labels. The integer modes for similar ways of adding live separately in
     * ConnectWifiType, and nothing in this class maps one set to the other.
     */
    public static class CONFIG_WIFI_ADD_TYPE {
        public static final String SCAN_ADD = "扫一扫";
        public static final String SERVER_NOTIFY_ADD = "4G设备联网";
        public static final String SMART_ADD = "智能添加";
        public static final String FAST_ADD = "热点添加";
        public static final String QRCODE_ADD = "二维码联网";
        public static final String LINE_ADD = "有线连接";
        public static final String BLE_CONFIG = "蓝牙添加";
        public static final String BLE_DIALOG_CONFIG = "蓝牙弹窗";
    }

    /**
     * The exact characters are the value, so editing the wording changes what any comparison or
     * stored record sees.
     */
    public static class DEVICE_SHARE_CLICK {
        public static final String ADD_SUCCESS_PAGE = "添加设备成功页";
        public static final String DEVICE_LIST_SET_PAGE = "设备列表页_设置";
        public static final String DEVICE_LIST_VIEW_DEVICE_PAGE = "设备列表页_查看设备弹窗";
    }

    /**
     * Four distinct labels, one per sharing mode. Three share one text prefix before an
     * underscore, and the QR-code label stands alone.
     */
    public static class DEVICE_SHARE_RESULT {
        public static final String SHARE_MODE_MOBILE = "账号分享_手机号";
        public static final String SHARE_MODE_EMAIL = "账号分享_邮箱";
        public static final String SHARE_MODE_PRINODEX_ID = "账号分享_有看头ID";
        public static final String SHARE_MODE_QRCODE = "二维码分享";
    }

    /**
     * Int codes kept apart from the string labels in CONFIG_WIFI_FROM_TYPE despite the similar
     * class name. Their declaration order is 102, 103, 101, not numeric.
     */
    public static class CONFIG_WIFI_FROMTYPE {

        public static final int FROM_TYPE_ALBUM = 102;
        public static final int FROM_TYPE_HAND = 103;
        public static final int FROM_TYPE_QRCODE = 101;
    }

    public static class AddDevResult {
        /**
         * The keys here are snake_case, unlike the camelCase keys in CONFIG_WIFI, so a key from
         * one group never matches its namesake in the other.
         */
        public static final String DEVICE_ID = "deviceid";
        public static final String IS_SUCCESS = "is_success";
        public static final String FAIL_REASON = "fail_reason";
        public static final String TECH_PLATFORM = "tech_platform";
        public static final String ERROR_CODE = "error_code";
        public static final String ADD_MODE = "add_mode";

        public static final String ADD_PATH = "add_path";

        /*失败原因*/
        @Deprecated
        public static final String DEV_ACCESS_NETWORK = "AddDev_ReturnResult_DevAccessNetwork"; // 设备接入网络失败
        /**
         * Like the reason above it, this one is deprecated: the compiler warns at each use, but
         * the value stays available. All four reasons share the AddDev_ReturnResult_ prefix and
         * differ only in the suffix.
         */
        @Deprecated
        public static final String DEV_APP_BIND = "AddDev_ReturnResult_DevAppBind"; // 设备APP绑定失败
        @Deprecated
        public static final String DEV_APP_CORRESPOND = "AddDev_ReturnResult_DevAppCorrespond"; // 设备通信问题
        @Deprecated
        public static final String DEV_APP_SAFE_CHECK = "AddDev_ReturnResult_DevAppSafeCheck";  // 设备安全检查失败
    }

    /**
     * Mixes key names and page-source values. Values are written in camelCase (cloudPlayBack),
     * snake_case (cloud_event_list) and forms starting with a capital (Promotion_Pop, OfflinePush,
     * DevList_TopRightIcon), so each must be copied exactly.
     */
    public static class CloudStorageFromPage {
        //绑定优惠券成功页面
        public static final String BIND_SUCCESS_PAGE = "bind_success_coupon_page";
        //云回放页面
        public static final String KEY_CLOUD_PLAYBACK_NEW_COMER = "cloud_playback_new_comer";
        public static final String CLOUD_PLAYBACK_MONITOR = "cloudPlaybackMonitor";
        public static final String ClOUD_PLAYBACK_COUPON_PAGE = "cloud_playback_coupon_page";
        public static final String CLOUD_EVENT_LIST = "cloud_event_list";

        public static final String KEY_MONITOR_4G_ERROR = "monitor_4g_error";
        public static final String KEY_PLAYBACK_4G_ERROR = "playback_4g_error";
        public static final String KEY_NO_EVENT_OPEN_CLOUD = "no_event_open_cloud";

        public static final String KEY_COINS_MAIN = "coins_main";

        //推广弹窗入口
        public static final String PROMOTION_POP = "Promotion_Pop";

        /**
         * A prefix ending in an underscore, to which a suffix is appended to form a full key.
         * Appending abc, for example, gives key_start_guard_event_record_abc, and each distinct
         * suffix yields its own key.
         */
        public static final String KEY_START_GUARD_EVENT_RECORD_WITH_VALUE = "key_start_guard_event_record_";
        public static final String KEY_SVIP_ENTRANCE_OPEN = "key_svip_entrance_open";
        public static final String KEY_ALARM_LOCK_EVENT = "key_alarm_lock_event";
        public static final String KEY_SDCARD_LOCK_EVENT = "key_sdcard_lock_event";
        public static final String KEY_CLOUD_LOCK_EVENT = "key_cloud_lock_event";
        public static final String KEY_MONITOR_LOCK_EVENT = "key_monitor_lock_event";
        public static final String KEY_SVIP_ENTRANCE_CENTER = "key_svip_entrance_center";


        public static final String COUPON = "coupon";
        public static final String FROMPAGE = "fromPage";
        /**
         * 设备页云回放
         */
        public static final String CLOUDPLAYBACK = "cloudPlayBack";
        /**
         * 卡回放
         */
        public static final String CARDPLAYBACK = "cardPlayBack";
        /**
         * 设备设置
         */
        public static final String DEVICESETTING = "deviceSetting";
        /**
         * 记录设置
         */
        public static final String RECORDSETTING = "recordSetting";
        /**
         * 智能防护
         */
        public static final String SMARTDEFENCE = "smartDefence";
        /**
         * 发现页
         */
        public static final String DISCOVER_PAGE = "discover_page";

        /**
         * 离线推送页
         */
        public static final String OFFLINEPUSH = "OfflinePush";
        /**
         * 普通监控页
         */
        public static final String NORMAL_MONITOR = "normalMonitor";
        /**
         * 全景监控页
         */
        public static final String PANORAMA_MONITOR = "panoramaMonitor";
        /**
         * 对焦变倍监控页
         */
        public static final String FOCUS_ZOOM_MONITOR = "focusZoomMonitor";
        /**
         * 我的-订单
         */
        public static final String MYORDER = "myOrder";
        /**
         * 设备列表banner
         */
        public static final String DEVICELISTBANNER = "deviceListBanner";
        /**
         * 弹框Banner
         */
        public static final String COINS_DIALOG_BANNER = "coinsDialogBanner";
        /**
         * 我的页banner
         */
        public static final String MYPAGEBANNER = "myPageBanner";


        /**
         * DEVICE_LIST_VAS and DEVICELISTBANNER hold different strings, deviceList and
         * deviceListBanner, so each names a separate source even though both concern the device
         * list.
         */
        public static final String DEVICE_LIST_VAS = "deviceList";

        public static final String FIRST_ADD_SUCCESS_BUY_VAS = "addSuccessBuyVas";

        public static final String MONITOR_COUPON_PAGE = "monitor_coupon_page";
        /**
         * Compared with FIRST_ADD_SUCCESS_BUY_VAS, this value differs in case as well as prefix
         * (addSuccessBuyVas versus notFirstAddSuccessBuyVas). A suffix test such as
         * endsWith("SuccessBuyVas") matches both, so only an exact equals comparison keeps them
         * apart.
         */
        public static final String NOT_FIRST_ADD_SUCCESS_BUY_VAS = "notFirstAddSuccessBuyVas";
        public static final String KEY_CARD_PLAYBACK_CARD_STATUS_ERROR = "card_playback_card_status_error";
        /**
         * Six values in this group end in _open_cloud (adv, give, list, no_event, my and
         * free_video_end), so a suffix match on _open_cloud picks up all of them.
         */
        public static final String KEY_ADV_OPEN_CLOUD = "adv_open_cloud";
        public static final String KEY_GIVE_OPEN_CLOUD = "give_open_cloud";
        public static final String KEY_LIST_OPEN_CLOUD = "list_open_cloud";
        public static final String KEY_MONITOR_AI_BOX = "monitor_ai_box";
        public static final String KEY_DEV_LIST_AI_BOX = "dev_list_ai_box";
        public static final String KEY_FREE_VAS_OPEN = "free_vas_open";
        /**
         * This value begins device_list, while KEY_DEV_LIST_AI_BOX's begins dev_list, so a prefix
         * check written for either form misses the other.
         */
        public static final String KEY_DEV_LIST_4G = "device_list_4g";
        public static final String DEVLIST_TOPRIGHTICON = "DevList_TopRightIcon";
        public static final String KEY_USER_CENTER_SERVICE = "user_center_service";
        /**
         * The field name says ONLINE_SERVICE, but the value says customer_service; matching must
         * use the value.
         */
        public static final String KEY_SETTING_ONLINE_SERVICE = "setting_customer_service";
        public static final String KEY_COINS_REWARD = "coins_reward";
        public static final String KEY_MY_OPEN_CLOUD = "my_open_cloud";
        public static final String KEY_FREE_VIDEO_END_OPEN_CLOUD = "free_video_end_open_cloud";
        public static final String KEY_MONITOR_VAS = "monitor_vas";
        public static final String KEY_MONITOR_FLOW = "monitor_flow";
        public static final String KEY_CARD_PLAYBACK_USE_AI = "card_playback_use_ai";
        public static final String KEY_CARD_PLAYBACK_OUT_SAVE_DAY = "card_playback_out_save_day";
        public static final String KEY_HOME_FLOAT_WINDOW = "home_float_window";
        /**
         * The two home float entries share the home_float_ prefix and differ only in their last
         * word, window versus banner.
         */
        public static final String KEY_HOME_FLOAT_BANNER = "home_float_banner";


    }
}
