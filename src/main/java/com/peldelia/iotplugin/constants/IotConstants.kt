/*
 * Gathers the plugin's shared constants in one object: string keys and message tags, command and
 * option codes for device control, Long bit masks for cloud events and alarms, notification IDs
 * and channels, and per-environment groups of web and server addresses. Most members are
 * compile-time constants, but the three server URL groups hold var fields that any code can
 * reassign at runtime. URL_WHITE_LIST is read only through isContainAtWhiteList, which pairs a
 * prefix match with isUrlBoundaryAt, so an allowed prefix must end at a path, query, fragment,
 * port or the end of the string. The two watermark getters have no backing field and call
 * PluginAppObj.hostJalvoVel() on every read, so their result follows the host at the moment of
 * access.
 */
package com.peldelia.iotplugin.constants

import android.text.TextUtils
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.tools.BasicTools

object IotConstants {

    /**
     * These are key strings, and the lower-case value is what gets stored, not the constant's
     * name, so writer and reader must use the same constant.
     */
    const val KEY_TYPE = "type"
    const val KEY_TITLE = "title"
    const val KEY_WEB_URL = "web_url"
    const val KEY_ORIENTATION = "orientation"
    const val KEY_DEVKIT_STEP_INFO = "devkit_step_info"

    const val CMD_SECRET_KEY = "ACCOUNT_PASSWORD" // 加密用的key
    /**
     * Tags compare as exact, case-sensitive strings, and the XT_ prefix is part of the value, so
     * TAG_XT_VSS_EXPIRE_REMIND and VSS_EXPIRED_REMIND are distinct tags.
     */
    const val TAG_XT_VSS_EXPIRE_REMIND = "XT_VssExpireRemind" // 天云台订单到期提醒
    const val TAG_XT_VSS_FREE_REV_REMIND = "XT_VssFreeRevRemind" // 免费录制功能到期前1个月提醒
    const val TAG_XT_VSS_FREE_REV_EXPIRE_REMIND = "XT_VssFreeRevExpireRemind" // 免费录制功能到期提醒

    const val VSS_EXPIRING_REMIND = "VssExpiringRemind" // 天云台订单即将到期
    const val VSS_EXPIRED_REMIND = "VssExpiredRemind" // 天云台订单到期
    const val FCS_EXPIRING_REMIND = "FcsExpiringRemind" // 事件服务订单即将到期
    const val FCS_EXPIRED_REMIND = "FcsExpiredRemind" // 事件服务订单到期

    const val KEY_VOICE_NAME_LIST = "voice_name_list"
    const val KEY_SETTING_TYPE = "setting_type"

    /**
     * Intention values differ from their constant names: OPEN_PRESET carries "add_psp" and
     * OPEN_KEEP_HOUSE_SETTING carries "invoke_ai_control". Match on the constant rather than on a
     * string guessed from the name.
     */
    const val INVOKE_INTENTION_VIOP_CALL = "open_viop_call"
    const val LOOK_ALARM_MSG = "invoke_alarm_msg"
    const val NEW_DEV_FREE_RECEIVE = "NewDevFreeReceive"
    const val OPEN_PRESET = "add_psp"
    const val OPEN_KEEP_HOUSE_SETTING = "invoke_ai_control"

    const val KEY_RECORD_DAY = "record_day"
    const val KEY_RECORD_TIME = "record_time"
    const val MSG_TYPE_WIFI = "wifi"
    /**
     * The value keeps the capital G, so comparing it with "4g" gives false.
     */
    const val MSG_TYPE_4G = "4G"

    const val HI_LINK_TEST_HW_AUTH_CODE_DIRECT = "test_code" // 华为云获取临时code的测试码
    const val HI_LINK_TEST_GW_AUTH_CODE_DIRECT = "test_code" // 设备厂商获取临时code的测试码

    /**
     * The four codes are consecutive, from 800001001 to 800001004, and each constant's name
     * repeats its own Int value.
     */
    const val AUTH_CODE_800001001 = 800001001
    const val AUTH_CODE_800001002 = 800001002
    const val AUTH_CODE_800001003 = 800001003
    const val AUTH_CODE_800001004 = 800001004

