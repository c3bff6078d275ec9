/*
 * Gson model of a device's writable settings: each top-level JSON key maps to a wrapper whose
 * "setVal" holds a plain int, a double or a nested parameter object, in most cases next to an int
 * "t". Parsing fills this tree by annotation key; an absent int key leaves 0 and an absent object
 * leaves null, so readers must null-check each wrapper and its param before use. Serialized with
 * Gson defaults, null objects are left out but every int of a created object is written, zeros
 * included. The toString methods join fields into text for logging.
 */
package com.iot.saaslibs.message.bean;

import com.google.gson.annotations.SerializedName;

public class ProWritable {

    /**
     * The field name differs from its JSON key "_cloudStoage"; Gson matches only the annotation
     * string, so renaming the Java field changes nothing on the wire, while editing the string
     * stops that key from being read.
     */
    @SerializedName("_cloudStoage")
    public CloudStoageBean cloudStroage;
    @SerializedName("_otaMode")
    public WriteIntValue otaMode; // OTA开关
    @SerializedName("_logLevel")
    public WriteIntValue logLevel; // 调试log级别
    /**
     * The nested TimeZone class declared below shadows java.util.TimeZone throughout this class
     * body, so the JDK type must be written by its full name here.
     */
    @SerializedName("timeZone")
    public TimeZone timeZone;
    /**
     * The top-level "volume" key is independent of the "volume" keys inside AudioParam and
     * SoundParam; each of the three is parsed into its own field.
     */
    @SerializedName("volume")
    public WriteIntValue volume; // 音量

    @SerializedName("recordParm")
    public RecordParam recordParam;
    @SerializedName("guardParm")
    public GuardParam guardParm;
    @SerializedName("gesture")
    public Gesture gesture;

    @SerializedName("videoParm")
    public VideoParam videoParam;
    @SerializedName("_almEvtSetting")
    public AlmEvtSetting almEvtSetting;
    @SerializedName("msgPushTime")
    public MsgPushTime msgPushTime; // 消息推送和关键区域
    @SerializedName("linkageTrace")
    public LinkageTrace linkageTrace; // 联动追踪
    @SerializedName("alarmLed")
    public AlarmLed alarmLed; // 报警灯
    @SerializedName("autoWhiteLight")
    public AutoWhiteLight autoWhiteLight; // 智能补光灯
    @SerializedName("autoCruise")
    public AutoCruise autoCruise; // 巡航
    /**
     * Read from the "timeSwitchParm" key; search device payloads by that key rather than by the
     * Java field name.
     */
    @SerializedName("timeSwitchParm")
    public TimerShutdown timerShutdown;

    @SerializedName("linkageCtlEn")
    public WriteIntValue linkageCtlEn; // 联动开关
    @SerializedName("onvif")
    public Onvif onvif;
    /**
     * rtspEnable is filled from "onvifEn", a scalar key separate from the "onvif" object above, so
     * the two can disagree and nothing here reconciles them.
     */
    @SerializedName("onvifEn")
    public WriteIntValue rtspEnable;

    @SerializedName("ledEn")
    public WriteIntValue ledEn;
    @SerializedName("cameraOnEn")
    public WriteIntValue cameraOnEn;
    @SerializedName("dvkitEn")
    public WriteIntValue dvkitEn;
    @SerializedName("permission")
    public WriteIntValue permission;
    @SerializedName("autoRebootEn")
    public WriteIntValue autoRebootEn;
    /**
     * This top-level "antiFlick" is a separate key from "antiFlicker" and "isantiflash" inside
     * VideoParam.Param.
     */
    @SerializedName("antiFlick")
    public WriteIntValue antiFlick;
    /**
     * recordRes here reads "csVideoRes"; the "recordRes" key inside RecordParam.Param is a
     * different value at a different path.
     */
    @SerializedName("csVideoRes")
    public WriteIntValue recordRes;
    @SerializedName("keyMode")
    public WriteIntValue keyMode;
    @SerializedName("networkPrior")
    public WriteIntValue networkPrior;
    @SerializedName("wifiEnhancedCtl")
    public WriteIntValue wifiEnhancedCtl;

