package com.cydara.entity;

/**
 * The device an invite code shares, as the server answers it.
 */
public class GetSharedDeviceInfoResult extends HttpResult {
    public String deviceID;
    public String deviceRemarkName;
    public String permission;

    @Override
    public String toString() {
        return "GetSharedDeviceInfoResult{" + super.toString() + ", deviceID='" + deviceID
                + "', deviceRemarkName='" + deviceRemarkName + "', permission='" + permission + "'}";
    }
}