    /**
     * Each extension carries its leading dot, so it appends straight to a base name: "record" +
     * MP4 gives "record.mp4", while adding another dot would give "record..mp4".
     */
    const val AMR = ".amr"
    const val MP3 = ".mp3"
    const val MP4 = ".mp4"
    const val PCM = ".pcm"
    const val TXT = ".txt"
    const val LOG = ".log"

    const val INVOICE_URL = "https://nnfp.jss.com.cn" // 发票地址
    const val INVOICE_DETAILS_URL = "https://nnfp.jss.com.cn/scan-invoice/invoiceStatus" // 发票详情地址

    /**
     * The two scheme constants end in "/", as do their URL_WHITE_LIST entries, so
     * isContainAtWhiteList accepts any URL starting with them through the trailing-slash branch
     * without a boundary check.
     */
    const val WEI_XIN_URL = "weixin://" // 微信跳转协议
    const val WEI_XIN_URL_SIGN = "https://payapp.weixin.qq" // 携带微信标识的一个支付域名
    const val ALI_URL = "alipays://" // 支付宝跳转协议
    const val ALI_URL_SIGN = "" // 携带付宝标识的一个支付域名

    const val LAST_FRAME_NAME = "frame.jpeg"

    //单点登录退出状态通知
    const val ACCOUNT_LOGOUT = "huaweiAccountLogout" //登出
    const val DEFAULT = "defalut" // 热力图默认

    const val OWNER = "owner" // 主账号
    const val FAMILY = "family" // 家庭账号

    /**
     * Declared as a Long -1, so it compares directly with Long values; Kotlin rejects == between
     * Long and Int at compile time.
     */
    const val DEFAULT_FACE_ID = -1L

    const val TAG_VSS_FREE_REV_VSS_EXPIRED = "VssFreeRevVssExpired" // 赠送云台服务到期
    const val TAG_VSS_FREE_REV_EVENT_EXPIRED = "VssFreeRevEventExpired" // 赠送事件服务到期
    const val TAG_VSS_FREE_PRE_REV_VSS_EXPIRING = "VssFreePreRevVssExpiring" // 赠送云台服务即将到期
    const val TAG_VSS_FREE_PRE_REV_EVENT_EXPIRING = "VssFreePreRevEventExpiring" // 赠送事件服务即将到期
    const val TAG_VSS_FREE_PRE_REV_VSS = "VssFreePreRevVss" // 赠送云台服务提醒
    const val TAG_VSS_FREE_PRE_REV_EVENT = "VssFreePreRevEvent" // 赠送事件服务提醒
    const val TAG_DEVICE_WEAK_SIGNAL_TIP = "DeviceWeakSignalTip" // 设备弱信号提醒


    /**
     * ADMIN_HI_IP_CAMERA is exactly "admin" followed by DEVICE_ID_HI_IP_CAMERA. Both end in a
     * colon, so text appended after either one is already separated from the marker.
     */
    const val ADMIN_HI_IP_CAMERA = "admin:HIipCamera:"
    const val DEVICE_ID_HI_IP_CAMERA = ":HIipCamera:"

    // p2p相关
    const val CMD_TYPE_HANG_UP_CALL = 25

    const val P2P_HOST = "IOT_HOST"

    /**
     * An option code is read together with its command code, because option values repeat: 1 is
     * CHANGE_CMCC, SIM_CARD_1, LINKAGE_CTL_DEV_SELFCHECK, WHITE_LIGHT_OPEN and PTZ_TURN_RIGHT.
     */
    const val USR_CMD_PTZ_CTL = 0
    const val USR_CMD_WHITE_LIGHT_CTL = 2
    const val USR_CMD_CALL = 0x04
    const val USR_CMD_STOP_CALL = 0x05
    const val USR_CMD_APP_STOP_CALL = 0x06
    const val USR_CMD_APP_CHANGE_CARD = 0x07
    const val USR_CMD_ON_V_IF = 0x08
    const val USR_CMD_GUN_BALL_LINKAGE_CTL = 0x09
    /**
     * USR_CMD_DEV_REBOOT (0x01) is declared out of order. Counting it, every value from 0x00 to
     * 0x0A except 0x03 is taken by a command code in this object.
     */
    const val USR_CMD_DEV_REBOOT = 0x01
    const val USR_CMD_RTSP_ACCOUNT_PWD = 0x0A // 获取pwd
    /**
     * 0x80 (128) and USR_CMD_MAX_NS 0xFF (255) exceed Byte.MAX_VALUE of 127, so toByte() turns
     * them into -128 and -1.
     */
    const val USR_CMD_NET_DETECT = 0x80 // 网络状态检测
    const val USR_CMD_MAX_NS = 0xFF
    const val USR_CMD_OPTION_CHANGE_CMCC = 1
    const val USR_CMD_OPTION_CHANGE_CTCC = 2
    const val USR_CMD_OPTION_CHANGE_CUCC = 3

