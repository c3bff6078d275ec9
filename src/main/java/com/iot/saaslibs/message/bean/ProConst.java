/*
 * Describes a device's fixed properties as Gson maps them from JSON: version strings, product
 * details with capability bit masks, and per-channel video sizes. Nested types mirror the JSON
 * nesting; fields with @SerializedName use that key and the rest use their Java field names.
 * Capability flags are packed into ints, so callers test bit n with (value & (1 << n)) != 0.
 * Missing objects stay null and missing numbers stay 0.
 */
package com.iot.saaslibs.message.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Bit tests apply to funcSupportExt and ProductInfo.funcCode: funcSupportExt = 5 (binary 101) sets
 * bits 0 and 2, and funcCode = 9 (binary 1001) sets b0 and b3.
 */
public class ProConst {

    /**
     * 设备版本信息
     */
    @SerializedName(value = "_versionInfo")
    public VersionInfo versionInfo;

    /**
     * 设备属性信息
     */
    @SerializedName("_productInfo")
    public ProductInfo productInfo;

    /**
     * funcSupport字段0=ipc，1=louver。
     */
    @SerializedName("funcSupport")
    public int funcSupport;

    /**
     * bit:
     * 0:是否支持 2 路视频
     * 1:是否支持 3 路视频
     * 2:是否支持微信生态互联
     * 3:是否支持微信生态长连接和蓝牙配网
     * 4:是否支持翻译功能
     * 5:是否支持蓝牙功能（仅自拍杆）
     */
    @SerializedName("funcSupportExt")
    public int funcSupportExt;

    /**
     * 视频码流信息
     */
    @SerializedName("videoChn")
    public VideoChannel videoChannel;

    /**
     * Holds three version strings from "_versionInfo"; each is null when its key is absent.
     */
    public static class VersionInfo {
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

    /**
     * Filled from "_productInfo"; funcCode, revision and revisionUtc are plain ints, so a missing
     * key reads as 0.
     */
    public static class ProductInfo {
        /**
         * 硬件版本描述
         */
        @SerializedName("productModel")
        public String productModel;
        /**
         * 硬件版本信息
         */
        @SerializedName("productID")
        public String productID;
        /**
         * 功能支持信息
         * 若支持，则填对应位置1 , 否则为0
         * b0 - 视频云录
         * b1 - 遮蔽区域
         * b2 - AI算法
         * b3 - 支持红外功能
         * b4 - AIModel下载
         * b5 - 支持Hilink功能
         * b6 - 红外缩夜相机支持自动检测功能. 类似与带红外 AI 判断等 初步支持
         * b7 - 支持猫眼模式切换(支持则能力集设置为1，不支持则为0)
         * b8 - 视频效果增强-自适应码率(支持则能力集设置为1，不支持则为0)
         * b9 - Wlan探测功能(camera支持则能力集设置为1，不是射频则为0)
         * b10 - 开关相机(费视频web9，其他值不显示，设备默认为开)(支持则能力集设置为1，不支持则为0)
         * b11 - 安防模式隐私保护功能(支持则能力集设置为1，不支持则为0)
         */
        @SerializedName("funcCode")
        public int funcCode;

        /* 对应图片sensor_revision */
        @SerializedName("revision")
        public int revision;

        /* 图片sensor_revision对应的UTC时间 */
        @SerializedName("revisionUtc")
        public int revisionUtc;
        /**
         * 商品上市时分辨率 resoultion :
         */
        public static class Resolution {
            /**
             * Mapped from the "resolution" object inside "_productInfo"; a missing width or height
             * reads as 0.
             */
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

        /**
         * Null when "_productInfo" has no "resolution" object, so guard before reading width or
         * height.
         */
        @SerializedName("resolution")
        public Resolution resolution;

        /**
         * 视频编码格式 ,支持多个一起配置，逗号分开，如支持h264格式和h265格式，
         * 则配置为:h264,h265
         */
        @SerializedName("videoCodec")
        public String videoCodec;

        /**
         * 音频频编码格式，支持多个一起配置，逗号分开，如支持g711格式和adpcm格式，
         * 则配置为:g711,adpcm
         */
        @SerializedName("audioCodec")
        public String audioCodec;

        /**
         * 视频流的路数 1/2/3
         */
        @SerializedName("streamChnNum")
        public int streamChnNum;

        @Override
        public String toString() {
            return "ProductInfo{" +
                    "productModel='" + productModel + '\'' +
                    ", productID='" + productID + '\'' +
                    ", funcCode=" + funcCode +
                    "', revision=" + revision +
                    "', revisionUtc=" + revisionUtc +
                    "', resolution=" + resolution +
                    "', videoCodec='" + videoCodec + '\'' +
                    ", audioCodec='" + audioCodec + '\'' +
                    ", streamChnNum=" + streamChnNum +
                    '}';
        }
    }

    /**
     * 视频参数
     */
    public static class VideoChannel {

        /**
         * Each of "ch1" to "ch3" becomes a Channel or stays null if its key is absent, so JSON
         * with only ch1 and ch2 leaves channel3 null.
         */
        @SerializedName("ch1")
        public Channel channel1;

        @SerializedName("ch2")
        public Channel channel2;

        @SerializedName("ch3")
        public Channel channel3;

        public static class Channel {
            /**
             * 通道是否可用。visible字段配置为1。
             */
            public int enable;
            /**
             * 视频分辨率的w。
             */
            public int w;
            /**
             * 视频分辨率的h
             */
            public int h;


            @Override
            public String toString() {
                return "Channel{" +
                        "enable=" + enable +
                        ", w=" + w +
                        ", h=" + h +
                        '}';
            }
        }

    }


    @Override
    public String toString() {
        return "ProConst{" +
                "versionInfo=" + versionInfo +
                ", productInfo=" + productInfo +
                ", videoChannel=" + videoChannel +
                '}';
    }
}