    @SerializedName("audio")
    public AudioParam audioParam;
    /**
     * The key "aiModeId" holds a whole AiMode wrapper object, not a bare id.
     */
    @SerializedName("aiModeId")
    public AiMode aiMode;
    @SerializedName("language")
    public LanguageBean language; // 语言
    @SerializedName("sound")
    public SoundParam soundParam;
    /**
     * Unlike most wrappers, PresetSetValuePos carries no "t" field.
     */
    @SerializedName("presetPos")
    public PresetSetValuePos presetPos; // 预置点
    @SerializedName("nas")
    public NasModel nasModel;
    @SerializedName("ptzTrackMode")
    public WriteIntValue ptzTrackMode;

    /**
     * Concatenates every top-level field, with a null one printed as "null"; nested types without
     * their own toString, such as Onvif, AlarmLed, MsgPushTime and AudioParam, print as
     * ClassName@hash, so their contents don't appear in logs.
     */
    @Override
    public String toString() {
        return "ProWritable{" + "cloudStroage=" + cloudStroage + ", otaMode=" + otaMode + ", logLevel=" + logLevel + ", timeZone=" + timeZone + ", volume=" + volume
                + ", rtspEnable=" + rtspEnable + ", onvif=" + onvif + ", recordParam=" + recordParam + ", recordRes=" + recordRes + ", guardParm=" + guardParm
                + ", antiFlick=" + antiFlick + ", videoParam=" + videoParam + ", almEvtSetting=" + almEvtSetting + ", ledEn=" + ledEn + ", alarmLed=" + alarmLed
                + ", autoWhiteLight=" + autoWhiteLight + ", autoCruise=" + autoCruise + ", linkageTrace=" + linkageTrace
                + ", msgPushTime=" + msgPushTime + ", linkageCtlEn=" + linkageCtlEn + ", timerShutdown=" + timerShutdown
                + ", dvkitEn=" + dvkitEn + ", cameraOnEn=" + cameraOnEn + ", presetPos=" + presetPos + ", audioParam=" + audioParam + ", permission=" + permission
                + ", autoRebootEn=" + autoRebootEn + ", keyMode=" + keyMode + ", networkPrior=" + networkPrior + ", aiMode=" + aiMode + ", gesture=" + gesture
                + ", wifiEnhancedCtl=" + wifiEnhancedCtl + ", language=" + language + ", ptzTrackMode=" + ptzTrackMode + ", soundParam=" + soundParam
                + ", nasModel=" + nasModel
                + '}';
    }

    /**
     * setVal here holds a Storage object instead of a scalar; when "_cloudStoage" has no "setVal",
     * storage stays null.
     */
    public static class CloudStoageBean {
        @SerializedName("setVal")
        public Storage storage;

        /**
         * The int "t" sits beside setVal in nearly every wrapper; nothing in this model interprets
         * it.
         */
        @SerializedName("t")
        public int t;

        @Override
        public String toString() {
            return "CloudStoageBean{" +
                    "storage=" + storage +
                    ", t=" + t +
                    '}';
        }

        public static class Storage {
            /**
             * Two int constant groups reuse the values 0 to 2, so a bare number cannot tell which
             * group it came from; the parsed fields accept any int and these constants are not
             * enforced.
             */
            public static final int NO_CLOUD = 0;

            public static final int CLOUD_ALL_DAY = 1;
            public static final int CLOUD_EVENT = 2;
            public static final int CLOUD_FREE = 3;

            public static final int CLOUD_STATUS_NORMAL = 0;
            public static final int CLOUD_STATUS_PAUSE = 1;
            public static final int CLOUD_STATUS_STOP = 2;

            @SerializedName("serviceType")
            public int serviceType;
            @SerializedName("utcExpire")
            public int utcExpire;

            @SerializedName("pause")
            public int pause; // 是否暂停云存储
            /**
             * Kept as a raw string; any structure inside serviceParm is not parsed by Gson at this
             * level.
             */
            @SerializedName("serviceParm")
            public String serviceParm;

            @Override
            public String toString() {
                return "Storage{" +
                        "serviceType=" + serviceType +
                        ", utcExpire=" + utcExpire +
                        ", pause=" + pause +
                        ", serviceParm='" + serviceParm + '\'' +
                        '}';
            }
        }
    }

    /**
     * Shared wrapper for every scalar int setting; a missing "setVal" reads as 0, which cannot be
     * told apart from an explicit 0, and serializing a new instance always writes both setVal and
     * t.
     */
    public static class WriteIntValue {
        @SerializedName("setVal")
        public int setVal;

        @SerializedName("t")
        public int t;