    const val USR_CMD_OPTION_SIM_CARD_1 = 1 // 切卡，卡 1

    const val USR_CMD_OPTION_SIM_CARD_2 = 2 // 切卡，卡 2

    // 联动检测
    const val USR_CMD_OPTION_LINKAGE_CTL_APP_OPENCV = 0
    const val USR_CMD_OPTION_LINKAGE_CTL_DEV_SELFCHECK = 1
    // 白光灯
    const val USR_CMD_OPTION_WHITE_LIGHT_AUTO = 0 // 自动
    const val USR_CMD_OPTION_WHITE_LIGHT_OPEN = 1 // 开
    const val USR_CMD_OPTION_WHITE_LIGHT_STATUS_GET = 2 // 获取状态，底层只支持回复开，以及未获取
    //云台-下发方向
    const val USR_CMD_OPTION_PTZ_TURN_LEFT = 0
    /**
     * Options 0 to 3 give a turn direction (left, right, up, down), and 4 sends a point target
     * instead of a direction.
     */
    const val USR_CMD_OPTION_PTZ_TURN_RIGHT = 1
    const val USR_CMD_OPTION_PTZ_TURN_UP = 2
    const val USR_CMD_OPTION_PTZ_TURN_DOWN = 3
    const val USR_CMD_OPTION_PTZ_SPECIFY_POINT = 4    //下发点式控制
    //云台-下发坐标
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
    const val USR_CMD_OPTION_PTZ_RUN_TO_PRESET = 17 // 快速转动至点位
    const val USR_CMD_OPTION_PTZ_GET_CUR_POS = 18 // 查询当前摄像头位置
    const val USR_CMD_OPTION_PTZ_CRUISE = 19 // 巡航
    //云台-全局
    const val ERROR_PTZ_RESERVE = 0
    const val ERROR_PTZ_REACH_BOUNDARY = 1
    const val ERROR_PTZ_OPT_NOT_SUPPORT = 1
    const val ERROR_PTZ_IS_OPERATING = 2
    const val ERROR_PTZ_GET_CURRENT_POS = 3
    const val ERROR_PTZ_END = 4
    /**
     * Reply markers sit at the top of the byte range, 0xFD to 0xFF, so none of them equals a PTZ
     * request option from 0 to 19.
     */
    const val USR_CMD_OPTION_PTZ_REACH_BOUNDARY_RET = 0xFE
    const val USR_CMD_OPTION_PTZ_CRUISE_STOP_RET = 0xFD

    //APK下发通知接收
    const val USR_CMD_OPTION_PTZ_CTRL_RET = 0xFF

    /**
     * 设备标识位含义, 从右往左
     */

    // 设备状态
    const val BIT_INDEX_STATUS = 0x00

    // 物体移动检测
    const val BIT_INDEX_OBJECT_MOVE = 0x01

    // 人形移动检测
    const val BIT_INDEX_HUMAN_MOVE = 0x02

    // 人脸识别, 终端显示
    const val BIT_INDEX_FACE_RECOGNITION = 0x03

    // 场景联动
    const val BIT_INDEX_SCENE_LINKAGE = 0x04

    // 消息推送事件
    const val CLOUD_EVENT_TYPE_SOUND = 0x04L

    // 生活空间
    const val CLOUD_EVENT_TYPE_VIDEO = 0x8000L

    // 消息推送事件
    const val CLOUD_EVENT_TYPE_MOTION = 0x01L


    /**
     * Cloud event and alarm values are single-bit Long masks that combine with or and test with
     * and. For example, HUMAN (0x02) or FACE (0x10) gives 0x12, and 0x12 and FACE is non-zero.
     */
    const val CLOUD_EVENT_TYPE_LINK_AGE = 0x20L //32

