package com.landalia.sharedevice.entity;

/**
 * One row of a guest's permission list: the bit [index] of a G or T permission value, its state
 * (1 on, 0 off, anything else: not supported by the device), and whether the owner may change it.
 */
public class PermissionItem {
    private final int index;
    private final boolean isIotDev;
    private final boolean editable;
    private int state;
    private final String name;
    private final String describe;

    public PermissionItem(int index, boolean isIotDev, boolean editable, int state, String name, String describe) {
        this.index = index;
        this.isIotDev = isIotDev;
        this.editable = editable;
        this.state = state;
        this.name = name;
        this.describe = describe;
    }

    public int getIndex() {
        return index;
    }

    public boolean getIsIotDev() {
        return isIotDev;
    }

    public boolean getEditable() {
        return editable;
    }

    public int getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }

    public boolean isStateOn() {
        return state == 1;
    }

    public void setStateOn(boolean on) {
        state = on ? 1 : 0;
    }

    @Override
    public String toString() {
        return "PermissionItem{index=" + index + ", isIotDev=" + isIotDev + ", editable=" + editable
                + ", state=" + state + ", name='" + name + "', describe='" + describe + "'}";
    }
}
