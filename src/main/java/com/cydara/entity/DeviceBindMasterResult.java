/*
 * Device bind reply fields layered on HttpResult's code and msg, read and written only through
 * plain getters and setters. No field carries @SerializedName, so name-based JSON mapping needs
 * keys spelled exactly like the fields, including capitals such as "LastUpgradeFlag" and
 * "Account".
 */
package com.cydara.entity;

import android.text.TextUtils;

public class DeviceBindMasterResult extends HttpResult {
    public static final int TYPE_FIRST_BIND = 1;
    public static final String DEVICE_SUPPORT_V_PLATFORM_VAS = "1";
    /**
     * The REGION_ values 1, 2, 4 and 8 are separate bits, so they can be OR-ed and tested with &;
     * e.g. 1 | 4 = 5, and 5 & 4 != 0.
     */
    public static final int REGION_NOT_SUPPORT = 0;
    public static final int REGION_SUPPORT_VAS_GIVE = 1;
    public static final int REGION_SUPPORT_4G_GIVE = 2;
    public static final int REGION_SUPPORT_VAS = 4;
    public static final int REGION_SUPPORT_4G = 8;
    /** 最新升级标识 "fr:更新bin|fw:更新dsp|" */
    private String LastUpgradeFlag;
    /** 是否购买物联套餐 */
    private int isPackage;
    /** 是否是新手机首绑 1:首绑 (首绑：手机从来没有绑定过的所有设备中的任意一个)*/
    private int firstBind;
    /** 设备令牌 新的接口id */
    private String devToken;
    /** 接入方式 entId|lynDeviceto|sw */
    private String accessWay;
    /** AWS免费试用邮箱，为空时返回 "****" */
    private String Account;
    /** AWS免费试用服务提供国家 */
    private int   giveRegion;

    /**
     * Starts false and is absent from toString.
     */
    private boolean gDeviceSupportVas = false;

    public String getDevToken() {
        return devToken;
    }

    public void setDevToken(String devToken) {
        this.devToken = devToken;
    }

    public String getLastUpgradeFlag() {
        return LastUpgradeFlag;
    }

    public void setLastUpgradeFlag(String lastUpgradeFlag) {
        LastUpgradeFlag = lastUpgradeFlag;
    }

    public int getIsPackage() {
        return isPackage;
    }

    public void setIsPackage(int isPackage) {
        this.isPackage = isPackage;
    }

    /**
     * Returns the raw int rather than a boolean; compare it with TYPE_FIRST_BIND.
     */
    public int isFirstBind() {
        return firstBind;
    }

    public void setFirstBind(int firstBind) {
        this.firstBind = firstBind;
    }

    public String getAccessWay() {
        return accessWay;
    }

    public void setAccessWay(String accessWay) {
        this.accessWay = accessWay;
    }

    public String getAccount() {
        // TextUtils.isEmpty covers both null and "", so either one yields the placeholder.
        if (TextUtils.isEmpty(Account)) {
            return "****";
        }
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public int getGiveRegion() {
        return giveRegion;
    }

    public void setGiveRegion(int giveRegion) {
        this.giveRegion = giveRegion;
    }

    public boolean isgDeviceSupportVas() {
        return gDeviceSupportVas;
    }

    public void setgDeviceSupportVas(boolean gDeviceSupportVas) {
        this.gDeviceSupportVas = gDeviceSupportVas;
    }

    @Override
    public String toString() {
        // Prints Account raw, so an empty value shows as null or blank here while getAccount()
        // returns the placeholder.
        return "DeviceBindMasterResult{" +
                "LastUpgradeFlag='" + LastUpgradeFlag + '\'' +
                ", isPackage=" + isPackage +
                ", firstBind=" + firstBind +
                ", devToken='" + devToken + '\'' +
                ", accessWay='" + accessWay + '\'' +
                ", giveRegion=" + giveRegion +
                ", Account='" + Account + '\'' +
                '}';
    }
}