    const val CLOUD_EVENT_TYPE_FACE = 0x10L // 16

    const val CLOUD_EVENT_TYPE_HUMAN = 0x02L // 2

    const val CLOUD_TRIGGER_MANUAL = 0x08L // 手动触发

    /**
     * 0x1000000000 is 1 shl 36 and TURN_ON is bit 37, both past the 32-bit Int range. That is why
     * these masks and the higher ones must stay Long: toInt() on either one gives 0.
     */
    const val CLOUD_EVENT_TURN_OFF = 0x1000000000L
    const val CLOUD_EVENT_TURN_ON = 0x2000000000L

    // 切换云服务将这些事件改为免费使用
    const val CLOUD_EVENT_TYPE_16 = 0x10000L
    /**
     * The numeric suffix is the bit index: CLOUD_EVENT_TYPE_16 is 0x10000 = 1 shl 16, this one is
     * 1 shl 17, and so on up to TYPE_21 = 0x200000 = 1 shl 21 and TYPE_38 = 0x4000000000 = 1 shl
     * 38.
     */
    const val CLOUD_EVENT_TYPE_17 = 0x20000L
    const val CLOUD_EVENT_TYPE_18 = 0x40000L
    const val CLOUD_EVENT_TYPE_19 = 0x80000L
    const val CLOUD_EVENT_TYPE_20 = 0x100000L
    const val CLOUD_EVENT_TYPE_21 = 0x200000L //宠物
    const val CLOUD_EVENT_TYPE_38 = 0x4000000000L // 智能通话

    /**
     * The alarm masks fill bits 22 to 26: LOW_BATTERY 0x400000 is 1 shl 22, BABY_CRY is bit 23,
     * FIRE_CHECK 24, SMOKE_CHECK 25 and GESTURE (0x4000000) 26.
     */
    const val ALARM_BABY_CRY = 0x800000L
    const val ALARM_FIRE_CHECK = 0x1000000L
    const val ALARM_SMOKE_CHECK = 0x2000000L
    const val ALARM_LOW_BATTERY = 0x400000L

    const val ALARM_GESTURE = 0x4000000L

    const val ALARM_COMMON_PUSH = 0x4000000000L

    const val GUIDE_TYPE_DEFAULT = "GUIDE_TYPE_DEFAULT"

    const val GUIDE_TYPE_MONITORING = "GUIDE_TYPE_MONITORING"
    const val GUIDE_TYPE_SWITCH_PLAYBACK = "GUIDE_TYPE_SWITCH_PLAYBACK"
    const val GUIDE_TYPE_SETTING = "GUIDE_TYPE_SETTING"
    const val GUIDE_TYPE_RULE = "GUIDE_TYPE_RULE"
    const val GUIDE_TYPE_CLOUD_LIST = "GUIDE_TYPE_CLOUD_LIST"


    const val NPS_BATCH = "NPS_BATCH"

    const val QUESTION_POS = "QUESTION_POS"
    const val QUESTION_TOTAL_POS = "QUESTION_TOTAL_POS"
    const val NPS_QUESTION_INFO = "NPS_QUESTION_INFO"

    const val NPS_ENTER_URL = "https://consumer.huawei.com/minisite/cloudservice/ai-life-china/terms.htm?country=CN&language=zh-cn&branchId=201&version=20210511"


    /**
     * The IDs count down from Integer.MAX_VALUE by one per constant, so the four are distinct; the
     * next free value in this pattern is Integer.MAX_VALUE - 4.
     */
    const val MAIN_SERVICE_NOTIFICATION_ID = Integer.MAX_VALUE
    const val LOG_SERVICE_NOTIFICATION_ID = Integer.MAX_VALUE - 1
    const val GROUP_MSG_NOTIFICATION_ID = Integer.MAX_VALUE - 2
    const val DEVICE_CONNECT_AP_NOTIFICATION_ID = Integer.MAX_VALUE - 3

