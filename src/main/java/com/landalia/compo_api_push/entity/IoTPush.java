/*
 * Serves as a deprecated Gson envelope for an incoming push. push_type names the kind of push.
 * push_data carries a device alarm body, and content carries a message-center entry. The two
 * constants give the push_type values to test: DevAlmTrg for alarms and MsgCenter for
 * message-center pushes. A reader checks getPushType first with equals, then reads the field that
 * matches.
 */
package com.landalia.compo_api_push.entity;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

@Deprecated
public class IoTPush implements IJsonEntity {

    @SerializedName("push_type")
    private String pushType;

    @SerializedName("push_data")
    private DevAlmPushDataBean pushData;

    @SerializedName("content")
    private MsgCenterPushEntity msgCenterPushEntity;

    public MsgCenterPushEntity getMsgCenterPushEntity() {
        return msgCenterPushEntity;
    }

    public void setMsgCenterPushEntity(MsgCenterPushEntity msgCenterPushEntity) {
        this.msgCenterPushEntity = msgCenterPushEntity;
    }

    public DevAlmPushDataBean getPushData() {
        return pushData;
    }

    public String getPushType() {
        return pushType;
    }


    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    @Override
    public String toString() {
        return "IoTPush{" +
                "pushData=" + pushData +
                ", pushType='" + pushType + '\'' +
                ", msgCenterPushEntity=" + msgCenterPushEntity +
                '}';
    }

    /**
     * Uses the same JSON keys as DevAlmPushDataBean, but with boxed Integer times and no defaults,
     * so every getter can return null. The envelope's push_data field uses DevAlmPushDataBean, not
     * this class.
     */
    public static class PushDataBean implements IJsonEntity{

        @SerializedName("DevId")
        private Long deviceId;
        @SerializedName("EvtId")
        private String evtId;
        @SerializedName("TrgTime")
        private Integer trgTime;
        @SerializedName("TrgType")
        private Integer trgType;

        public Long getDeviceId() {
            return deviceId;
        }

        public String getEvtId() {
            return evtId;
        }

        public Integer getTrgTime() {
            return trgTime;
        }

        public Integer getTrgType() {
            return trgType;
        }

        @Override
        public String toString() {
            return "PushDataBean{" +
                    "DevId=" + deviceId +
                    ", EvtId='" + evtId + '\'' +
                    ", TrgTime=" + trgTime +
                    ", TrgType=" + trgType +
                    '}';
        }
    }

    /**
     * Compare these with equals, since push_type arrives as a parsed string.
     */
    public static final String PUSH_TYPE_ALARM = "DevAlmTrg";
    public static final String PUSH_TYPE_MSG_CENTER = "MsgCenter";
}
