/*
 * Defines the integer command codes for gateway messages as compile-time constants in one
 * stateless object. Most codes come as a GET request, a SET request and a RET reply. The blocks
 * are not in numeric order, so before adding a code, search the whole object for its number rather
 * than taking the next integer after the last line. Because const val values are inlined into
 * callers at compile time, changing a number here requires rebuilding those callers.
 */
package com.landalia.p2p.message.cmd

/**
 * Members are referenced as GwMsgCmd.NAME and, being const, can serve as `when` branch labels and
 * annotation arguments.
 */
object GwMsgCmd {
    /**
     * Codes 0 through 44 run without gaps, each request followed by its reply.
     */
    const val MSG_CMD_GET_SETTING = 0
    const val MSG_CMD_SET_SETTING = 1
    const val MSG_CMD_RET_SETTING = 2
    const val MSG_CMD_GET_REC_LIST = 3
    const val MSG_CMD_RET_REC_LIST = 4
    const val MSG_CMD_MESSAGE = 5
    const val MSG_CMD_DEBUG_LOG_ON = 6
    const val MSG_CMD_DEBUG_LOG_OFF = 7
    const val MSG_CMD_DEBUG_LOG_SUBMIT = 8
    const val MSG_CMD_ALARM_CALL = 9
    const val MSG_CMD_GET_DATETIME = 10
    const val MSG_CMD_SET_DATETIME = 11
    const val MSG_CMD_RET_DATETIME = 12
    const val MSG_CMD_GET_EMIAL = 13
    const val MSG_CMD_SET_EMIAL = 14
    const val MSG_CMD_RET_EMIAL = 15
    const val MSG_CMD_GET_WIFILIST = 16
    const val MSG_CMD_SET_WIFILIST = 17
    const val MSG_CMD_RET_WIFILIST = 18
    const val MSG_CMD_GET_ALARMCODE_STATUS = 19
    const val MSG_CMD_SET_ALARMCODE_STATUS = 20
    const val MSG_CMD_RET_ALARMCODE_STATUS = 21
    const val MSG_CMD_GET_APPID = 22
    const val MSG_CMD_SET_APPID = 23
    const val MSG_CMD_RET_APPID = 24
    const val MSG_CMD_SET_INIT_PASSWD = 25
    const val MSG_CMD_RET_INIT_PASSWD = 26
    const val MSG_CMD_USER_CMD = 27
    const val MSG_CMD_USER_CMD_RET = 28
    const val MSG_CMD_UPG_CHEK_VERSION = 29
    const val MSG_CMD_UPG_CHEK_VERSION_RET = 30
    const val MSG_CMD_UPG_FILE_TO_DOWNLOAD = 31
    const val MSG_CMD_UPG_FILE_TO_DOWNLOAD_RET = 32
    const val MSG_CMD_UPG_FILE_CANCEL_DOWNLOAD = 33
    const val MSG_CMD_UPG_FILE_CANCEL_DOWNLOAD_RET = 34
    const val MSG_CMD_UPG_CHEK_CUR_VERSION = 35
    const val MSG_CMD_UPG_CHEK_CUR_VERSION_RET = 36
    const val MSG_CMD_UPG_CREATE_WHOLEFLASH_TO_FILE = 37
    const val MSG_CMD_UPG_CREATE_WHOLEFLASH_TO_FILE_RET = 38
    const val MSG_CMD_GET_SYS_VERSION = 39
    const val MSG_CMD_GET_SYS_VERSION_RET = 40
    const val MSG_CMD_CLEAR_MULTI_CODE = 41
    const val MSG_CMD_CLEAR_MULTI_CODE_RET = 42
    const val MSG_CMD_CLEAR_FILES = 43
    const val MSG_CMD_CLEAR_FILES_RET = 44
    const val MSG_CMD_GET_SDCARD_INFO = 80
    const val MSG_CMD_SET_FORMAT_SDCARD = 81
    const val MSG_CMD_GET_DEFENCE_SWITCH_STATE = 82
    const val MSG_CMD_SET_DEFENCE_SWITCH_STATE = 83
    const val MSG_CMD_RET_DEFENCE_SWITCH_STATE = 84
    const val MSG_CMD_UART1_GPIO_CTL = 85
    const val MSG_CMD_UART1_GPIO_CTL_RET = 86
    const val MSG_CMD_SET_MOTOR_PRESET_POS = 87
    const val MSG_CMD_RET_MOTOR_PRESET_POS = 88
    const val MSG_CMD_GET_ALARM_TYPE_MOTOR_PRESET_POS = 89
    const val MSG_CMD_SET_ALARM_TYPE_MOTOR_PRESET_POS = 90
    const val MSG_CMD_RET_ALARM_TYPE_MOTOR_PRESET_POS = 91
    /**
     * The numbering skips 92 to 94 before this pair.
     */
    const val MSG_CMD_SET_GPIO_CTL = 95
    const val MSG_CMD_RET_GPIO_CTL = 96
    const val MSG_CMD_GET_LOWVOLTAGE_STATE = 97
    const val MSG_CMD_SET_LOWVOLTAGE_STATE = 98
    const val MSG_CMD_RET_LOWVOLTAGE_STATE = 99
    const val MSG_CMD_GET_ALARM_CENTER_PARAM = 100
    const val MSG_CMD_SET_ALARM_CENTER_PARAM = 101
    const val MSG_CMD_RET_ALARM_CENTER_PARAM = 102
    const val MSG_CMD_GET_IP_CONFIG = 103
    const val MSG_CMD_SET_IP_CONFIG = 104
    const val MSG_CMD_RET_IP_CONFIG = 105
    const val MSG_CMD_GET_CSC_ATTR = 106
    const val MSG_CMD_SET_CSC_ATTR = 107
    const val MSG_CMD_RET_CSC_ATTR = 108
    const val MSG_CMD_SET_REMOTE_REBOOT = 109
    const val MSG_CMD_RET_REMOTE_REBOOT = 110
    const val MSG_CMD_GET_IRLED_STATE = 111
    const val MSG_CMD_SET_IRLED_STATE = 112
    const val MSG_CMD_RET_IRLED_STATE = 113
    const val MSG_CMD_SET_CERINFO = 114
    const val MSG_CMD_RET_CERINFO = 115
    const val MSG_CMD_GET_MOTOR_POS = 116
    const val MSG_CMD_RET_MOTOR_POS = 117
    const val MSG_CMD_GET_LOG_FILE = 118
    const val MSG_CMD_RET_LOG_FILE = 119
    const val MSG_CMD_DEFENSE_NOTIFY = 120
    const val MSG_CMD_GET_ALARM_INFO = 121
    const val MSG_CMD_RET_ALARM_INFO = 122
    const val MSG_CMD_WHITELIST_RET = 123
    const val MSG_CMD_SET_CUSTOM_CMD = 124
    const val MSG_CMD_RET_CUSTOM_CMD = 125
    const val MSG_CMD_SET_FOCUS_LENS = 126
    const val MSG_CMD_CUSTOM_CMD_NO_VERRIFY_SET = 127
    const val MSG_CMD_CUSTOM_CMD_NO_VERRIFY_RET = 128
    const val MSG_CMD_SET_PUSH_SERVER_CONFIG_CMD = 129
    const val MSG_CMD_RET_PUSH_SERVER_CONFIG_CMD = 130
    const val MSG_CMD_GET_NVR_INFO = 131
    const val MSG_CMD_RET_NVR_INFO = 132

