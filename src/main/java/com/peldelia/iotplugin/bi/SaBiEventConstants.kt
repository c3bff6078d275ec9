/*
 * Holds the fixed event names, parameter keys and label values used for analytics events, grouped
 * by screen or feature: feedback, storage card, login, floating window, first- and second-level
 * switches, video recording, alert prompts and device options. Every member is a compile-time
 * constant, so the object holds no state and needs no set-up or call order.
 */
package com.peldelia.iotplugin.bi

/**
 *
 * SaBi事件定义
 *
 */
object SaBiEventConstants {
    //Feedback Module
    const val FEEDBACK_OPTION              = "FeedbackOption"
    /**
     * Because these are const vals, the value is copied into each use site at compile time, so
     * editing a string changes what every caller records, while renaming a constant changes
     * nothing at runtime.
     */
    const val FEEDBACK_VIEW                = "Feedback_View"
    const val FEEDBACK_CLICK               = "Feedback_Click"
    const val FEEDBACK_BUTTON_CLICK        = "FeedbackButton_Click"
    const val FEEDBACK_WIN_VIEW            = "FeedbackWin_View"

    //TF Module
    // 本地存储 - SD卡是否存在
    const val SD_CARD = "SD_Card"
    // 本地存储 - 机器插入SD卡
    const val SD_CARD_IN = "SDCard_in" // 机器插入SD卡
    // 本地存储 - 异常SD卡
    const val UNUSUAL_SD = "Unusual_SD"
    // 本地存储 - SD不可用
    const val SD_UNUSUAL = "SD_Unusual" // SD不可用
    // 本地存储 - 数据加密
    const val DATA_ENCRYPTION = "存储记录_数据加密"
    // 本地存储 - 卡录像
    const val LOCAL_RECORD = "存储记录_卡录像"

    // 云录制视频页面登录点击
    const val TF_LOGIN_CLICK_BACK = "左上角返回按钮"
    /**
     * Like the back-button label above, these values are on-screen wording rather than
     * identifiers, so they must match the displayed text exactly.
     */
    const val TF_LOGIN_CLICK_CANCEL = "取消"
    const val TF_LOGIN_CLICK_LOGIN = "登录"

    const val TF_LOGIN_VIEW = "Login_View"
    const val TF_LOGIN_CLICK = "Login_Click"

    const val FUNCTION_TF_CARD_ENCRYPT_VIEW = "TFCard_EncryptView"
    const val FUNCTION_TF_CARD_ENCRYPT_CLICK = "TFCard_EncryptClick"

    // Float-ClickEvent
    const val FLOAT_CLICK = "监控页_悬浮窗"

    // First-Switch
    const val FIRST_SWITCH_HDR = "HDR"
    /**
     * Switch names are Strings but their status is an Int, 1 for open and 0 for closed, not text.
     */
    const val FIRST_SWITCH_STATUS_OPEN = 1
    const val FIRST_SWITCH_STATUS_CLOSE = 0
    const val FIRST_SWITCH_FRAME = "画面翻转"
    const val FIRST_SWITCH_HUMAN = "人形标记"
    const val FIRST_SWITCH_CLOUD_SERVICE_RECORD = "云服务记录"
    const val FIRST_SWITCH_LED = "LED灯"
    const val FIRST_SWITCH_VOICE_REMIND = "语音提醒"
    /**
     * This value is the same text as SETTING_TIME_KEY_HOUSEKEEPING, and FIRST_SWITCH_LED,
     * FIRST_SWITCH_VOICE_REMIND and FIRST_SWITCH_DEVKIT share text with later constants, so
     * comparing by value cannot tell those constants apart.
     */
    const val FIRST_SWITCH_HOUSEKEEPING_RECORD = "看家记录"
    const val FIRST_SWITCH_DISTORTION = "畸变矫正"
    const val FIRST_SWITCH_AUTO_PLAY_USING_DATA = "手机流量自动播放"
    const val FIRST_SWITCH_DEVKIT = "畅联通话"

