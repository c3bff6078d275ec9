/*
 * Gson root model that splits a device's properties into five sections, read from the JSON keys
 * "ProReadonly", "ProWritable", "Action", "ProConst" and "ProUser". Each section is a private
 * field with a plain getter and setter, so callers can replace a section after parsing. Any
 * section whose key is missing stays null, and toString then prints null for it.
 */
package com.landalia.t_saas.bean;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.landalia.t_saas.bean.penetrate.Device;

public class ModelInfo implements IJsonEntity {

    /**
     * The key spells "ProReadonly" with a lowercase o, unlike the class name ProReadOnly, so the
     * annotation must keep that exact spelling.
     */
    @SerializedName("ProReadonly")
    private ProReadOnly readOnly;
    @SerializedName("ProWritable")
    private ProWritable writable;
    @SerializedName("Action")
    private Action action;
    @SerializedName("ProConst")
    private ProConst deviceConst;
    @SerializedName("ProUser")
    private ProUser proUser;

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
