/*
 * Describes the read-only state a device reports, as Gson maps it from JSON: online value, system
 * version, storage card, connection, device details, cellular module, SIM card, AI model download
 * and NAS storage. Every section is a wrapper with an int "t" beside an "stVal" key. That key
 * holds the payload, which may be a bare int (ReadValue) or a nested object. Sections missing from
 * the JSON stay null and missing numeric keys read as 0. Callers must null-check each level before
 * reading deeper, as getVideoChanelSize does.
 */
package com.iot.saaslibs.message.bean;

import com.google.gson.annotations.SerializedName;

/**
 * devInfo is read from either "devInfo" or "deviceInfo" and written as "devInfo". lteModule and
 * simCard are separate sections whose payloads use different keys.
 */
public class ProReadOnly {

    /**
     * 在线类型
     */
    @SerializedName("_online")
    public ReadValue online;
    /**
     * 系统主版本号
     */
    @SerializedName("sysVer")
    public ReadValue sysVer;
    /**
     * 卡录信息
     */
    @SerializedName("tfInfo")
    public TFCardInfo tfCardInfo;
    /**
     * 连接信息
     */
    @SerializedName("connectInfo")
    public ConnectInfo connectInfo;
    /**
     * 设备信息
     */
    @SerializedName(value = "devInfo", alternate = {"deviceInfo"})
    public DevInfo devInfo;
    /**
     * 4g信息数据
     */
    @SerializedName(value = "lteModule")
    public LteModule lteModule;

    /**
     * 4g信息数据
     */
    @SerializedName(value = "simCard")
    public simCardModule simCard;

    /**
     * 升级ai模型信息
     */
    @SerializedName("aiModeDownL")
    public AiModeDownL aiModeDownL;

    /**
     * nas信息
     */
    @SerializedName("nasInfo")
    public NasInfo nasInfo;

    /**
     * Wraps the cellular module payload found in "stVal" under "lteModule"; the payload fields are
     * private and reached through getters and setters that store and return values without checks.
     */
    public static class LteModule {
        @SerializedName("stVal")
        public LteModuleInfo lteModuleInfo;

        @SerializedName("t")
        public int t;

        /**
         * Holds two IMEI and two ICCID slots; the first ICCID key here is "iccid1", whereas
         * SimCardInfo reads its first ICCID from "iccid".
         */
        public static class LteModuleInfo {
            @SerializedName("imei1")
            private String imei1;

            @SerializedName("imei2")
            private String imei2;

            @SerializedName("iccid1")
            private String iccid1;

            @SerializedName("iccid2")
            private String iccid2;

            @SerializedName("moduleType")
            private String moduleType;

            @SerializedName("networkFormat")
            private int networkFormat;

            /**
             * Getters return null for any string key the payload lacked.
             */
            public String getIccid1() {
                return iccid1;
            }

            public String getIccid2() {
                return iccid2;
            }

            public String getImei1() {
                return imei1;
            }

            public String getImei2() {
                return imei2;
            }

            public String getModuleType() {
                return moduleType;
            }

            /**
             * Returns 0 when the payload had no "networkFormat" key, because the int field keeps
             * its default.
             */
            public int getNetworkFormat() {
                return networkFormat;
            }

            /**
             * Setters change only this in-memory object; nothing in this class sends the value
             * anywhere.
             */
            public void setIccid1(String iccid1) {
                this.iccid1 = iccid1;
            }

            public void setIccid2(String iccid2) {
                this.iccid2 = iccid2;
            }

            public void setImei1(String imei1) {
                this.imei1 = imei1;
            }

            public void setImei2(String imei2) {
                this.imei2 = imei2;
            }

            public void setModuleType(String moduleType) {
                this.moduleType = moduleType;
            }

            public void setNetworkFormat(int networkFormat) {
                this.networkFormat = networkFormat;
            }

            @Override
            public String toString() {
                return "SimCard{" +
                        "moduleType='" + moduleType + '\'' +
                        ", imei1='" + imei1 + '\'' +
                        ", imei2='" + imei2 + '\'' +
                        ", iccid1='" + iccid1 + '\'' +
                        ", iccid2='" + iccid2 + '\'' +
                        '}';
            }
        }
    }

    /**
     * Reports AI model download state under "aiModeDownL"; stVal is null until the device includes
     * that object.
     */
    public static class AiModeDownL {
        @SerializedName("t")
        public int t;
        /**
         * Declared with the qualified name AiModeDownL.StVal, which is the same nested class as
         * StVal below.
         */
        @SerializedName("stVal")
        public AiModeDownL.StVal stVal;

