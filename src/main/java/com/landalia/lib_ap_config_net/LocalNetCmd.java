/*
 * Defines integer command codes for the local-network device configuration protocol, covering
 * discovery, Wi-Fi setup, device identity, video parameters, speaker, PIR and LED tests, upgrades
 * and resets. Each code is a fixed offset added to LOCAL_NET_MIN, and most requests pair with a
 * reply code one higher. The class only holds constants and cannot be instantiated.
 */
package com.landalia.lib_ap_config_net;

/**
 * 局域网设配配置协议命令类
 */
public final class LocalNetCmd {

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private LocalNetCmd() {
    }

    /**
     * Base added to every code except LOCAL_NET_UDP_CMD_NOT_SUPPORT; at 0 each code equals its
     * offset, and raising it would shift all the others together.
     */
    public static final int LOCAL_NET_MIN = 0x00;

    /**
     * The request and its reply share the value 0, so a receiver cannot tell them apart by code
     * alone.
     */
    public static final int LOCAL_NET_DRBL_ACK_GET = 0x00 + LOCAL_NET_MIN;  //APP UDP广播获取设备应答
    public static final int LOCAL_NET_DRBL_ACK_RET = 0x00 + LOCAL_NET_MIN;  //设备 广播已有设备应答

    /**
     * Typical pairing: the request is 0x01 and its reply is 0x02; no constant here uses 0x03 or
     * 0x04.
     */
    public static final int LOCAL_NET_SHAKE_GET = 0x01 + LOCAL_NET_MIN;
    public static final int LOCAL_NET_SHAKE_RET = 0x02 + LOCAL_NET_MIN;

    public static final int LOCAL_NET_SEARCH_SINGLE_DEV = 0x05 + LOCAL_NET_MIN;
    public static final int LOCAL_NET_SEARCH_SINGLE_DEV_RET = 0x06 + LOCAL_NET_MIN;

    public static final int LOCAL_NET_UDP_UPG_DEV = 0x07 + LOCAL_NET_MIN;
    public static final int LOCAL_NET_UDP_UPG_DEV_RET = 0x08 + LOCAL_NET_MIN;

    public static final int LOCAL_NET_ONVIF_DEVSEARCH = 0x09 + LOCAL_NET_MIN;
    public static final int LOCAL_NET_ONVIF_DEVSEARCH_RET = 0x0a + LOCAL_NET_MIN;

    public static final int LOCAL_NET_UDP_FILES_GET = 0x0b + LOCAL_NET_MIN;
    public static final int LOCAL_NET_UDP_FILES_RET = 0x0c + LOCAL_NET_MIN;

    //get video params【√】
    public static final int LOCAL_NET_UDP_PIC_PARAM_GET = 0x0D + LOCAL_NET_MIN;
    /**
     * The reply is 0x0F, not 0x0E, because the matching set command below takes 0x0E and has no
     * reply code of its own.
     */
    public static final int LOCAL_NET_UDP_PIC_PARAM_RET = 0x0F + LOCAL_NET_MIN;
    //video params set 【√】
    public static final int LOCAL_NET_UDP_PIC_PARAM_SET = 0x0E + LOCAL_NET_MIN;


    //wifi param set【√】
    public static final int LOCAL_NET_AP_SET_WIFI = 0x10 + LOCAL_NET_MIN;
    public static final int LOCAL_NET_AP_SET_WIFI_RET = 0x11 + LOCAL_NET_MIN;

    //wifi list get【√】
    public static final int LOCAL_NET_AP_WIFI_LIST_GET = 0x12 + LOCAL_NET_MIN;
    public static final int LOCAL_NET_AP_WIFI_LIST_RET = 0x13 + LOCAL_NET_MIN;

    //dev uid get 【√】
    public static final int LOCAL_NET_GET_DEV_UID = 0x14 + LOCAL_NET_MIN;
    public static final int LOCAL_NET_GET_DEV_UID_RET = 0x15 + LOCAL_NET_MIN;
    //set uid 【√】
    public static final int LOCAL_NET_SET_DEV_UID = 0x16 + LOCAL_NET_MIN;
    public static final int LOCAL_NET_SET_DEV_UID_RET = 0x17 + LOCAL_NET_MIN;

    public static final int LOCAL_NET_SET_CERINFO = 0x18 + LOCAL_NET_MIN;
    public static final int LOCAL_NET_RET_CERINFO = 0x19 + LOCAL_NET_MIN;

    public static final int LOCAL_NET_SET_SPEAKER_OUT = 0x1A + LOCAL_NET_MIN;
    public static final int LOCAL_NET_SET_SPEAKER_OUT_RET = 0x1B + LOCAL_NET_MIN;

