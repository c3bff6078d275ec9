/*
 * Builds dotted property paths for device settings out of a few private prefix strings, grouped
 * into nested interfaces whose fields are implicitly public static final. ReadOnly, ProWritable
 * and Action paths start with their dotted header. ProConst and ProUser paths join PRO_CONST or
 * PRO_USER with POINT. A writable leaf is header, property, SET_VAL, POINT and field, so
 * RECORD_QUALITY is ProWritable.recordParm.setVal.tfVideoRes. Every value is a constant expression
 * of literals and final Strings, so declaration order does not matter, and callers get the text
 * inlined and must be recompiled after a change.
 */
package com.landalia.t_saas.constants;

/**
 * 设备管理的一些
 */
public class IotSettingConstants {

    /**
     * This is the single separator used to build SET_VAL and ST_VAL and to join a property's
     * setVal to a field name.
     */
    private static final String POINT = ".";
    /**
     * The trailing dot belongs to the header, so a read-only path is just header plus name, for
     * example ProReadonly.tfInfo, with no extra POINT.
     */
    private static final String READ_ONLY_HEADER = "ProReadonly.";
    /**
     * This has the same trailing-dot rule as the read-only header, so ProWritable paths begin
     * ProWritable. followed straight by the property name, as in ProWritable.recordParm.
     */
    private static final String READ_WRITE_HEADER = "ProWritable.";
    /**
     * Action paths are this header plus the action name only, for example Action.formatTF, and
     * never carry a setVal part.
     */
    private static final String ACTION_HEADER = "Action.";

    /**
     * The bare group names have no trailing dot. Each equals its matching header minus the final
     * dot, so READ_ONLY is ProReadonly while the header is ProReadonly.
     */
    public static final String READ_ONLY = "ProReadonly";
    /**
     * The value equals READ_WRITE_HEADER without its last character, ProWritable rather than
     * ProWritable.
     */
    public static final String READ_WRITE = "ProWritable";
    /**
     * The value equals ACTION_HEADER without its trailing dot.
     */
    public static final String ACTION = "Action";
    /**
     * ProConst joins this with POINT to make its prefix, giving ProConst._productInfo and
     * ProConst._versionInfo.
     */
    public static final String PRO_CONST = "ProConst";
    /**
     * ProUser joins this with POINT, and its paths continue with ._buildIn.val. rather than a
     * setVal part, for example ProUser._buildIn.val.almEvtNoDisturb.
     */
    public static final String PRO_USER = "ProUser";

    /*** 修改时需要的属性 */
    public static final String SET_VAL = POINT + "setVal";

    /*** 获取值时需要的属性 */
    public static final String ST_VAL = POINT + "stVal";

    /**
     * 只读数据
     */
    public interface ReadOnly {
        /* 设备SIM信息，关联ProReadonly.simCard */
        public static final String DEVICE_SIMCARD = READ_ONLY_HEADER + "simCard";

        /* 设备在线状态 关联ProReadonly._online */
        public static final String DEVICE_ONLINE = READ_ONLY_HEADER + "_online";

        /* 设备电量充电信息，关联ProReadonly.power */
        public static final String DEVICE_POWER = READ_ONLY_HEADER + "power";

        /* 获取设备信息，关联ProReadonly.devInfo */
        public static final String DEVICE_INFO = READ_ONLY_HEADER + "devInfo";

        /* 模型下载进度，关联ProReadonly.aiModeDownL */
        public static final String AI_MODEL_DOWNLOAD = READ_ONLY_HEADER + "aiModeDownL";

        /* 获取云台角度，关联ProReadonly.devInfo.stValptzInfo */
        public static final String PTZ_INFO = READ_ONLY_HEADER + "devInfo.stValptzInfo";

        /* 获取TF卡信息，关联ProReadonly.tfInfo */
        public static final String TF_CARD_INFO = READ_ONLY_HEADER + "tfInfo";

        /* 设备连接信息，关联ProReadonly.connectInfo */
        public static final String CONNECT_INFO = READ_ONLY_HEADER + "connectInfo";
    }

