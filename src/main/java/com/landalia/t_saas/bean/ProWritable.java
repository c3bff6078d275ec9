/*
 * Maps a device's writable settings document to and from JSON through Gson's SerializedName keys,
 * with one public field per setting and no logic beyond null-checked reads. Most settings are a
 * small wrapper that extends TimeStamp, so each carries its own "t" value beside a "setVal"
 * payload, which is either a plain number or a nested Param-style object. The exception is
 * AutoWorkModel, which is kept as a raw HashMap and read through typed accessor views that share
 * and write back into that same map. The many int constants and interfaces list the codes that the
 * int fields are compared against elsewhere.
 */
package com.landalia.t_saas.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.lib_json_kit.IJsonEntity;
import com.landalia.t_saas.bean.prowritable.AIModel;
import com.landalia.t_saas.bean.prowritable.RecordEventSettingParam;
import com.landalia.t_saas.bean.prowritable.ScreenSwitch;
import com.landalia.t_saas.bean.prowritable.TimeSwitchParm;

import java.util.HashMap;
import java.util.Map;

/**
 * Root entity; each field stays null when its key is absent from the parsed JSON, so callers must
 * null-check a setting before reading its setVal.
 */
public class ProWritable implements IJsonEntity {
    /**
     * Generic numeric codes shared by callers, kept beside VALUE_NONE so an unset or unsupported
     * state can be told apart from a real 0.
     */
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;

    public static final int VALUE_NONE = -1;
    /**
     * JSON keys and Java field names differ in several places, such as "_cloudStoage" here,
     * "onvifEn" to rtspEnable and "csVideoRes" to recordRes; renaming a field is safe, but
     * changing a SerializedName string changes the wire format.
     */
    @SerializedName("_cloudStoage")
    public CloudStoageBean cloudStroage;
    @SerializedName("_otaMode")
    public WriteIntValue otaMode;
    @SerializedName("_logLevel")
    public WriteIntValue logLevel;
    @SerializedName("timeZone")
    public TimeZone timeZone;
    @SerializedName("volume")
    public WriteIntValue volume;
    @SerializedName("onvifEn")
    public WriteIntValue rtspEnable;
    @SerializedName("recordParm")
    public RecordParam recordParam;
    @SerializedName("csVideoRes")
    public WriteIntValue recordRes;
    @SerializedName("guardParm")
    public GuardParam guardParm;
    @SerializedName("antiFlickerSwitch")
    public WriteIntValue antiFlick;
    @SerializedName("videoParm")
    public VideoParam videoParam;
    @SerializedName("_almEvtSetting")
    public AlmEvtSetting almEvtSetting;

    /**
     * Unlike its siblings this setting is not a fixed TimeStamp subclass but a map-backed type, so
     * unknown keys inside it survive a parse and re-serialize round trip.
     */
    @SerializedName("autoWorkMode")
    public AutoWorkModel autoWorkModel;
    @SerializedName("whiteLightCtrl")
    public WriteIntValue whiteLightCtrl;
    @SerializedName("whiteLightPlan")
    public WhiteLightPlan whiteLightPlan;
    @SerializedName("autoWhiteLight")
    public AutoWhiteLight autoWhiteLight;
    @SerializedName("pressKeyCall")
    public WriteIntValue pressKeyCall;
    /**
     * The only setting with a float payload; WriteFloatValue maps its "setVal" to a field named
     * value rather than setVal.
     */
    @SerializedName("zoomFocusW")
    public WriteFloatValue zoomFocusW;
    @SerializedName("resFile")
    public ResFile resFile;
    @SerializedName("indicatorLight")
    public WriteIntValue indicatorLight;
    @SerializedName("audioMode")
    public WriteIntValue audioMode;
    @SerializedName("timeSwitchParm")
    public TimeSwitchParm timeSwitchParm;
    @SerializedName("motionZone")
    public MotionZone motionZone;

    @SerializedName("screenSwitch")
    public ScreenSwitch screenSwitch;

    @SerializedName("nightViewModeV2")
    public NightViewModelV2 nightViewModeV2;

    /**
     * Marked Nullable to flag that this key may be missing in a device's document, in which case
     * Gson leaves the field null.
     */
    @SerializedName("eventParam")
    @Nullable
    public RecordEventSettingParam eventParam;
    @SerializedName("workMode")
    public WriteIntValue workMode;