        /**
         * process and status are plain ints, so a payload missing either key reads as 0, and for
         * status a missing key and an explicit 0 look alike.
         */
        public static class StVal {
            /**
             * 下载进度
             */
            @SerializedName("process")
            public int process;

            /**
             * 升级状态：0：升级未操作 1.升级成功 2.正在升级 3.升级失败
             */
            @SerializedName("status")
            public int status;
        }
    }

    /**
     * Wraps the SIM card payload in "stVal" under "simCard"; it carries more identifiers than the
     * lteModule payload, adding exOpt, eid and mccmnc.
     */
    public static class simCardModule {
        @SerializedName("t")
        public int t;
        @SerializedName("stVal")
        public SimCardInfo simCardInfo;

        /**
         * All fields are private and keyed as in the JSON; string fields are null when absent and
         * exOpt is 0.
         */
        public static class SimCardInfo {

            @SerializedName("moduleType")
            private String moduleType;

            @SerializedName("imei1")
            private String imei1;

            @SerializedName("imei2")
            private String imei2;

            @SerializedName("iccid")
            private String iccid;

            @SerializedName("iccid2")
            private String iccid2;

            @SerializedName("exOpt")
            private int exOpt;

            @SerializedName("eid")
            private String eid;

            @SerializedName("mccmnc")
            private String mccmnc;

            public String getEid() {
                return eid;
            }

            /**
             * Returns 0 both when the payload sent 0 and when it had no "exOpt" key.
             */
            public int getExOpt() {
                return exOpt;
            }

            /**
             * Read from the JSON key "iccid", not "iccid1".
             */
            public String getIccid() {
                return iccid;
            }

            public String getIccid2() {
                return iccid2;
            }

            public String getImei1() {
                return imei1;
            }

            public String getImei2() {
                return imei2;
            }

            public String getMccmnc() {
                return mccmnc;
            }

            public String getModuleType() {
                return moduleType;
            }

            public void setEid(String eid) {
                this.eid = eid;
            }

            public void setExOpt(int exOpt) {
                this.exOpt = exOpt;
            }

            public void setIccid(String iccid) {
                this.iccid = iccid;
            }

            public void setIccid2(String iccid2) {
                this.iccid2 = iccid2;
            }

            public void setImei1(String imei1) {
                this.imei1 = imei1;
            }

            public void setImei2(String imei2) {
                this.imei2 = imei2;
            }

            public void setMccmnc(String mccmnc) {
                this.mccmnc = mccmnc;
            }

            public void setModuleType(String moduleType) {
                this.moduleType = moduleType;
            }

            @Override
            public String toString() {
                return "SimCard{" +
                        "moduleType='" + moduleType + '\'' +
                        ", imei1='" + imei1 + '\'' +
                        ", imei2='" + imei2 + '\'' +
                        ", iccid1='" + iccid + '\'' +
                        ", iccid2='" + iccid2 + '\'' +
                        ", exOpt='" + exOpt + '\'' +
                        ", eid='" + eid + '\'' +
                        ", mccmnc='" + mccmnc + '\'' +
                        '}';
            }

        }
    }

    @Override
    public String toString() {
        return "ProReadOnly{" +
                "online=" + online +
                ", sysVer=" + sysVer +
                ", tfCardInfo=" + tfCardInfo +
                ", connectInfo=" + connectInfo +
                ", devInfo=" + devInfo +
                '}';
    }

    /**
     * Shared by online and sysVer: both hold a bare int under "stVal", so a system version arrives
     * as a number, and a non-numeric string there makes Gson throw JsonSyntaxException.
     */
    public static class ReadValue {
        @SerializedName("t")
        public int t;
        @SerializedName("stVal")
        public int value;

        @Override
        public String toString() {
            return "ReadValue{" +
                    "onlineType=" + value +
                    ", t=" + t +
                    '}';
        }
    }

    /**
     * Wraps the storage card state under "tfInfo"; info is null when "stVal" is absent.
     */
    public static class TFCardInfo {

        @SerializedName("t")
        public int t;
        @SerializedName("stVal")
        public CardInfo info;

        @Override
        public String toString() {
            return "TFCardInfo{" +
                    "setVal=" + info +
                    ", t=" + t +
                    '}';
        }

        /**
         * Space values are floats taken as sent, with no unit conversion in this class.
         */
        public static class CardInfo {
            /**
             * 内存卡空间
             */
            @SerializedName("total")
            public float totalSpace;

