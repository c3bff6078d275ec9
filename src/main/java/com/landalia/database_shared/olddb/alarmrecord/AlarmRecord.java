package com.landalia.database_shared.olddb.alarmrecord;

import java.io.Serializable;

/**
 * One alarm of a device, as stored in the alarm_record table (id to loadPicPath) and as the event
 * lists show it (the remaining fields, not stored).
 */
public class AlarmRecord implements Serializable {
    public int id;
    public String deviceId;
    public String activeUser;
    public int alarmType;
    public String alarmTime;
    public int group;
    public int item;
    public String alarmPictruePath;
    public String sensorName;
    public int isCheck;
    public String loadPicPath;

    public String alarmId;
    public long startTime;
    public long endTime;
    public String alarmEndTime;
    public boolean isLoad;
    public boolean isCloudAlarm;
    public boolean isCloudTip;
    public String name;
    public byte option;
    public int count;
    public int deviceType;

    public void setOption(byte option) {
        this.option = option;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        return "AlarmRecord{id=" + id + ", deviceId='" + deviceId + "', alarmType=" + alarmType
                + ", alarmTime='" + alarmTime + "', group=" + group + ", item=" + item
                + ", alarmId='" + alarmId + "'}";
    }
}