    /**
     * The JSON key "aiModeId" is bound to an AIModel object, so the payload under that key must
     * have the shape AIModel expects or parsing fails.
     */
    @SerializedName("aiModeId")
    public AIModel aiModel;

    @Override
    public String toString() {
        // Prints only a subset of the fields; autoWorkModel, timeSwitchParm, nightViewModeV2,
        // eventParam and aiModel do not appear, so log output shows nothing about them.
        return "ProWritable{" +
                "cloudStroage=" + cloudStroage +
                ", otaMode=" + otaMode +
                ", logLevel=" + logLevel +
                ", timeZone=" + timeZone +
                ", volume=" + volume +
                ", rtspEnable=" + rtspEnable +
                ", recordParam=" + recordParam +
                ", recordRes=" + recordRes +
                ", guardParm=" + guardParm +
                ", antiFlick=" + antiFlick +
                ", videoParam=" + videoParam +
                ", almEvtSetting=" + almEvtSetting +
                ", whiteLightCtrl=" + whiteLightCtrl +
                ", whiteLightPlan=" + whiteLightPlan +
                ", autoWhiteLight=" + autoWhiteLight +
                ", pressKeyCall=" + pressKeyCall +
                ", zoomFocusW=" + zoomFocusW +
                ", resFile=" + resFile +
                ", indicatorLight=" + indicatorLight +
                ", audioMode=" + audioMode +
                ", motionZone=" + motionZone +
                ", workMode=" + workMode +
                ", screenSwitch=" + screenSwitch +
                "}";
    }

    /**
     * Most common wrapper, an int under "setVal" plus the inherited "t"; if "setVal" is missing,
     * setVal stays 0, which is indistinguishable from an explicit 0.
     */
    public static class WriteIntValue extends TimeStamp {
        @SerializedName("setVal")
        public int setVal;

        @Override
        public String toString() {
            return "WriteIntValue{" +
                    "setVal=" + setVal +
                    ", t=" + time +
                    "}";
        }
    }

    /**
     * Same shape as WriteIntValue, but the float payload is stored in value; code reading it must
     * use value, not setVal.
     */
    public static class WriteFloatValue extends TimeStamp {
        @SerializedName("setVal")
        public float value;

        @Override
        public String toString() {
            return "WriteFloatValue{" +
                    "value=" + value +
                    ", time=" + time +
                    '}';
        }
    }

    /**
     * Payload is a double, so a fractional value such as 5.5 survives parsing, whereas
     * WriteIntValue would reject it.
     */
    public static class TimeZone extends TimeStamp {
        @SerializedName("setVal")
        public double setVal;

        @Override
        public String toString() {
            return "TimeZone{" +
                    "setVal=" + setVal +
                    ", t=" + time +
                    "}";
        }
    }

    /**
     * Base for every wrapper that carries a "t" key; subclasses inherit time and add their own
     * "setVal" field.
     */
    public static class TimeStamp implements IJsonEntity {
        /**
         * Held as an int, whereas AutoWorkModel.t() reads its own "t" as a Long, so a value above
         * Integer.MAX_VALUE parses only on the map-backed side.
         */
        @SerializedName("t")
        public int time;

        @Override
        public String toString() {
            return "TimeStamp:" + time;
        }
    }

    public static class VideoParam extends TimeStamp {
        @SerializedName("setVal")
        public Param param;

        @Override
        public String toString() {
            // Omits the inherited time, unlike RecordParam and GuardParam, which include it.
            return "VideoParam{" +
                    "param=" + param +
                    '}';
        }

        /**
         * Video payload; nightViewMode is compared against the three NIGHT_VIEW codes below, with
         * 0 meaning auto.
         */
        public static class Param implements IJsonEntity {
            public static final int NIGHT_VIEW_AUTO = 0;
            public static final int NIGHT_VIEW_CLOSE = 1;
            public static final int NIGHT_VIEW_OPEN = 2;

            public static final int MULTI_FLIP_UNSUPPORT = -1;

            @SerializedName("flip")
            public int flip;
            @SerializedName("videoLevel")
            public int videoLevel;
            @SerializedName("nightViewMode")
            public int nightViewMode;
            @SerializedName("closeUp")
            public int closeUp;

            /**
             * The -1 initializer runs because Gson builds this class through its implicit no-arg
             * constructor, so a document without "multiFlip" leaves MULTI_FLIP_UNSUPPORT while an
             * explicit 0 overwrites it.
             */
            @SerializedName("multiFlip")
            public int multiFlip = MULTI_FLIP_UNSUPPORT;

