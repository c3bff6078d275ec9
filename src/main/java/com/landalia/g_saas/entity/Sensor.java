/*
 * Holds one sensor's type, its category and its own copy of a raw byte record, and reads or
 * changes single switch bits in that record: one byte per mode, after a four-byte head. Two
 * sensors are equal when the first four bytes of their records match, whatever their type,
 * category or mode bytes. hashCode uses the same bytes, so sensors behave consistently as set or
 * map keys.
 */
package com.landalia.g_saas.entity;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 探头：sensorData为设备上报的24字节记录，前4字节为探头id，之后每字节为一种模式下的开关位
 */
public class Sensor implements Serializable {
    /**
     * 可控制类探头（如灯、插座）
     */
    public static final byte SENSOR_CATEGORY_CONTROL = 2;
    /**
     * With this offset, mode 0 is at index 4 and mode 3 at index 7.
     */
    private static final int MODE_OFFSET = 4;

    private final int sensorType;
    private final byte[] sensorData;
    private final byte sensorCategory;
    private byte lampState;

    public Sensor(int sensorType, byte[] sensorData, byte sensorCategory) {
        this.sensorType = sensorType;
        // A null record becomes an empty array, so every mode read returns false and every write
        // is ignored. The clone keeps later changes to the caller's array out of this object.
        this.sensorData = sensorData == null ? new byte[0] : sensorData.clone();
        this.sensorCategory = sensorCategory;
    }

    public int getSensorType() {
        return sensorType;
    }

    public byte[] getSensorData() {
        return sensorData;
    }

    public byte getSensorCategory() {
        return sensorCategory;
    }

    public boolean isControlSensor() {
        return sensorCategory == SENSOR_CATEGORY_CONTROL;
    }

    public byte getLampState() {
        return lampState;
    }

    public void setLampState(byte lampState) {
        this.lampState = lampState;
    }

    /**
     * 模式mode下第bit位是否打开
     */
    public boolean getSensorStateAtMode(int mode, int bit) {
        int index = MODE_OFFSET + mode;
        // For example, byte 0b00000100 at index 4 with bit 2 reads true for mode 0. An index past
        // the end reads false instead of throwing.
        return index < sensorData.length && ((sensorData[index] >> bit) & 1) == 1;
    }

    public void setSensorStateAtMode(int mode, int bit, boolean on) {
        int index = MODE_OFFSET + mode;
        if (index >= sensorData.length) {
            return;
        }
        if (on) {
            sensorData[index] = (byte) (sensorData[index] | (1 << bit));
        } else {
            sensorData[index] = (byte) (sensorData[index] & ~(1 << bit));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Sensor)) {
            return false;
        }
        // Records shorter than four bytes compare only the bytes they have, so two empty records
        // are equal.
        return Arrays.equals(Arrays.copyOf(sensorData, Math.min(4, sensorData.length)),
                Arrays.copyOf(((Sensor) o).sensorData, Math.min(4, ((Sensor) o).sensorData.length)));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(Arrays.copyOf(sensorData, Math.min(4, sensorData.length)));
    }
}
