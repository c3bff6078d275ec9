/*
 * Gson model of a device's constant properties: version strings, product details, zoom and focus
 * limits, and a function config int. The CFG_* constants are numbered codes for night mode and for
 * optional features such as battery, PTZ and zoom. devFuncCfg is read from JSON as a single int,
 * and nothing in this class connects its value to those codes. The DeviceModel interface names one
 * model string, and each nested class maps one JSON object. toString only builds debug text.
 */
package com.landalia.t_saas.bean;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

public class ProConst implements IJsonEntity {

    /**
     * Night mode uses 0 for auto and 1 for manual, and the feature codes continue from 2 up to 29,
     * so every code here is a distinct int.
     */
    public static final int CFG_NIGHT_MANUAL = 1;
    public static final int CFG_NIGHT_AUTO = 0;
    public static final int CFG_SUPPORT_BATTERY = 2;
    public static final int CFG_SUPPORT_PTZ = 3;
    public static final int CFG_SUPPORT_BUZZER = 4;
    public static final int CFG_SUPPORT_4G = 5;
    public static final int CFG_SUPPORT_ZOOM = 6;
    public static final int CFG_SUPPORT_ZOOM_FOCUS_A = 7;
    public static final int CFG_SHOW_ZOOM_FOCUS_W = 8;
    public static final int CFG_SHOW_AUDIO_MODE = 9;
    public static final int CFG_SUPPORT_ORACLE = 10;
    public static final int CFG_SUPPORT_HUMAN_TRACK = 11;
    public static final int CFG_SUPPORT_FIRE_CHECK = 12;
    public static final int CFG_SUPPORT_CAR_CHECK = 13;
    public static final int CFG_SUPPORT_PET_CHECK = 14;
    public static final int CFG_SUPPORT_SMOKE_CHECK = 15;
    public static final int CFG_SUPPORT_GUN_BALL = 16;
    public static final int CFG_SUPPORT_DIGITAL_GUN_BALL = 17;
    public static final int CFG_SUPPORT_RECORD_AUDIO_CONTROL = 18;
    public static final int CFG_SUPPORT_QINIU_CLOUD = 19;
    public static final int CFG_SUPPORT_SAVE_POWER = 20;
    //显示人体监测框
    public static final int CFG_SUPPORT_SHOW_HUMAN_FRAME = 21;
    //显示AI分析框
    public static final int CFG_SUPPORT_SHOW_FRAME = 22;
    //支持云事件
    public static final int CFG_SUPPORT_CLOUD_EVENT = 23;
    //支持超屏
    public static final int CFG_SCREEN_DEVICE = 24;
    //支持球球联动
    public static final int CFG_SUPPORT_BALL_BALL = 25;
    //支持全景
    public static final int CFG_SUPPORT_PANO = 26;
    //红外5级可调
    public static final int CFG_SUPPORT_PIR_LEVEL_5 = 27;
    //Led Pwm 调节
    public static final int CFG_SUPPORT_PWM = 28;
    //转动速度调节
    public static final int CFG_SUPPORT_SPEED = 29;

    /**
     * Interface fields are implicitly public static final, so LP_T41ZN_4G is a compile-time
     * constant that can be compared against a product model string.
     */
    public interface DeviceModel {
        String LP_T41ZN_4G = "LP_T41ZN_4G";
    }

    @SerializedName("_versionInfo")
    public VersionInfo versionInfo;

    @SerializedName("zoomFocusC")
    public ZoomFocusC zoomFocusC;

    @SerializedName("_productInfo")
    public ProductInfo productInfo;

    /**
     * If the key is absent, Gson leaves this primitive at 0, which is the same value as
     * CFG_NIGHT_AUTO.
     */
    @SerializedName("devFuncCfg")
    public int devFuncCfg;

    @SerializedName("devFunCode")
    public DevFunCode devFunCode;

    /**
     * Holds the zoomUp, zoomDown and stepSize floats from the "zoomFocusC" object, and each stays
     * 0.0 when its key is missing.
     */
    public static class ZoomFocusC implements IJsonEntity {
        @SerializedName("zoomUp")
        public float zoomUp;
        @SerializedName("zoomDown")
        public float zoomDown;
        @SerializedName("stepSize")
        public float stepSize;
    }

    @Override
    public String toString() {
        return "ProConst{" +
                "versionInfo=" + versionInfo +
                ", productInfo=" + productInfo +
                ", devFuncCfg=" + devFuncCfg +
                '}';
    }

    public static class ProductInfo implements IJsonEntity {
        @SerializedName("productModel")
        public String productModel;
        @SerializedName("productID")
        public String productID;
        @SerializedName("funcCode")
        public int funcCode;
        @SerializedName("revision")
        public int revision;
        @SerializedName("revisionUtc")
        public int revisionUtc;
        /**
         * Nested "resolution" object that stays null when absent, and toString then prints null
         * for it.
         */
        @SerializedName("resolution")
        public Resolution resolution;
        @SerializedName("videoCodec")
        public String videoCodec;
        @SerializedName("audioCodec")
        public String audioCodec;
        /**
         * A primitive int, so it reads 0 when the JSON omits "streamChnNum".
         */
        @SerializedName("streamChnNum")
        public int streamChnNum;

        public static class Resolution implements IJsonEntity {
            @SerializedName("width")
            public int width;
            @SerializedName("height")
            public int height;

            @Override
            public String toString() {
                return "Resolution{" +
                        "width=" + width +
                        ", height=" + height +
                        '}';
            }
        }

        @Override
        public String toString() {
            return "ProductInfo{" +
                    "productModel='" + productModel + '\'' +
                    ", productID='" + productID + '\'' +
                    ", funcCode=" + funcCode + '\'' +
                    ", revision=" + revision + '\'' +
                    ", revisionUtc=" + revisionUtc + '\'' +
                    ", resolution=" + resolution + '\'' +
                    ", videoCodec='" + videoCodec + '\'' +
                    ", audioCodec='" + audioCodec + '\'' +
                    ", streamChnNum=" + streamChnNum +
                    '}';
        }
    }

    /**
     * Three version strings, each left null if the JSON omits its key.
     */
    public static class VersionInfo implements IJsonEntity {
        @SerializedName("sdkVer")
        public String sdkVer;
        @SerializedName("swVer")
        public String swVer;
        @SerializedName("hwVer")
        public String hwVer;

        @Override
        public String toString() {
            return "VersionInfo{" +
                    "sdkVer='" + sdkVer + '\'' +
                    ", swVer='" + swVer + '\'' +
                    ", hwVer='" + hwVer + '\'' +
                    '}';
        }
    }


}
