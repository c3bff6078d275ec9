/*
 * Parses a push message whose data object becomes a PushMsg holding a device id, a push type, a
 * push time and a nested PushContent. The JSON keys type, value and flag of that content land in
 * subPushType, pushValue and pushFlag. Each toString prints its own fields and, through string
 * concatenation, the toString of the nested object.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

/**
 * 低电量告警推送
 */

public class LowBatteryPush implements IJsonEntity{
    @SerializedName("data")
    public PushMsg pushMsg;

    @Override
    public String toString() {
        return "LowBatteryPush{" +
                "pushMsg=" + pushMsg +
                '}';
    }

    public static class PushMsg implements IJsonEntity{
        @SerializedName("deviceId")
        public String deviceId;
        @SerializedName("pushType")
        public long pushType;
        @SerializedName("pushTime")
        public long pushTime;
        @SerializedName("pushContent")
        public PushContent pushContent;

        @Override
        public String toString() {
            return "PushMsg{" +
                    "deviceId='" + deviceId + '\'' +
                    ", pushType=" + pushType +
                    ", pushTime=" + pushTime +
                    ", pushContent=" + pushContent +
                    '}';
        }
    }

    /**
     * Declared beside PushMsg rather than inside it, so code refers to it as
     * LowBatteryPush.PushContent.
     */
    public static class PushContent implements IJsonEntity{
        @SerializedName("type")
        public String subPushType;;
        @SerializedName("value")
        public String pushValue;
        @SerializedName("flag")
        public int pushFlag;

        @Override
        public String toString() {
            return "PushContent{" +
                    "subPushType='" + subPushType + '\'' +
                    ", pushValue='" + pushValue + '\'' +
                    ", pushFlag=" + pushFlag +
                    '}';
        }
    }
}