        @Override
        public String toString() {
            return "WriteIntValue{" +
                    "setVal=" + setVal +
                    ", t=" + t +
                    '}';
        }
    }

    public static class TimeZone {
        /**
         * A double, unlike WriteIntValue, so a fractional value such as 5.5 is kept as parsed.
         */
        @SerializedName("setVal")
        public double setVal;

        @SerializedName("t")
        public int t;

        @Override
        public String toString() {
            return "TimeZone{" +
                    "setVal=" + setVal +
                    ", t=" + t +
                    '}';
        }
    }

    public static class Onvif {
        @SerializedName("setVal")
        public Param param;

        @SerializedName("t")
        public int t;

        public static class Param {
            @SerializedName("enable")
            public int enable;

            @SerializedName("pswEnable")
            public int pswEnable;
        }
    }

    public static class RecordParam {
        @SerializedName("setVal")
        public Param param;

        /**
         * RecordParam repeats "mode" and "alldayEn" both beside "setVal" and inside Param; these
         * are distinct JSON paths, Gson fills whichever the payload carries, and the outer ones
         * are omitted from toString.
         */
        @SerializedName("mode")
        public int mode;

        @SerializedName("t")
        public int t;

        @SerializedName("alldayEn")
        public int alldayEn;


        public static class Param {
            @SerializedName("mode")
            public int mode;

            @SerializedName("loop")
            public int loop;

            @SerializedName("dur")
            public int dur;

            /**
             * Uses the shared Plan type with nested hour/min objects, whereas recordTime below
             * uses flat int start and end.
             */
            @SerializedName("plan")
            public Plan plan;

            @SerializedName("alldayEn")
            public int alldayEn;

            @SerializedName("encryptEn")
            public int encryptEn;

            @SerializedName("recordRes")
            public int recordRes;

            @SerializedName("recordTime")
            public SdcardRecordTime recordTime;

            /**
             * The log text stops at encryptEn; recordRes and recordTime are parsed but not
             * printed.
             */
            @Override
            public String toString() {
                return "Param{" +
                        "mode=" + mode +
                        ", loop=" + loop +
                        ", dur=" + dur +
                        ", plan=" + plan +
                        ", alldayEn=" + alldayEn +
                        ", encryptEn=" + encryptEn +
                        '}';
            }

            /**
             * These fields have no annotation, so with Gson's default naming their JSON keys are
             * the Java names "start", "end" and "weekdayEn"; renaming a field changes the key it
             * reads.
             */
            public static class SdcardRecordTime {
                public int start;
                public int end;
                public int weekdayEn;
            }
        }

        @Override
        public String toString() {
            return "RecordParam{" +
                    "param=" + param +
                    ", t=" + t +
                    '}';
        }
    }

    public static class GuardParam {
        @SerializedName("setVal")
        public Param param;

        @SerializedName("t")
        public int t;

        public static class Param {
            /**
             * Same flat time shape as SdcardRecordTime, keyed by the unannotated field names,
             * while plan beside it uses the nested Plan.Time form.
             */
            public static class WatchHomeTime {
                @Override
                public String toString() {
                    return "WatchHomeTime{" +
                            "start=" + start +
                            ", end=" + end +
                            ", weekdayEn=" + weekdayEn +
                            '}';
                }

                public int start;
                public int end;
                public int weekdayEn;
            }

            @SerializedName("enable")
            public int enable;

            @SerializedName("mdSen")
            public int mdSen;

            @SerializedName("mtEn")
            public int mtEn;

            @SerializedName("soundEn")
            public int soundEn;

            @SerializedName("lightEn")
            public int lightEn;

            @SerializedName("plan")
            public Plan plan;

            @SerializedName("watchHomeTime")
            public WatchHomeTime watchHomeTime;

            /**
             * The Java names humanTrack, humanDet and faceDet drop the "En" suffix of their keys;
             * the annotations, not the names, decide what is read.
             */
            @SerializedName("humanTrackEn")
            public int humanTrack;

            @SerializedName("humanDetEn")
            public int humanDet;

            @SerializedName("faceDetEn")
            public int faceDet;

            @SerializedName("petDetEn")
            public int petDetEn;

            @SerializedName("carDetEn")
            public int carDetEn;

            @SerializedName("cryDetEn")
            public int cryDetEn;

            @SerializedName("msgPushCtl")
            public int msgPushCtl;

