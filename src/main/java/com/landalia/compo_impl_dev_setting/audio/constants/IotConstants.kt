/*
 * Holds the app's shared constants: file suffixes, intent and bundle keys, cloud event bit flags,
 * PTZ and white-light command codes, notification channel ids, and per-environment server and web
 * page addresses. The nested server objects hold mutable vars, so their base addresses can be
 * reassigned at runtime, while the web page objects hold compile-time consts. The only logic is
 * the URL allow-list check: isContainAtWhiteList walks the private list in order and hands each
 * entry to matchesWhiteEntry, which accepts a URL only when the entry's prefix ends at a path,
 * query, fragment or numeric port boundary.
 */
package com.landalia.compo_impl_dev_setting.audio.constants

import android.text.TextUtils

object IotConstants {
    /**
     * Suffixes include the leading dot, so they are appended straight to a base name, e.g.
     * "record" + PCM gives "record.pcm".
     */
    const val PCM = ".pcm"
    const val AMR = ".amr"
    const val MP3 = ".mp3"
    const val MP4 = ".mp4"
    const val TXT = ".txt"
    const val LOG = ".log"
    const val LAST_FRAME_NAME = "frame.jpeg"
    const val WATER_MASK = "waterMask.png"
    const val DEVICE_DELETED_CHANGED = "deviceDeleted"
    /**
     * This is a nullable val rather than a const, so it is not inlined at compile time and readers
     * get a String? they must handle.
     */
    val DEVICE_LOCATION_CHANGED: String? = "deviceMoved"
    const val DEVICE_NAME_CHANGED = "deviceNameUpdated"
    const val DEVICE_ONLINE = "online"
    const val DEVICE_OFFLINE = "offline"

