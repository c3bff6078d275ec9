/*
 * Shared string keys that the app uses as its common intent keys, held as public static final
 * constants in a class with no methods or state. Most values are the constant's name in lowercase,
 * such as put_contact for PUT_CONTACT. The exceptions are the device tid key, whose value is
 * iot_device_tid, and IOT_DEVICE_RECORD, whose value is requestRecord. All values are distinct, so
 * no two keys collide. Being compile-time constants, they are copied into the classes that use
 * them, so a changed value only reaches a caller once that caller is recompiled.
 */
package com.landalia.t_saas.constants;

/*** application common intent key*/
public class IotIntentConstants {

    /*** 通过界面跳转网络 */
    public static final String IOT_DEVICE_NET_TOKEN = "iot_device_net_token";
    /*** 分享设备 */
    public static final String IOT_DEVICE_SHARE = "iot_device_share";
    /**
     * This is a key of its own, not a variant of IOT_DEVICE_SHARE, so a receiver checking one of
     * them never sees a value stored under the other.
     */
    public static final String IOT_DEVICE_SHARE_MASTER = "iot_device_share_master";
    /*** 解绑设备 */
    public static final String IOT_DEVICE_UNBIND = "iot_device_unbind";
    /*** 解绑设备 */
    public static final String IOT_DEVICE_UNBIND_OWNER = "iot_device_unbind_owner";
    /*** 设备tid */
    public static final String IOT_DEVICE_TENCENTID = "iot_device_tid";

    /**
     * The value matches the constant's lowercase name, so searching for either form finds both the
     * code that sets it and the code that reads it.
     */
    public static final String IOT_REFRESH_DEVICE_VERSION = "iot_refresh_device_version";

    /*** 跳转设备直连 */
    public static final String IOT_AP_CONNECT = "iot_ap_connect";
    /*** 设备录像类型*/
    public static final String IOT_DEVICE_RECORD = "requestRecord";
    /*** 默认分享设备名称 */
    public static final String IOT_SHARE_DEFAULT_DEVICE_NAME = "iot_share_default_device_name";
    /*** 刷新联系人下载定位 */
    public static final String CONTACT_REFRESH_LOADING ="contact_refresh_loading";
    /*** 推入联系人 */
    public static final String PUT_CONTACT = "put_contact";
    /*** FRAME布置的fragment type */
    public static final String KEY_OPEN_FRAME = "key_open_frame";
    /*** 触发录像回放，状态变化 */
    public static final String IOT_PLAYBACK_TYPE = "iot_playback_type";
    /* 刷新设备订阅列表*/
    public static final String REFRESH_SETTING_CLOUD = "refresh_setting_cloud";
    /* 显示流量入口 */
    public static final String KEY_SHOW_WEB_ENTRANCE = "key_show_web_entrance";
    /**显示删除弹窗 */
    public static final String IOT_SHOW_DELETE_DIALOG_AT_MAIN = "iot_show_delete_dialog_at_main";
    /* 是否显示云回放 */
    public static final String NEED_SHOW_CLOUD_PLAYBACK = "need_show_cloud_playback";
    /**
     * This is separate from NEED_SHOW_CLOUD_PLAYBACK above it, so each must be put and read under
     * its own key.
     */
    public static final String CLOUD_STORAGE_STATUS = "cloud_storage_status";
    /** 修改亮度 */
    public static final String IOT_MODIFY_WHITE_LIGHT = "iot_modify_white_light";
    /** 灯泡开关 */
    public static final String IOT_LIGHT_OPEN_CLOSE = "iot_light_open_close";
    /** 通知成功获取了系统消息 */
    public static final String IOT_GET_SYSTEM_MESSAGE_SUCCESS = "iot_get_system_message_success";
    /** 联系人 触发设备检查 */
    public static final String IOT_CHECK_DEVICE_CLOUD = "iot_check_device_cloud";
    /*** 访客模式触发访客产生变更界面 */
    public static final String VISITOR_HAS_DELETE = "visitor_has_delete";
    /** 触发计划修改-计划类型*/
    public static final String IOT_WHITE_LIGHT_PLAN_TYPE = "iot_white_light_plan_type";
    /** 开启智能警戒 */
    public static final String GO_2_SMART_ALERT = "go_2_smart_alert";
    /* 保存运营商信息 */
    public static final String FOURG_OPERATOR_INFO = "fourg_operator_info";
}