            @Override
            public String toString() {
                // Prints flip, videoLevel and nightViewMode only; closeUp and multiFlip are left
                // out.
                return "Param{" +
                        "flip=" + flip +
                        ", videoLevel=" + videoLevel +
                        ", nightViewMode=" + nightViewMode +
                        '}';
            }
        }
    }

    public static class RecordParam extends TimeStamp {
        /**
         * TF卡录像分辨率支持
         * -1：不支持
         */
        public static final int RES_TF_RECORD_NOT_SUPPORT = -1;
        /**
         * Codes for tfVideoRes, from 0 for the highest resolution to 2 for the lowest; -1 is the
         * default when the key is absent.
         */
        public static final int RES_TF_RECORD_FHD = 0;
        public static final int RES_TF_RECORD_HD = 1;
        public static final int RES_TF_RECORD_LD = 2;

        @SerializedName("setVal")
        public Param param;

        @Override
        public String toString() {
            return "RecordParam{" +
                    "param=" + param +
                    ", t=" + time +
                    "}";
        }

        public static class Param implements IJsonEntity {
            /**
             * Codes for mode; ALARM_RECORD is 2, so a missing "mode" reads as 0, the MANUAL_RECORD
             * code.
             */
            public static final int MANUAL_RECORD = 0;
            public static final int SCHEDULE_RECORD = 1;
            public static final int ALARM_RECORD = 2;
            @SerializedName("mode")
            public int mode;
            @SerializedName("loop")
            public int loop;
            @SerializedName("dur")
            public int dur;
            /**
             * Reuses the top-level Plan, so the start, end and weekday mask have the same layout
             * as in GuardParam.
             */
            @SerializedName("plan")
            public Plan plan;
            @SerializedName("alldayEn")
            public int allDayEn;

            /**
             * Defaults to RES_TF_RECORD_NOT_SUPPORT through the field initializer, so only
             * documents that include "tfVideoRes" report a supported resolution.
             */
            @SerializedName("tfVideoRes")
            public int tfVideoRes = RES_TF_RECORD_NOT_SUPPORT;

            @SerializedName("recordAudioEn")
            public int recordAudioEn;

            @Override
            public String toString() {
                return "Param{" +
                        "mode=" + mode +
                        ", loop=" + loop +
                        ", dur=" + dur +
                        ", plan=" + plan +
                        ", allDayEn=" + allDayEn +
                        ", tfVideoRes=" + tfVideoRes +
                        ", recordAudioEn=" + recordAudioEn +
                        '}';
            }
        }

        /**
         * Codes for recordAudioEn; off is 2, not 0, so a missing key (0) matches neither constant.
         */
        public interface RecordAudioType {
            int RECORD_AUDIO_ON = 1;
            int RECORD_AUDIO_OFF = 2;
        }
    }

    /**
     * The field is named cloudStroage on ProWritable while its JSON key is "_cloudStoage"; both
     * spellings are fixed by the code and must be kept as they are.
     */
    public static class CloudStoageBean extends TimeStamp {
        @SerializedName("setVal")
        public Storage storage;

        @Override
        public String toString() {
            return "CloudStoageBean{" +
                    "storage=" + storage +
                    ", t=" + time +
                    "}";
        }

        /**
         * serviceType takes one of the four codes below; a missing key reads as NO_CLOUD because
         * both are 0.
         */
        public static class Storage implements IJsonEntity {
            public static final int NO_CLOUD = 0;
            public static final int CLOUD_ALL_DAY = 1;
            public static final int CLOUD_EVENT = 2;
            public static final int CLOUD_FREE = 3;

            @SerializedName("serviceType")
            public int serviceType;
            /**
             * Stored as an int, so the expiry value must fit in 32 signed bits or Gson fails to
             * parse the document.
             */
            @SerializedName("utcExpire")
            public int utcExpire;
            @SerializedName("pause")
            public int pause;
            @SerializedName("serviceParm")
            public String serviceParm;

            @Override
            public String toString() {
                return "Storage{" +
                        "serviceType=" + serviceType +
                        ", utcExpire=" + utcExpire +
                        ", pause=" + pause +
                        ", serviceParm='" + serviceParm + '\'' +
                        "}";
            }
        }
    }