    /**
     * Each channel id equals its display name. Android stores a channel under its id, so changing
     * an id creates a separate channel, while changing the name only changes the label users see.
     */
    const val MAIN_SERVICE_CHANNEL_ID = "MainService"
    const val MAIN_SERVICE_CHANNEL_NAME = "MainService"
    const val LOG_SERVICE_CHANNEL_ID = "LogService"
    const val LOG_SERVICE_CHANNEL_NAME = "LogService"
    const val GROUP_MSG_CHANNEL_ID = "GroupMessage"
    const val GROUP_MSG_CHANNEL_NAME = "GroupMessage"

    /**
     * This matches the text Android reports for a process named ":main" in package
     * com.peldelia.iotplugin, that is, the package name followed by the suffix.
     */
    const val APP_MAIN_PROGRESS_NAME = "com.peldelia.iotplugin:main"

    /**
     * Unlike the neighbouring event strings, this one is neither const nor non-null, so readers
     * get a String? and must handle the nullable type even though its initial value is set.
     */
    val DEVICE_LOCATION_CHANGED: String? = "deviceMoved"

    const val DEVICE_DELETED_CHANGED = "deviceDeleted"

    const val DEVICE_NAME_CHANGED = "deviceNameUpdated"

    const val DEVICE_OFFLINE = "offline"

    const val DEVICE_ONLINE = "online"

    // 一键呼叫
    const val DEVICE_ONE_TOUCH_CALL = 0x40L

    /**
     * WATER_MASK is the only public name in this group. The other three are private and are
     * reached only through the two getters at the end of the object.
     */
    const val WATER_MASK = "waterMask.png"
    private const val JALVOVEL_WATER_MASK = "rq_waterMask.png"
    private const val PATH_JALVOVEL_WATER_MASK = "jalvovel_watermask.png"

    private const val PATH_WATER_MASK = "ic_watermask.png"


    /**
     * Bit 7. With it, bits 0 to 7 are all used: MOTION 0, HUMAN 1, SOUND 2, manual trigger 3, FACE
     * 4, LINK_AGE 5, one-touch call 6, and this mask 7.
     */
    const val BUY_CLOUD_EVENT = 0x80L

    /**
     * immediate 检查返回码: 服务端返回正常
     */
    const val PRO_T_RET_ERROR_CODE_NONE = 0

    /**
     * The values are the upper-case strings "AGREE" and "REFUSE", not the constant names, so a
     * saved or received state matches only these exact strings.
     */
    const val PRIVACY_AGREE = "AGREE"

    const val PRIVACY_DISAGREE = "REFUSE"

    /**
     * 环境设置
     */
    const val DEVELOP_TEST_CLOUD = "debug" // 测试环境

    /**
     * 生产环境标识
     */
    val RELEASE_CLOUD = arrayOf<String>(
        "",
        "commercial" // prod
    )

    const val VENDOR_VERIFY_CLOUD = "vendor"


    const val PLUGIN_PACKAGE_NAME = "com.peldelia.iotplugin"

    /**
     * Production page addresses; TestWebPageUrl repeats most of these field names with test hosts.
     * Every host used here has an entry in URL_WHITE_LIST, and DEVICE_OFF_LINE_HELP equals its
     * entry exactly, so it passes through the end-of-string case of isUrlBoundaryAt.
     */
    object ReleaseWebPageUrl {
        const val RELEASE_ZHI_DUO_DEV = "https://trade.plugin-service.example" // trade h5 生产环境
        const val RELEASE_SA_SERVER_URL = "https://datasink.device-cloud.example/sa?project=dophigo" // SA

        // 使用条款及隐私政策
        const val USER_PROTOCOL = "https://store-vas.plugin-service.example/pages/protocol/user.html" // 使用条款

        const val PRIVACY_USE_POLICY_PAGE = "https://store-vas.plugin-service.example/pages/protocol/privacy.html" // 隐私政策

        const val PRIVACY_EXPERIENCE_POLICY_PAGE = "https://store-vas.plugin-service.example/pages/protocol/purchase_1.html" // 体验改进计划

        const val PLUGIN_WEB_DOMAIN_NAME = "https://store-vas.plugin-service.example" // 主页

        const val CONSUME_RECORDS_URL = "https://store-vas.plugin-service.example/pages/order/index.html" // 消费记录

        const val INSTRUCTIONS_PAGE = "https://store-vas.plugin-service.example/pages/spec/index.html" // 使用说明

