/*
 * Defines the string keys for device commands and properties, built as a group prefix, a dot and a
 * name, such as "Action.rebootDev", with nested paths like "ProWritable.recordParm.setVal.mode"
 * for single fields inside a setting object. Five nested interfaces group the keys by prefix:
 * Action for operations, ReadOnly, ProConst, ProUser and ProWritable. Interface fields are
 * implicitly public static final, so callers reach them as, for example,
 * IotSettingConstants.ProWritable.LED. Every key is a constant expression made by concatenating
 * other constants, so the compiler inlines the values into the classes that use them, and those
 * classes must be recompiled when a value here changes.
 */
package com.iot.saaslibs.message.constants;

/**
 * 综合命令/属性常量
 *
 */
public class IotSettingConstants {

    /**
     * The separator used between every level of a key path; the headers and the stVal and setVal
     * suffixes below all build on it, so it must be declared before them.
     */
    private static final String POINT = ".";
    public static final String DEVICE_INFO_ALL = "";

    // 属性前缀
    public static final String ACTION = "Action";
    /**
     * Bare group prefixes have no trailing dot; the private header forms further down add the dot
     * that the nested interfaces concatenate onto.
     */
    public static final String READ_ONLY = "ProReadonly";
    /**
     * This is the prefix for the ProWritable group, giving keys such as "ProWritable.ledEn".
     */
    public static final String READ_WRITE = "ProWritable";
    // 用户属性
    public static final String PRO_USER = "ProUser";
    /**
     * This is the prefix for the ProConst group, giving keys such as "ProConst.videoChn".
     */
    public static final String PRO_CONST = "ProConst";


    /**
     * Suffixes start with the separator, so they can be appended directly to a full key:
     * AI_MODE_DOWN_L + ST_VAL gives "ProReadonly.aiModeDownL.stVal".
     */
    public static final String ST_VAL = POINT + "stVal";
    /**
     * Used to reach the settable value object under a writable key; for example DEV_LANGUAGE +
     * SET_VAL gives "ProWritable.language.setVal".
     */
    public static final String SET_VAL = POINT + "setVal";

    /**
     * The headers are private, but members of the nested interfaces can still read them because
     * they sit inside the same top-level class; each one adds the trailing dot, giving for example
     * "ProConst.".
     */
    private static final String PRO_CONST_HEADER = PRO_CONST + POINT;
    /**
     * Gives "ProUser.", the stem of the ProUser keys below.
     */
    private static final String PRO_USER_HEADER = PRO_USER + POINT;
    /**
     * Gives "Action.", so OTA_UPGRADE becomes "Action._otaUpgrade".
     */
    private static final String ACTION_HEADER = ACTION + POINT;
    /**
     * Gives "ProReadonly.", the stem of every ReadOnly key.
     */
    private static final String READ_ONLY_HEADER = READ_ONLY + POINT;
    /**
     * Gives "ProWritable.", the stem of every ProWritable key, both plain names and dotted paths
     * into setVal objects.
     */
    private static final String READ_WRITE_HEADER = READ_WRITE + POINT;

    // mode 属性取值
    public static final String MODE_0 = "0";
    /**
     * The mode values are kept as strings rather than ints, so they must be compared with equals
     * against the string form of a property value.
     */
    public static final String MODE_1 = "1";
    /**
     * This is the third of the mode values; nothing here gives a meaning to each one.
     */
    public static final String MODE_2 = "2";

    /**
     * 设备操作
     */
    public interface Action {
        /**
         * 设备操作
         * ota升级
         */
        String OTA_UPGRADE = ACTION_HEADER + "_otaUpgrade";
        /**
         * This key has the same underscore-led form as OTA_UPGRADE, which gives
         * "Action._otaVersion".
         */
        String OTA_VERSION = ACTION_HEADER + "_otaVersion";

        /**
         * 设备操作
         * 重启
         */
        String DEVICE_REBOOT = ACTION_HEADER + "rebootDev";

        /**
         * 设备操作
         * 摄像头开关
         */
        String CAMERA_ON = ACTION_HEADER + "cameraOnEn";

        /**
         * 设备操作
         * 格式化TF卡
         */
        String FORMAT_TF_CARD = ACTION_HEADER + "formatTF";