            @SerializedName("watchHomeEn")
            public int watchHomeEn;
            @SerializedName("regionDetEn")
            public int regionDetEn;
            @SerializedName("regionShowEn")
            public int regionShowEn;
            /**
             * Kept as a raw string; Gson does not parse its contents here.
             */
            @SerializedName("regionData")
            public String regionData;

            @SerializedName("flameDetEn")
            public int flameDetEn;

            /**
             * petDetEn, carDetEn and cryDetEn are parsed but left out of this text.
             */
            @Override
            public String toString() {
                return "Param{" +
                        "enable=" + enable +
                        ", mdSen=" + mdSen +
                        ", mtEn=" + mtEn +
                        ", soundEn=" + soundEn +
                        ", lightEn=" + lightEn +
                        ", plan=" + plan +
                        ", watchHomeTime=" + watchHomeTime +
                        ", humanTrack=" + humanTrack +
                        ", humanDet=" + humanDet +
                        ", faceDet=" + faceDet +
                        ", msgPushCtl=" + msgPushCtl +
                        ", watchHomeEn=" + watchHomeEn +
                        ", regionDetEn=" + regionDetEn +
                        ", regionShowEn=" + regionShowEn +
                        ", regionData=" + regionData +
                        ", flameDetEn=" + flameDetEn +
                        '}';
            }
        }

        @Override
        public String toString() {
            return "GuardParam{" +
                    "param=" + param +
                    ", t=" + t +
                    '}';
        }
    }

    public static class VideoParam {
        /**
         * Constant groups named for Param.flip, picStyle and nightMode; those fields are plain
         * ints, so values outside these constants parse without complaint.
         */
        public static final int PIC_STYLE_INDOOR = 0;
        public static final int PIC_STYLE_OUTDOOR = 1;
        public static final int FLIP_FORMAL = 0;
        public static final int FLIP_FLIP = 1;

        public static final int NIGHT_MODE_INFRARED = 0; // 红外线
        public static final int NIGHT_MODE_ALWAYS_TURN_ON_NIGHT = 1; // 长时亮灯
        public static final int NIGHT_MODE_ALWAYS_TURN_ON_DAY = 2; // 开启白天模式
        public static final int NIGHT_MODE_CLOSE_INFRARED = 3; // 关闭红外线

        @SerializedName("setVal")
        public Param param;

        @SerializedName("t")
        public int t;

        public static class Param {
            @SerializedName("flip")
            public int flip;

            @SerializedName("videoLevel")
            public int videoLevel;

            @SerializedName("picStyle")
            public int picStyle;

            @SerializedName("nightMode")
            public int nightMode;

            @SerializedName("hdr") // HDR《高动态范围》
            public int hdr;

            /**
             * Keys in this class mix styles ("ldc_en", "drawbox_ctl", "isantiflash", "isshowOSD");
             * Gson matches them case-sensitively, so each annotation must match the device JSON
             * exactly.
             */
            @SerializedName("ldc_en") // 高级针孔成像功能
            public int ldcEn;

            @SerializedName("drawbox_ctl") // 是否画框
            public int drawBoxCtl;

            @SerializedName("focusReset") // 聚焦
            public int focusReset;

            @SerializedName("antiFlicker")
            public int antiFlicker;

            @SerializedName("isantiflash") // 防频闪
            public int isAntiFlash;

            @SerializedName("isshowOSD") // 显示时间日期等叠加字样
            public int isShowOSD;

            @Override
            public String toString() {
                return "Param{" +
                        "flip=" + flip +
                        ", videoLevel=" + videoLevel +
                        ", picStyle=" + picStyle +
                        ", nightMode=" + nightMode +
                        ", hdr=" + hdr +
                        ", ldcEn=" + ldcEn +
                        ", drawBoxCtl=" + drawBoxCtl +
                        ", focusReset=" + focusReset +
                        ", antiFlicker=" + antiFlicker +
                        ", isAntiFlash=" + isAntiFlash +
                        ", isShowOSD=" + isShowOSD +
                        '}';
            }
        }

        @Override
        public String toString() {
            return "VideoParam{" +
                    "param=" + param +
                    ", t=" + t +
                    '}';
        }
    }

    public static class AlmEvtSetting {
        /**
         * The field is itself named setVal and typed Setting; Setting has no toString, so
         * AlmEvtSetting's text shows it as ClassName@hash.
         */
        @SerializedName("setVal")
        public Setting setVal;

