/*
 * Models a device's read-only property snapshot as parsed by Gson, where each @SerializedName key
 * maps a JSON field onto a public field. Every top-level property is a wrapper with a payload
 * under "stVal" and a value under "t", and the integer codes inside those payloads get their
 * meaning from constants declared beside them: AI model status, SIM options, power mode,
 * connection type, card state and pan-tilt bit masks. The only derived values come from DevInfo,
 * whose methods read the three video channels to pick the widest and narrowest resolution and to
 * count channels. Nested objects have no initializers, so any level absent from the JSON is null
 * when read.
 */
package com.landalia.t_saas.bean;

import android.util.Size;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>属性存储项_只读</p>
 * <p>
 * ProReadOnly.
 */
public class ProReadOnly implements IJsonEntity {

    /**
     * <p>是否在线</p>
     */
    @SerializedName("_online")
    public ReadValue online;

    /**
     * 系统版本号
     */
    @SerializedName("sysVer")
    public ReadValue sysVer;

    /**
     * TF 卡存储空间
     */
    @SerializedName("tfInfo")
    public TFCardInfo tfCardInfo;

    /**
     * <p>连接信息</p>
     */
    @SerializedName("connectInfo")
    public ConnectInfo connectInfo;


    /**
     * <p>分辨率信息</p>
     */
    @SerializedName("devInfo")
    public DevInfo devInfo;

    /**
     * <p>供电信息</p>
     */
    @SerializedName("power")
    public PowerInfo power;

    /**
     * <p>4G 信息</p>
     */
    @SerializedName("simCard")
    public SimCardInfo simCardInfo;

    /**
     * <p>AI模型下载状态</p>
     */
    @SerializedName("aiModeDownL")
    public AiModelDownload aiModelDownload;


    /**
     * String concatenation calls each nested toString, and a null member prints as the text null
     * instead of throwing, so this works on partly filled snapshots.
     */
    @Override
    public String toString() {
        return "ProReadOnly{" +
                "online=" + online +
                ", sysVer=" + sysVer +
                ", tfCardInfo=" + tfCardInfo +
                ", connectInfo=" + connectInfo +
                ", devInfo=" + devInfo +
                ", power=" + power +
                ", simCardInfo=" + simCardInfo +
                ", aiModel=" + aiModelDownload +
                '}';
    }

    /**
     * <p>AI模型下载</p>
     */
    public static class AiModelDownload implements IJsonEntity {

        public static final int STATUS_SUCCESS     = 1;
        public static final int STATUS_DOWNLOADING = 2;
        public static final int STATUS_FAILED      = 3;
        public static final int STATUS_DEFAULT     = 0;

        @Override
        public String toString() {
            return "AiModelDownload{" +
                    "stVal=" + stVal +
                    ", time=" + time +
                    '}';
        }

        /**
         * <p>stVal</p>
         */
        @SerializedName("stVal")
        public AiModel stVal;

        /**
         * <p>t</p>
         */
        @SerializedName("t")
        public long time;



        /**
         * Payload of the download property; modelStatus holds one of the STATUS_* codes above, and
         * because Gson leaves an int field at 0 when its key is absent, missing data reads the
         * same as STATUS_DEFAULT.
         */
        public static class AiModel implements IJsonEntity{
            @Override
            public String toString() {
                return "AiModelDownload{" +
                        "modelStatus=" + modelStatus +
                        ", resv=" + resv +
                        '}';
            }
            /**
             *<p>
             * modelStatus : {0,1,2,3} 可能值列表。
             * 0: ai_model_status_default，默认状态
             * 1: ai_model_status_success，下载成功
             * 2: ai_model_status_downloading，正在下载
             * 3: ai_model_status_failed，下载失败
             *</p>
             */
            @SerializedName("modelStatus")
            public int modelStatus;

            /**
             * <p>resv</p>
             */
            @SerializedName("resv")
            public int resv;
        }

    }

    /**
     * <p>SIM卡 实体类</p>
     */
    public static class SimCardInfo implements IJsonEntity {
        /**
         * Delegates to Info.toString, which lists the ICC id, type, module type and MCC/MNC but
         * not the IMEI values or the second ICC id.
         */
        @Override
        public String toString() {
            return "SimCardInfo{" +
                    "info=" + info +
                    ", time=" + time +
                    '}';
        }

