/*
 * Serializable value object that carries the values of a device-share or PC-login link: sharer and
 * invite data, device id, a type code, a login token, and time and permission numbers. The type
 * string alone decides what kind of link it is, by comparison against the UrlType constants.
 * QueryKey lists the matching query parameter names. Strings start empty and numbers start at
 * zero, so an object nobody has filled reports the unknown type and every is-check on it returns
 * false.
 */
package com.landalia.api_share_dev.guest;

import android.text.TextUtils;

import com.landalia.dev_permisssion.DevPermissionUtils;

import java.io.Serializable;

/**
 * Data Share Info From Sharer
 */
public class UrlShareInfo implements Serializable {
    public static final String TAG = "UrlShareInfo";
    public static final String SCHEME_HOST_APP_NATIVE_URL = "AppNativeUrl";
    public static final String PC_LOGIN_TAG = "login.vendor.example";

    /**
     * All string fields default to empty, not null, so getters return "" unless a caller assigns
     * null directly.
     */
    public String mUrl = "";

    public String mSchemeHostPath = "";

    public String mInviteCode = "";

    public String mSharerName = "";

    public String mDeviceId = "";

    /**
     * Compared against UrlType values; the empty default equals UrlType.UNKNOWN.
     */
    public String mType = "";

    public String mPcLoginToken = "";

    /**
     * Numeric fields default to zero; a zero mPermission makes isNewShareUrl return false without
     * consulting DevPermissionUtils.
     */
    public long mExpireTime = 0;

    public long mOperatorTime = 0;

    public long mPermission = 0;

    public String getUrl() {
        return mUrl;
    }

    public String getSchemeHostPath() {
        return mSchemeHostPath;
    }

    public String getInviteCode() {
        return mInviteCode;
    }

    public String getSharerName() {
        return mSharerName;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public long getExpireTime() {
        return mExpireTime;
    }

    public long getOperateTime() {
        return mOperatorTime;
    }

    public long getPermission() {
        return mPermission;
    }

    /**
     * The zero check short-circuits, so an unset permission never counts as new mode; any non-zero
     * value is left to DevPermissionUtils to judge.
     */
    public boolean isNewShareUrl() {
        return mPermission != 0 && DevPermissionUtils.INSTANCE.isTNewPermissionMode(mPermission);
    }

    public String getPcLoginToken() {
        return mPcLoginToken;
    }

    /**
     * TextUtils.equals accepts null, so a null mType simply makes this and the other type checks
     * return false.
     */
    public boolean isPcLoginUrl() {
        return TextUtils.equals(mType, UrlType.PC_LOGIN);
    }

    public boolean isGShareUrl() {
        return TextUtils.equals(mType, UrlType.SHARE_G_DEVICE);
    }

    public boolean isIotShareUrl() {
        return TextUtils.equals(mType, UrlType.SHARE_T_DEVICE);
    }

    public boolean isChangedPermissionInfoUrl() {
        return TextUtils.equals(mType, UrlType.PERMISSION_CHANGED);
    }

    /**
     * True only for type "1" or "2"; for example, "3" (permission changed) or "pcLogin" gives
     * false.
     */
    public boolean isShareUrl() {
        return isGShareUrl() || isIotShareUrl();
    }

    @Override
    public String toString() {
        return "UrlShareInfo{" +
                "mUrl='" + mUrl + '\'' +
                ", mSchemeHostPath='" + mSchemeHostPath + '\'' +
                ", mInviteCode='" + mInviteCode + '\'' +
                ", mSharerName='" + mSharerName + '\'' +
                ", mDeviceId='" + mDeviceId + '\'' +
                ", mType='" + mType + '\'' +
                ", mPcLoginToken='" + mPcLoginToken + '\'' +
                ", mExpireTime=" + mExpireTime +
                ", mOperatorTime=" + mOperatorTime +
                ", mPermission=" + mPermission +
                '}';
    }

    /**
     * Allowed values for mType. UNKNOWN equals the field's empty default, so no is-check matches
     * it.
     */
    public interface UrlType {
        /**
         * 未知
         */
        String UNKNOWN = "";
        /**
         * g 设备
         */
        String SHARE_G_DEVICE = "1";
        /**
         * iot、t 设备
         */
        String SHARE_T_DEVICE = "2";
        /**
         * 权限变更
         */
        String PERMISSION_CHANGED = "3";
        /**
         * PC扫码登录
         */
        String PC_LOGIN = "pcLogin";
    }

    /**
     * These key names mix case styles, for example token versus SharerName, so copy them exactly
     * rather than retyping them.
     */
    public interface QueryKey {
        String KEY_SHARER_NAME = "SharerName";
        String KEY_INVITE_CODE = "InviteCode";
        String KEY_DEVICE_ID = "DeviceID";
        String KEY_TYPE = "Type";
        String KEY_TOKEN = "token";
        String KEY_EXPIRE_TIME = "ExpireTime";
        String KEY_OPERATOR_TIME = "OperaTime";
        String KEY_PERMISSION = "Permission";
    }
}