        /**
         * 设备操作
         * 云台控制
         */
        String PTZ_CONTROL = ACTION_HEADER + "PtzCtl";
        /**
         * This segment starts in lower case while PTZ_CONTROL's starts in upper case
         * ("Action.PtzCtl" against "Action.ptzCruise"); String.equals is case-sensitive, so each
         * spelling must be matched exactly.
         */
        String PTZ_CRUISE = ACTION_HEADER + "ptzCruise";

        /**
         * 设备操作
         * 电机自检功能
         */
        String PTZ_CHECK = ACTION_HEADER + "ptzCheck";
        /**
         * The value "Action.ptzCheck2" begins with the whole text of PTZ_CHECK, so a startsWith
         * test against PTZ_CHECK would match both keys, while an equals test tells them apart.
         */
        String PTZ_CHECK_2 = ACTION_HEADER + "ptzCheck2";

        /**
         * 设备操作
         * 驱赶功能
         */
        String EXPEL_CTL = ACTION_HEADER + "expelCtl";

        /**
         * 设备操作
         * 预置位
         */
        String PRESET_POS_CONTROL = ACTION_HEADER + "presetPosCtl";

        /**
         * 设备操作
         * 红外灯
         */
        String RED_LIGHT_CONTROL = ACTION_HEADER + "IRControl";

        /**
         * 设备操作
         * 白光灯
         */
        String WHITE_LIGHT_CONTROL = ACTION_HEADER + "WhiteLightCtrl";

    }

    /**
     * 设备只读属性
     */
    public interface ReadOnly {
        /**
         * 设备只读属性
         * 设备信息
         */
        String DEVICE_INFO = READ_ONLY_HEADER + "deviceInfo";

        /**
         * 设备只读属性
         * TF卡信息
         */
        String TF_CARD_INFO = READ_ONLY_HEADER + "tfInfo";

        /**
         * 设备只读属性
         * NAS信息
         */
        String NAS_INFO = READ_ONLY_HEADER + "nasInfo";

        /**
         * 设备只读属性
         * 在线情况
         */
        String DEVICE_ONLINE = READ_ONLY_HEADER + "_online";

        /**
         * 设备只读属性
         * 连接信息
         */
        String CONNECT_INFO = READ_ONLY_HEADER + "connectInfo";

        /**
         * 设备只读属性
         * AI模型下载
         */
        String AI_MODE_DOWN_L = READ_ONLY_HEADER + "aiModeDownL";

        /**
         * Built from the parent key plus ST_VAL, so it gives "ProReadonly.aiModeDownL.stVal" and
         * follows any change to AI_MODE_DOWN_L.
         */
        String AI_MODE_DOWN_L_ST_VAL = AI_MODE_DOWN_L + ST_VAL;
    }


    /**
     * Groups the keys under the ProConst prefix; two of them keep a leading underscore in the
     * name, for example "ProConst._productInfo".
     */
    public interface ProConst {

        /**
         * 常量属性
         * 视频通道
         */
        String VIDEO_CHN = PRO_CONST_HEADER + "videoChn";

        /**
         * 常量属性
         * 产品信息
         */
        String PRODUCT_INFO = PRO_CONST_HEADER + "_productInfo";

        /**
         * 常量属性
         * 版本信息
         */
        String VERSION_INFO = PRO_CONST_HEADER + "_versionInfo";
    }


    /**
     * 用户自定义属性
     */
    public interface ProUser {
        /**
         * 用户自定义属性
         * 报警推送控制
         */
        @Deprecated
        String ALARM_ALERT_PUSH = PRO_USER_HEADER + "_buildIn.val.almEvtPushEna";

        /**
         * 用户自定义属性
         * 报警推送控制掩码
         */
        String ALARM_PUSH_MASK = PRO_USER_HEADER + "_buildIn.val.pushmask";

        /**
         * 告警事件勿打扰
         */
        String ALARM_ALERT_NO_DISTURB = PRO_USER_HEADER + "_buildIn.val.almEvtNoDisturb";
    }


    /**
     * 设备可写属性
     */
    public interface ProWritable {
        /**
         * 预置位
         */
        String PRESET_POS = READ_WRITE_HEADER + "presetPos";

        /**
         * 开关
         */
        String DVKIT = READ_WRITE_HEADER + "dvkitEn";

        /**
         * 指示灯
         */
        String LED = READ_WRITE_HEADER + "ledEn";

