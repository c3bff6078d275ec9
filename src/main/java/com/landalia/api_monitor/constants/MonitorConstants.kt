/*
 * Holds shared constants for monitoring code: view modes, statuses, device and call types, video
 * definitions and three sets of error codes. VideoViewMode is the only group here with a lookup
 * from integer back to case, through transform. The other enums carry integer codes that callers
 * compare against directly, and the plain objects expose const Int values.
 */
package com.landalia.api_monitor.constants

object MonitorConstants {
    /**
     * value is the integer form of each mode, and transform turns an integer back into a mode.
     */
    enum class VideoViewMode(val value: Int) {
        AUTO(0),                             // 自动模式
        ORIGINAL(1),                         // 原始比例
        V_E_DIV(2),                          // 铺满控件，裁切有效视频区域
        H_E_DIV(3),                          // 相对控件平铺，不裁切
        CUSTOM(4);                           // 自定义

        companion object {
            /**
             * Scans values() in declaration order and returns the first entry whose value matches,
             * so transform(3) gives H_E_DIV. Any unmatched input, such as 7 or -1, falls back to
             * AUTO, so a caller cannot tell an unknown code from 0.
             */
            fun transform(stateValue: Int): VideoViewMode {
                VideoViewMode.values().forEach {
                    if (it.value == stateValue) return it
                }
                return AUTO
            }
        }
    }

    /**
     * Carries no explicit codes, unlike the enums around it.
     */
    enum class MonitorStatus {
        IDLE, PREPARE, READY, LOADING, PLAYING, PAUSE, STOP, ERROR
    }

    /**
     * The values are distinct, from 1 to 4, but not in declaration order: G_COMMON is 2 and
     * G_PANORAMA is 3.
     */
    object DeviceType {
        const val T_DEVICE = 1
        const val G_PANORAMA = 3
        const val G_COMMON = 2
        const val G_HXST = 4
    }

    object CallType {
        const val TYPE_MONITOR = 1
        const val TYPE_PLAYBACK = 2
        const val TYPE_RTSP = 3
        const val TYPE_CALL = 4
    }


    object VideoDefinition {
        const val VIDEO_DEFINITION_FL = 10
        const val VIDEO_DEFINITION_SD = 11
        const val VIDEO_DEFINITION_HD = 12
    }

    /**
     * The codes skip 16 and 17 and jump from 20 to 100 at NONE. CONNECTION_TIMEOUT(9) and
     * CONNECT_TIMEOUT(102) are separate entries with separate codes.
     */
    enum class GErrorOption(var code: Int) {
        UNKNOWN_REASON(0),               //未知原因
        ID_DISABLED(1),                  //ID号被禁用
        ID_EXPIRED(2),                   //ID号过期
        ID_INACTIVE(3),                  //ID号未激活
        DEVICE_OFFLINE(4),               //对端设备已下线
        LINE_BUSY(5),                    //对端链路忙
        POWER_DOWN(6),                   //对端设备已设防，如需视频请撤防
        NO_HELPER(7),                    //协助者未启动或者不存在
        HUNG_UP(8),                      //对端已挂断
        CONNECTION_TIMEOUT(9),           //连接超时
        INTERNAL_ERROR(10),              //内部错误
        NOBODY_ANSWERS(11),              //无人应答
        WRONG_PASSWORD(12),              //密码错误
        CONNECTION_FAILED(13),           //连接失败
        NO_SUPPORT(14),                  //对端不支持
        INSUFFICIENT_PERMISSIONS(15),    //用户权限不足
        TIME_LIMIT_4G(18),               //对端设备已设防，无法获取视频
        DEVICE_NOT_SUPPORT(19),          //设备不支持
        NO_FLOWS(20),                    //流量不足
        NONE(100),
        NETWORK_ERROR(101),
        CONNECT_TIMEOUT(102),            //连接超时
        USER_NO_PERMISSION(103),         //当前用户无权限访问该设备或无该通道权限
        CAN_NOT_FIND_CHANNEL(104),       //当前设备不存在该通道或该通道关闭
    }

    /**
     * The codes are unsorted and include negatives (-1, -20001, -20002). TIME_LIMIT_4G,
     * DEVICE_NOT_SUPPORT, NO_FLOWS and DEVICE_OFFLINE also appear in GErrorOption with different
     * codes, such as 8000 here against 4 there, so a code must be matched against the right enum.
     */
    enum class TErrorOption(var code: Int) {
        TIME_LIMIT_4G(20021),             //对端设备已设防，无法获取视频
        DEVICE_NOT_SUPPORT(8051),         //设备不支持
        MONITOR_MORE_THAN_MAX_NUM(20007), //超过最大监控人数
        NO_FLOWS(8052),                   //流量不足
        DEVICE_RESET(8054),               //设备被复位
        DEVICE_HAS_DELETE_BY_USER(20011), //设备已被其它用户查看
        DEVICE_UPDATE_NOW(20230913),      //设备当前正在升级
        DEVICE_OFFLINE(8000),             //设备已下线
        DEVICE_SIM_COMPATIBLE(8056),      //Sim卡不适配
        DEVICE_ACTIVELY_HANG_UP(20013),   //设备主动挂断

        ERROR_CHANGE_OPERATOR(-20001),        //切换线路
        ERROR_AUTO_CHANGE_OPERATOR(-20002),   //自动切换线路

        ERROR_USE_LOW_QUALITY(8058),          //降级到低流畅
        ERROR_USE_USER_DEFINE_QUALITY(8059),  //使用用户自定义视频质量
        ERROR_PROHIBITED_MONITOR(8060),       //当局管理，无法获取视频

        ERROR_COMMON_CONNECT_LOST(-1),         //连接断开

        ERROR_APP_OFFLINE(20018),             //App掉线
        ERROR_DEVICE_REJECT_CALL(20133),      //设备拒绝呼叫
        ERROR_DEVICE_HANGUP(20134),           //设备挂机

        ERROR_DEVICE_NORMAL_HANGUP(20002),    //正常挂机
        ERROR_CALLING_SEND_TIMEOUT(20003),    //呼叫信息发送超时
        ERROR_SERVER_NOT_ASSIGN_ADDRESS(20004), //服务器未分配服务器地址（服务器分配协助者）
        ERROR_DEVICE_RECONNECT_TIMEOUT(20005), //设备重连超时
        ERROR_TIMEOUT_DISCONNECT(20008),        //挂断持续20S超时挂断
        ERROR_COMMON_CAMERA_STATUS_OFF(20152), //相机未打开

        /**
         * 电池模式下无法获取视频
         */
        ERROR_BATTERY_DRAIN_MODE(20161),
    }

    /**
     * 408 is the only entry.
     */
    enum class GSaasErrorCode(var code: Int) {
        ERROR_CODE_CONNECTING_TIME_OUT(408),
    }
}