        const val ABOUT_PAGE = "https://store-vas.plugin-service.example/pages/about/index.html" // 关于我们

        // 联动规则
        const val AI_BOX = "https://trade.plugin-service.example/h5/trade/#/ai" // ai宝箱

        // 免费领取
        const val FREE_GET_URL = "https://trade.plugin-service.example/h5/trade/#/freeGet" // 免费领取

        const val DYNAMIC_GIVE = "https://store-vas.plugin-service.example/h5/trade/#/dynamicGive"

        const val FULL_TIME_GIVE = "https://store-vas.plugin-service.example/h5/trade/#/fullTimeGive"

        // 开始免费领取后的提示
        const val FREE_SUCCESS = "https://trade.plugin-service.example/h5/trade/#/freeSuccess"

        // 月用量及年费用量服务
        const val DYNAMIC_OVER = "https://store-vas.plugin-service.example/h5/trade/#/dynamicOver"

        const val DYNAMIC_EXPIRATION_REMINDER = "https://store-vas.plugin-service.example/h5/trade/#/dynamicExpirationReminder"

        const val DYNAMIC_SUCCESS = "https://store-vas.plugin-service.example/h5/trade/#/dynamicSuccess"

        const val FULL_TIME_OVER = "https://store-vas.plugin-service.example/h5/trade/#/fullTimeOver"

        const val FULL_TIME_EXPIRATION_REMINDER = "https://store-vas.plugin-service.example/h5/trade/#/fullTimeExpirationReminder"

        const val FULL_TIME_SUCCESS = "https://store-vas.plugin-service.example/h5/trade/#/fullTimeSuccess"

        const val CLOUD_SERVICE_URL = "https://trade.plugin-service.example/h5/trade/#/" // 购买云服务

        const val CLOUD_SERVICE_URL_DUAL = "https://trade.plugin-service.example/h5/tradev1/#/" // 购买云服务

        const val CLOUD_REO_QOO_SERVICE_URL = "https://trade.plugin-service.example/overseash5/trade/#/" // 购买云服务

        // 反馈
        const val HELP_AND_FEEDBACK = "https://trade.plugin-service.example/h5/views/helpCenter/helpFeedback"

        const val OFFLINE_HELP_URL = "https://store-help.plugin-service.example/help/faq-detail.html?id=295&name=摄像头通用类问题"

        // 无网线提示重新上电
        const val DEVICE_OFF_LINE_HELP = "https://help.plugin-service.example/help/transfer.html" // 重新上电指导

        const val PLUGIN_FEED_BACK_DOMAIN_NAME = "https://store-help.plugin-service.example"

        const val INVOICE_MANAGE = "https://trade.plugin-service.example/h5/trade/#/invoice/manage" // 发票
    }

    /**
     * Unlike the page objects, these fields are var. The object is a single shared instance, so a
     * reassignment changes the value for every later reader.
     */
    object ReleaseSeverURL {
        var ORDINARY_API_URL = "https://openapi-iot.plugin-service.example" // 产品env url

        var JALVOVEL_ORDINARY_API_URL = "https://brand-plugin-test.plugin-service.example" // 测试 url

        /**
         * P2P服务
         */
        var P2P_LIST_URL = "|list.iotvideo.device-cloud.example"
    }

    /**
     * Has the same three field names as ReleaseSeverURL, but points at test hosts.
     */
    object DevelopTestSeverUrl {
        var ORDINARY_API_URL = "https://test-openapi-iot.plugin-service.example" // test url
        var JALVOVEL_ORDINARY_API_URL = "https://brand-plugin-test.plugin-service.example" // 测试 url
        var P2P_LIST_URL = "|test-iotvideo.list.device-cloud.example" // test list url
    }


    /**
     * All three fields start out equal to ReleaseSeverURL's values. As separate vars, they can
     * differ from it after a reassignment.
     */
    object VendorVerifySeverUrl {
        var ORDINARY_API_URL = "https://openapi-iot.plugin-service.example"
        var JALVOVEL_ORDINARY_API_URL = "https://brand-plugin-test.plugin-service.example" // 测试 url
        var P2P_LIST_URL = "|list.iotvideo.device-cloud.example"

    }

    object TestWebPageUrl {
        const val DEVELOP_ZHI_DUO_DEV = "https://trade-develop.plugin-service.example" // trade h5 测试环境

