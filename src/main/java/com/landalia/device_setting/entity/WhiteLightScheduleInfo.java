/*
 * Holds one white light plan entry as mutable bytes. The index is a plain field, so it stays with
 * the entry when a list of entries is sorted by time.
 */
package com.landalia.device_setting.entity;

import java.io.Serializable;

/**
 * One white light plan entry: the time, the light state it sets (scheduleON), whether the entry is
 * enabled (scheduleON_EN) and its index on the device.
 */
public class WhiteLightScheduleInfo implements Serializable, Comparable<WhiteLightScheduleInfo> {
    private byte hour;
    private byte min;
    private byte scheduleON;
    private byte scheduleON_EN;
    private byte index;

    public WhiteLightScheduleInfo(byte hour, byte min, byte scheduleON, byte scheduleON_EN, byte index) {
        this.hour = hour;
        this.min = min;
        this.scheduleON = scheduleON;
        this.scheduleON_EN = scheduleON_EN;
        this.index = index;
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

    public byte getScheduleON() {
        return scheduleON;
    }

    public void setScheduleON(byte scheduleON) {
        this.scheduleON = scheduleON;
    }

    public byte getScheduleON_EN() {
        return scheduleON_EN;
    }

    public void setScheduleON_EN(byte scheduleON_EN) {
        this.scheduleON_EN = scheduleON_EN;
    }

    public byte getIndex() {
        return index;
    }

    public void setIndex(byte index) {
        this.index = index;
    }

    /**
     * Orders by minutes since midnight only: 22:00 against 6:00 gives 1320 - 360 = 960, so 22:00
     * sorts later. The light state, the enable flag and the index play no part, so two entries at
     * the same time compare as 0.
     */
    @Override
    public int compareTo(WhiteLightScheduleInfo other) {
        return (hour * 60 + min) - (other.hour * 60 + other.min);
    }
}