    const val DEFAULT_FACE_ID = -1L
    const val OPEN_KEEP_HOUSE_SETTING = "invoke_ai_control"
    const val OPEN_PRESET = "add_psp"
    const val GUIDE_TYPE_DEFAULT = "GUIDE_TYPE_DEFAULT"
    const val GUIDE_TYPE_MONITORING = "GUIDE_TYPE_MONITORING"
    const val GUIDE_TYPE_SETTING = "GUIDE_TYPE_SETTING"
    const val GUIDE_TYPE_RULE = "GUIDE_TYPE_RULE"
    const val GUIDE_TYPE_CLOUD_LIST = "GUIDE_TYPE_CLOUD_LIST"
    const val QUESTION_POS = "QUESTION_POS"
    const val QUESTION_TOTAL_POS = "QUESTION_TOTAL_POS"
    const val NPS_QUESTION_INFO = "NPS_QUESTION_INFO"
    const val NPS_BATCH = "NPS_BATCH"
    /**
     * Each event type is a single bit of a Long, so types combine with or and are tested with and;
     * MOTION or HUMAN is 1 or 2 = 3. Bit 3 belongs to CLOUD_TRIGGER_MANUAL and bit 15 to
     * CLOUD_EVENT_TYPE_VIDEO, so new event flags must avoid those positions.
     */
    const val CLOUD_EVENT_TYPE_MOTION = 1L shl 0
    const val CLOUD_EVENT_TYPE_HUMAN = 1L shl 1
    const val CLOUD_EVENT_TYPE_SOUND = 1L shl 2
    const val CLOUD_EVENT_TYPE_FACE = 1L shl 4
    const val CLOUD_EVENT_TYPE_LINK_AGE = 1L shl 5
    const val CLOUD_TRIGGER_MANUAL = 1L shl 3
    /**
     * These flags are named only by their bit index, and each value is 1 shl n, e.g.
     * CLOUD_EVENT_TYPE_16 is 65536.
     */
    const val CLOUD_EVENT_TYPE_16 = 1L shl 16
    const val CLOUD_EVENT_TYPE_17 = 1L shl 17
    const val CLOUD_EVENT_TYPE_18 = 1L shl 18
    const val CLOUD_EVENT_TYPE_19 = 1L shl 19
    const val CLOUD_EVENT_TYPE_20 = 1L shl 20
    const val CLOUD_EVENT_TYPE_21 = 1L shl 21
    const val CLOUD_EVENT_TYPE_22 = 1L shl 22
    const val CLOUD_EVENT_TYPE_23 = 1L shl 23
    /**
     * The shift is done on a Long, so the result is 2147483648L (0x80000000), a single bit that
     * does not cover bits 32 to 63.
     */
    const val CLOUD_EVENT_TYPE_31 = 1L shl 31
    const val CLOUD_EVENT_TYPE_VIDEO = 1L shl 15
    const val INVOKE_INTENTION_VIOP_CALL = "call_msg"
    const val LOOK_ALARM_MSG = "invoke_alarm_msg"
    const val PLUGIN_PACKAGE_NAME = "com.peldelia.iotplugin"
    /**
     * Channel ids and display names hold the same text but are separate constants, so changing a
     * shown name leaves the id that a channel is registered under unchanged.
     */
    const val LOG_SERVICE_CHANNEL_ID = "LogService"
    const val MAIN_SERVICE_CHANNEL_ID = "MainService"
    const val LOG_SERVICE_CHANNEL_NAME = "LogService"
    const val MAIN_SERVICE_CHANNEL_NAME = "MainService"
    /**
     * Notification ids count down from Int.MAX_VALUE (MAIN 2147483647, LOG 2147483646, GROUP_MSG
     * 2147483645, AP 2147483644) to stay distinct from one another; a new id must take a value not
     * already used here.
     */
    const val LOG_SERVICE_NOTIFICATION_ID = Int.MAX_VALUE - 1
    const val MAIN_SERVICE_NOTIFICATION_ID = Int.MAX_VALUE
    const val GROUP_MSG_NOTIFICATION_ID = Int.MAX_VALUE - 2
    const val DEVICE_CONNECT_AP_NOTIFICATION_ID = Int.MAX_VALUE - 3
    const val GROUP_MSG_CHANNEL_ID = "GroupMessage"
    const val GROUP_MSG_CHANNEL_NAME = "GroupMessage"
    /**
     * The template uses only a const, so it is folded at compile time into the package name
     * followed by ":main", and it follows any change to PLUGIN_PACKAGE_NAME.
     */
    const val APP_MAIN_PROGRESS_NAME = "$PLUGIN_PACKAGE_NAME:main"
    const val KEY_SETTING_TYPE = "setting_type"
    const val KEY_VOICE_NAME_LIST = "voice_name_list"
    const val KEY_RECORD_TIME="record_time"
    const val KEY_RECORD_DAY="record_day"
    const val KEY_ORIENTATION = "orientation"
    const val KEY_DEVKIT_STEP_INFO = "devkit_step_info"
    const val P2P_HOST = "IOT_HOST"