    /**
     * Shared schedule used by RecordParam.Param and GuardParam.Param; WhiteLightPlan declares its
     * own nested Plan with a different shape.
     */
    public static class Plan implements IJsonEntity {
        @SerializedName("start")
        public Time start;
        @SerializedName("end")
        public Time end;
        @SerializedName("weekdayEn")
        public int weekdayEn;

        /**
         * Plain setters are the only mutators here; all fields are also public, so either route
         * works.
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

        /**
         * Clock time; the JSON key "min" is bound to minute, so serialized output keeps "min".
         */
        public static class Time implements IJsonEntity {
            @SerializedName("hour")
            public int hour;
            @SerializedName("min")
            public int minute;
        }
    }

    public static class GuardParam extends TimeStamp {
        /**
         * The cryDetectEn codes are not in order: 2 means on and 1 means off, while 0 marks the
         * feature as unsupported.
         */
        public static final int NOT_SUPPORT_CRY = 0;
        public static final int OPEN_CRY = 2;
        public static final int CLOSE_CRY = 1;

        /**
         * The showFrame field is set to either 63 or 0 through these two constants.
         */
        public static final int OPEN_SHOW_FRAME = 63;
        public static final int CLOSE_SHOW_FRAME = 0;

        @SerializedName("setVal")
        public Param param;

        @Override
        public String toString() {
            return "GuardParam{" +
                    "param=" + param +
                    ", t=" + time +
                    "}";
        }

        /**
         * Each flag is an int taken directly from the device JSON; absent keys read as 0, which
         * for cryDetectEn equals NOT_SUPPORT_CRY.
         */
        public static class Param implements IJsonEntity {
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
            @SerializedName("cryDetectEn")
            public int cryDetectEn;

            @SerializedName("humanDetectEn")
            public int humanDetectEn;

            @SerializedName("aiDetectEn")
            public int aiDetectEn;

            /**
             * JSON key is the uppercase "RBLightEn"; Gson matches keys case-sensitively, so the
             * annotation keeps the original casing.
             */
            @SerializedName("RBLightEn")
            public int rbLightEn;

            @SerializedName("showFrame")
            public int showFrame;

            @SerializedName("pirSen")
            public int pirSen;

            @SerializedName("plan")
            public Plan plan;

            /**
             * Prints enable, mdSen, mtEn, soundEn, lightEn and plan only; the detection flags,
             * showFrame and pirSen are not included.
             */
            @Override
            public String toString() {
                return "Param{" +
                        ", enable=" + enable +
                        "，mdSen=" + mdSen +
                        ", mtEn=" + mtEn +
                        ", soundEn=" + soundEn +
                        ", lightEn=" + lightEn +
                        ", plan=" + plan +
                        '}';
            }
        }
    }

    /**
     * Values for GuardParam.Param.mdSen, running 1 to 3 with no zero entry.
     */
    public interface MdSensitivity {
        int SENSITIVITY_LOW = 1;
        int SENSITIVITY_MIDDLE = 2;
        int SENSITIVITY_HIGH = 3;
    }

    /**
     * The payload field is itself named setVal, so reading a flag takes
     * almEvtSetting.setVal.enable.
     */
    public static class AlmEvtSetting extends TimeStamp {
        @SerializedName("setVal")
        public Setting setVal;

        @Override
        public String toString() {
            return "AlmEvtSetting{" +
                    "setVal=" + setVal +
                    ", t=" + time +
                    "}";
        }

        public static class Setting implements IJsonEntity {
            @SerializedName("enable")
            public int enable;

            @SerializedName("uploadImgEna")
            public int uploadImgEna;

            @SerializedName("cloudAI")
            public int cloudAI;
        }
    }


    public static class WhiteLightPlan extends TimeStamp {
        /**
         * Codes for planEn; the "open" code here is 1, while AutoWhiteLight uses 2 for the same
         * name.
         */
        public static final int NOT_SUPPORT = -1;
        public static final int CLOSE_PLAN = 0;
        public static final int OPEN_PLAN = 1;
        @SerializedName("setVal")
        public LightPlan lightPlan;

        @Override
        public String toString() {
            return "WhiteLightPlan{" +
                    "lightPlan=" + lightPlan +
                    ", time=" + time +
                    '}';
        }