        /**
         * <p>不支持 4G</p>
         */
        public static final int TYPE_NOT_SUPPORT_4G = 0;

        /**
         * <p>支持 内置 4G sim卡</p>
         */
        public static final int TYPE_SUPPORT_BUILT_IN_CARD = 1;

        /**
         * <p>使用内置sim卡</p>
         */
        public static final int TYPE_USE_BUILT_IN_CARD = 2;

        /**
         * <p>支持外插</p>
         */
        public static final int TYPE_SUPPORT_EXTERNAL_4G = 3;

        /**
         * <p>使用外插</p>
         */
        public static final int TYPE_USE_EXTERNAL_4G = 4;

        /**
         * <p>{@link Info}</p>
         */
        @SerializedName("stVal")
        public Info info;

        /**
         * <p>时间戳</p>
         */
        @SerializedName("t")
        public int time;



        /**
         * Payload of the SIM property; type is read from the JSON key exOpt, not "type", and is
         * meant to hold one of the TYPE_* codes above, where 1 and 3 mark a supported slot and 2
         * and 4 the one in use.
         */
        public static class Info implements IJsonEntity{
            @Override
            public String toString() {
                return "Info{" +
                        "iccId='" + iccId + '\'' +
                        ", type=" + type +
                        ", moduleType='" + moduleType + '\'' +
                        ", mccMnc='" + mccMnc + '\'' +
                        '}';
            }

            /**
             * <p>imei码</p>
             */
            @SerializedName("imei1")
            public String imei1;

            /**
             * <p>imei码</p>
             */
            @SerializedName("imei2")
            public String imei2;

            /**
             * <p>icc id</p>
             */
            @SerializedName("iccid")
            public String iccId;

            /**
             * <p>icc id2</p>
             */
            @SerializedName("iccid2")
            public String iccId2;

            /**
             * <p>{@link SimCardInfo#TYPE_SUPPORT_BUILT_IN_CARD}</p>
             */
            @SerializedName("exOpt")
            public int type;


            /**
             * <p>4g 模块类型</p>
             */
            @SerializedName("moduleType")
            public String moduleType;

            /**
             * <p>移动国号</p>
             */
            @SerializedName("mccmnc")
            public String mccMnc;
        }
    }

    /**
     * <p>供电实体类</p>
     */
    public static class PowerInfo implements IJsonEntity {
        @Override
        public String toString() {
            return "PowerInfo{" +
                    "info=" + info +
                    ", time=" + time +
                    '}';
        }

        /**
         * <p>未变化</p>
         */
        public static final int MODE_UNCHANGED   = 0;

        /**
         * <p>充电</p>
         */
        public static final int MODE_CHARGING    = 1;
        /**
         * <p>充电</p>
         */
        public static final int MODE_CHARGING_LOW_VOLTAGE    = 2;
        /**
         * <p>充电 高电量</p>
         */
        public static final int MODE_CHARGING_HIGH_VOLTAGE    = 3;
        /**
         * <p>50 电量</p>
         */
        public static final  float BATTERY_TWO    = 50f;
        /**
         * <p>25 电量</p>
         */
        public static final  float BATTERY_ONE    = 25f;
        /**
         * <p>75 电量</p>
         */
        public static final  float BATTERY_THREE  = 75f;

        /**
         * <p>100 电量</p>
         */
        public static final  float BATTERY_FOUR   = 100f;

        /**
         * <p>{@link Info#powerCfg}</p>
         */
        public static final  float BATTERY_SAVE_POWER_UPDATE   = 40f;

        /**
         * 低功耗批次更新
         */
        public static final  String MODE_SAVE_POWER_UPDATE   = "39.0.180";

        /**
         * JSON key stVal; stays null when the device sent no power payload, so read it with a null
         * check before reaching mode or battery.
         */
        @SerializedName("stVal")
        public Info info;

        /**
         * Reading time from the JSON key t; an absent key leaves 0.
         */
        @SerializedName("t")
        public int time;


        /**
         * Power payload; battery is a float, matching the float BATTERY_* steps of 25, 50, 75 and
         * 100 and BATTERY_SAVE_POWER_UPDATE at 40, so it can be compared with them directly.
         */
        public static class Info implements IJsonEntity {
            @Override
            public String toString() {
                return "Info{" +
                        "mode=" + mode +
                        ", charging=" + charging +
                        ", battery=" + battery +
                        ", powerCfg=" + powerCfg +
                        '}';
            }