    /**
     * Request options run from 0 to 19, while the reply codes below sit at 0xfd to 0xff (253 to
     * 255), outside the request range.
     */
    const val USR_CMD_OPTION_PTZ_TURN_LEFT = 0
    const val USR_CMD_OPTION_PTZ_TURN_RIGHT = 1
    const val USR_CMD_OPTION_PTZ_TURN_UP = 2
    const val USR_CMD_OPTION_PTZ_TURN_DOWN = 3
    const val USR_CMD_OPTION_PTZ_SPECIFY_POINT = 4
    const val USR_CMD_OPTION_PTZ_TOUCHDOWN_LEFT = 5
    const val USR_CMD_OPTION_PTZ_TOUCHUP_LEFT = 6
    const val USR_CMD_OPTION_PTZ_TOUCHDOWN_RIGHT = 7
    const val USR_CMD_OPTION_PTZ_TOUCHUP_RIGHT = 8
    const val USR_CMD_OPTION_PTZ_TOUCHDOWN_UP = 9
    const val USR_CMD_OPTION_PTZ_TOUCHUP_UP = 10
    const val USR_CMD_OPTION_PTZ_TOUCHDOWN_DOWN = 11
    const val USR_CMD_OPTION_PTZ_TOUCHUP_DOWN = 12
    const val USR_CMD_OPTION_PTZ_TURN_LEFT_UP = 13
    const val USR_CMD_OPTION_PTZ_TURN_RIGHT_UP = 14
    const val USR_CMD_OPTION_PTZ_TURN_LEFT_DOWN = 15
    const val USR_CMD_OPTION_PTZ_TURN_RIGHT_DOWN = 16
    const val USR_CMD_OPTION_PTZ_RUN_TO_PRESET = 17
    const val USR_CMD_OPTION_PTZ_GET_CUR_POS = 18
    const val USR_CMD_OPTION_PTZ_CRUISE = 19
    const val USR_CMD_OPTION_PTZ_REACH_BOUNDARY_RET = 0xfe
    const val USR_CMD_OPTION_PTZ_CTRL_RET = 0xff
    const val USR_CMD_OPTION_PTZ_CRUISE_STOP_RET = 0xfd
    const val USR_CMD_OPTION_WHITE_LIGHT_AUTO = 0
    const val USR_CMD_OPTION_WHITE_LIGHT_OPEN = 1
    const val USR_CMD_OPTION_WHITE_LIGHT_STATUS_GET = 2

    /**
     * Command codes are not declared in numeric order: PTZ is 0, reboot 1, white light 2 and call
     * 4, with NET_DETECT at 0x80 (128) and MAX_NS at 0xff (255).
     */
    const val USR_CMD_PTZ_CTL = 0
    const val USR_CMD_WHITE_LIGHT_CTL = 2
    const val USR_CMD_DEV_REBOOT = 1
    const val USR_CMD_CALL = 4
    const val USR_CMD_NET_DETECT = 0x80
    const val USR_CMD_MAX_NS = 0xff

  //**********ptz错误码*****************************************

    const val ERROR_PTZ_RESERVE = 0
    const val ERROR_PTZ_REACH_BOUNDARY = 1
    const val ERROR_PTZ_OPT_NOT_SUPPORT = 1
    const val ERROR_PTZ_IS_OPERATING = 2
    const val ERROR_PTZ_GET_CURRENT_POS = 3
    const val ERROR_PTZ_END = 4

//**********任务引导*****************************************************************
    /**
     * 引导类型通用
     */
    const val BIT_INDEX_STATUS = 0
    /**
     * 引导移动侦测规则配置
     */
    const val BIT_INDEX_OBJECT_MOVE = 1
    /**
     * 引导人形侦测规则配置
     */
    const val BIT_INDEX_HUMAN_MOVE = 2
    /**
     * 引导人脸侦测规则配置
     */
    const val BIT_INDEX_FACE_RECOGNITION = 3
    /**
     * 引导联动场景设备配置
     */
    const val BIT_INDEX_SCENE_LINKAGE = 4

    //  ********* 滑动验证码状态 **************************************
    const val PRO_T_RET_ERROR_CODE_NONE = 0x0
    //  ********* 厂商方校验status *******************************
    /**
     * 缺少参数
     */
    const val AUTH_CODE_800001001 = 800001001
    /**
     * 无权限
     */
    const val AUTH_CODE_800001002 = 800001002
    /**
     * 账号不存在
     */
    const val AUTH_CODE_800001003 = 800001003
    /**
     * 账号不在线
     */
    const val AUTH_CODE_800001004 = 800001004
    const val ACCOUNT_LOGOUT = "huaweiAccountLogout"
    /**
     * FAMILY and OWNER are strings, not numbers, so callers must compare them with string equality
     * against "1" and "0".
     */
    const val FAMILY = "1"
    const val OWNER = "0"
    const val DEFAULT = "defalut"
    const val HI_LINK_TEST_HW_AUTH_CODE_DIRECT = "test_code"
    const val HI_LINK_TEST_GW_AUTH_CODE_DIRECT = "test_code"
    /**
     * The stored words differ from the constant names (AGREE and REFUSE), so match on these
     * constants rather than on text built from the names.
     */
    const val PRIVACY_AGREE = "AGREE"
    const val PRIVACY_DISAGREE = "REFUSE"
    // ****************help &  feedback *************************************************
    const val KEY_WEB_URL = "web_url"
    const val KEY_TYPE = "type"
    const val KEY_TITLE = "title"