        /**
         * SD卡录像计划
         */
        String SCHEDULE_RECORD = READ_WRITE_HEADER + "recordParm.setVal.plan";


        /**
         * 录像加密
         */
        String ENCRYPT_EN = READ_WRITE_HEADER + "recordParm.setVal.encryptEn";

        /**
         * The path runs through the same "_cloudStoage" segment as CLOUD_STORAGE further down,
         * giving "ProWritable._cloudStoage.setVal.pause"; the two literals are typed out
         * separately, so they must be kept identical by hand.
         */
        String CLOUD_UPLOAD_VIDEO = READ_WRITE_HEADER + "_cloudStoage.setVal.pause";

        /**
         * 录像模式
         */
        String RECORD_MODE = READ_WRITE_HEADER + "recordParm.setVal.mode";

        /**
         * 录像参数
         */
        String RECORD_PARAM = READ_WRITE_HEADER + "recordParm";

        /**
         * 循环录像
         */
        String LOOP_RECORD_ENABLE = READ_WRITE_HEADER + "recordParm.setVal.loop";

        /**
         * 全天录像
         */
        String ALL_DAY_EN = READ_WRITE_HEADER + "recordParm.setVal.alldayEn";

        /**
         * 事件录像时长
         */
        String ALARM_RECORD_DUR = READ_WRITE_HEADER + "recordParm.setVal.dur";

        /**
         * 录像时间
         */
        String RECORD_TIME = READ_WRITE_HEADER + "recordParm.setVal.recordTime";

        /**
         * 看家报警开关
         */
        String SASS_ALERT = READ_WRITE_HEADER + "guardParm.setVal.enable";

        /**
         * 看家报警计划
         */
        String SCHEDULE_ALERT = READ_WRITE_HEADER + "guardParm.setVal.plan";

        /**
         * 移动侦测灵敏度
         */
        String MD_SENSITITY = READ_WRITE_HEADER + "guardParm.setVal.mdSen";

        /**
         * 看家模式
         */
        String GUARD_ENABLE = READ_WRITE_HEADER + "guardParm.setVal.watchHomeEn";

        /**
         * 看家参数
         */
        String GUARD_PARAM = READ_WRITE_HEADER + "guardParm";

        /**
         * 婴儿啼哭监测
         */
        String CRY_DET_EN = READ_WRITE_HEADER + "guardParm.setVal.cryDetEn";

        /**
         * 宠物移动侦测
         */
        String PET_DET_EN = READ_WRITE_HEADER + "guardParm.setVal.petDetEn";

        /**
         * 人体移动侦测
         */
        String PEOPLE_MOVE = READ_WRITE_HEADER + "guardParm.setVal.humanDetEn";

        /**
         * 运动物体侦测
         */
        String MOTION_TRACKING = READ_WRITE_HEADER + "guardParm.setVal.mtEn";


        /**
         * 消息推送控制
         */
        String MESSAGE_PUSH_CONTROL = READ_WRITE_HEADER + "guardParm.setVal.msgPushCtl";

        /**
         * 人脸识别
         */
        String FACE_RECOGNITION = READ_WRITE_HEADER + "guardParm.setVal.faceDetEn";

        /**
         * 灯光告警
         */
        String LIGHT_ALARM = READ_WRITE_HEADER + "guardParm.setVal.lightEn";

        /**
         * 车辆侦测
         */
        String CAR_DET_EN = READ_WRITE_HEADER + "guardParm.setVal.carDetEn";

        /**
         * 火焰侦测
         */
        String FLAME_DET_EN = READ_WRITE_HEADER + "guardParm.setVal.flameDetEn";

        /**
         * 声音告警
         */
        String SOUND_ALARM = READ_WRITE_HEADER + "guardParm.setVal.soundEn";

        /**
         * 关注区域检测开关
         */
        String LOOK_HOUSE_REGION_DET_EN = READ_WRITE_HEADER + "guardParm.setVal.regionDetEn";

        /**
         * 关注区域显示开关
         */
        String LOOK_HOUSE_REGION_SHOW_EN = READ_WRITE_HEADER + "guardParm.setVal.regionShowEn";

        /**
         * 关注区域数据
         */
        String LOOK_HOUSE_REGION_DATA = READ_WRITE_HEADER + "guardParm.setVal.regionData";

