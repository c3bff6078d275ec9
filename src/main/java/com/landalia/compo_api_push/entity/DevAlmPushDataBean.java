/*
 * Holds the Gson-mapped body of a device alarm push, with fields bound to capitalised JSON keys
 * such as DevId and TrgType. The getters are read-only, and only summary and tags can be changed
 * afterwards. When a key is absent, the field initialisers fill the gap: device ID 0, an empty
 * event ID, and 0 for the times and devCfg. summary and tags stay null.
 */
package com.landalia.compo_api_push.entity;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

import java.util.List;

public class DevAlmPushDataBean implements IJsonEntity {

    @SerializedName("DevId")
    private Long deviceId = 0L;
    @SerializedName("EvtId")
    private String evtId = "";
    @SerializedName("TrgTime")
    private long trgTime = 0L;
    /**
     * Held as a long, although getAlarmType(int) takes an int, so passing it there needs a
     * narrowing cast.
     */
    @SerializedName("TrgType")
    private long trgType = 0L;

    @SerializedName("DevCfg")
//    没有此参数为0
    private int devCfg = 0;

    @SerializedName("Summary")
    private String summary;
    /**
     * Null when the Tags key is missing, so check it before iterating.
     */
    @SerializedName("Tags")
    private List<String> tags;


    public int getDevCfg() {
        return devCfg;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public String getEvtId() {
        return evtId;
    }

    public String getSummary() {
        return summary;
    }

    public List<String> getTags() {
        return tags;
    }

    public long getTrgTime() {
        return trgTime;
    }

    public long getTrgType() {
        return trgType;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        return "DevAlmPushDataBean{" +
                "deviceId=" + deviceId +
                ", evtId='" + evtId + '\'' +
                ", trgTime=" + trgTime +
                ", trgType=" + trgType +
                ", devCfg=" + devCfg +
                ", summary=" + summary +
                ", tags=" + tags +
                '}';
    }

}
