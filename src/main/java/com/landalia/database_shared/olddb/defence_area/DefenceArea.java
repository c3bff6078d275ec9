/*
 * Carries one defence_area row as a Serializable bean with a getter and setter for each field and
 * no logic of its own. Nothing is set at construction, so ints start at 0 and strings at null
 * until a setter fills them, and the setters take any value without checks.
 */
package com.landalia.database_shared.olddb.defence_area;

import java.io.Serializable;

/**
 * The name a user gave one sensor of a device: its group and item (defence_area table).
 */
public class DefenceArea implements Serializable {
    private int id;
    private String deviceId;
    private String activeUser;
    private String name;
    private int group;
    private int item;
    private int type;
    private int location;
    private int eflag;

    public int getId() {
        return id;
    }

    /**
     * Unlike ApDevice, id has a public setter, so callers can assign it after reading a row.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getActiveUser() {
        return activeUser;
    }

    public void setActiveUser(String activeUser) {
        this.activeUser = activeUser;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getEflag() {
        return eflag;
    }

    public void setEflag(int eflag) {
        this.eflag = eflag;
    }
}