    /**
     * This address passes isContainAtWhiteList because its host matches a bare allow-list entry
     * and the next character is '/'.
     */
    const val NPS_ENTER_URL =
        "https://consumer.partner.example/minisite/cloudservice/ai-life-china/terms.htm?country=CN&language=zh-cn&branchId=201&version=20210511"

    ////////////deCloud支付  /////////////////////////////////////////////////////////////////////
    const val ALI_URL_SIGN = ""
    const val WEI_XIN_URL_SIGN = "https://payapp.weixin.qq"
    //  0 测试    ，1  生产
    val RELEASE_CLOUD = arrayOf("", "commercial")
    const val VENDOR_VERIFY_CLOUD = "vendor"
    const val DEVELOP_TEST_CLOUD = "debug"

    /**
     * The server objects use var fields, so a value written at runtime is what every later reader
     * sees; the three objects keep separate fields even where the strings match, so editing one
     * leaves the others unchanged.
     */
    object DevelopTestSeverUrl {
        var ORDINARY_API_URL: String = "https://203.0.113.10:15000"
        var SPEED_PLAY_BACK_URL: String = "https://test-speedplayback.vendor.example:8012"
        var P2P_LIST_URL: String = "|test-iotvideo.list.cloud.example"
        var ACCOUNT_MGR_URL = "https://openapi-iot-account.vendor.example/"
    }

    object VendorVerifySeverUrl {
        var ORDINARY_API_URL: String = "https://openapi-iot.vendor.example"
        var SPEED_PLAY_BACK_URL: String = "https://speedplayback.vendor.example"
        var P2P_LIST_URL: String = "|list.iotvideo.cloud.example"
        var ACCOUNT_MGR_URL = "https://openapi-iot-account.vendor.example/"
    }

    object ReleaseSeverURL {
        var ORDINARY_API_URL: String = "https://openapi-iot.vendor.example"
        var SPEED_PLAY_BACK_URL: String = "https://speedplayback.vendor.example"
        var P2P_LIST_URL: String = "|list.iotvideo.cloud.example"
        var ACCOUNT_MGR_URL = "https://openapi-iot-account.vendor.example/"
    }

    /**
     * These are const vals, inlined into each caller at compile time, so changing one only takes
     * effect where the caller is recompiled.
     */
    object TestWebPageUrl {
        const val USER_PROTOCOL = "https://shop-test.vendor.example:8443/pages/protocol/user.html"
        const val PRIVACY_USE_POLICY_PAGE = "https://shop-test.vendor.example:8443/pages/protocol/privacy.html"
        const val PRIVACY_EXPERIENCE_POLICY_PAGE = "https://shop-test.vendor.example:8443/pages/protocol/purchase_1.html"
        const val CONSUME_RECORDS_URL = "https://shop-test.vendor.example:8443/pages/order/index.html"

        const val INSTRUCTIONS_PAGE = "https://shop-test.vendor.example:8443/pages/spec/index.html"
        const val ABOUT_PAGE = "https://shop-test.vendor.example:8443/pages/about/index.html"
        const val PLUGIN_WEB_DOMAIN_NAME = "https://shop-test.vendor.example:8443"
        const val PLUGIN_FEED_BACK_DOMAIN_NAME = "https://help-test.vendor.example"
        const val HELP_AND_FEEDBACK = "https://help-test.vendor.example/help/app.html"
        const val TEST_SA_SERVER_URL = "https://datasink.cloud.example/sa?project=default"
        const val CLOUD_SERVICE_URL = "https://trade-develop.vendor.example/h5/trade/#/"
        /**
         * The query holds raw non-ASCII text; the allow-list check still accepts it because only
         * the prefix and the '/' after the host are examined.
         */
        const val OFFLINE_HELP_URL="https://help-test.vendor.example/help/faq-detail.html?id=295&name=摄像头通用类问题"
    }

