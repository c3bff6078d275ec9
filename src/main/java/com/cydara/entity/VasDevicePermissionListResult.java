package com.cydara.entity;

import java.util.List;

/**
 * Payload of the device service-permission query (vas/package/deviceown): the newest coupon id and,
 * per device, the deadlines of its alarm, storage and live packages.
 */
public class VasDevicePermissionListResult extends HttpResult {
    public String fcouponid;
    public List<DevicesPackages> devices_packages;

    public static class DevicesPackages {
        public String device_id;
        public String p_alert;
        public String p_tel;
        public String p_storage;
        public String p_live;
        public int vssflag;
    }
}