        /**
         * 抗闪烁
         */
        String ANTI_FLICK = READ_WRITE_HEADER + "antiFlick";

        /**
         * 消息推送时间设置
         */
        String MSG_PUSH_TIME = READ_WRITE_HEADER + "msgPushTime";

        /**
         * 消息推送时间
         */
        String MSG_PUSH_TIME_TIME = READ_WRITE_HEADER + "msgPushTime.setVal.timePeriod";

        /**
         * 消息推送间隔
         */
        String MSG_PUSH_TIME_INTERVAL = READ_WRITE_HEADER + "msgPushTime.setVal.interval";

        /**
         * 消息推送重点告警区域
         */
        String MSG_PUSH_IMPORTANT_AREA = READ_WRITE_HEADER + "msgPushTime.setVal.keyZonePrior";

        /**
         * 手势识别开关
         */
        String GESTURE_ENABLE = READ_WRITE_HEADER + "gesture.setVal.enable";

        /**
         * ok手势控制方式
         */
        String OK_GESTURE_OPT = READ_WRITE_HEADER + "gesture.setVal.okCtrl";

        /**
         * palm手势控制方式
         */
        String PALM_GESTURE_OPT = READ_WRITE_HEADER + "gesture.setVal.stopCtrl";

        /**
         * 网络优选
         */
        String NET_WORK_PRIOR = READ_WRITE_HEADER + "networkPrior";

        /**
         * 是否开启RTSP
         */
        String RTSP_ENABLE = READ_WRITE_HEADER + "onvifEn";

        /**
         * ONVIF
         */
        String ONVIF = READ_WRITE_HEADER + "onvif";
        /**
         * This is the RTSP_ENABLE path with ".setVal" appended, giving
         * "ProWritable.onvifEn.setVal"; it lies under the onvifEn key, not under the onvif object
         * that ONVIF names.
         */
        String ONVIF_EN = READ_WRITE_HEADER + "onvifEn.setVal";
        /**
         * This path points into the onvif object: "ProWritable.onvif.setVal.enable".
         */
        String ONVIF_ENABLE = READ_WRITE_HEADER + "onvif.setVal.enable";
        /**
         * This path sits beside ONVIF_ENABLE inside the same object, giving
         * "ProWritable.onvif.setVal.pswEnable".
         */
        String ONVIF_PSW = READ_WRITE_HEADER + "onvif.setVal.pswEnable";

        /**
         * 智能人体跟踪开启
         */
        String HUMAN_TRACK_EN = READ_WRITE_HEADER + "guardParm.setVal.humanTrackEn";

        /**
         * 看家时间
         */
        String WATCH_HOME_TIME = READ_WRITE_HEADER + "guardParm.setVal.watchHomeTime";

        /**
         * 图像风格
         */
        String VIDEO_FRAMES_STYLE = READ_WRITE_HEADER + "videoParm.setVal.picStyle";

        /**
         * 是否开启定时关机
         */
        String TIMER_SHUTDOWN_EN = READ_WRITE_HEADER + "timeSwitchParm.setVal.timeSwitchEn";

        /**
         * 定时关机时间
         */
        String TIMER_SHUTDOWN_SWITCH_TIME = READ_WRITE_HEADER + "timeSwitchParm.setVal.switchTime";

        /**
         * 定时关机参数
         */
        String TIMER_SHUTDOWN = READ_WRITE_HEADER + "timeSwitchParm";


        /**
         * 云存储
         */
        String CLOUD_STORAGE = READ_WRITE_HEADER + "_cloudStoage";

        /**
         * 云台巡航
         */
        String AUTO_CRUISE = READ_WRITE_HEADER + "autoCruise";

        /**
         * 云台巡航 开关
         */
        String AUTO_CRUISE_PARAM_ENABLE = READ_WRITE_HEADER + "autoCruise.setVal.enable";

        /**
         * 云台巡航 巡航方式
         */
        String AUTO_CRUISE_PARAM_CRUISE_TYPE = READ_WRITE_HEADER + "autoCruise.setVal.cruiseType";

        /**
         * 云台巡航 时间段
         */
        String AUTO_CRUISE_PARAM_TIME = READ_WRITE_HEADER + "autoCruise.setVal.timePeriod";

