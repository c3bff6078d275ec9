package com.peldelia.iotplugin.devicemanager.ability

/**
 * Keys for the ability maps built by the AbstractDeviceAbility subclasses. Each prefix matches the
 * section label in the comments below: action, pro_const, pro_readonly, pro_user, pro_writable,
 * auto, msg and function. Maps store only keys that were set to true, so an absent constant means
 * unsupported, and DeviceAbilityManager.getSingleAbility returns false for it. A new constant
 * stays false everywhere until some ability class writes it into its map. DeviceAbilityManager
 * merges every class's map into one map keyed by these values, so two classes writing the same
 * constant share one entry, and the later class in its list wins.
 */
enum class DeviceAbilityConstant {
    /**
     * action
     * 存在OTA版本动作
     */
    ACTION_OTA_VERSION,

    /**
     * 存在OTA升级动作
     */
    ACTION_OTA_UPGRADE,

    /**
     * 支持TF卡格式化
     */
    ACTION_FORMAT_TF_CARD,

    /**
     * 支持白光灯
     */
    ACTION_WHITE_LIGHT_CONTROL,

    /**
     * 支持云台控制
     */
    ACTION_PTZ_CONTROL,

    /**
     * 支持云台巡视
     */
    ACTION_PTZ_CRUISE,

    /**
     * 支持设备重启
     */
    ACTION_DEVICE_REBOOT,

    /**
     * 支持APP复位通知
     */
    ACTION_APP_NOTIFY_RESET,

    /**
     * 支持驱离控制
     */
    ACTION_EXPEL_CTL,

    /**
     * pro_const
     * 版本信息
     */
    PRO_CONST_VERSION_INFO,

    /**
     * 产品信息
     */
    PRO_CONST_PRODUCT_INFO,

    /**
     * 视频通道
     */
    PRO_CONST_VIDEO_CHANNEL,

    /**
     * pro_readonly
     * 在线
     */
    PRO_READONLY_ONLINE,

    /**
     * 系统版本
     */
    PRO_READONLY_SYS_VER,

    /**
     * TF卡信息
     */
    PRO_READONLY_TF_CARD_INFO,

    /**
     * 联网信息
     */
    PRO_READONLY_CONNECT_INFO,

    /**
     * 设备信息
     */
    PRO_READONLY_DEV_INFO,

    /**
     * 网卡sim信息
     */
    PRO_READONLY_SIM_INFO,

    /**
     * pro_user
     * 报警推送是否使能
     */
    PRO_USER_ALARM_PUSH_ENABLE,

    /**
     * 告警事件免打扰配置
     */
    PRO_USER_ALM_EVT_NO_DISTURB,

    /**
     * 推送掩码
     */
    PRO_USER_PUSH_MASK,

    /**
     * pro_writable
     * 云存储
     */
    PRO_WRITABLE_CLOUD_STORAGE,

    /**
     * OTA
     */
    PRO_WRITABLE_OTA_MODE,

    /**
     * 日志等级
     */
    PRO_WRITABLE_LOG_LEVEL,

    /**
     * 时区
     */
    PRO_WRITABLE_TIME_ZONE,

    /**
     * 音量
     */
    PRO_WRITABLE_VOLUME,

    /**
     * rtsp
     */
    PRO_WRITABLE_RTSP_ENABLE,

    /**
     * 录像参数
     */
    PRO_WRITABLE_RECORD_PARAM,

    /**
     * 录像比例
     */
    PRO_WRITABLE_RECORD_RES,

    /**
     * 留守参数
     */
    PRO_WRITABLE_GUARD_PARAM,

    /**
     * 告警引灯
     */
    PRO_WRITABLE_ALARM_LED,

    /**
     * 抗闪烁
     */
    PRO_WRITABLE_ANTI_FLICK,

    /**
     * 视频参数
     */
    PRO_WRITABLE_VIDEO_PARAM,

    /**
     * 联动设置
     */
    PRO_WRITABLE_ALM_EVT_SETTING,

    /**
     * led使能
     */
    PRO_WRITABLE_LED_EN,

    /**
     * 数据使用套件使能
     */
    PRO_WRITABLE_DV_KIT_EN,

    /**
     * 摄像头开机使能
     */
    PRO_WRITABLE_CAMERA_ON_EN,

    /**
     * 预置位
     */
    PRO_WRITABLE_PRESET_POS,

    /**
     * 语音包设置
     */
    PRO_WRITABLE_AUDIO_PARAM,

    /**
     * 权限设置
     */
    PRO_WRITABLE_PERMISSION,

    /**
     * 按键工作模式
     */
    PRO_WRITABLE_KEY_MODE,

    /**
     * 开关机设置
     */
    PRO_WRITABLE_ON_OFF,

    /**
     * 自动重启使能
     */
    PRO_AUTO_REBOOT_EN,

    /**
     * AI盒子设备
     */
    PRO_AI_BOX,

    /**
     * 仅人体手势
     */
    PRO_GESTURE_ONLY,

    /**
     * 兼容人体手势的组合
     */
    PRO_GESTURE,

    /**
     * 是否是录像仪
     */
    PRO_DVR,

    /**
     * auto
     * 自动白光灯
     */
    AUTO_WHITE_LIGHT,

