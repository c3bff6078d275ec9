/*
 * Reads one alarm record from data, including its id, type bits, device, time range, image,
 * labels, summary and thumbnail suffix. isVideo decides from the labels when they exist, and from
 * a type bit otherwise.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

import java.io.Serializable;
import java.util.List;

public class IotAlarmInfo extends HttpResult implements Serializable {
    @SerializedName("data")
    private Info data;

    public Info getData() {
        return data;
    }

    public void setData(Info data) {
        this.data = data;
    }

    public static class Info implements Serializable, IJsonEntity {

        @SerializedName("alarmId")
        public String alarmId;
        @SerializedName("alarmType")
        public int alarmType;
        @SerializedName("deviceId")
        public long deviceId;
        /**
         * startTime and endTime are int, so each value must fit in 32 bits.
         */
        @SerializedName("endTime")
        public int endTime;

        @SerializedName("imgUrl")
        public String imgUrl;
        @SerializedName("labels")
        public List<String> labels;
        @SerializedName("startTime")
        public int startTime;
        @SerializedName("summary")
        public String summary;
        @SerializedName("thumbUrlSuffix")
        public String thumbUrlSuffix;

        public boolean isVideo() {
            // A non-null labels list decides alone. Even an empty list returns false without
            // looking at alarmType.
            if(labels != null){
                // Compares against the string that EventLabels.Video.getStr() returns.
                return labels.contains(EventLabels.Video.getStr());
            }
            // 32768 is 1 << 15, so this tests bit 15 of alarmType. For example, alarmType 32769
            // returns true and 1 returns false.
            return (alarmType & 32768) != 0;
        }

        @Override
        public String toString() {
            return "Info{" +
                    "alarmId='" + alarmId + '\'' +
                    ", alarmType=" + alarmType +
                    ", deviceId=" + deviceId +
                    ", endTime=" + endTime +
                    ", labels=" + labels +
                    ", summary=" + summary +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", startTime=" + startTime +
                    ", thumbUrlSuffix='" + thumbUrlSuffix + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // code, msg and data are joined without separators.
        return "IotAlarmInfo{" +
                "code="+code+"msg="+msg+
                "data=" + data +
                '}';
    }
}
