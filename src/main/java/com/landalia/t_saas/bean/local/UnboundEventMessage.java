/*
 * Models a device binding event read from JSON, with topic, uuid and data mapped from keys of the
 * same names. TopicType covers guest binding as well as owner and guest unbinding, so this model
 * is not limited to removal events. The nested Data carries the ids and the token that go with the
 * event.
 */
package com.landalia.t_saas.bean.local;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

/**
 * @Description 设备被删除事件消息
 */
public class UnboundEventMessage implements IJsonEntity {

    @SerializedName(value = "topic")
    public String topic;

    @SerializedName(value = "uuid")
    public String uuid;

    @SerializedName(value = "data")
    public Data data;


    /**
     * Each topic value starts with a literal "$", so comparisons must include it.
     */
    public interface TopicType {
        String MASTER_UNBOUND = "$user.device.unbindOwner";
        String GUEST_UNBOUND = "$user.device.unbindGuest";
        String GUEST_BOUND = "$user.device.bindGuest";
    }

    public static class Data implements IJsonEntity {

        @SerializedName(value = "uid")
        public String uid;

        /**
         * Read from the key "tid", so the Java name and the wire name differ.
         */
        @SerializedName(value = "tid")
        public String tencentId;

        @SerializedName(value = "did")
        public String did;

        @SerializedName(value = "token")
        public String token;

        @Override
        public String toString() {
            return "Data{" +
                    "uid='" + uid + '\'' +
                    ", tencentId='" + tencentId + '\'' +
                    ", did='" + did + '\'' +
                    ", token='" + token + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "UnboundEventMessage{" +
                "topic='" + topic + '\'' +
                ", uuid='" + uuid + '\'' +
                ", data=" + data +
                '}';
    }
}