        /**
         * Holds exactly six fixed schedule slots, plan1 to plan6, as separate keys rather than a
         * list; adding a seventh requires a new field.
         */
        public static class LightPlan implements IJsonEntity {
            @SerializedName("planEn")
            public int planEn;
            @SerializedName("plan1")
            public Plan plan1;
            @SerializedName("plan2")
            public Plan plan2;
            @SerializedName("plan3")
            public Plan plan3;
            @SerializedName("plan4")
            public Plan plan4;
            @SerializedName("plan5")
            public Plan plan5;
            @SerializedName("plan6")
            public Plan plan6;

            @Override
            public String toString() {
                return "LightPlan{" +
                        "planEn=" + planEn +
                        ", plan1=" + plan1 +
                        ", plan2=" + plan2 +
                        ", plan3=" + plan3 +
                        ", plan4=" + plan4 +
                        ", plan5=" + plan5 +
                        ", plan6=" + plan6 +
                        '}';
            }

            /**
             * Shadows ProWritable.Plan within LightPlan, so inside this scope the simple name Plan
             * refers to this class.
             */
            public static class Plan implements IJsonEntity {
                /**
                 * The JSON key "action" is bound to openLight, so serialized output writes
                 * "action", not "openLight".
                 */
                @SerializedName("action")
                public int openLight;
                @SerializedName("enable")
                public int enable;
                /**
                 * Fully qualified because the simple name Plan here resolves to this nested class,
                 * which has no Time; this reuses the top-level hour and minute type.
                 */
                @SerializedName("time")
                public ProWritable.Plan.Time planTime;

                @Override
                public String toString() {
                    return "Plan{" +
                            "enable=" + enable +
                            ", planTime=" + planTime +
                            ", openLight=" + openLight +
                            '}';
                }
            }
        }
    }

    public static class AutoWhiteLight extends TimeStamp {
        public static final int NOT_SUPPORT = -1;
        public static final int CLOSE_PLAN = 0;
        /**
         * OPEN_PLAN is 2 here but 1 in WhiteLightPlan, so the two constants cannot be used
         * interchangeably.
         */
        public static final int OPEN_PLAN = 2;

        @SerializedName("setVal")
        public LightPlan lightPlan;

        public static class LightPlan implements IJsonEntity {
            @SerializedName("enable")
            public int enable;

            @SerializedName("brightness")
            public int brightness;

            @SerializedName("timePeriod")
            public TimePeriod timePeriod;

            /**
             * Unlike Plan, on and off are single ints under "onTime" and "offTime", with onTime
             * bound to openTime, not hour and minute objects.
             */
            public static class TimePeriod implements IJsonEntity {
                @SerializedName("weekdayEn")
                public int weekdayEn;

                @SerializedName("onTime")
                public int openTime;

                @SerializedName("offTime")
                public int offTime;
            }
        }
    }

    public static class ResFile extends TimeStamp {
        //0 不支持
        public static final int TYPE_UN_SUPPORT = 0;
        //1 支持 未开启
        public static final int TYPE_SUPPORT_BUT_CLOSE = 1;
        //2 关闭 已支持
        public static final int TYPE_CLOSE = 2;
        //3 开启 已支持
        public static final int TYPE_OPEN = 3;

        @SerializedName("setVal")
        public FileValue fileValue;

        @Override
        public String toString() {
            return "ResFile{" +
                    "fileValue=" + fileValue +
                    ", time=" + time +
                    '}';
        }

        /**
         * supportFunc takes the four codes declared on ResFile; resName and resId stay null when
         * absent.
         */
        public static class FileValue implements IJsonEntity {
            @SerializedName("supportFunc")
            public int supportFunc;
            @SerializedName("resName")
            public String resName;
            @SerializedName("resId")
            public String resId;

            @Override
            public String toString() {
                return "FileValue{" +
                        "supportFunc=" + supportFunc +
                        ", resName='" + resName + '\'' +
                        ", resId='" + resId + '\'' +
                        '}';
            }
        }
    }


    /**
     * Declares IJsonEntity again although TimeStamp already implements it; this has no effect on
     * parsing.
     */
    public static class MotionZone extends TimeStamp implements IJsonEntity {
        //关闭区域设置
        public static final int CLOSE_VIEW_ZONE = 0xe;
        //开启区域设置
        public static final int OPEN_VIEW_ZONE = 0xf;
        @SerializedName("setVal")
        public ZoneValue zoneValue;

