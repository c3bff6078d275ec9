/*
 * String keys for stored app values, as the class comment says, for shared preferences. Each value
 * is the lowercase form of its constant name, and all five are distinct.
 */
package com.landalia.t_saas.constants;

/*** application sharedPrefre*/
public class IotSharedPrefreConstants {

    /**主页刷新设备间隔 */
    public static final String KEY_MAIN_REFRESH_DEVICE_LIST_TIME = "key_main_refresh_device_list_time";

    /**
     * This key is distinct from KEY_MODIFY_NVR_SWITCH even though both start with key_modify_.
     */
    public static final String KEY_MODIFY_TIME_ZONE = "key_modify_time_zone";
    public static final String KEY_MODIFY_NVR_SWITCH = "key_modify_nvr_switch";
    /*
     * 从键盘跳转到开启云录
     * */
    public static final String KEY_BOARD_OPEN_CLOUD_RECORD = "key_board_open_cloud_record";
    /**
     * 上云提示时间
     */
    public static final String KEY_SHOW_OPEN_CLOUD_TIME = "key_show_open_cloud_time";
}
