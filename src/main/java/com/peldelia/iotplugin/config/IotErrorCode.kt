/*
 * Collects integer status and error codes for the IoT plugin in one singleton: const values for
 * service connection, privacy consent and video playback timeout, and mutable vars for device
 * online state, device model loading, app link state, button forbidden state and server error
 * numbers. Several groups reuse the same small integers, so a value only has meaning together with
 * the group it came from; for example 1 is both ONLINE_STATUS_DEVICE_MODEL_FAIL and
 * ALL_DEVICE_MODEL_GET_SUCCESS. Because most entries are vars, any code can reassign them and
 * every later comparison reads the new value.
 */
package com.peldelia.iotplugin.config

object IotErrorCode {
    /**
     * 数据链接到service失败
     */
    const val SERVICE_NOT_RUNNING = 30001
    /**
     * 连接service服务时断开连接
     */
    const val SERVICE_DISCONNECT = 30002
    /**
     * 连接service服务时失败
     */
    const val SERVICE_DIED = 30003
    /**
     * 连接service服务成功
     */
    const val SERVICE_CONNECT_SUCCESS = 30000
    /**
     * 隐私协议未同意
     */
    const val DISAGREE_PRIVACY = 30010
    /**
     * 特定设备隐私协议未同意
     */
    const val DISAGREE_PRIVACY_SPECIFIC_DEV = 30011
    /**
     * SUCCESS
     */
    var ERROR_0 = 0

    /**
     * Shares the value 0 with ERROR_0 and BTN_FORBIDDEN_CLOSE.
     */
    var ONLINE_STATUS_All_SUCCESS = 0

    var ONLINE_STATUS_DEVICE_MODEL_FAIL = 1

    var ONLINE_STATUS_DEVICE_MODEL_LOADING = 2

    var ONLINE_STATUS_DEVICE_MODEL_NOT_START = 3

    /**
     * -1 lies outside the 0 to 3 model states and marks that no status is known.
     */
    var ONLINE_STATUS_NONE = -1

    /**
     * Continues the online numbering after 3 but drops the ONLINE_STATUS_ prefix, so searching by
     * prefix misses it.
     */
    var ONLINE_NOT_LINK = 4

    /**
     * This group runs 1 to 4, starting at 1 rather than 0 as the online statuses do.
     */
    var ALL_DEVICE_MODEL_GET_SUCCESS  = 1

    var ALL_DEVICE_MODEL_GET_FAIL = 2

    var ALL_DEVICE_MODEL_LOADING = 3

    var ALL_NOT_GET_DEVICE_MODEL_DATA = 4

    /**
     * App link states run 1 to 5; values 3 to 5 separate token and tid problems from a plain
     * offline state.
     */
    var APP_LINK_ONLINE = 1

    var APP_LINK_OFFLINE = 2

    var APP_LINK_TOKEN_ERROR = 3

    var APP_LINK_TID_ERROR = 4

    var APP_LINK_TID_INVALID = 5

    /**
     * Values are not in declaration order: close is 0, open is 1 and activate is 2.
     */
    var BTN_FORBIDDEN_OPEN = 1

    var BTN_FORBIDDEN_CLOSE = 0

    var BTN_FORBIDDEN_ACTIVATE = 2

    /**
     * 鉴权密钥为空
     */
    var ERROR_7994 = 7994
    /**
     * APP后台停留时间过长
     */
    var ERROR_20154 = 20154
    /**
     * 服务未鉴权
     */
    var ERROR_7995 = 7995
    /**
     * 内部错误，app的ptoken鉴权管理未开启 或者 应用id下的密钥列表没有数据
     */
    var ERROR_7996 = 7996
    /**
     * ptoken失效，请重新注册
     */
    var ERROR_7997 = 7997
    /**
     * 鉴权密钥错误
     */
    var ERROR_7998 = 7998
    /**
     * 应用ID不存在
     */
    var ERROR_7999 = 7999
    /**
     * Token 不存在
     */
    var ERROR_8000 = 8000
    /**
     * 未知错误
     */
    var ERROR_8002 = 8002
    /**
     * uuid错误
     */
    var ERROR_8003 = 8003
    /**
     * 应用不存在
     */
    var ERROR_8022 = 8022
    /**
     * 应用状态为禁用
     */
    var ERROR_8023 = 8023
    /**
     * SDK调用认证失败
     */
    var ERROR_8052 = 8052
    /**
     * token失效
     */
    var ERROR_8056 = 8056
    /**
     * 参数错误
     */
    var ERROR_20001 = 20001
    /**
     * 设备离线
     */
    var ERROR_20002 = 20002
    /**
     * 指令响应超时
     */
    var ERROR_20003 = 20003
    /**
     * 指令被占用
     */
    var ERROR_20004 = 20004
    /**
     * 失败
     */
    var ERROR_20005 = 20005
    /**
     * jsOn解析失败
     */
    var ERROR_20006 = 20006
    /**
     * 编码失败
     */
    var ERROR_20007 = 20007
    /**
     * 文件不存在
     */
    var ERROR_20008 = 20008
    /**
     * 签名错误
     */
    var ERROR_20009 = 20009
    /**
     * 指令APP限制
     */
    var ERROR_20021 = 20021
    /**
     * 服务已存在
     */
    var ERROR_20100 = 20100
    /**
     * 没设备服务
     */
    var ERROR_20101 = 20101
    /**
     * 指令不存在
     */
    var ERROR_20102 = 20102
    /**
     * 等待设备响应中
     */
    var ERROR_20103 = 20103
    /**
     * 资源过期
     */
    var ERROR_20104 = 20104
    /**
     * 服务未订阅
     */
    var ERROR_20152 = 20152
    /**
     * od模型获取失败
     */
    var ERROR_22000 = 22000
    /**
     * od模型鉴权失败
     */
    var ERROR_22001 = 22001
    /**
     * od模型属性实例化失败
     */
    var ERROR_22002 = 22002
    /**
     * 播放视频超时
     */
    const val MONITOR_PLAY_TIME_OUT = 40001
}