            /**
             * <p>{@link PowerInfo#MODE_CHARGING}</p>
             */
            @SerializedName("mode")
            public int mode;

            /**
             * <p>{@link PowerInfo#MODE_CHARGING}</p>
             */
            @SerializedName("charging")
            public int charging;

            /**
             * <p>当前电池的电量,取值{@link PowerInfo#BATTERY_ONE}</p>
             */
            @SerializedName("battery")
            public float battery;

            /**
             * <p>当前产品低功耗配置</p>
             * <p>
             * powerModeConfig: 低电模式配置;bit0 bit1 位为0 时持续录像电量低时允许快门配置为关闭;
             * 否则电量低时锁定快门保持当前状态;1 为持续拍照(仅定时拍照部分不生效);
             * </p>
             */
            @SerializedName("powerCfg")
            public int powerCfg;

        }
    }

    /**
     * <p>设备支持的分辨/解码信息</p>
     */
    public static class DevInfo implements IJsonEntity {


        /**
         * Returned by getVideoChanelSize; they are static, so one shared value serves every
         * DevInfo instance.
         */
        public static int VIDEO_RESOLUTION_COUNT_3 = 3;
        public static int VIDEO_RESOLUTION_COUNT_2 = 2;


        /**
         * <p>{@link StVal}</p>
         */
        @SerializedName("stVal")
        public StVal stVal;

        /**
         * Time of the device info reading, from the JSON key t.
         */
        @SerializedName("t")
        public int t;

        /**
         * <p>宽度最大的通道分辨率,通道缺失时按 0 计</p>
         */
        public Size getMaxDefinitionSize() {
            // Reads stVal.video with no null check, so this method needs a parsed devInfo payload
            // that includes a video object; if either is missing it throws NullPointerException.
            StVal.Video video = stVal.video;

            // Each channel falls back to 0 x 0 when the channel or its res object is missing, so
            // an absent channel never wins the width comparison unless every channel is absent.
            StVal.Video.Chanel.Res res3 = video.chanel3 != null ? video.chanel3.res : null;
            int width3 = res3 != null ? res3.videoWidth : 0;
            int height3 = res3 != null ? res3.videoHeight : 0;

            StVal.Video.Chanel.Res res2 = video.chanel2 != null ? video.chanel2.res : null;
            int width2 = res2 != null ? res2.videoWidth : 0;
            int height2 = res2 != null ? res2.videoHeight : 0;

            StVal.Video.Chanel.Res res1 = video.chanel1 != null ? video.chanel1.res : null;
            int width1 = res1 != null ? res1.videoWidth : 0;
            int height1 = res1 != null ? res1.videoHeight : 0;

            // Example: ch1 1920x1080, ch2 640x360 and ch3 missing give widths 1920, 640 and 0, so
            // maxWidth is 1920 and ch1's size is returned.
            int maxWidth = Math.max(width1, Math.max(width3, width2));
            // Ties go to the first check that matches, ch1 before ch2 before ch3; with no channels
            // at all maxWidth is 0, equal to width1, so the result is a 0 x 0 Size rather than
            // null.
            if (maxWidth == width1) {
                return new Size(width1, height1);
            }
            if (maxWidth == width2) {
                return new Size(width2, height2);
            }
            // Reached only when ch3 alone holds the largest width.
            return new Size(width3, height3);
        }