        public static class ZoneValue implements IJsonEntity {
            /**
             * The JSON key "widthHeight" is bound to resolution as a single int.
             */
            @SerializedName("widthHeight")
            public int resolution;
            /**
             * The enable field is set to either CLOSE_VIEW_ZONE or OPEN_VIEW_ZONE, 0xe or 0xf.
             */
            @SerializedName("enable")
            public int enable;
            @SerializedName("zone1")
            public Zone zone1;
            @SerializedName("zone2")
            public Zone zone2;
            @SerializedName("zone3")
            public Zone zone3;

            @Override
            public String toString() {
                return "ZoneValue{" +
                        "resolution=" + resolution +
                        ", enable=" + enable +
                        ", zone1=" + zone1 +
                        ", zone2=" + zone2 +
                        ", zone3=" + zone3 +
                        '}';
            }

            /**
             * Six int points per zone under keys p1 to p6, with three zones available in
             * ZoneValue.
             */
            public static class Zone implements IJsonEntity {
                @SerializedName("p1")
                public int coordinate1;
                @SerializedName("p2")
                public int coordinate2;
                @SerializedName("p3")
                public int coordinate3;
                @SerializedName("p4")
                public int coordinate4;
                @SerializedName("p5")
                public int coordinate5;
                @SerializedName("p6")
                public int coordinate6;

                @Override
                public String toString() {
                    return "Zone{" +
                            "coordinate1=" + coordinate1 +
                            ", coordinate2=" + coordinate2 +
                            ", coordinate3=" + coordinate3 +
                            ", coordinate4=" + coordinate4 +
                            ", coordinate5=" + coordinate5 +
                            ", coordinate6=" + coordinate6 +
                            '}';
                }
            }
        }
    }

    /**
     * PIR sensitivity codes are not in ascending strength order: LOW is 4 and SUPER_LOW is 5,
     * after SUPER_HIGHT at 3, so they cannot be compared numerically.
     */
    public interface PirMode {
        int MODE_NOT_SUPPORT = 0;
        int MODE_MIDDLE = 1;
        int MODE_HIGH = 2;
        int MODE_SUPER_HIGHT = 3;
        int MODE_LOW = 4;
        int MODE_SUPER_LOW = 5;
    }

    /**
     * Codes for the audioMode setting.
     */
    public interface AudioMode {
        int MODE_TALK = 0;
        int MODE_CALL = 1;
    }

    public interface TrackMode {
        int TRACK_MOTION = 0;
        int TRACK_HUMAN = 1;
    }


    /**
     * Its only payload field is enable; the constants below give the codes that callers compare it
     * against.
     */
    public static class NightViewModelV2 extends TimeStamp {
        @SerializedName("setVal")
        public Param param;

        public static class Param implements IJsonEntity {
            /**
             * Mode codes run 0 to 4 and the light-condition codes 5 to 6.
             */
            public static final int NIGHT_VIEW_MODE_UN_SINGLE = 0;
            public static final int NIGHT_VIEW_MODE_BLACK = 1;
            public static final int NIGHT_VIEW_MODE_COLOR = 2;
            public static final int NIGHT_VIEW_MODE_AUTO = 3;
            public static final int NIGHT_VIEW_MODE_CLOSE = 4;
            public static final int NIGHT_CONDITION_LOW_LIGHT = 5;
            public static final int NIGHT_CONDITION_EXTREMELY_WEAK_LIGHT = 6;

            // 支持项
            public static final int NIGHT_VIEW_MODE_SUPPORT_BLACK = 8;
            /**
             * The support codes continue at 8 to 11 and the condition support code is 12, leaving
             * 7 unused.
             */
            public static final int NIGHT_VIEW_MODE_SUPPORT_COLOR = 9;
            public static final int NIGHT_VIEW_MODE_SUPPORT_AUTO = 10;
            public static final int NIGHT_VIEW_MODE_SUPPORT_CLOSE = 11;

            // condition
            public static final int NIGHT_VIEW_MODE_SUPPORT_CONDITION = 12;


            @SerializedName("enable")
            public int enable;
        }
    }

    /**
     * Extends HashMap so Gson fills it as a generic map. Nested objects arrive as Maps and numbers
     * as some Number subtype, which is why every accessor casts to Number or Map instead of
     * reading typed fields.
     */
    public static class AutoWorkModel extends HashMap<String, Object> implements IJsonEntity {
        /**
         * A view over a nested map, not a copy; writes through it change the map held inside the
         * parent AutoWorkModel.
         */
        public static class SentinelMode implements IJsonEntity {
            private final Map<String, Object> map;