    /**
     * 定义常量值：可读可写
     */
    public interface ProWritable {
        /*云存储服务*/
        public static final String CLOUD_STORAGE = READ_WRITE_HEADER + "_cloudStoage";

        //提交云存服务-19
        public static final String CLOUD_UPLOAD_VIDEO = READ_WRITE_HEADER + "_cloudStoage" + SET_VAL + POINT + "pause";

        /*录像参数*/
        public static final String RECORD_PARAM = READ_WRITE_HEADER + "recordParm";

        //获取录像清晰度-14
        public static final String RECORD_QUALITY = READ_WRITE_HEADER + "recordParm" + SET_VAL + POINT + "tfVideoRes";

        //获取全天录像开关-5
        public static final String ALL_DAY_RECORD = READ_WRITE_HEADER + "recordParm" + SET_VAL + POINT + "alldayEn";

        //获取定时录像开关－2
        public static final String SCHEDULE_RECORD = READ_WRITE_HEADER + "recordParm" + SET_VAL + POINT + "plan";

        //获取报警录像时长-11
        public static final String ALARM_RECORD_DUR = READ_WRITE_HEADER + "recordParm" + SET_VAL + POINT + "dur";

        //获取录制音频-59
        public static final String RECORD_AUDIO = READ_WRITE_HEADER + "recordParm" + SET_VAL + POINT + "recordAudioEn";

        //获取录像保存时间-13
        public static final String RECORD_MODE =  READ_WRITE_HEADER + "recordParm" + SET_VAL + POINT + "mode";

        //获取循环覆盖录像-9
        public static final String LOOP_RECORD_ENABLE = READ_WRITE_HEADER + "recordParm" + SET_VAL + POINT + "loop";

        /*分辨率*/
        public static final String RECORD_RESOLUTION = READ_WRITE_HEADER + "csVideoRes";

        /*时区*/
        public static final String SET_TIME_ZONE = READ_WRITE_HEADER + "timeZone";

        /*对讲音量*/
        public static final String INTERCOM_VOLUME = READ_WRITE_HEADER + "volume";

        /*夜视*/
        public static final String NIGHT_VIEW_MODE = READ_WRITE_HEADER + "videoParm" + SET_VAL + POINT + "nightViewMode";
        /*视频参数*/
        public static final String VIDEO_PARAM = READ_WRITE_HEADER + "videoParm";

        /*视频质量-16*/
        public static final String VISION_QUALITY = READ_WRITE_HEADER + "videoParm" + SET_VAL + POINT + "videoLevel";

        /*旋转-12*/
        public static final String SCREEN_FLIP = READ_WRITE_HEADER + "videoParm" + SET_VAL + POINT + "flip";

        /*多窗口翻转-57*/
        public static final String Multi_FLIP = READ_WRITE_HEADER + "videoParm" + SET_VAL + POINT + "multiFlip";

        /*摄像头自动翻转-58*/
        public static final String CLOSE_UP_SCREEN = READ_WRITE_HEADER + "videoParm" + SET_VAL + POINT + "closeUp";

        /* --转发配置*/

        public static final String RTSP_ENABLE = READ_WRITE_HEADER + "onvifEn";

        //<--------------智能警戒------------->
        /*警戒参数*/
        public static final String GUARD_PARAM = READ_WRITE_HEADER + "guardParm";

        /*智能警戒标签*/
        public static final String SASS_ALERT = READ_WRITE_HEADER + "guardParm" + SET_VAL + POINT + "enable";

        /*声音警戒*/
        public static final String SOUND_ALARM = READ_WRITE_HEADER + "guardParm" + SET_VAL + POINT + "soundEn";

        /*移动侦测灵敏度*/
        public static final String MD_SENSITITY = READ_WRITE_HEADER + "guardParm" + SET_VAL + POINT + "mdSen";

        /*夜间频闪报警*/
        public static final String LIGHT_ALARM = READ_WRITE_HEADER + "guardParm" + SET_VAL + POINT + "lightEn";

        /*夜间频闪报警-新协议*/
        public static final String RB_LIGHT_ALARM = READ_WRITE_HEADER + "guardParm" + SET_VAL + POINT + "RBLightEn";