        /**
         * 云台巡航 参数、停留时间、巡航顺序
         */
        String AUTO_CRUISE_PARAM = READ_WRITE_HEADER + "autoCruise.setVal";
        /**
         * This path is a child of AUTO_CRUISE_PARAM ("ProWritable.autoCruise.setVal") with
         * ".stayTime" added, but it is written out as a literal rather than built from that
         * constant.
         */
        String AUTO_CRUISE_PARAM_STAY_TIME = READ_WRITE_HEADER + "autoCruise.setVal.stayTime";
        /**
         * This path is in the same setVal object as AUTO_CRUISE_PARAM_STAY_TIME, giving
         * "ProWritable.autoCruise.setVal.cruiseOrder".
         */
        String AUTO_CRUISE_PARAM_CRUISE_ORDER_TYPE = READ_WRITE_HEADER + "autoCruise.setVal.cruiseOrder";

        /**
         * 云台追踪
         */
        String LINKAGE_TRACE = READ_WRITE_HEADER + "linkageTrace";

        /**
         * 云台追踪 开关
         */
        String LINKAGE_TRACE_PARAM_ENABLE = READ_WRITE_HEADER + "linkageTrace.setVal.enable";

        /**
         * 云台追踪 时间
         */
        String LINKAGE_TRACE_PARAM_TIME = READ_WRITE_HEADER + "linkageTrace.setVal.timePeriod";

        /**
         * 云台追踪 事件控制
         */
        String LINKAGE_TRACE_PARAM_EVENTCTL = READ_WRITE_HEADER + "linkageTrace.setVal.eventCtl";

        /**
         * 云台追踪 具体配置
         */
        String LINKAGE_TRACE_PARAM = READ_WRITE_HEADER + "linkageTrace.setVal";

        /**
         * 联动控制
         */
        String LINKAGE_CTL_EN = READ_WRITE_HEADER + "linkageCtlEn";

        /**
         * 联动控制 开关
         */
        String LINKAGE_CTL_EN_ENABLE = READ_WRITE_HEADER + "linkageCtlEn.setVal";

        /**
         * 视频清晰度
         */
        String VISION_QUALITY = READ_WRITE_HEADER + "videoParm.setVal.videoLevel";

        /**
         * 录像清晰度
         */
        String RECORD_RECORD_RES = READ_WRITE_HEADER + "recordParm.setVal.recordRes";

        /**
         * 录像清晰度
         */
        String RECORD_RESOLUTION = READ_WRITE_HEADER + "csVideoRes";

        /**
         * 按键模式
         */
        String KEY_MODE = READ_WRITE_HEADER + "keyMode";

        /**
         * 画面翻转
         */
        String SCREEN_FLIP = READ_WRITE_HEADER + "videoParm.setVal.flip";

        /**
         * 是否显示OSD
         */
        String IS_SHOW_OSD = READ_WRITE_HEADER + "videoParm.setVal.isshowOSD";

        /**
         * 画框控制
         */
        String DRAW_BOX_CTL = READ_WRITE_HEADER + "videoParm.setVal.drawbox_ctl";

        /**
         * 镜头畸变校正
         */
        String LDC_EN = READ_WRITE_HEADER + "videoParm.setVal.ldc_en";

        /**
         * 防闪光
         */
        String IS_ANTI_FLASH = READ_WRITE_HEADER + "videoParm.setVal.isantiflash";

        /**
         * 夜视模式
         */
        String VIDEO_NIGHT_MODE = READ_WRITE_HEADER + "videoParm.setVal.nightMode";

        /**
         * HDR
         */
        String VIDEO_HDR = READ_WRITE_HEADER + "videoParm.setVal.hdr";

        /**
         * 视频参数
         */
        String VIDEO_PARAM = READ_WRITE_HEADER + "videoParm";

        /**
         * 智能白光灯
         */
        String AUTO_WHITE_LIGHT_LIGHT = READ_WRITE_HEADER + "autoWhiteLight";
        /**
         * 智能白光灯开关
         */
        String SMART_LIGHT_PARAM_ENABLE = READ_WRITE_HEADER + "autoWhiteLight.setVal.enable";