        /**
         * <p>宽度最小的有效通道分辨率,没有有效通道时返回 null</p>
         */
        @Nullable
        public Size getMinDefinitionSize() {
            // Same per-channel null handling as getMaxDefinitionSize, and the same need for stVal
            // and stVal.video to be non-null.
            StVal.Video.Chanel chanel3 = stVal.video.chanel3;
            StVal.Video.Chanel.Res res3 = chanel3 != null ? chanel3.res : null;
            int width3 = res3 != null ? res3.videoWidth : 0;
            int height3 = res3 != null ? res3.videoHeight : 0;

            StVal.Video.Chanel chanel2 = stVal.video.chanel2;
            StVal.Video.Chanel.Res res2 = chanel2 != null ? chanel2.res : null;
            int width2 = res2 != null ? res2.videoWidth : 0;
            int height2 = res2 != null ? res2.videoHeight : 0;

            StVal.Video.Chanel chanel1 = stVal.video.chanel1;
            StVal.Video.Chanel.Res res1 = chanel1 != null ? chanel1.res : null;
            int width1 = res1 != null ? res1.videoWidth : 0;
            int height1 = res1 != null ? res1.videoHeight : 0;

            // Only channels with both dimensions non-zero become candidates, added in ch3, ch2,
            // ch1 order; this filter is what lets the method return null instead of a zero size.
            List<Size> sizes = new ArrayList<>();
            if (width3 != 0 && height3 != 0) {
                sizes.add(new Size(width3, height3));
            }
            if (width2 != 0 && height2 != 0) {
                sizes.add(new Size(width2, height2));
            }
            if (width1 != 0 && height1 != 0) {
                sizes.add(new Size(width1, height1));
            }

            Size minSize = null;
            for (Size size : sizes) {
                // Strict less-than keeps the earliest added size on equal widths, so on a tie ch3
                // wins over ch2 and ch2 over ch1. Example: ch1 1920x1080 and ch2 640x360 give the
                // list [640x360, 1920x1080], and 640x360 is returned.
                if (minSize == null || size.getWidth() < minSize.getWidth()) {
                    minSize = size;
                }
            }
            // Null when no channel had both a non-zero width and a non-zero height.
            return minSize;
        }

        /**
         * <p>视频通道数量,有第三通道时为 3,否则为 2</p>
         */
        public int getVideoChanelSize() {
            StVal stVal = this.stVal;
            // Unlike the size methods this checks every level, returning 2 when stVal or video is
            // null; it tests only whether ch3 exists, not its resolution, and never looks at ch1
            // or ch2.
            if (stVal != null && stVal.video != null && stVal.video.chanel3 != null) {
                return VIDEO_RESOLUTION_COUNT_3;
            }
            return VIDEO_RESOLUTION_COUNT_2;
        }

        @Override
        public String toString() {
            return "DevInfo{" +
                    "stVal=" + stVal +
                    ", t=" + t +
                    '}';
        }

        /**
         * <p>设备属性</p>
         */
        public static class StVal implements IJsonEntity {

            @Override
            public String toString() {
                return "StVal{" +
                        "video=" + video +
                        ", audio=" + audio +
                        ", ptzInfo=" + ptzInfo +
                        ", cameraCfg=" + cameraCfg +
                        ", mcuVer='" + mcuVer + '\'' +
                        ", wifiVersion='" + wifiVersion + '\'' +
                        '}';
            }
            /**
             * <p>视频{@link Video}</p>
             */
            @SerializedName("video")
            public Video video;

            /**
             * <p>音频</p>
             */
            @SerializedName("audio")
            public Audio audio;

            /**
             * <p>{@link PtzInfo}</p>
             */
            @SerializedName("ptzInfo")
            public PtzInfo ptzInfo;

            /**
             * <p>产品状态切换（如物理按钮）时更新，重启不清除</p>
             * 该属性表示camera模组工作状态，bit0-1,bit2-3分别表示3颗camera工作状态或camera分组。
             * 其中bit0-1取值：0，不工作；1，camera1或camera1 bind camera2；2，camera2；3，忽略.
             * bit2-3以此类推
             */
            @SerializedName("cameraCfg")
            public int cameraCfg =  -1 ;

            /**
             * <p>mcu 版本号</p>
             */
            @SerializedName("mcuVer")
            public String mcuVer;

            /**
             * The key WlanVer must match the JSON exactly, capital letters included, because Gson
             * compares keys case-sensitively.
             */
            @SerializedName("WlanVer")
            public String wifiVersion;


            /**
             * <p>分辨率</p>
             */
            public static class Video implements IJsonEntity {
                @Override
                public String toString() {
                    return "Video{" +
                            "chanel1=" + chanel1 +
                            ", chanel2=" + chanel2 +
                            ", chanel3=" + chanel3 +
                            '}';
                }
                /**
                 * <p>{@link Chanel}</p>
                 */

                @SerializedName("ch1")
                public Chanel chanel1;

                /**
                 * <p>{@link Chanel}</p>
                 */
                @SerializedName("ch2")
                public Chanel chanel2;

                /**
                 * <p>{@link Chanel}</p>
                 */
                @SerializedName("ch3")
                public Chanel chanel3;


                /**
                 * <p>通道信息</p>
                 */
                public static class Chanel implements IJsonEntity {