    // Second-Switch
    const val SECOND_SWITCH_MESSAGE_PUSH_SOME_ACTIVITIES = "消息推送_有人活动"
    /**
     * Each value is a category prefix, an underscore, then a detection type; the housekeeping
     * group repeats these detection types and adds a pet-activity entry.
     */
    const val SECOND_SWITCH_MESSAGE_PUSH_CRY_CHECK = "消息推送_哭声检测"
    const val SECOND_SWITCH_MESSAGE_PUSH_CHECK_CAR = "消息推送_车辆检测"
    const val SECOND_SWITCH_MESSAGE_PUSH_FIRE_CHECK = "消息推送_火焰检测"
    const val SECOND_SWITCH_MESSAGE_PUSH_PICTURE_CHANGE = "消息推送_画面变化"
    const val SECOND_SWITCH_HOUSEKEEPING_RECORD_SOME_ACTIVITIES = "看家记录_有人活动"
    const val SECOND_SWITCH_HOUSEKEEPING_CHECK_CRY_CHECK = "看家记录_哭声检测"
    const val SECOND_SWITCH_HOUSEKEEPING_CHECK_FIRE_CHECK = "看家记录_火焰检测"
    const val SECOND_SWITCH_HOUSEKEEPING_RECORD_PICTURE_CHANGE = "看家记录_画面变化"
    const val SECOND_SWITCH_HOUSEKEEPING_CHECK_CAR = "看家记录_车辆检测"
    const val SECOND_SWITCH_HOUSEKEEPING_CHECK_PET_CHECK = "看家记录_宠物活动"
    /**
     * Uses the same 1 and 0 Int encoding as the first-level switch status.
     */
    const val SECOND_SWITCH_STATUS_OPEN = 1
    const val SECOND_SWITCH_STATUS_CLOSE = 0

    // 云录制视频页面
    const val VIDEO_RECORD_CLICK_START = "VR_Click"
    /**
     * "type" is the parameter key for VR_Click, and its three values are the Strings "1" to "3",
     * not Ints.
     */
    const val VIDEO_RECORD_CLICK_START_TYPE = "type"
    // 1:监控播放的录像，2：云录制的录像，3：卡录像播放的录像
    const val VIDEO_RECORD_CLICK_START_TYPE_MONITOR = "1"
    const val VIDEO_RECORD_CLICK_START_TYPE_CLOUD = "2"
    const val VIDEO_RECORD_CLICK_START_TYPE_CARD = "3"

    const val VIDEO_RECORD_STATUS = "VR_Status"
    /**
     * "result" is the parameter key for VR_Status, taking "1" or "2" as Strings.
     */
    const val VIDEO_RECORD_STATUS_RESULT = "result"
    // 1:成功 2:失败
    const val VIDEO_RECORD_STATUS_RESULT_SUCCESS = "1"
    const val VIDEO_RECORD_STATUS_RESULT_FAIL = "2"

    const val BANNER_CLICK = "活动弹窗"

    /**
     * Both primary-switch labels share text with device-option and first-level switch values.
     */
    const val SETTING_TIME_PRIMARY_SWITCH_HOUSEKEEPING = "看家"
    const val SETTING_TIME_PRIMARY_SWITCH_VOICE = "语音提醒"
    const val SETTING_TIME_KEY_HOUSEKEEPING = "看家记录"

    // 监控页告警下发NewDev提示
    const val MONITOR_PAGE_NEW_DEV_SHOW = "告警监控页提示曝光"
    const val MONITOR_PAGE_NEW_DEV_CLICK = "告警监控页提示点击立即领取"

    // 告警回放告警下发NewDev提示
    const val PLAY_BACK_PAGE_NEW_DEV_SHOW = "告警回放页提示曝光"
    const val PLAY_BACK_PAGE_NEW_DEV_CLICK = "告警回放页提示点击立即领取"

    // 安装看家后设备变化
    const val NEW_DEV_SHOW_APP = "NewDev_View_APP"
    const val NEW_DEV_CLICK_APP = "NewDev_Click_APP"
    const val NEW_DEV_SHOW_TYPE_APP = "NewDevView_Type_APP"
    const val NEW_DEV_CLICK_TYPE_APP = "NewDevClick_Type_APP"
    // 设备多功能按键，多功能按键值
    const val DEV_CHANGE_MULTIFUNCTION = "multifunction"
    const val DEV_CHANGE_VALUE_MULTIFUNCTION_CALLING = "一键呼叫"
    const val DEV_CHANGE_VALUE_MULTIFUNCTION_STARTUP_SHUTDOWN = "一键开关机"

    const val DEVICE_OPTION_VALUE_PICTURE = "画面"
    const val DEVICE_OPTION_VALUE_VOICE = "声音"
    const val DEVICE_OPTION_VALUE_MULTI_FUNCTION_BUTTON = "多功能按键"
    const val DEVICE_OPTION_VALUE_HOUSEKEEPING = "看家"
    const val DEVICE_OPTION_VALUE_CLOUD_SERVICE = "云服务"
    const val DEVICE_OPTION_VALUE_LED = "LED灯"
    const val DEVICE_OPTION_VALUE_DEVKIT = "畅联通话"
}
