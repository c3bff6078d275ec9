/*
 * Holds the fields of an alarm push for the live event bus, keyed by a numeric long deviceId,
 * unlike the string ids in the other events.
 */
package com.landalia.t_saas.event;

import com.landalia.lib_liveeventbus.ILiveEventBusEntity;

import java.util.List;

public class TOfflinePush implements ILiveEventBusEntity {
    public long deviceId;
    public int alarmType;
    public String alarmId;
    public int devCfg;
    public String summary;
    public List<String> tags;
    public  long  trgTime;
    /**
     * Sets alarmType but leaves summary and tags null.
     */
    public TOfflinePush(long deviceId, int alarmType, String alarmId, int devCfg, long  trgTime){
        this.deviceId=deviceId;
        this.alarmType=alarmType;
        this.alarmId=alarmId;
        this.devCfg=devCfg;
        this.trgTime=trgTime;
    }

    /**
     * Prints every field, so unset ones show as null or 0.
     */
    @Override
    public String toString() {
        return "TOfflinePush{" +
                "deviceId=" + deviceId +
                ", alarmType=" + alarmType +
                ", alarmId='" + alarmId + '\'' +
                ", devCfg=" + devCfg +
                ", summary='" + summary + '\'' +
                ", tags=" + tags +
                ", trgTime=" + trgTime +
                '}';
    }

    /**
     * Leaves alarmType at 0; for example, new TOfflinePush(7, "a", 1, "s", null, 0L) gives
     * alarmType 0 and tags null, so alarmType alone cannot tell which constructor built it.
     */
    public TOfflinePush( long deviceId, String alarmId, int devCfg, String summary, List<String>  tags,long  trgTime) {
        this.deviceId=deviceId;
        this.alarmId=alarmId;
        this.devCfg=devCfg;
        this.summary=summary;
        this.tags=tags;
        this.trgTime=trgTime;
    }
}