            /**
             * 内存卡剩余空间
             */
            @SerializedName("remain")
            public float remainSpace;

            /**
             * TF卡状态 0: 未插入 1: 正常 2: 被拔出 3: 读写异常 4: 格式化 5: 正在检测 6: 未格式化
             */
            @SerializedName("stat")
            public int tfCardStatus;

            /**
             * formatTip and insertTime default to 0 when their keys are missing.
             */
            @SerializedName("formatTip")
            public int formatTip;

            @SerializedName("insertTime")
            public int insertTime;

            @Override
            public String toString() {
                return "CardInfo{" +
                        "totalSpace=" + totalSpace +
                        ", remainSpace=" + remainSpace +
                        ", tfCardStatus=" + tfCardStatus +
                        '}';
            }
        }
    }

    /**
     * Wraps the connection state under "connectInfo".
     */
    public static class ConnectInfo {

        @SerializedName("t")
        public int t;
        /**
         * 10 字符串 （28+1）
         */
        @SerializedName("stVal")
        public ConnectValue connectValue;

        /**
         * Returns the stVal reference itself, or null when absent; a caller that changes its
         * fields changes this object.
         */
        public ConnectValue getConnectValue() {
            return connectValue;
        }

        @Override
        public String toString() {
            return "ConnectInfo{" +
                    "connectValue=" + connectValue +
                    ", t=" + t +
                    '}';
        }

        /**
         * Signal values come in two forms: signal, intensity, rssi, rssi2 and linkQuality are
         * ints, while rsrp, sinr, snr and mcs are strings. Gson accepts numeric JSON for those
         * four as text, so callers must parse them before any comparison.
         */
        public static class ConnectValue {
            /**
             * Wifi连接类型: 即wifiProxy。0：无网络 1：以太网+ 无线 有线接入 2：以太网+ 无线 STA模式 3：以太网+ 无线 AP模式
             */
            @SerializedName("type")
            public int connectType;

            /**
             * 信号质量 Signal quality
             */
            @SerializedName("signal")
            public int signalQuality;

            /**
             * STA或早期4G的信号质量 Signal intensity
             */
            @SerializedName("intensity")
            public int intensity;

            /**
             * 5G的当前数值 Current rssi value
             */
            @SerializedName("rssi")
            public int rssi;

            /**
             * 连接的wifi 的名字，当前有线连接，没有wifi名字，可初始化为以太网
             */
            @SerializedName("ssid")
            public String wifiName;

            /**
             * 连接的wifi 的bssid,当前有线连接，为全是FF
             */
            @SerializedName("bssid")
            public String bssid;

            /**
             * 服务器连接Ip
             */
            @SerializedName("ip")
            public String ip;

            /**
             * 5G的最大rssi, 4G的上次数据
             */
            @SerializedName("rssi2")
            public int rssi2;

            /**
             * 4G的的连接质量 para1: 0
             */
            @SerializedName("linkQuality")
            public int linkQuality;

            /**
             * 4G的rsrp,字符串
             */
            @SerializedName("rsrp")
            public String rsrp;

            /**
             * 4G的sinr
             */
            @SerializedName("sinr")
            public String sinr;

            /**
             * 4G的snr
             */
            @SerializedName("snr")
            public String snr;

            /**
             * 4G的主要数据，MCS数据
             */
            @SerializedName("mcs")
            public String mcs;

            @Override
            public String toString() {
                return "ConnectValue{" +
                        "connectType=" + connectType +
                        ", signalQuality=" + signalQuality +
                        ", intensity=" + intensity +
                        ", rssi=" + rssi +
                        ", wifiName='" + wifiName + '\'' +
                        ", bssid='" + bssid + '\'' +
                        ", ip='" + ip + '\'' +
                        ", rssi2=" + rssi2 +
                        ", linkQuality=" + linkQuality +
                        ", rsrp='" + rsrp + '\'' +
                        ", sinr='" + sinr + '\'' +
                        ", snr='" + snr + '\'' +
                        ", mcs='" + mcs + '\'' +
                        '}';
            }
        }
    }

    /**
     * Carries mac, sn, devType and hilinkVer both beside "stVal" and inside it; the two sets are
     * filled independently, so a reader must pick the level the JSON actually populated.
     */
    public static class DevInfo {
        @SerializedName("t")
        public int t;

        @SerializedName("mac")
        public String mac;

        @SerializedName("sn")
        public String sn;

        @SerializedName("devType")
        public String devType;

        @SerializedName("hilinkVer")
        public String hilinkVer;

        @SerializedName("stVal")
        public StVal stVal;