        @SerializedName("t")
        public int t;

        public static class Setting {
            @SerializedName("enable")
            public int enable;

            @SerializedName("cloudAI")
            public int cloudAI;

            @SerializedName("uploadImgEna")
            public int uploadImgEna;
        }

        @Override
        public String toString() {
            return "AlmEvtSetting{" +
                    "setVal=" + setVal +
                    ", t=" + t +
                    '}';
        }
    }

    public static class AlarmLed {
        @SerializedName("setVal")
        public Param param;
        @SerializedName("t")
        public int t;

        /**
         * AlarmLed, AutoWhiteLight, AutoCruise and LinkageTrace each pair an enable int with a
         * schedule object; the schedules look alike but are distinct classes, so Gson fills each
         * from its own key.
         */
        public static class Param {

            public static class AlarmLedTime {
                public int start;
                public int end;
                public int weekdayEn;
            }

            @SerializedName("enable")
            public int enable;
            @SerializedName("eventCtl")
            public int eventCtl;
            /**
             * AlarmLed reads its schedule from "time", while the other lamp, cruise and trace
             * settings use "timePeriod".
             */
            @SerializedName("time")
            public AlarmLedTime time;

        }
    }

    public static class AutoWhiteLight {
        @SerializedName("setVal")
        public Param param;
        @SerializedName("t")
        public int t;

        public static class Param {

            /**
             * Uses onTime/offTime, not start/end like AlarmLedTime; both sets are unannotated, so
             * the Java names are the JSON keys.
             */
            public static class AutoWhiteLightTime {
                public int onTime;
                public int offTime;
                public int weekdayEn;
            }
            @SerializedName("enable")
            public int enable;
            @SerializedName("mode")
            public int mode;
            @SerializedName("timePeriod")
            public AutoWhiteLightTime time;
            /** 补光灯亮度 */
            @SerializedName("brightness")
            public int brightness;

        }
    }

    public static class AutoCruise {
        @SerializedName("setVal")
        public Param param;
        @SerializedName("t")
        public int t;

        public static class Param {

            /**
             * Same unannotated onTime/offTime/weekdayEn shape as the lamp schedule, but a separate
             * class, so a change to one does not carry over to the other.
             */
            public static class AutoCruiseTime {
                public int onTime;
                public int offTime;
                public int weekdayEn;
            }
            @SerializedName("enable")
            public int enable;
            @SerializedName("timePeriod")
            public AutoCruiseTime time;
            @SerializedName("cruiseType")
            public int cruiseType;
            @SerializedName("stayTime")
            public int stayTime;

        }
    }

    public static class LinkageTrace {
        @SerializedName("setVal")
        public Param param;
        @SerializedName("t")
        public int t;

        public static class Param {

            public static class LinkageTraceTime {
                public int onTime;
                public int offTime;
                public int weekdayEn;
            }
            /**
             * eventCtl is declared before enable here, the reverse of AlarmLed; Gson matches by
             * key, so field order has no effect on parsing.
             */
            @SerializedName("eventCtl")
            public int eventCtl;
            @SerializedName("enable")
            public int enable;
            @SerializedName("timePeriod")
            public LinkageTraceTime time;

        }
    }

    public static class MsgPushTime {
        @SerializedName("setVal")
        public Param param;
        @SerializedName("t")
        public int t;

        public static class Param {

            public static class MsgPushTimeTime {
                public int onTime;
                public int offTime;
                public int weekdayEn;
            }

            @SerializedName("interval")
            public int interval; // 报警事件时间间隔
            @SerializedName("keyZonePrior")
            public int keyZonePrior; // 关键区域优先上报
            /**
             * The two intervals are stored independently; nothing here ties keyZoneInterval to
             * keyZonePrior, so callers must check that condition themselves.
             */
            @SerializedName("keyZoneInterval")
            public int keyZoneInterval; // 关键区域事件时间间隔，仅当keyZonePrior ==1才有效
            @SerializedName("timePeriod")
            public MsgPushTimeTime time; // 有效时间段
        }
    }

    public static class TimerShutdown {
        @SerializedName("setVal")
        public Param param;
        @SerializedName("t")
        public int t;

        @Override
        public String toString() {
            return "TimerShutdown{" +
                    "param=" + param +
                    ", t=" + t +
                    '}';
        }

        public static class Param {