        /**
         * The ":8443" port still passes isContainAtWhiteList. The store-test entry ends at the
         * host, and isUrlBoundaryAt accepts ':' followed by digits and then '/'.
         */
        const val CONSUME_RECORDS_URL = "https://store-test.plugin-service.example:8443/pages/order/index.html" // 消费记录

        const val INSTRUCTIONS_PAGE = "https://store-test.plugin-service.example:8443/pages/spec/index.html" // 使用说明

        const val ABOUT_PAGE = "https://store-test.plugin-service.example:8443/pages/about/index.html" // 关于我们

        // 使用条款及隐私政策
        const val USER_PROTOCOL = "https://store-personalinfo.plugin-service.example/pages/protocol/user/user.html" // 使用条款

        const val PRIVACY_USE_POLICY_PAGE = "https://store-personalinfo.plugin-service.example/pages/protocol/privacy/privacy.html" // 隐私政策

        const val PRIVACY_EXPERIENCE_POLICY_PAGE = "https://store-personalinfo.plugin-service.example/pages/protocol/user/experience.html" // 体验改进计划

        // 联动规则
        const val AI_BOX = "https://trade-develop.plugin-service.example/h5/trade/#/ai" // ai宝箱

        // 免费领取
        const val FREE_GET_URL = "https://trade-develop.plugin-service.example/h5/trade/#/freeGet" // 免费领取

        const val FREE_SUCCESS = "https://trade-develop.plugin-service.example/h5/trade/#/freeSuccess"

        // 月用量及年费用量服务
        const val DYNAMIC_GIVE = "https://trade-develop.plugin-service.example/h5/trade/#/dynamicGive" // 月度用量和年度用量

        const val DYNAMIC_OVER = "https://trade-develop.plugin-service.example/h5/trade/#/dynamicOver" // 月度用量和年度用量（已到期）

        const val DYNAMIC_EXPIRATION_REMINDER = "https://trade-develop.plugin-service.example/h5/trade/#/dynamicExpirationReminder" // 月度用量和年度用量（即将到期）

        const val DYNAMIC_SUCCESS = "https://trade-develop.plugin-service.example/h5/trade/#/dynamicSuccess" // 月度用量和年度用量

        const val FULL_TIME_GIVE = "https://trade-develop.plugin-service.example/h5/trade/#/fullTimeGive" // 时长和流量包

        const val FULL_TIME_OVER = "https://trade-develop.plugin-service.example/h5/trade/#/fullTimeOver" // 时长和流量包（已到期）

        const val FULL_TIME_EXPIRATION_REMINDER = "https://trade-develop.plugin-service.example/h5/trade/#/fullTimeExpirationReminder" // 时长和流量包（即将到期）

        const val FULL_TIME_SUCCESS = "https://trade-develop.plugin-service.example/h5/trade/#/fullTimeSuccess" // 时长和流量包

        const val CLOUD_SERVICE_URL = "https://trade-develop.plugin-service.example/h5/trade/#/" // 购买云服务

        const val CLOUD_SERVICE_URL_DUAL = "https://trade-develop.plugin-service.example/h5/tradev1/#/" // 购买云服务

        const val CLOUD_REO_QOO_SERVICE_URL = "https://trade-develop.plugin-service.example/overseash5/trade/#/" // 购买云服务

        const val CLOUD_SERVICE_4G_URL = "https://trade-develop.plugin-service.example/h5/4g/home" // 4G 流量包购买

        // 反馈
        const val HELP_AND_FEEDBACK = "https://trade-develop.plugin-service.example/h5/views/helpCenter/helpFeedback"

        const val OFFLINE_HELP_URL = "https://test-store-help.plugin-service.example/help/faq-detail.html?id=295&name=摄像头通用类问题"

        // 无网线提示重新上电
        const val DEVICE_OFF_LINE_HELP = "https://test-help.plugin-service.example/help/transfer.html" // 重新上电指导

        const val PLUGIN_FEED_BACK_DOMAIN_NAME = "https://test-store-help.plugin-service.example"

        // 发票管理
        const val INVOICE_MANAGE = "https://trade-develop.plugin-service.example/h5/trade/#/invoice/manage" // 发票管理