    object ReleaseWebPageUrl {
        const val USER_PROTOCOL = "https://vasapi.vendor.example/pages/protocol/user.html"
        const val PRIVACY_USE_POLICY_PAGE = "https://vasapi.vendor.example/pages/protocol/privacy.html"
        const val PRIVACY_EXPERIENCE_POLICY_PAGE = "https://vasapi.vendor.example/pages/protocol/purchase_1.html"
        const val CONSUME_RECORDS_URL = "https://vasapi.vendor.example/pages/order/index.html"

        const val INSTRUCTIONS_PAGE = "https://vasapi.vendor.example/pages/spec/index.html"
        const val ABOUT_PAGE = "https://vasapi.vendor.example/pages/about/index.html"
        const val PLUGIN_WEB_DOMAIN_NAME = "https://vasapi.vendor.example"
        const val PLUGIN_FEED_BACK_DOMAIN_NAME = "https://help.vendor.example"
        const val HELP_AND_FEEDBACK = "https://help.vendor.example/help/app.html"
        /**
         * The analytics address is named RELEASE_SA_SERVER_URL here but TEST_SA_SERVER_URL in the
         * test object, so code choosing between the two objects cannot use one member name for
         * both.
         */
        const val RELEASE_SA_SERVER_URL = "https://datasink.cloud.example/sa?project=app"
        const val CLOUD_SERVICE_URL = "https://trade.vendor.example/h5/trade/index.html"
        const val OFFLINE_HELP_URL="https://help.vendor.example/help/faq-detail.html?id=295&name=摄像头通用类问题"
    }

    private val URL_WHITE_LIST: Array<String> = arrayOf(
        "https://shop-test.vendor.example",
        "https://help-test.vendor.example",
        "https://trade-develop.vendor.example",
        "https://datasink.cloud.example",
        "https://vasapi.vendor.example",
        "https://help.vendor.example",
        "https://trade.vendor.example",
        "https://datasink.cloud.example",
        "https://wx.tenpay.com",
        "https://mp.weixin.qq.com/",
        /*************微信支付宝支付******************************************************************/
        WEI_XIN_URL,
        "https://mclient.alipay.com",
        ALI_URL,
        "alipay://",
        "http://test-help.vendor.example",
        /**视频播放第三方*/
        "https://v.qq.com/",
        "https://m.v.qq.com/",
        "https://maker-help.example",
        "http://maker.example",
        "https://consumer.partner.example"
    )

    fun isContainAtWhiteList(url: String): Boolean {
        if (!TextUtils.isEmpty(url)) {
            for (white in URL_WHITE_LIST) {
                if (matchesWhiteEntry(url, white)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A plain startsWith would let any host that merely begins with an entry's text pass, so this
     * also checks the character right after the prefix.
     */
    private fun matchesWhiteEntry(url: String, white: String): Boolean {
        if (!url.startsWith(white)) return false
        // An entry ending in '/' already marks a boundary, and an exact match leaves nothing after
        // the prefix, so both accept without further checks.
        if (white.endsWith("/") || url.length == white.length) return true
        // This line is reached only when url is longer than white, so rest holds at least one
        // character and rest[0] cannot throw.
        val rest = url.substring(white.length)
        return when (rest[0]) {
            '/', '?', '#' -> true
            ':' -> rest.drop(1).takeWhile { it !in "/?#" }.all { it.isDigit() }
            else -> false
        }
    }

    /**
     * 微信URL
     */

    const val WEI_XIN_URL = "weixin://"

    /**
     * 支付宝URL
     */

    const val ALI_URL = "alipays://"
}