        /**
         * 智能白光灯时间
         */
        String SMART_LIGHT_PARAM_TIME = READ_WRITE_HEADER + "autoWhiteLight.setVal.timePeriod";
        /**
         * 智能白光灯模式
         */
        String SMART_LIGHT_PARAM_MODE = READ_WRITE_HEADER + "autoWhiteLight.setVal.mode";
        /**
         * 智能白光灯亮度
         */
        String SMART_LIGHT_PARAM_BRIGHTNESS = READ_WRITE_HEADER + "autoWhiteLight.setVal.brightness";
        /**
         * 智能白光灯参数
         */
        String SMART_LIGHT_PARAM = READ_WRITE_HEADER + "autoWhiteLight.setVal";
        /**
         * 定时白光灯计划1
         */
        String WHITE_LIGHT_PLAN1 = READ_WRITE_HEADER + "whiteLightPlan.setVal.plan1";
        /**
         * 定时白光灯计划2
         */
        String WHITE_LIGHT_PLAN2 = READ_WRITE_HEADER + "whiteLightPlan.setVal.plan2";
        /**
         * 定时白光灯计划3
         */
        String WHITE_LIGHT_PLAN3 = READ_WRITE_HEADER + "whiteLightPlan.setVal.plan3";
        /**
         * 定时白光灯计划4
         */
        String WHITE_LIGHT_PLAN4 = READ_WRITE_HEADER + "whiteLightPlan.setVal.plan4";
        /**
         * 定时白光灯计划5
         */
        String WHITE_LIGHT_PLAN5 = READ_WRITE_HEADER + "whiteLightPlan.setVal.plan5";
        /**
         * 定时白光灯计划6
         */
        String WHITE_LIGHT_PLAN6 = READ_WRITE_HEADER + "whiteLightPlan.setVal.plan6";
        /**
         * 白光灯计划开关
         */
        String ALL_WHITE_LIGHT_ENABLE = READ_WRITE_HEADER + "whiteLightPlan.setVal.planEn";
        /**
         * 定时白光灯计划
         */
        String WHITE_LIGHT_PLAN = READ_WRITE_HEADER + "whiteLightPlan";

        /**
         * 设备音量调节
         */
        String DEV_SOUND_VOLUME = READ_WRITE_HEADER + "sound.setVal.volume";
        /**
         * This is the parent object of DEV_SOUND_VOLUME, DEV_SOUND_RECORD and DEV_SOUND_INTERCOM,
         * which all start with "ProWritable.sound.setVal."; INTERCOM_VOLUME and AUDIO_VOLUME use
         * other paths and are not under it.
         */
        String DEV_SOUND_VAL = READ_WRITE_HEADER + "sound.setVal";

        /**
         * 设备语言
         */
        String DEV_LANGUAGE = READ_WRITE_HEADER + "language";
        /**
         * Despite the ST in its name, this appends SET_VAL, so the value is
         * "ProWritable.language.setVal".
         */
        String DEV_LANGUAGE_ST_VAL = DEV_LANGUAGE + SET_VAL;

        /**
         * 录音
         */
        String DEV_SOUND_RECORD = READ_WRITE_HEADER + "sound.setVal.recordEn";
        /**
         * 对讲
         */
        String DEV_SOUND_INTERCOM = READ_WRITE_HEADER + "sound.setVal.intercom";

        /**
         * 对讲音量
         */
        String INTERCOM_VOLUME = READ_WRITE_HEADER + "volume";

        /**
         * AI模型
         */
        String AI_MODEL = READ_WRITE_HEADER + "aiModeId";

        /**
         * 自动重启开关
         */
        String AUTO_REBOOT_EN = READ_WRITE_HEADER + "autoRebootEn";

        /**
         * 时区
         */
        String SET_TIME_ZONE = READ_WRITE_HEADER + "timeZone";

        /*
        云台追踪模式
         */
        String PTZ_TRACK_MODE = READ_WRITE_HEADER + "ptzTrackMode.setVal";

        /*
        权限
         */
        String DEVICE_PERMISSION = READ_WRITE_HEADER+"permission";

        /*
        nas相关
         */
        String NAS = READ_WRITE_HEADER+"nas";
        /**
         * The setVal object of the writable NAS key, "ProWritable.nas.setVal", is separate from
         * the read-only ReadOnly.NAS_INFO key, "ProReadonly.nasInfo".
         */
        String NAS_VAL = READ_WRITE_HEADER+"nas.setVal";