                    @Override
                    public String toString() {
                        return "Chanel{" +
                                "res=" + res +
                                ", enc=" + enc +
                                '}';
                    }

                    /**
                     * <p>{@link Res}</p>
                     */
                    @SerializedName("res")
                    public Res res;

                    /**
                     * <p>解码单位</p>
                     */
                    @SerializedName("enc")
                    public int  enc;

                    /**
                     * <p>分辨率</p>
                     */
                    public static class Res implements IJsonEntity {
                        @Override
                        public String toString() {
                            return "Res{" +
                                    "videoWidth=" + videoWidth +
                                    ", videoHeight=" + videoHeight +
                                    '}';
                        }

                        /**
                         * A missing w or h key leaves 0; getMinDefinitionSize then skips the
                         * channel, while getMaxDefinitionSize counts it as width 0.
                         */
                        @SerializedName("w")
                        public int videoWidth;

                        @SerializedName("h")
                        public int videoHeight;
                    }
                }

            }
            /**
             * <p>音频实例类</p>
             */
            public static class Audio implements IJsonEntity {
                @Override
                public String toString() {
                    return "Audio{" +
                            "rate=" + rate +
                            ", enc=" + enc +
                            '}';
                }

                /**
                 * <p>声音采样率</p>
                 */
                @SerializedName("samplerate")
                public int rate;

                /**
                 * <p>解码格式</p>
                 */
                @SerializedName("enc")
                public int enc;
            }
        }


    }

    /**
     * Wrapper for the current network link; ConnectValue.connectType takes the TYPE_* values
     * declared here, and a missing type key leaves 0, which reads as TYPE_DISCONNECT.
     */
    public static class ConnectInfo implements IJsonEntity {

        @Override
        public String toString() {
            return "ConnectInfo{" +
                    "connectValue=" + connectValue +
                    ", t=" + t +
                    '}';
        }

        /**
         * <p>关闭</p>
         * */
        public static final int TYPE_DISCONNECT = 0;

        /**
         * <p>WiFi 连接</p>
         * */
        public static final int TYPE_WIFI_CONNECT = 2;

        /**
         * <p>4G 连接</p>
         * */
        public static final int TYPE_4G_CONNECT = 3;


        /**
         * <p> 有线连接方式 </p>
         */
        public static final int TYPE_WIRED_CONNECT = 1;


        @SerializedName("stVal")
        public ConnectValue connectValue;

        @SerializedName("t")
        public int t;

        /**
         * <p>ConnectValue</p>
         */
        public static class ConnectValue implements IJsonEntity{
            @Override
            public String toString() {
                return "ConnectValue{" +
                        "connectType=" + connectType +
                        ", signalQuality=" + signalQuality +
                        '}';
            }

            /**
             * <p>当前连接方式 取值0 -TYPE_DISCONNECT,1 -TYPE_WIRED_CONNECT,2 -TYPE_WIFI_CONNECT,3 -TYPE_4G_CONNECT</p>
             */
            @SerializedName("type")
            public int connectType;


            /**
             * <p>信号质量</p>
             */
            @SerializedName("signal")
            public int signalQuality;

            /**
             * <p>信号强度</p>
             */
            @SerializedName("rssi1")
            public int rssi1;

            /**
             * <p>信号强度</p>
             */
            @SerializedName("rssi2")
            public int rssi2;

        }

        /**
         * Returns the same reference as the public field, so it is null whenever the JSON had no
         * stVal.
         */
        public ConnectValue getConnectValue() {
            return connectValue;
        }
    }

    /**
     * Tf卡内部实体类
     *
     */
    public static class TFCardInfo implements IJsonEntity {
        @Override
        public String toString() {
            return "TFCardInfo{" +
                    "setVal=" + info +
                    ", t=" + t +
                    '}';
        }

        /**
         * <p>没有插入TF卡</p>
         */
        public static final int CARD_TYPE_NOT_INSERT = 0;

        /**
         * <p>正常</p>
         */
        public static final int CARD_TYPE_NORMAL = 1;


        /**
         * <p>异常</p>
         */
        public static final int CARD_TYPE_ERROR = 3;


        /**
         * 设备卡信息
         */
        @SerializedName("stVal")
        public CardInfo info;




        /**
         * {@link ReadValue#t}
         */
        @SerializedName("t")
        public int t;