        /**
         * Counts video channels from the presence of ch3 alone: 3 when stVal.video.chanel3 is
         * non-null, otherwise 2. A missing stVal or video also gives 2, so a video object with
         * only ch1 is still counted as 2; ch1 and ch2 are never checked.
         */
        public int getVideoChanelSize() {
            // Guards each level so a partial payload returns the default instead of throwing
            // NullPointerException.
            if (stVal != null && stVal.video != null) {
                if (stVal.video.chanel3 != null) {
                    // Example: a payload with ch1, ch2 and ch3 returns 3 here; with only ch1 and
                    // ch2 it falls to the else branch and returns 2.
                    return 3;
                } else {
                    return 2;
                }
            }
            // Reached when stVal or video is null, for example a devInfo object with no "stVal"
            // key.
            return 2;
        }

        @Override
        public String toString() {
            return "DevInfo{" +
                    "stVal=" + stVal +
                    ", t=" + t +
                    ", mac='" + mac + '\'' +
                    ", sn='" + sn + '\'' +
                    ", devType='" + devType + '\'' +
                    ", hilinkVer='" + hilinkVer + '\'' +
                    '}';
        }

        /**
         * Device detail payload under "stVal", including firmwareVer, which has no top-level
         * counterpart in DevInfo, plus video and audio sections.
         */
        public static class StVal {

            @SerializedName("mac")
            public String mac;

            @SerializedName("sn")
            public String sn;

            @SerializedName("devType")
            public String devType;

            @SerializedName("hilinkVer")
            public String hilinkVer;

            @SerializedName("firmwareVer")
            public String firmwareVer;

            @SerializedName("video")
            public Video video;

            @SerializedName("audio")
            public Audio audio;

            /**
             * getVideoChanelSize reads only chanel3 from this object.
             */
            public static class Video {
                @SerializedName("ch1")
                public Chanel chanel1;

                @SerializedName("ch2")
                public Chanel chanel2;

                @SerializedName("ch3")
                public Chanel chanel3;

                /**
                 * Each channel has an int "enc" and a "res" object with "w" and "h"; res is null
                 * if the channel omits it.
                 */
                public static class Chanel {
                    /**
                     * Width and height default to 0 when their keys are missing.
                     */
                    public static class Res {
                        @SerializedName("w")
                        public int videoWidth;

                        @SerializedName("h")
                        public int videoHeight;

                        @Override
                        public String toString() {
                            return "Res{" +
                                    "videoWidth=" + videoWidth +
                                    ", videoHeight=" + videoHeight +
                                    '}';
                        }
                    }

                    @SerializedName("enc")
                    public int enc;

                    @SerializedName("res")
                    public Res res;

                    @Override
                    public String toString() {
                        return "Chanel{" +
                                "res=" + res +
                                ", enc=" + enc +
                                '}';
                    }
                }

                @Override
                public String toString() {
                    return "Video{" +
                            "chanel1=" + chanel1 +
                            ", chanel2=" + chanel2 +
                            ", chanel3=" + chanel3 +
                            '}';
                }
            }

            /**
             * Reads "enc" and the key "samplerate" into rate; both are ints that default to 0.
             */
            public static class Audio {

                @SerializedName("enc")
                public int enc;

                @SerializedName("samplerate")
                public int rate;

                @Override
                public String toString() {
                    return "Audio{" +
                            "rate=" + rate +
                            ", enc=" + enc +
                            '}';
                }
            }

            @Override
            public String toString() {
                return "StVal{" +
                        "video=" + video +
                        ", audio=" + audio +
                        ", mac='" + mac + '\'' +
                        ", sn='" + sn + '\'' +
                        ", devType='" + devType + '\'' +
                        ", hilinkVer='" + hilinkVer + '\'' +
                        ", firmwareVer='" + firmwareVer + '\'' +
                        '}';
            }
        }
    }

    /**
     * Wraps NAS storage details under "nasInfo"; nasInfoVal is null when "stVal" is absent.
     */
    public static class NasInfo {
        @SerializedName("t")
        public int t;

        @SerializedName("stVal")
        public Val nasInfoVal;

        public static class Val {
            public int state;
            public String storageName;
            public String storagePath;

            @Override
            public String toString() {
                return "NasInfoVal{" +
                        "state=" + state +
                        ", storageName='" + storageName + '\'' +
                        ", storagePath='" + storagePath + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            return "NasInfo{" +
                    "nasInfoVal=" + nasInfoVal +
                    ", t=" + t +
                    '}';
        }
    }
}
