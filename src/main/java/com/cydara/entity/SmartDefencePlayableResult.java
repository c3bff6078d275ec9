package com.cydara.entity;

/**
 * One day of the smart-guard playable dates: the day's time in milliseconds and whether the cloud
 * holds events for it.
 */
public class SmartDefencePlayableResult extends HttpResult {
    public long date;
    public boolean isEventExist;

    public long getDate() {
        return date;
    }

    public boolean isEventExist() {
        return isEventExist;
    }
}