        /*PIR报警*/
        public static final String HUMAN_DETECT_ALARM = READ_WRITE_HEADER + "guardParm" + SET_VAL + POINT + "humanDetectEn";

        /*人形追踪*/
        public static final String MOTION_TRACKING = READ_WRITE_HEADER + "guardParm" + SET_VAL + POINT + "mtEn";

        /*自动白光灯*/
        public static final String AUTO_WHITE_LIGHT_PLAN = READ_WRITE_HEADER + "autoWhiteLight";

        /*哭声检测*/
        public static final String WRITE_CRY_DETECT = READ_WRITE_HEADER + "guardParm" + SET_VAL + POINT + "cryDetectEn";

        /*移动侦测开关*/
        public static final String WRITE_MOTION_ENABLE = READ_WRITE_HEADER + "motionZone" + SET_VAL + POINT + "enable";

        /*AI探测*/
        public static final String WRITE_AI_DETECT = READ_WRITE_HEADER + "guardParm" + SET_VAL + POINT + "aiDetectEn";


        //<--------------智能警戒------------->

        //<-----报警事件-->//

        /*报警事件配置*/
        public static final String ALARM_EVT_SETTING = READ_WRITE_HEADER + "_almEvtSetting";

        /*报警上传图像*/
        public static final String ALERT_UPLOAD_IMG = ALARM_EVT_SETTING + SET_VAL + POINT + "uploadImgEna";

        /*AI检测事件*/
        public static final String ALERT_CLOUD_AI = ALARM_EVT_SETTING + SET_VAL + POINT + "cloudAI";

        /*通用报警开关*/
        public static final String ALERT_EVT_ENABLE = ALARM_EVT_SETTING + SET_VAL + POINT + "enable";
        //<-----报警事件-->//

        /*指示灯*/
        public static final String WRITE_INDICATOR_LIGHT = READ_WRITE_HEADER + "indicatorLight";

        /*电子放大*/
        public static final String WRITE_FOCUS_ZOOM = READ_WRITE_HEADER + "zoomFocusW";

        /*工作模式*/
        public static final String WRITE_WORK_MODE = READ_WRITE_HEADER + "workMode";

        /*定时开关参数*/
        public static final String WRITE_TIME_SWITCH_PARM = READ_WRITE_HEADER + "timeSwitchParm";

        /*工作模式--全天、哨兵*/
        public static final String WRITE_WORK_MODE_TYPE = READ_WRITE_HEADER + "autoWorkMode" + SET_VAL + POINT + "enable";

        /**设置哨兵事件*/
        public static final String WRITE_SENTINELMODE_INTERVAL = READ_WRITE_HEADER +"autoWorkMode.setVal.SentinelMode.interval" ;

        /*工作模式--自定义*/
        public static final String WRITE_USER_WORK_MODE = READ_WRITE_HEADER + "autoWorkMode" + SET_VAL + POINT + "userWorkMode";

        /*工作模式--自动调节白光灯*/
        public static final String AUTO_WHITE_LIGHT_ENABLE = READ_WRITE_HEADER + "autoWhiteLight" + SET_VAL + POINT + "enable";

        /*工作模式--自动调节白光灯亮度*/
        public static final String WRITE_WHITE_LIGHT_BRIGHT = READ_WRITE_HEADER + "autoWhiteLight" + SET_VAL + POINT + "brightness";

        /**固定移动侦测区域*/
        public static final String WRITE_MOTION_ZONE = READ_WRITE_HEADER + "motionZone";

        /**固定移动侦测区域 1*/
        public static final String WRITE_MOTION_ZONE1 = READ_WRITE_HEADER + "motionZone" + SET_VAL + POINT + "zone1";

        /**固定移动侦测区域 2*/
        public static final String WRITE_MOTION_ZONE2 = READ_WRITE_HEADER + "motionZone" + SET_VAL + POINT + "zone2";

        /**固定移动侦测区域 3*/
        public static final String WRITE_MOTION_ZONE3 = READ_WRITE_HEADER + "motionZone" + SET_VAL + POINT + "zone3";