        /**
         * <p>卡信息</p>
         */
        public static class CardInfo implements IJsonEntity {

            /**
             * totalSpace and remainSpace are doubles, given in gigabytes by their comments, so
             * fractional sizes survive parsing; a missing stat key leaves tfCardStatus at 0, the
             * same value as CARD_TYPE_NOT_INSERT.
             */
            @Override
            public String toString() {
                return "CardInfo{" +
                        "totalSpace=" + totalSpace +
                        ", remainSpace=" + remainSpace +
                        ", tfCardStatus=" + tfCardStatus +
                        '}';
            }

            /**
             * total TF 卡总存储空间（GB）
             */
            @SerializedName("total")
            public double totalSpace;

            /**
             * remain	TF 卡剩余存储空间（GB）
             */
            @SerializedName("remain")
            public double remainSpace;


            /**
             * {@link TFCardInfo#CARD_TYPE_NORMAL}
             */
            @SerializedName("stat")
            public int tfCardStatus;
        }
    }

    /**
     * Single-value wrapper shared by online and sysVer; stVal is parsed as an int and t as a long,
     * so a non-numeric stVal makes Gson fail the parse of the whole snapshot rather than skip the
     * field.
     */
    public static class ReadValue implements IJsonEntity{

        @Override
        public String toString() {
            return "ReadValue{" +
                    "onlineType=" + value +
                    ", t=" + t +
                    '}';
        }

        /**
         * <p>可能不是整型,其他类型在使用时再做更改</p>
         */
        @SerializedName("stVal")
        public int value;

        @SerializedName("t")
        public long t;


    }

    /**
     * Pan-tilt-zoom capability flags; unlike the top-level properties this is not a stVal/t
     * wrapper but sits inside DevInfo.StVal under ptzInfo, with three integer status fields read
     * from id0_status, id1_status and id2_status.
     */
    public static class PtzInfo implements IJsonEntity{

        /**
         * Bit masks: PTZ_ALL covers bits 0 to 2, PTZ_HORIZONTAL bits 0 and 1, PTZ_VERTICAL bits 0
         * and 2, and MULTI_GUARD_BIT bits 2 and 3; a test of the form (value & mask) == mask needs
         * every bit of the mask, whereas != 0 accepts any one of them.
         */
        public static final int PTZ_ALL             = 0X07;
        public static final int PTZ_HORIZONTAL      = 0X03;
        public static final int PTZ_VERTICAL        = 0X05;
        public static final int MULTI_GUARD_BIT     = 0X0C;

        /**
         * <p>是否能够进行变焦检测操作</p>
         */
        public static final int DEV_SUPPORT_NEW_ZOOM_CHECK  = 0X10;
        /**
         * <p>是否能够WASD 变焦</p>
         */
        public static final int DEV_SUPPORT_ZOOMW  = 0X20;

        /**
         * <p>同{@link PtzInfo#DEV_SUPPORT_ZOOMW}</p>
         */
        public static final int DEV_SUPPORT_ZOOMA  = 0X40;


        /**
         * 全向云台
         */
        public static final int PTZ_ENABLE  = 0X200;

        /**
         * 白光灯
         */
        public static final int WHITE_LIGHT_ENABLE  = 0X400;

        /**
         * 云台新协议
         */
        public static final int PTZ_NEW_AGREEMENT  = 0X800;

        /**
         * 不支持
         */
        public static final int PTZ_UN_SUPPORT  = -1;



        /**
         * <p>ptz0Status：支持的PTZ信息；bit0:PTZ_PT,bit1:PTZ_Z,bit2:PTZ_ASYNC本地异时任务; bit5:双目PTZ协同  </p>
         */
        @SerializedName("id0_status")
        public int ptz0Status;

        /**
         * <p>ptz1Status：PTZ1是否可用；0表示PTZ1不可用，1表示PTZ1可用；</p>
         */
        @SerializedName("id1_status")
        public int ptz1Status;

        /**
         * <p>ptz2Status：PTZ2是否可用；0表示PTZ2不可用，1表示PTZ2可用；</p>
         */
        @SerializedName("id2_status")
        public int ptz2Status;

        @Override
        public String toString() {
            return "PtzInfo{" +
                    "ptz0Status=" + ptz0Status +
                    ", ptz1Status=" + ptz1Status +
                    ", ptz2Status=" + ptz2Status +
                    '}';
        }
    }



}
