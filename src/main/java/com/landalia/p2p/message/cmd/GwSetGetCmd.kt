/*
 * Integer ids for device settings, held as compile-time constants in one object so each use
 * compiles to a plain Int. The values are sparse and are not declared in ascending order, so code
 * must not assume a contiguous range or use them as array indexes. Each value is distinct, which
 * lets them be used as branches of a when expression without overlap.
 */
package com.landalia.p2p.message.cmd

object GwSetGetCmd {
    // setting cmd
    // 遥控设置
    const val SETTING_REMOTE_DEFENCE = 0
    /**
     * Several ids have no name in this object, among them 6, 7, 12, 15, 22, 23, 26, 29 to 32, 35,
     * 47, 56, 62, 64 to 66, 68 to 75 and 81.
     */
    const val SETTING_BUZZER = 1

    const val SETTING_MOTION_DECT = 2
    const val SETTING_RECORD_TYPE = 3
    const val SETTING_REMOTE_RECORD = 4
    const val SETTING_RECORD_PLAN_TIME = 5

    const val SETTING_VIDEO_FORMAT = 8
    const val SETTING_DEVICE_PWD = 9
    const val SETTING_ALARM_ID = 10
    const val SETTING_RECORD_TIME = 11

    const val SETTING_NET_TYPE = 13
    const val SETTING_VOLUME = 14
    /**
     * Ids 24 and 25 are declared ahead of 16 to 21, so reading the constants in file order does
     * not give ascending ids.
     */
    const val SETTING_IMAGE_REVERSE = 24
    const val SETTING_ID_PRERECORD = 25
    const val SETTING_ID_SECUPGDEV = 16
    const val SETTING_ID_IR_ALARM_EN = 17
    const val SETTING_ID_EXTLINE_ALARM_IN_EN = 18
    const val SETTING_ID_EXTLINE_ALARM_OUT_EN = 19
    const val SETTING_ID_TIMEZONE = 20
    const val SETTING_ID_GUEST_PASSWD = 21
    const val SETTING_ID_GET_AUDIO_DEVICE_TYPE = 27
    const val SETTING_ID_MOTION_SENS = 28
    const val SETTING_ID_UNBIND_AUTO_RESET = 33
    const val SETTING_ID_LAMP = 34
    /**
     * Ids 36 and here 46 are two distinct ids that both carry a preset-position support name, and
     * neither one replaces the other.
     */
    const val SETTING_ID_GET_PRESET_POS_SUPPORT2 = 36
    const val SETTING_ID_VISITOR_PWD = 37
    const val SETTING_ID_FOCUS_ZOOM = 38
    const val SETTING_ID_SET_WIFI_WORK_MODE = 39
    const val SETTING_ID_CHECK_AP_MODE_SUPPORT = 40
    const val SETTING_ID_DEVICE_TYPE = 41
    const val SETTING_ID_FISHEYE_INSTALL_POS = 42
    const val SETTING_DEFENCE_SWITCH = 43
    const val SETTING_LIGHT_CONTROL = 44
    const val SETTING_AUTO_SNAPSHOT = 45                          // 自动抓拍设置开关
    const val SETTING_ID_GET_PRESET_POS_SUPPORT = 46
    const val SETTING_ID_GET_IR_LED_SUPPORT = 48
    const val SETTING_ID_SELECT_LED_TYPE = 49
    const val SETTING_ID_SET_AP_RESTART = 50
    const val SETTING_ID_DEFENCE_FRAG = 51
    const val SETTING_ID_UPG_CER_FILE_WITH_NEW_ID = 52
    const val SETTING_ID_RTSP_PWD = 53
    const val SETTING_ID_SELECT_RTSP_TYPE = 54
    const val SETTING_ID_SELECT_RTSP_TYPE_M3 = 55
    const val SETTING_ID_WHITE_LIGHT_ON = 57
    const val SETTING_ID_WHITE_LIGHT_SCHEDULE_ON = 58
    const val SETTING_ID_WHITE_LIGHT_STATE = 59
    const val SETTING_ID_LOCK_STATE = 60
    const val SETTING_ID_WHITE_LIGHT_SUPPORT = 61
    const val SETTING_ID_SUPPORT_433_DOORBELL = 63
    const val SETTING_ID_VISITOR_UNLOCK_PERMISSION = 67
    const val SETTING_ID_OBJECT_TRACKING = 76
    const val SETTING_ID_SUPPORT_ADD_SENSOR = 77
    const val SETTING_ID_PROTECT_ALARM_INTERVAL = 78
    const val SETTING_ID_WARM_LIGHT_ON = 79
    const val SETTING_DOWNLOAD_VIDEO_QUALITY = 80
    const val SETTING_ID_RED_BLUE_ALARM_LIGHT_ON = 82
    const val SETTING_ID_SPECIAL_ALARM_SOUND_ON = 83
    const val SETTING_ID_WHITE_ALARM_LIGHT_ON = 84
    const val SETTING_ID_DOUBLE_CAMERA_ZOOM = 85
    const val SETTING_ID_RED_LIGHT_STATE_AND_SUPPORT = 86
    const val SETTING_ID_UPLOAD_CLOUD_PLAYBACK_SUPPORT = 87
    const val SETTING_ID_OBJECT_TRACKING_SPLITE_SUPPORT = 88
    /**
     * From 89 upward the names carry a MSG_ prefix, but the values continue the same numbering as
     * the constants above, up to 94.
     */
    const val MSG_SETTING_ID_HUMAN_LOCATION_SWITCH = 89          // 人体定位开关
    const val MSG_SETTING_ID_HIDE_SDCARD_INFO = 90                // 隐藏sdcard信息
    const val MSG_SETTING_ID_VAS_PIC_CLOUD_STORAGE_STATUS = 91    // vas设备云存储图片状态
    const val MSG_SETTING_ID_VIRTUAL_DUAL_CAMERA_SUPPORT = 92     // 支持虚拟双目相机
    const val MSG_SETTING_ID_SDCARD_VIDEO_QUALITY = 93           // 设置sdcard录像质量
    const val MSG_SETTING_ID_RECORD_WITHOUT_AUDIO = 94           // 设置是否录像不带音频
}