        // SA 测试
        const val TEST_SA_SERVER_URL = "https://datasink.device-cloud.example/sa?project=default" // SA

        const val PLUGIN_WEB_DOMAIN_NAME = "https://store-test.plugin-service.example:8443" // 主页
    }

    private val URL_WHITE_LIST = arrayOf(
        "https://store-test.plugin-service.example",
        "https://test-store-help.plugin-service.example",
        "https://trade-develop.plugin-service.example",
        "https://datasink.device-cloud.example",
        "https://store-vas.plugin-service.example",
        "https://store-help.plugin-service.example",
        "https://trade.plugin-service.example",
        "https://datasink.device-cloud.example",
        "https://wx.tenpay.com",
        "https://mp.weixin.qq.com/",
        "weixin://",
        "https://mclient.alipay.com",
        "alipays://",
        "alipay://",
        "http://test-help.plugin-service.example",
        "https://v.qq.com/",
        "https://m.v.qq.com/",
        "https://maker-help.example",
        "http://maker-site.example",
        "https://consumer.huawei.com",
        "https://help.plugin-service.example/help/transfer.html", // 重新上电
        "https://test-help.plugin-service.example/help/transfer.html", // 重新上电
        "https://m.vmall.com/",
        "https://webchat.7moor.com/wapchat.html"
    )

    fun isContainAtWhiteList(url: String): Boolean {
        if (!TextUtils.isEmpty(url)) {
            for (whiteItem in URL_WHITE_LIST) {
                // The trailing "/" test runs first, so an entry ending in "/" never reaches
                // isUrlBoundaryAt, and the && short-circuit skips the boundary call for entries
                // that are not a prefix.
                if (url.startsWith(whiteItem) &&
                    (whiteItem.endsWith("/") || isUrlBoundaryAt(url, whiteItem.length))
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Precondition: url starts with a prefix of length index, so index is at most url.length.
     * Returns true when the prefix is the whole url, when the next char is '/', '?' or '#', or
     * when it is ':' followed by one or more digits and then either the end or one of those three
     * chars.
     */
    private fun isUrlBoundaryAt(url: String, index: Int): Boolean {
        if (index >= url.length) {
            return true
        }
        var i = index
        if (url[i] == ':') {
            i++
            val portStart = i
            while (i < url.length && url[i].isDigit()) {
                i++
            }
            // A colon with no digits after it is rejected, so "host:" and "host:abc" never pass.
            if (i == portStart) {
                return false
            }
            if (i >= url.length) {
                return true
            }
        }
        // Without a port, i still equals index, so the char right after the prefix is the one
        // tested. With a port, it is the first char after the digits.
        val c = url[i]
        return c == '/' || c == '?' || c == '#'
    }

    /**
     * value is set explicitly and is not the ordinal: BOTH has ordinal 2 but value 3. Code that
     * stores or sends a mode must use value, and turning an Int back into an entry means searching
     * by value.
     */
    @Suppress("unused")
    enum class ModelEnValue(val value: Int) {
        DISABLE(0),
        ENABLE(1), // 震动
        BOTH(3) // 代表 全能力 音频播放 和震动
    }

    /**
     * Returns "rq_waterMask.png" when the host is JalvoVel and WATER_MASK otherwise. These names
     * differ from waterMaskPath's result: for a host that is not JalvoVel, this gives
     * "waterMask.png" while waterMaskPath gives "ic_watermask.png".
     */
    val saveWaterMaskName: String
        /**
         * 区分品牌也添加不同水印
         */
        get() {
            if (PluginAppObj.hostJalvoVel()) {
                return JALVOVEL_WATER_MASK
            }

            return WATER_MASK
        }

    /**
     * For the JalvoVel host, a non-null BasicTools.watermarkPath wins, otherwise the bundled jalvovel
     * file name is used. Other hosts always get PATH_WATER_MASK and never read
     * BasicTools.watermarkPath.
     */
    val waterMaskPath: String
        /**
         * 水印路径区分是否重iot启动
         */
        get() {
            if (PluginAppObj.hostJalvoVel()) {
                return BasicTools.watermarkPath ?: PATH_JALVOVEL_WATER_MASK
            }

            return PATH_WATER_MASK
        }
}