            public static class TimerShutdownTime {
                public int onTime;
                public int offTime;
                public int weekdayEn;

                @Override
                public String toString() {
                    return "TimerShutdownTime{" +
                            "onTime=" + onTime +
                            ", offTime=" + offTime +
                            ", weekdayEn=" + weekdayEn +
                            '}';
                }
            }

            /**
             * 定时关闭
             */
            @SerializedName("timeSwitchEn")
            public int timeSwitchEn;
            /**
             * Filled from the "switchTime" key; its onTime, offTime and weekdayEn keys are the
             * unannotated field names.
             */
            @SerializedName("switchTime")
            public TimerShutdownTime shutdownTime;

            @Override
            public String toString() {
                return "Param{" +
                        "shutdownTime=" + shutdownTime +
                        ", timeSwitchEn=" + timeSwitchEn +
                        '}';
            }
        }


    }

    /**
     * Schedule shape shared by RecordParam.Param and GuardParam.Param: nested start and end times
     * plus a weekdayEn int; edits here change both payloads.
     */
    public static class Plan {
        public static class Time {
            @SerializedName("hour")
            public int hour;

            /**
             * Read from "min"; for example {"hour":8,"min":30} parses to hour 8, minute 30, and no
             * range check stops an hour of 25.
             */
            @SerializedName("min")
            public int minute;
        }
        @SerializedName("start")
        public Time start;

        @SerializedName("end")
        public Time end;

        @SerializedName("weekdayEn")
        public int weekdayEn;

        /**
         * The three setters only assign; the fields are public as well, so direct writes have the
         * same effect, and no value is validated.
         */
        public void setEnd(Time end) {
            this.end = end;
        }

        public void setStart(Time start) {
            this.start = start;
        }

        public void setWeekdayEn(int weekdayEn) {
            this.weekdayEn = weekdayEn;
        }
    }

    public static class PresetSetValuePos {
        /**
         * The explicit null equals the default; there is no "t" field, so a payload's "t" at this
         * level is ignored by Gson.
         */
        @SerializedName("setVal")
        public PresetPos presetPos = null;
    }

    public static class AudioParam {
        @SerializedName("setVal")
        public Param param;
        @SerializedName("t")
        public int t;

        /**
         * The selected resource file is a nested object with string resId and resName; when
         * "DevResFile" is absent, resFile is null.
         */
        public static class Param {
            public static class DevResFile {
                @SerializedName("resId")
                public String resId;
                @SerializedName("resName")
                public String resName;
            }
            /**
             * Unlike the other schedules, SoundTipTime annotates start, end and weekdayEn
             * explicitly, so its fields can be renamed without changing keys.
             */
            public static class SoundTipTime {
                @SerializedName("start")
                public int start;
                @SerializedName("end")
                public int end;
                @SerializedName("weekdayEn")
                public int weekdayEn;

                @Override
                public String toString() {
                    return "SoundTipTime{" +
                            "start=" + start +
                            ", end=" + end +
                            ", weekdayEn=" + weekdayEn +
                            '}';
                }
            }

            @SerializedName("volume")
            public int volume; // 音量
            @SerializedName("remindTime")
            public int remindTime; // 提示时间，一个事件来时提示多长时间，不能重复提示
            @SerializedName("eventType")
            public int eventType; // 事件编码
            @SerializedName("soundTipTime")
            public SoundTipTime soundTipTime; // 语音提示时间段
            @SerializedName("soundrecordEn")
            public int soundrecordEn; // 录音播放开关
            /**
             * The key "DevResFile" starts with a capital letter, and Gson's match is
             * case-sensitive, so "devResFile" would not be read.
             */
            @SerializedName("DevResFile")
            public DevResFile resFile; // 选中的语音文件
            @SerializedName("dirMicEn")
            public int dirMicEn; // 定向拾音开关
            @SerializedName("soundTipEn")
            public int soundTipEn; // 语音提示使能
        }
    }

    public static class AiMode {
        @SerializedName("setVal")
        public Param param;
        @SerializedName("t")
        public int t;

        public static class Param {
            @SerializedName("enable")
            public int enable;
            @SerializedName("resId")
            public String resId;
            @SerializedName("resGestureId")
            public String resGestureId;
            @SerializedName("resHCFireId")
            public String resHCFireId;
            /** 0: 宠物识别（狗和猫只能二选一）； 1: 人脸识别人脸；2: 验证人脸；3涉井监测（钓鱼）；4防火监测（明火） */
            @SerializedName("AICtrl")
            public int aiCtrl;
        }
    }

