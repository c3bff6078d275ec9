/*
 * Integer codes for a device's password setup state, AP mode, or an unknown state.
 */
package com.landalia.lib_saas.constants;

public class DeviceFlag {

    /**
     * 密码未初始化
     */
    public static final int UNSET_PASSWORD = 0;

    /**
     * 密码已初始化
     */
    public static final int ALREADY_SET_PASSWORD = 1;

    /**
     * AP MODE
     */
    public static final int AP_MODE = 2;

    /**
     * unknow
     */
    public static final int UNKNOW = 3;
}