    /**
     * 232 to 236 stand apart from the 80–132 block; 237 and 238 are declared further down as
     * MSG_CMD_RET_RECORD_STATE and MSG_CMD_TO_UART2_CMD.
     */
    const val MSG_CMD_SET_AUTO_TEST_MODE = 232   //设置单体测试模式
    const val MSG_CMD_SET_AUTO_TEST_CAPTURE = 233   //设置单体测试拍照
    const val MSG_CMD_TEST_IOS_PUSH = 234   //单体测试ios推送消息

    const val MSG_CMD_SET_AUTO_TEST_VOICELINK = 235   //单体测试设置配对音
    const val MSG_CMD_SET_AUTO_TEST_STATS_SAVE = 236   //单体测试保存配置


    const val MSG_CMD_SET_VIDEO_CLEAR_LEVEL = 239
    const val MSG_CMD_GET_VIDEO_CLEAR_LEVEL = 240
    const val MSG_CMD_RET_VIDEO_CLEAR_LEVEL = 241

    const val MSG_CMD_GET_IF_WIFI_SETTED =242  //是否已经设置过sta模式的网络参数
    const val MSG_CMD_RET_IF_WIFI_SETTED =243  //是否已经设置过sta模式的网络参数
    const val MSG_CMD_SET_STA_WIFI_INFO =244  //设置sta模式的网络参数
    const val MSG_CMD_RET_STA_WIFI_INFO =245
    const val MSG_CMD_SET_WELOCK_INFO =246
    const val MSG_CMD_GET_WELOCK_INFO =247
    const val MSG_CMD_RET_WELOCK_INFO =248
    const val MSG_CMD_PAGE2 =250