            public SentinelMode(Map<String, Object> map) {
                this.map = map;
            }

            /**
             * Returns null when "interval" is absent; a non-Number value throws ClassCastException
             * at the cast below.
             */
            public Integer interval() {
                Object val = map.get("interval");
                if (val == null) {
                    return null;
                }
                // Going through Number accepts whatever numeric type the parser produced; for
                // example 30.0 becomes 30 and 30.9 truncates to 30.
                return ((Number) val).intValue();
            }

            /**
             * Puts an Integer into the shared map, so a later parse or read sees an Integer where
             * parsed values may be a different Number type; the getters cope with both.
             */
            public void setInterval(Integer value) {
                map.put("interval", value);
            }

            public Integer threshold() {
                Object val = map.get("threshold");
                if (val == null) {
                    return null;
                }
                return ((Number) val).intValue();
            }

            @Override
            @NonNull
            public String toString() {
                return GsonKit.Companion.entityToJsonStr(this);
            }
        }

        /**
         * The level field is package-private, so only code in this package can read 3 or 5 from a
         * constant.
         */
        public enum PIRLevelDef {
            THREE(3),
            FIVE(5);

            final int level;

            PIRLevelDef(int level) {
                this.level = level;
            }
        }

        /**
         * A view over the "setVal" map of AutoWorkModel; each getter returns null for a missing
         * key rather than 0.
         */
        public static class SetVal implements IJsonEntity {
            private final Map<String, Object> map;

            public SetVal(Map<String, Object> map) {
                this.map = map;
            }

            /**
             * Writes the same "enable" key that enable() reads, so enable() returns the value set
             * here.
             */
            public void userEnable(Integer value) {
                map.put("enable", value);
            }

            public Integer userWorkMode() {
                Object val = map.get("userWorkMode");
                if (val == null) {
                    return null;
                }
                return ((Number) val).intValue();
            }

            public void userWorkMode(Integer value) {
                map.put("userWorkMode", value);
            }

            /**
             * Shares its name with the SentinelMode type. Each call builds a new wrapper around
             * the same nested map and returns null if "SentinelMode" is absent; a value that is
             * not a Map throws ClassCastException.
             */
            public SentinelMode SentinelMode() {
                Object sentinelMap = map.get("SentinelMode");
                if (sentinelMap == null) {
                    return null;
                }
                //noinspection unchecked
                return new SentinelMode((Map<String, Object>) sentinelMap);
            }

            public Integer enable() {
                Object val = map.get("enable");
                if (val == null) {
                    return null;
                }
                return ((Number) val).intValue();
            }

            public Integer powerSaving() {
                Object val = map.get("powerSaving");
                if (val == null) {
                    return null;
                }
                return ((Number) val).intValue();
            }

            public Integer standby() {
                Object val = map.get("standby");
                if (val == null) {
                    return null;
                }
                return ((Number) val).intValue();
            }

            @Override
            @NonNull
            public String toString() {
                return GsonKit.Companion.entityToJsonStr(this);
            }

        }

        /**
         * Wraps the live "setVal" entry, so edits made through the returned SetVal appear when
         * this AutoWorkModel is serialized again; a call returns null when the key is missing.
         */
        public SetVal setVal() {
            Object val = get("setVal");
            if (val == null) {
                return null;
            }
            //noinspection unchecked
            return new SetVal((Map<String, Object>) val);
        }

        /**
         * Reads "t" as a Long, unlike TimeStamp.time, which is an int.
         */
        public Long t() {
            Object val = get("t");
            if (val == null) {
                return null;
            }
            return ((Number) val).longValue();
        }

        @Override
        @NonNull
        public String toString() {
            // Serializes the whole map through GsonKit, so the output includes every key,
            // including those the accessors never read.
            return GsonKit.Companion.entityToJsonStr(this);
        }
    }

    /**
     * Each constant carries the int code that the matching setting uses; mode is public and not
     * final, so it can be reassigned at runtime.
     */
    public enum LightMode {
        NOT_SUPPORT(0),
        NORMAL(1),
        SAVE_POWER_OLD(2),  // 节电
        SAVE_POWER_NEW(3); // 节电

        public int mode;

        LightMode(int mode) {
            this.mode = mode;
        }
    }
}
