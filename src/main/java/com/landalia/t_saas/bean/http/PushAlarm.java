/*
 * Parses a push whose data object becomes an AlarmInfo. It names the device, the alarm id and the
 * alarm type, plus a bucket name, an alarm time, an alarmRecordMinTime value and a devCfg integer.
 * The toString of both classes prints every mapped field.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

/**
 * 告警推送
 */

public class PushAlarm implements IJsonEntity {
    @SerializedName("data")
    public AlarmInfo alarmInfo;

    @Override
    public String toString() {
        return "PushAlarm{" +
                "alarmInfo=" + alarmInfo +
                '}';
    }

    /**
     * A separate class from IotEventInfo.Info.AlarmInfo despite the shared simple name, so qualify
     * it as PushAlarm.AlarmInfo when both are in use.
     */
    public static class AlarmInfo implements IJsonEntity{
        @SerializedName("deviceId")
        public String deviceId;
        @SerializedName("alarmId")
        public String alarmId;
        @SerializedName("alarmType")
        public String alarmType;
        @SerializedName("bucketName")
        public String bucketName;
        @SerializedName("alarmTime")
        public int alarmTime;
        @SerializedName("alarmRecordMinTime")
        public int alarmRecordMinTime;
        @SerializedName("devCfg")
        public int devCfg;

        @Override
        public String toString() {
            return "AlarmInfo{" +
                    "deviceId='" + deviceId + '\'' +
                    ", alarmId='" + alarmId + '\'' +
                    ", alarmType='" + alarmType + '\'' +
                    ", bucketName='" + bucketName + '\'' +
                    ", alarmTime=" + alarmTime +
                    ", alarmRecordMinTime=" + alarmRecordMinTime +
                    ", devCfg='" + devCfg + '\'' +
                    '}';
        }
    }
}
