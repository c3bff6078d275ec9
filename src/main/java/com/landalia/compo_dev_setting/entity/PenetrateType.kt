/*
 * Defines the integer codes for pass-through commands sent to a device, covering Wi-Fi, presets,
 * lights, locks, 4G, songs, RTSP credentials and wallpaper templates. They are plain Int constants
 * rather than an enum, so nothing but care keeps each value unique.
 */
package com.landalia.compo_dev_setting.entity

object PenetrateType {

    const val TYPE_GET_WIFI_LIST = 0

    const val TYPE_SHAKE_HEAD = 2

    const val TYPE_RTSP_PWD = 3

    const val TYPE_CLOSE_VOICE = 4

    const val TYPE_DEVICE_INFO = 5

    const val TYPE_PRESET = 6

    const val TYPE_PRESET_LIST = 7

    const val TYPE_CHANGE_WIFI_PWD = 8

    const val TYPE_SYNC_TIME = 9

    const val TYPE_SWITCH_NET_MODE = 10

    const val TYPE_WHITE_LIGHT_CONTROL = 11

    const val TYPE_WHITE_LIGHT_STATUS = 12

    const val TYPE_RESET_DEVICE = 13

    const val TYPE_CURRENT_WIFI = 14

    const val TYPE_CURRENT_4G = 15

    const val TYPE_CURRENT_EXPEL = 16
    /*获取设备截图*/
    const val TYPE_SNAPSHOT = 17

    /**
     * Value 1 is declared here, after 17, so the codes are not in numeric order; scan the whole
     * object before choosing a new code.
     */
    const val TYPE_CHANGE_WIFI = 1

    const val TYPE_LOW_POWER_HEART_BEAT = 18
    /*获取设备信息穿透 */
    const val TYPE_GET_DEVICE_INFO = 19
    /*门铃 状态控制*/
    const val TYPE_NEW_WHITE_LIGHT_CONTROL = 20

    const val TYPE_NEW_WHITE_LIGHT_STATUS = 21

    const val TYPE_NEW_PTZ_CONTROL = 22//云台服务控制
    const val TYPE_QUERY_LOCK_STATUS = 23


    const val TYPE_CHANGE_LOCK_STATUS = 24
    const val TYPE_REJECT_DEV_CALL = 25

    /**
     * 获取4G的信息
     */
    const val TYPE_CHECK_4G_STATUS = 30


    const val TYPE_UNBIND_DEV = 31

    const val TYPE_CHECK_4G_SIM_STATUS = 32

    const val TYPE_CHECK_4G_NET_STATUS = 33

    const val TYPE_QUERY_DOWNLOADED_SONGS = 34
    const val TYPE_DOWNLOAD_SONG = 35
    const val TYPE_DELETE_SONG = 36
    const val TYPE_PLAY_SONG = 37


    /*
    * 获取WiFi模块状态
    * */
    const val TYPE_WIFI_MODULE_STATE = 39

    /**
     * 查询wifi列表2
     */
    const val TYPE_WIFI_LIST_V2 = 40
    /**
     * 发送配网信息,并让设备切换wifi,APP切换到目标WiFi
     */
    const val TYPE_SEND_CONFIG_INFO_AND_CHANGE_CONFIG_TYPE  = 41

    /**
     * 推拉流账号密码相关
     */
    const val TYPE_GET_RTSP_ACCOUNT_PWD = 42
    const val TYPE_SET_RTSP_ACCOUNT_PWD = 43


    /**
     * 视频画面模板
     */
    const val TYPE_QUERY_WALL_PAPER = 28
    const val TYPE_SET_WALL_PAPER = 29
}
