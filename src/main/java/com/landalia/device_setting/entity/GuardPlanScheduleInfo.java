/*
 * Holds one guard plan entry as mutable bytes and orders entries by start time, so a sorted list
 * runs from the earliest entry of the day to the latest.
 */
package com.landalia.device_setting.entity;

import java.io.Serializable;

/**
 * One guard plan entry: the time it starts, whether it is enabled and the guard mode it switches to.
 */
public class GuardPlanScheduleInfo implements Serializable, Comparable<GuardPlanScheduleInfo> {
    private byte hour;
    private byte min;
    private byte scheduleEN;
    private byte guardPlanMode;

    public GuardPlanScheduleInfo(byte hour, byte min, byte scheduleEN, byte guardPlanMode) {
        this.hour = hour;
        this.min = min;
        this.scheduleEN = scheduleEN;
        this.guardPlanMode = guardPlanMode;
    }

    public byte getHour() {
        return hour;
    }

    public void setHour(byte hour) {
        this.hour = hour;
    }

    public byte getMin() {
        return min;
    }

    public void setMin(byte min) {
        this.min = min;
    }

    public byte getScheduleEN() {
        return scheduleEN;
    }

    public void setScheduleEN(byte scheduleEN) {
        this.scheduleEN = scheduleEN;
    }

    public byte getGuardPlanMode() {
        return guardPlanMode;
    }

    public void setGuardPlanMode(byte guardPlanMode) {
        this.guardPlanMode = guardPlanMode;
    }

    /**
     * Compares minutes since midnight by difference: 7:30 against 6:45 gives 450 - 405 = 45, so
     * 7:30 sorts later. Entries at the same time compare as 0 whatever their mode or enable flag.
     */
    @Override
    public int compareTo(GuardPlanScheduleInfo other) {
        return (hour * 60 + min) - (other.hour * 60 + other.min);
    }
}