        /** 正在直播检测*/
        public static final String WRITE_SHOW_DETECT_FRAME = READ_WRITE_HEADER + "guardParm" + SET_VAL + POINT + "showFrame";

        /**亮度 - 全时段*/
        public static final String ALL_WHITE_LIGHT_ENABLE = READ_WRITE_HEADER + "whiteLightPlan" + ".setVal" + POINT + "planEn";

        /**日计划*/
        public static final String WHITE_LIGHT_PLAN = READ_WRITE_HEADER + "whiteLightPlan";

        /**日计划1*/
        public static final String WHITE_LIGHT_PLAN1 = WHITE_LIGHT_PLAN + SET_VAL + POINT + "plan1";

        /**日计划2*/
        public static final String WHITE_LIGHT_PLAN2 = WHITE_LIGHT_PLAN + SET_VAL + POINT + "plan2";

        /**日计划3*/
        public static final String WHITE_LIGHT_PLAN3 = WHITE_LIGHT_PLAN + SET_VAL + POINT + "plan3";

        /**日计划4*/
        public static final String WHITE_LIGHT_PLAN4 = WHITE_LIGHT_PLAN + SET_VAL + POINT + "plan4";

        /**日计划5*/
        public static final String WHITE_LIGHT_PLAN5 = WHITE_LIGHT_PLAN + SET_VAL + POINT + "plan5";

        /**日计划6*/
        public static final String WHITE_LIGHT_PLAN6 = WHITE_LIGHT_PLAN + SET_VAL + POINT + "plan6";

        /**
         * This is a whole-property path with no setVal suffix, giving ProWritable.pressKeyCall,
         * and it sits beside its own leaf-free peers such as WRITE_AUDIO_MODE.
         */
        public static final String PRESS_CALL = READ_WRITE_HEADER + "pressKeyCall";

        /**
         * This is a leaf under a different property from the guardParm group, built as
         * ProWritable.aiModeId.setVal.gesture.
         */
        public static final String WRITE_GESTURE_CALL_SETTING = READ_WRITE_HEADER + "aiModeId" + SET_VAL + POINT + "gesture";

        /**
         * This resolves to ProWritable.guardParm.setVal.pirSen, a sibling of guardParm leaves such
         * as mdSen and soundEn.
         */
        public static final String WRITE_PIR_ENABLE = READ_WRITE_HEADER + "guardParm" + SET_VAL + POINT + "pirSen";

        //设置自动息屏
        public static final String WRITE_SCREEN_SWITCH = READ_WRITE_HEADER + "screenSwitch" + SET_VAL;

        //息屏时间
        public static final String WRITE_CLOSE_SCREEN_TIME = READ_WRITE_HEADER + "screenSwitch" + SET_VAL + POINT + "screenOffT";

        //音频模式
        public static final String WRITE_AUDIO_MODE = READ_WRITE_HEADER + "audioMode" ;

        //抗频动
        public static final String ANTI_FLICK = READ_WRITE_HEADER + "antiFlickerSwitch";

        //资源文件
        public static final String WRITE_RES_FILE = READ_WRITE_HEADER + "resFile";
        //夜视模式2
        public static final String NIGHT_VIEW_MODE_V2 = READ_WRITE_HEADER + "nightViewModeV2";
        /**
         * This resolves to ProWritable.nightViewModeV2.setVal.enable. The parent
         * NIGHT_VIEW_MODE_V2 is a property separate from the nightViewMode leaf under videoParm.
         */
        public static final String NIGHT_VIEW_MODE_V2_ENABLE =
            READ_WRITE_HEADER + "nightViewModeV2" + SET_VAL + POINT + "enable";

        /**
         * This is the parent of the two leaves below. Those leaves spell out eventParam again
         * instead of reusing this constant, so renaming the property means editing all three.
         */
        public static final String WRITE_EVENT_PARAM = READ_WRITE_HEADER + "eventParam";
        /**
         * This resolves to ProWritable.eventParam.setVal.recordTime.
         */
        public static final String WRITE_MAX_RECORD_TIME =
            READ_WRITE_HEADER + "eventParam" + SET_VAL + POINT +"recordTime";
        /**
         * This resolves to ProWritable.eventParam.setVal.intervalTime, a sibling of
         * WRITE_MAX_RECORD_TIME under the same setVal object.
         */
        public static final String WRITE_MIN_EVENT_INTERVAL =
            READ_WRITE_HEADER + "eventParam" + SET_VAL + POINT + "intervalTime";
    }

