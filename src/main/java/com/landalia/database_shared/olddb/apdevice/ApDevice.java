/*
 * Holds one ap_device row as a Serializable value. The four-argument constructor sets the
 * identifying fields and leaves id and the three type fields at 0, while the eight-argument one
 * chains to it and then adds the stored id and types. Getters and setters cover every field except
 * id, which only that longer constructor can set.
 */
package com.landalia.database_shared.olddb.apdevice;

import java.io.Serializable;

/**
 * A device the account reached through its hotspot (ap_device table); apMark 1 marks AP mode.
 */
public class ApDevice implements Serializable {
    private int id;
    private String activeUser;
    private String deviceId;
    private String name;
    private int apMark;
    private int mainType;
    private int subType;
    private int deviceEncryptType;

    public ApDevice() {
    }

    public ApDevice(String activeUser, String deviceId, String name, int apMark) {
        this.activeUser = activeUser;
        this.deviceId = deviceId;
        this.name = name;
        this.apMark = apMark;
    }

    public ApDevice(int id, String activeUser, String deviceId, String name, int apMark, int mainType,
                    int subType, int deviceEncryptType) {
        // Chaining sets the four shared fields first, so the lines below only fill in the rest.
        this(activeUser, deviceId, name, apMark);
        this.id = id;
        this.mainType = mainType;
        this.subType = subType;
        this.deviceEncryptType = deviceEncryptType;
    }

    /**
     * Any apMark other than exactly 1, including the default 0, counts as not AP.
     */
    public boolean isAp() {
        return apMark == 1;
    }

    public int getId() {
        return id;
    }

    public String getActiveUser() {
        return activeUser;
    }

    public void setActiveUser(String activeUser) {
        this.activeUser = activeUser;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getApMark() {
        return apMark;
    }

    /**
     * Any int is accepted here, so isAp stays false for values other than 1.
     */
    public void setApMark(int apMark) {
        this.apMark = apMark;
    }

    public int getMainType() {
        return mainType;
    }

    public void setMainType(int mainType) {
        this.mainType = mainType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getDeviceEncryptType() {
        return deviceEncryptType;
    }

    public void setDeviceEncryptType(int deviceEncryptType) {
        this.deviceEncryptType = deviceEncryptType;
    }
}