    public static class Gesture {
        @SerializedName("setVal")
        public Param param;
        @SerializedName("t")
        public int t;

        public static class Param {
            @SerializedName("enable")
            public int enable;
            @SerializedName("stopCtrl")
            public int stopCtrl;
            @SerializedName("okCtrl")
            public int okCtrl;
        }
    }

    public static class LanguageBean {
        @SerializedName("setVal")
        public int setVal; // 0：中文，1：英文，2：阿拉伯语 3 西班牙语 4 葡萄牙语 5 俄罗斯语  6 意大利语
        @SerializedName("t")
        public int t;

        @Override
        public String toString() {
            return "LanguageBean{" +
                    "setVal=" + setVal +
                    ", t=" + t +
                    '}';
        }
    }

    public static class SoundParam {
        /**
         * Parsed from "sound", independently of AudioParam from "audio", though both contain a
         * volume.
         */
        @SerializedName("setVal")
        public Param param;
        @SerializedName("t")
        public int t;

        public static class Param {
            @SerializedName("volume")
            public int volume; // 音量
            @SerializedName("recordEn")
            public int recordEn; // 录音使能(0-false;1-true)
            @SerializedName("intercom")
            public int intercom; // 对讲（0-免提;1-按钮）

            @Override
            public String toString() {
                return "Param{" +
                        "volume=" + volume +
                        ", recordEn=" + recordEn +
                        ", intercom=" + intercom +
                        '}';
            }
        }
    }

    /**
     * The outer NasModel wrapper has no toString, so only a Model reached directly prints its
     * fields.
     */
    public static class NasModel {
        @SerializedName("setVal")
        public Model model;
        @SerializedName("t")
        public int t;

        /**
         * Model's fields have no annotations, so "storageTimeType", "enable" and "transferTime"
         * must appear in JSON under exactly those Java names.
         */
        public static class Model {

            /**
             * Both times are stored as given with no ordering check, so an endTime smaller than
             * startTime is kept untouched for the reader to interpret.
             */
            public static class TransferTime {
                public int type; // 类型 0：全天传输 1:按时间传输
                public int startTime; // 开始时间，以秒为单位，从一天的零点开始
                public int endTime; // 结束时间，以秒为单位，从一天的零点开始，时间段可以跨越一天

                @Override
                public String toString() {
                    return "TransferTime{" +
                            "type=" + type +
                            ", startTime=" + startTime +
                            ", endTime=" + endTime +
                            '}';
                }
            }

            /** 0默认nas存储，1云存储，2 双存储  */
            public int storageTimeType;
            public int enable; // 0: 关闭； 1:打开
            /**
             * transferTime stays null when absent, while the int fields fall back to 0.
             */
            public TransferTime transferTime;

            @Override
            public String toString() {
                return "Model{" +
                        "enable=" + enable +
                        ", transferTime=" + transferTime +
                        ", storageTimeType=" + storageTimeType +
                        '}';
            }
        }
    }

    /**
     * Exactly six named slots rather than a list: a payload with "pos7" or more has the extra keys
     * ignored by Gson, and any missing slot stays null.
     */
    public static class PresetPos {
        @SerializedName("pos1")
        public Position pos1;
        @SerializedName("pos2")
        public Position pos2;
        @SerializedName("pos3")
        public Position pos3;
        @SerializedName("pos4")
        public Position pos4;
        @SerializedName("pos5")
        public Position pos5;
        @SerializedName("pos6")
        public Position pos6;

        /**
         * Nothing here clamps x or y or checks enable; values arrive exactly as parsed.
         */
        public static class Position {
            /**
             *每个预置点，都是一个JSON结构
             *posId:表示预置点ID
             * posName:预置点名称
             *x: 表示预置点的X坐标，范围从0-180
             * y: 表示预置点的Y坐标，范围从0-180
             * enable: 1表示预置点有效，0表示预置点无效
             */
            @SerializedName("enable")
            public int enable;
            /**
             * posId is a string, not an int, so ids are compared as text.
             */
            @SerializedName("posId")
            public String posId;
            @SerializedName("posName")
            public String posName;
            @SerializedName("x")
            public int x;
            @SerializedName("y")
            public int y;
        }
    }
}