        /**
         * wifi params
         */
        String WIFI_ENHANCED_CTL = READ_WRITE_HEADER + "wifiEnhancedCtl";
        /**
         * This appends a literal ".setVal" rather than SET_VAL, but the text matches, giving
         * "ProWritable.wifiEnhancedCtl.setVal".
         */
        String WIFI_ENHANCED_CTL_ST_VAL = WIFI_ENHANCED_CTL + ".setVal";

        /**
         * 告警灯
         */
        String WARNING_LED = READ_WRITE_HEADER+"alarmLed";

        /**
         * 告警灯开关
         */
        String WARNING_LED_TIP_EN = READ_WRITE_HEADER+"alarmLed.setVal.enable";
        /**
         * 告警灯类型
         */
        String WARNING_LED_TYPE = READ_WRITE_HEADER+"alarmLed.setVal.eventCtl";
        /**
         * 告警灯时间
         */
        String WARNING_LED_TIME = READ_WRITE_HEADER+"alarmLed.setVal.time";


        /**
         * This is a field inside the video parameter object,
         * "ProWritable.videoParm.setVal.antiFlicker", and is separate from the top-level
         * ANTI_FLICK key, "ProWritable.antiFlick".
         */
        String VIDEO_ANTI_FLICKER = READ_WRITE_HEADER+"videoParm.setVal.antiFlicker";

        /**
         * 告警事件云端AI
         */
        String ALERT_CLOUD_AI = READ_WRITE_HEADER+"_almEvtSetting.setVal.cloudAI";

        /**
         * 告警事件上传图片
         */
        String ALERT_UPLOAD_IMG = READ_WRITE_HEADER+"_almEvtSetting.setVal.uploadImgEna";

        /**
         * 告警事件
         */
        String ALARM_EVT_SETTING = READ_WRITE_HEADER+"_almEvtSetting";
        /**
         * 告警事件总开关
         */
        String ALERT_EVT_ENABLE = ALARM_EVT_SETTING+SET_VAL+".enable";

        /*
          声音提示时间
         */
        String SOUND_REMIND_TIME = READ_WRITE_HEADER + "audio.setVal.soundTipTime";
        /**
         * This is the base for the audio paths below, which add SET_VAL and a field name.
         * SOUND_REMIND_TIME above writes the same "ProWritable.audio.setVal." stem as a literal,
         * so a change to this base does not reach it.
         */
        String AUDIO = READ_WRITE_HEADER + "audio";
        /**
         * Built as AUDIO + SET_VAL + ".remindTime", giving "ProWritable.audio.setVal.remindTime".
         */
        String AUDIO_SOUND_REMIND_INTERVAL = AUDIO + SET_VAL + ".remindTime";
        /**
         * This field is in the same audio setVal object, giving
         * "ProWritable.audio.setVal.soundrecordEn".
         */
        String AUDIO_SOUND_RECORD_EN = AUDIO + SET_VAL + ".soundrecordEn";
        /**
         * This is a volume field inside the audio object, distinct from DEV_SOUND_VOLUME
         * ("ProWritable.sound.setVal.volume") and INTERCOM_VOLUME ("ProWritable.volume").
         */
        String AUDIO_VOLUME = AUDIO + SET_VAL + ".volume";
        /**
         * This field is in the same audio setVal object, giving
         * "ProWritable.audio.setVal.soundTipEn".
         */
        String AUDIO_SOUND_TIP_EN = AUDIO + SET_VAL + ".soundTipEn";
        //声音事件类型
        String AUDIO_EVENT_TYPE = AUDIO + SET_VAL + ".eventType";
        //设备音频资源文件
        String AUDIO_RESOURCE_FILE = AUDIO + SET_VAL + ".DevResFile";
        //定向麦克风开关
        String AUDIO_DIR_MIC_EN = AUDIO + SET_VAL + ".dirMicEn";

        /**
         * This shares the name part "cameraOnEn" with Action.CAMERA_ON but takes the writable
         * prefix, so the two keys differ only in their prefix: "ProWritable.cameraOnEn" against
         * "Action.cameraOnEn".
         */
        String CAMERA_ON_EN = READ_WRITE_HEADER + "cameraOnEn";

        /**
         * 手势
         */
        String  GESTURE = READ_WRITE_HEADER + "gesture";

    }

}
