/*
 * Shared constants for device network setup: a name prefix for BLE gateway devices, two permission
 * values, integer codes for the ways a device is added or reconfigured, device-category codes and
 * two string keys for 4G recharge navigation.
 */
package com.landalia.compo_impl_confignet.constants;

public class ConfigNetConstants {
    public static final String GW_BLE_DEVICE_PREFIX = "GW_BLE_";
    public static final long PERMISSION_G_DEVICE_MASTER_PERMISSION = 271;
    public static final long PERMISSION_T_DEVICE_MASTER_PERMISSION = 3;
    /**
     * The TYPE_ codes take each value from 0 through 9 exactly once, so they can be told apart in
     * a switch.
     */
    public static final int TYPE_4G_SWITCH_WIFI = 9;
    public static final int TYPE_AP_ADD = 1;
    public static final int TYPE_BLE_ADD = 5;
    public static final int TYPE_BLE_DIALOG_ADD = 6;
    public static final int TYPE_LINE_ADD = 2;
    public static final int TYPE_MODIFY_DEVICE_NAME = 8;
    public static final int TYPE_QRCODE_ADD = 0;
    public static final int TYPE_SERVER_ADD = 3;
    public static final int TYPE_SHARE_DEVICE = 4;
    public static final int TYPE_WIFI_SWITCH_4G = 7;

    public interface DeviceType {
        public static final int DEVICE_4G = 1;
        public static final int DEVICE_BELL = 2;
        public static final int DEVICE_NONE = -1;
        public static final int DEVICE_WIFI = 0;
    }

    public interface FourGRechargeJump {
        public static final String SCAN_4G_ICCID = "SCAN_4G_ICCID";
        public static final String TYPE_4G_RECHARGE = "TYPE_4G_RECHARGE";
    }
}