    public static final int LOCAL_NET_SET_PIR_STARTUP = 0x1C + LOCAL_NET_MIN;
    public static final int LOCAL_NET_SET_PIR_STARTUP_RET = 0x1D + LOCAL_NET_MIN;
    public static final int LOCAL_NET_SET_PIR_CLOSE = 0x1E + LOCAL_NET_MIN;
    public static final int LOCAL_NET_SET_PIR_CLOSE_RET = 0x1F + LOCAL_NET_MIN;

    public static final int LOCAL_NET_SET_LED_TEST = 0x20 + LOCAL_NET_MIN;
    public static final int LOCAL_NET_SET_LED_TEST_RET = 0x21 + LOCAL_NET_MIN;

    public static final int LOCAL_NET_SET_DEV_REBOOT = 0x22 + LOCAL_NET_MIN;
    public static final int LOCAL_NET_SET_DEV_REBOOT_RET = 0x23 + LOCAL_NET_MIN;

    public static final int LOCAL_NET_SET_RECOVER_DEFAULTSET = 0x24 + LOCAL_NET_MIN;
    public static final int LOCAL_NET_SET_RECOVER_DEFAULTSET_RET = 0x25 + LOCAL_NET_MIN;

    //get device info 【√】
    public static final int LOCAL_NET_GET_DEV_INFO = 0x26 + LOCAL_NET_MIN;
    public static final int LOCAL_NET_GET_DEV_INFO_RET = 0x27 + LOCAL_NET_MIN;

    public static final int LOCAL_NET_CLEAR_ROM_FILES = 0x28 + LOCAL_NET_MIN;
    public static final int LOCAL_NET_CLEAR_ROM_FILES_RET = 0x29 + LOCAL_NET_MIN;

    public static final int LOCAL_NET_CHECK_DEVICE_WIFI_MODE = 0x2A + LOCAL_NET_MIN;
    public static final int LOCAL_NET_CHECK_DEVICE_WIFI_MODE_RET = 0x2B + LOCAL_NET_MIN;

    /**
     * Settings codes break the pairing: set is 0x3D, get is 0x3C, and the returned settings use
     * 0x2C.
     */
    public static final int LOCAL_NET_SET_SETTING = 0x3D + LOCAL_NET_MIN;
    public static final int LOCAL_NET_RET_SETTING = 0x2C + LOCAL_NET_MIN;

    /**
     * Get (0x2D) and set (0x2E) of the IP configuration share the single reply code 0x2F.
     */
    public static final int LOCAL_NET_GET_IP_CONFIG = 0x2D + LOCAL_NET_MIN;
    //setip config 【√】
    public static final int LOCAL_NET_SET_IP_CONFIG = 0x2E + LOCAL_NET_MIN;
    public static final int LOCAL_NET_RET_IP_CONFIG = 0x2F + LOCAL_NET_MIN;

    //support devhealth check 【√】
    public static final int LOCAL_NET_SET_DEV_HEALTH_CHK = 0x32 + LOCAL_NET_MIN;
    public static final int LOCAL_NET_RET_DEV_HEALTH_CHK = 0x33 + LOCAL_NET_MIN;

    /**
     * The Wi-Fi confirmation command has no reply code defined.
     */
    public static final int LOCAL_NET_AP_SET_WIFI_CONFIRM = 0x34 + LOCAL_NET_MIN;

    public static final int LOCAL_NET_GET_SETTING = 0x3C + LOCAL_NET_MIN;


    /**
     * This pair and the no-reboot pair occupy 0x55 to 0x58, apart from the UDP upgrade pair at
     * 0x07 and 0x08.
     */
    public static final int LOCAL_NET_NEW_UPG_DEV = 0x55 + LOCAL_NET_MIN;
    public static final int LOCAL_NET_NEW_UPG_DEV_RET = 0x56 + LOCAL_NET_MIN;

    public static final int LOCAL_NET_UPG_DEV_NO_REBOOT = 0x57 + LOCAL_NET_MIN;
    public static final int LOCAL_NET_UPG_DEV_NO_REBOOT_RET = 0x58 + LOCAL_NET_MIN;

    public static final int LOCAL_NET_CLEAR_DEV_ID = 0x63 + LOCAL_NET_MIN;
    public static final int LOCAL_NET_CLEAR_DEV_ID_RET = 0x64 + LOCAL_NET_MIN;

    /**
     * Written as a literal rather than an offset from LOCAL_NET_MIN, so it stays 0xff whatever the
     * base is.
     */
    public static final int LOCAL_NET_UDP_CMD_NOT_SUPPORT = 0xff;


}
