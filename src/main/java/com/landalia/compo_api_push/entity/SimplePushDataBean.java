package com.landalia.compo_api_push.entity;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

/**
 * A "SimplePush" offline push: the device, the push type (a bit of the device's alarm mask, e.g.
 * low battery or power saving), its time and the sub type in pushContent.
 */
public class SimplePushDataBean implements IJsonEntity {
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
        return "SimplePushDataBean{" +
                "deviceId='" + deviceId + '\'' +
                ", pushType=" + pushType +
                ", pushTime=" + pushTime +
                ", pushContent=" + pushContent +
                '}';
    }

    public static class PushContent implements IJsonEntity {
        @SerializedName("type")
        public String subPushType;

        @Override
        public String toString() {
            return "PushContent{subPushType='" + subPushType + "'}";
        }
    }
}
