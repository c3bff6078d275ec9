package com.landalia.lib_saas.constants;

/**
 * @className DeviceState
 * @description 设备状态常量类
 */
public class DeviceState {

    /**
     * 设备状态离线
     */
    public static final int OFFLINE = 0;

    /**
     * Online code; separate from KEEP_ALIVE, which marks keep-alive offline.
     */
    public static final int ONLINE = 1;

    /**
     * Keep-alive 离线
     */
    public static final int KEEP_ALIVE = 2;
    
}
