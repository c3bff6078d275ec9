/*
 * Top-level device model that Gson fills from one JSON object whose sections are keyed
 * "ProReadonly", "ProWritable", "Action", "ProConst" and "ProUser". Each section becomes its own
 * bean, exposed through plain getters and setters with no copying or validation. Sections absent
 * from the JSON stay null, so callers check each getter result before reading deeper.
 */
package com.iot.saaslibs.message.bean;

import com.google.gson.annotations.SerializedName;

public class ModelInfo {

    /**
     * 只读属性数据
     */
    @SerializedName("ProReadonly")
    private ProReadOnly readOnly;

    /**
     * 可以修改控制的属性
     */
    @SerializedName("ProWritable")
    private ProWritable writable;

    /**
     * 操作属性
     */
    @SerializedName("Action")
    private Action action;

    /**
     * 设备固定属性
     */
    @SerializedName("ProConst")
    private ProConst deviceConst;

    /**
     * 用户可以自定义的属性
     */
    @SerializedName("ProUser")
    private ProUser proUser;

    /**
     * 穿透设备信息
     */
    private Device device;

    public Action getAction() {
        return action;
    }

    public Device getDevice() {
        return device;
    }

    public ProConst getDeviceConst() {
        return deviceConst;
    }

    public ProUser getProUser() {
        return proUser;
    }

    public ProReadOnly getReadOnly() {
        return readOnly;
    }

    public ProWritable getWritable() {
        return writable;
    }

    /**
     * Setters store the reference as given, so a later change to the passed object shows through
     * the matching getter.
     */
    public void setAction(Action action) {
        this.action = action;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setDeviceConst(ProConst deviceConst) {
        this.deviceConst = deviceConst;
    }

    public void setProUser(ProUser proUser) {
        this.proUser = proUser;
    }

    public void setReadOnly(ProReadOnly readOnly) {
        this.readOnly = readOnly;
    }

    public void setWritable(ProWritable writable) {
        this.writable = writable;
    }

    @Override
    public String toString() {
        return "ModelInfo{" +
                "readOnly=" + readOnly +
                ", writable=" + writable +
                ", action=" + action +
                ", deviceConst=" + deviceConst +
                ", proUser=" + proUser +
                '}';
    }
}