    /**
     * 自动巡航
     */
    AUTO_AUTO_CRUISE,

    /**
     * 联动跟踪
     */
    LINKAGE_TRACE,

    /**
     * 联动跟踪设置
     */
    LINKAGE_TRACE_CONTROL,

    /**
     * msg
     * 消息推送时间间隔
     */
    MESSAGE_PUSH_TIME_INTERVAL,

    /**
     * function
     * 是否支持动态录像
     */
    FUNCTION_DYNAMIC_RECORD,

    /**
     * 是否支持LDC设置
     */
    FUNCTION_LDC,

    /**
     * 画线框设置
     */
    FUNCTION_DRAW_BOX,

    /**
     * 自检
     */
    FUNCTION_SELF_TEST,

    /**
     * 人形跟踪使能
     */
    FUNCTION_HUMANOID_TRACKING,

    /**
     * 移动跟踪使能
     */
    FUNCTION_MOTION_TRACKING,

    /**
     * 红外夜视模式
     */
    FUNCTION_INFRARED_NIGHT_VISION,

    /**
     * 全彩日夜模式
     */
    FUNCTION_FULL_COLOR_DAY_AND_NIGHT,

    /**
     * 智能全彩模式
     */
    FUNCTION_INTELLIGENT_FULL_COLOR,

    /**
     * 语音提醒模式
     */
    FUNCTION_VOICE_REMINDER,

    /**
     * fun_encrypt
     */
    FUNCTION_ENCRYPT,

    /**
     * 数据使用套件
     */
    FUNCTION_DV_KIT,

    /**
     * 是否支持摄像机白灯常开
     */
    FUNCTION_WHITE_LIGHT_CHANGE,

    /**
     * 是否支持摄像机白灯开关
     */
    FUNCTION_WHITE_LIGHT_SWITCH,

    /**
     * 是否支持录像时长
     */
    FUNCTION_RECORD_TIME,

    /**
     * 是否支持录像清晰度
     */
    FUNCTION_RECORD_DEFINITION,

    /**
     * 画面翻转功能
     */
    FUNCTION_FRAME_FLIP,

    /**
     * 画面变化检测功能
     */
    FUNCTION_FRAME_CHANGE,

    /**
     * 是否支持人体活动检测
     */
    FUNCTION_HUMAN_ACTIVITY,

    /**
     * 是否支持车辆移动
     */
    FUNCTION_CAR_MOVE,

    /**
     * 是否支持火焰检测
     */
    FUNCTION_FIRE_CHECK,

    /**
     * 是否为4G设备
     */
    FUNCTION_4G_DEVICE,

    /**
     * 上报链路质量
     */
    FUNCTION_LINK_QUALITY,

    /**
     * 是否支持哭声检测
     */
    FUNCTION_CRYING_SOUND,

    /**
     * 宠物检测
     */
    FUNCTION_PET_CHECK,

    /**
     * 是否支持手势识别检测
     */
    FUNCTION_GESTURE_CHECK,

    /**
     * 是否支持一键通话
     */
    FUNCTION_ONE_TOUCH_CALL,

    /**
     * 是否仅支持画面变化检测 AI
     */
    FUNCTION_ONLY_FRAME_CHANGE,

    /**
     * 是否仅支持人体活动情况检测 AI
     */
    FUNCTION_ONLY_HUMAN_ACTIVITY,

    /**
     * 是否仅支持车辆移动检测 AI
     */
    FUNCTION_ONLY_CAR_MOVE,

    /**
     * 是否仅支持火焰检测 AI
     */
    FUNCTION_ONLY_FIRE_CHECK,

    /**
     * 是否仅支持哭声检测 AI
     */
    FUNCTION_ONLY_CRYING_SOUND,

    /**
     * 是否仅支持宠物检测 AI
     */
    FUNCTION_ONLY_PET_CHECK,

    /**
     * 是否支持AI面部检测
     */
    FUNCTION_AI_FACE_CHECK,

    /**
     * 是否支持区域诊断
     */
    FUNCTION_REGION_CHECK,

    /**
     * 是否支持一键巡航
     */
    FUNCTION_ONE_KEY_CRUISE,

    /**
     * 是否支持关怀铃声或门铃控制
     */
    FUNCTION_CARE_BELL,

    /**
     * 是否支持安防智能预警模式
     */
    FUNCTION_EARLY_WARNING,

    /**
     * 是否支持Hdr
     */
    FUNCTION_HDR,

    /**
     * 是否支持录像音质设置,SupportRecordVoiceSetting
     */
    FUNCTION_RECORD_VOICE_SETTING,

    /**
     * 是否支持关闭红外夜视,InfraredNightVisionClose
     */
    FUNCTION_INFRARED_NIGHT_VISION_CLOSE,

    /**
     * 是否支持防闪烁配置,AntiFlashSetting
     */
    FUNCTION_ANTI_FLASH_SETTING,

    /**
     * 是否支持时间戳水印设置,TimestampWatermarkSetting
     */
    FUNCTION_TIMESTAMP_WATERMARK_SETTING,

    /**
     * 是否支持查看RTSP推流用户名,SupportRTSPUsername
     */
    FUNCTION_SUPPORT_RTSP_USERNAME
}
