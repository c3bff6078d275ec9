/*
 * Gson fills the public fields by the names in @SerializedName, and also accepts any listed
 * alternate key, so one class reads both capitalised and lower-case spellings. No constructor is
 * declared, so Gson uses the implicit default one. As a result, groupID, deviceInfoVersion and
 * permission keep "" when their keys are missing, while the other strings and the nested models
 * stay null and the ints stay 0. The getters and setters only read and write these fields; nothing
 * is derived or checked.
 */
package com.cydara.entity;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;

/**
 * One device of the account's device list as the server keeps it; also sent back to add or
 * modify a device. A record rebuilt from the local database has no group, top-level permission or
 * (an IoT device) version: those read as empty, as the sync's comparison reads every field.
 */
public class DeviceSync implements IJsonEntity {
    /**
     * Reads DeviceID or devId; when serialized, Gson writes the primary name, DeviceID.
     */
    @SerializedName(value = "DeviceID", alternate = {"devId"})
    public String deviceID;
    @SerializedName("tid")
    public String tid;
    @SerializedName(value = "RemarkName", alternate = {"remarkName"})
    public String remarkName;
    @SerializedName("ModifyTime")
    public String modifyTime;
    @SerializedName("DropFlag")
    public String dropFlag;
    @SerializedName("GroupID")
    public String groupID = "";
    @SerializedName("DeviceInfoVersion")
    public String deviceInfoVersion = "";
    @SerializedName("Permission")
    public String permission = "";
    /**
     * Zero is both the missing value and a real value, so a stored 0 cannot show whether the
     * server sent the key.
     */
    @SerializedName("picDays")
    public int picDays;
    @SerializedName("status")
    public int status;
    @SerializedName("linkType")
    public int linkType;
    @SerializedName("devFunCode")
    public int devFunCode;
    /**
     * The nested models stay null when their key is absent, so check them before reading their
     * fields.
     */
    @SerializedName("raltaraDevice")
    public RaltaraDevice raltaraDevice;
    /**
     * Accepts both saasDevice and saas as keys.
     */
    @SerializedName(value = "saasDevice", alternate = {"saas"})
    public SaasDevice saasDevice;
    @SerializedName("customCare")
    public CustomCareModel customCare;
    @SerializedName("vas")
    public VasModel vasModel;
    @SerializedName("fourCard")
    public FourCardModel fourCardModel;
    @SerializedName("ai")
    public AIModel aiModel;
    @SerializedName("aiBox")
    public AiBoxModel aiBox;
    @SerializedName("fourGDev")
    public Device4GPropertiesModel fourGDev;
    @SerializedName("iis")
    public IISModel iis;
    @SerializedName("ics")
    public ICSModel ics;
    @SerializedName("ies")
    public IESModel ies;
    @SerializedName("bis")
    public BISModel bis;

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getDropFlag() {
        return dropFlag;
    }

    public void setDropFlag(String dropFlag) {
        this.dropFlag = dropFlag;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getDeviceInfoVersion() {
        return deviceInfoVersion;
    }

    public void setDeviceInfoVersion(String deviceInfoVersion) {
        this.deviceInfoVersion = deviceInfoVersion;
    }

    public String getPermission() {
        return permission;
    }

    public int getPicDays() {
        return picDays;
    }

    public int getStatus() {
        return status;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getDevFunCode() {
        return devFunCode;
    }

    public RaltaraDevice getRaltaraDevice() {
        return raltaraDevice;
    }

    public void setRaltaraDevice(RaltaraDevice raltaraDevice) {
        this.raltaraDevice = raltaraDevice;
    }

    public SaasDevice getSaasDevice() {
        return saasDevice;
    }

    public void setSaasDevice(SaasDevice saasDevice) {
        this.saasDevice = saasDevice;
    }

    public CustomCareModel getCustomCare() {
        return customCare;
    }

    /**
     * Prints the string fields plus raltaraDevice and saasDevice; the int fields and the other
     * nested models are not printed.
     */
    @Override
    public String toString() {
        return "DeviceSync{deviceID='" + deviceID + "', tid='" + tid + "', remarkName='" + remarkName
                + "', modifyTime='" + modifyTime + "', dropFlag='" + dropFlag + "', groupID='" + groupID
                + "', deviceInfoVersion='" + deviceInfoVersion + "', permission='" + permission
                + "', raltaraDevice=" + raltaraDevice + ", saasDevice=" + saasDevice + '}';
    }
}