    /**
     * 操作数据
     */
    public interface Action {
        /* 格式化TF卡，关联Action.formatTF */
        public static final String FORMAT_TF_CARD = ACTION_HEADER + "formatTF";

        /* 物理ONVIF接口控制，关联Action.cameraOn */
        public static final String CAMERA_ON = ACTION_HEADER + "cameraOn";

        /* 设备OTA版本，关联Action._otaVersion */
        public static final String OTA_VERSION = ACTION_HEADER + "_otaVersion";

        /* 设备OTA版本升级，关联Action._otaUpgrade */
        public static final String OTA_UPGRADE = ACTION_HEADER + "_otaUpgrade";

        /* 云台控制，关联Action.PtzCtl */
        public static final String PTZ_CONTROL = ACTION_HEADER + "PtzCtl";

        /* 灯泡控制，关联Action.WhiteLightCtrl */
        public static final String WHITE_LIGHT_CONTROL = ACTION_HEADER + "WhiteLightCtrl";

        /* 学习激光位置 关联Action.laserCtrl*/
        public static final String LASER_MODE = ACTION_HEADER + "laserCtrl";

        /**
         * Like every Action path, this is ACTION_HEADER plus the action name, giving
         * Action.expelCtrl.
         */
        public static final String EXPEL_CTRL = ACTION_HEADER + "expelCtrl";

        /*云台循检，关联Action.ptzCheck*/
        public static final String PTZ_CHECK = ACTION_HEADER + "ptzCheck";

        /*红外灯控制-新协议，关联Action.IRControl*/
        public static final String RED_LIGHT_CONTROL = ACTION_HEADER + "IRControl";

        /* 设置预置点，关联Action.presetPosCtl*/
        public static final String PRESET_POS_CONTROL = ACTION_HEADER + "presetPosCtl";

        /** 电子放大 Action.zoomFocusA*/
        public static final String FOCUS_ZOOM = ACTION_HEADER + "zoomFocusA";
    }

    /**
     * 产品扩展数据
     */
    public interface ProConst {

        /**
         * ProConst paths are built from PRO_CONST and POINT rather than a dotted header, giving
         * ProConst._productInfo.
         */
        public static final String PRODUCT_INFO = PRO_CONST + POINT + "_productInfo";

        /**
         * This is built the same way as PRODUCT_INFO, giving ProConst._versionInfo.
         */
        public static final String VERSION_INFO = PRO_CONST + POINT + "_versionInfo";
    }

    /**
     * App关联
     */
    public interface ProUser {

        /*消息推送开关 - 废弃*/
        @Deprecated
        public static final String ALARM_ALERT_PUSH =  PRO_USER + POINT + "_buildIn.val.almEvtPushEna";

        /*免打扰*/
        public static final String ALARM_ALERT_NO_DISTURB = PRO_USER + POINT + "_buildIn.val.almEvtNoDisturb" ;
    }

    public static final String DEVICE_INFO_ALL = "";

    /**工作模式*/
    public static final String MODE_0= "0";//全天录像模式
    /**
     * The work modes are kept as the strings 0, 1 and 2, not ints, so comparing them with other
     * strings needs equals rather than ==.
     */
    public static final String MODE_1 = "1";//哨兵模式
    /**
     * Together with MODE_0 and MODE_1 this completes the three mode values, 0 through 2.
     */
    public static final String MODE_2 = "2";//自定义模式

    /**
     * The value equals PRO_CONST + POINT, the same prefix that ProConst builds inline.
     */
    private static final String PRO_CONST_HEADER = "ProConst.";
    /**
     * The value equals PRO_USER + POINT, the prefix that ProUser builds inline before
     * _buildIn.val.
     */
    private static final String PRO_USER_HEADER = "ProUser.";
}