    /**
     * 58 to 65 come right after the unnamed range 45 to 57; 63 is declared before 62, which has no
     * effect on either value.
     */
    const val MSG_CMD_DRBL_ACK_GET = 58
    const val MSG_CMD_DRBL_ACK_RET = 59
    const val MSG_CMD_DRBLCALL = 60
    const val MSG_CMD_DRBL_HOSTSTA_RET /* 响应get门铃主机*/       =61
    const val MSG_CMD_DRBL_CHKCODE_SEND = 63 /*门铃发送随机密钥-配对添加*/
    const val MSG_CMD_DEV_CHKCODE_SEND = 62
    const val MSG_CMD_DEV_UNLOCK_DRBL = 64
    const val MSG_CMD_UNLOCK_DRBL_RET = 65

    /**
     * 999 is above every other code in this object, so it cannot collide with a named command
     * number here.
     */
    const val MSG_CMD_UNKNOW = 999

    /**
     * NOT AVAILABLE REQUEST
     */
    const val MSG_CMD_DEVICE_NOT_SUPPORT_RET = 0xff

    /** [start] for ftp config */
    const val MSG_CMD_GET_FTP = 225
    const val MSG_CMD_SET_FTP = 226
    const val MSG_CMD_RET_FTP = 227
    /** [end]  */
    /**
     * fisheye device config command
     */
    const val MSG_CMD_GET_FISHEYE = 228
    const val MSG_CMD_SET_FISHEYE = 229
    const val MSG_CMD_RET_FISHEYE = 230
    /**
     * Shares 228 with MSG_CMD_GET_FISHEYE, so an equality test against either name matches the
     * same messages, and in a `when` only the first of the two branches is ever taken.
     */
    const val MSG_CMD_EXT_ALARM_INFO = 228

    const val MSG_CMD_RET_RECORD_STATE = 237
    const val MSG_CMD_TO_UART2_CMD = 238

    const val MSG_CMD_SEND_UART2_DATA = 218

    // from ipc
    const val MSG_CMD_GET_UART2_DATA = 219

    // video device member
    const val MSG_CMD_GET_MEMBER_LIST = 220
    const val MSG_CMD_GET_MEMBER_LIST_RET = 221
    // set or get v720 mainpage type
    const val MSG_CMD_MAIN_NONEED_PASSPWD = 222
    const val MSG_CMD_MAIN_NEED_PASSPWD = 223

    // get and set lens and focus params
    const val MSG_CMD_SETORGET_LENS_FOCUS_PARAMS = 224        //  for v720 or other

    //获取F7使用的语言
    const val MSG_CMD_GET_DEVICE_LANGUAGE =211 //  for F7
    const val MSG_CMD_SET_DEVICE_LANGUAGE =212 //  for F7
    const val MSG_CMD_RET_DEVICE_LANGUAGE =213 //  for F7

    //获取F7的布防计划
    const val MSG_CMD_GET_SCHEDULE_DEFENCE_INFO=214
    const val MSG_CMD_SET_SCHEDULE_DEFENCE_INFO=215
    const val MSG_CMD_QRCODE_LEARN_CODE =216//  for F7 联网成功设备、app是否使用二维码连接过
    const val MSG_CMD_QRCODE_LEARN_CODE_RET =217//  for F7 联网成功设备、app是否使用二维码连接过

    //获取关联设备的报警图片
    const val MSG_CMD_GET_DEVS_ALARM_PICTURE = 502
    const val MSG_CMD_HTTP_PROXY = 503

    // http请求、响应
    const val MSG_CMD_HTTP_REQUEST = 253
    /**
     * 用于N6设备，获取云录像的录像状态，
     */
    const val MSG_CMD_GET_CLOUD_RECORED_TYPE = 252
    /**
     * 用于V720电动镜头近景远景调节，和 720电动云台X、Y轴定位和绝对缩放
     */
    const val MSG_CMD_HXST_MOTOR_3DGESTUREZOOMSET = 251
    /**
     * This equals MSG_CMD_HXST_MOTOR_3DGESTUREZOOMSET at 251, and the RET code's 252 equals
     * MSG_CMD_GET_CLOUD_RECORED_TYPE. A receiver of 251 or 252 therefore gets no hint from the
     * number itself as to which name applies.
     */
    const val MSG_CMD_HXST_MOTOR_PRESET = 251
    const val MSG_CMD_HXST_MOTOR_PRESET_RET = 252

    //白光灯定时,F7
    const val MSG_CMD_WHITELIGHT_SCHEDULE_TIME_SETTING = 249
    //开关炫彩灯
    const val MSG_CMD_WORKMODE_SETTING = 149
    const val MSG_CMD_EXTENDED_USE_BY_APP = 500
    /* Multiple devices, get all device status */
    const val MSG_CMD_GET_DEVS_STATUS_USE_BY_APP = 501
}
