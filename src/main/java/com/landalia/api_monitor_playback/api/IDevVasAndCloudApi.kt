/*
 * Mediator contract for device value-added service (vas) and cloud features. It refreshes vas
 * state per device, checks region support, queries and deletes events, and fetches alarm playback
 * addresses and cover images. It also maps server event codes to local values. Only
 * getDeviceIdsStr, isAreaSupportVas and getGDevEventType return directly; every other call reports
 * through a callback or listener.
 */
package com.landalia.api_monitor_playback.api

import app.http2.SubscriberCallback
import com.landalia.api_monitor_playback.listener.OnAlarmInfoListener
import com.landalia.base_utils.listener.IBaseListener
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import com.landalia.t_saas.bean.http.CloudPlaybackAddress
import com.landalia.t_saas.bean.http.IotAlarmInfoList
import com.landalia.t_saas.bean.http.IotEventInfo

/**
 * The implementing class is named by its fully qualified path in apiImplPath, so renaming or
 * moving that class means updating this string too.
 */
@CompoApiClass(apiImplPath = "com.landalia.compo_impl_monitor_playback.api_impl.DevVasAndCloudApiImpl")
interface IDevVasAndCloudApi : IBaseCompoApi {

    // 获取拼接的设备ID串，作为播放地址的查询参数
    fun getDeviceIdsStr(): String

    // 1查询默认值，也代表着查询报警视频相关，优先查询报警视频，3天
    // 0查询非报警类的整天视频
    companion object {
        const val KEY_DEVICE_VERSION_DEFAULT1 = "1"
        const val KEY_DEVICE_VERSION_DEFAULT0 = "0"
    }

    // 更新某个设备的vas是否可用
    fun updateDevVasState(
        deviceId: String,
        listener: IBaseListener?
    )

    // 是否在vas支持的区域
    fun isAreaSupportVas(): Boolean

    // 查询事件列表
    fun getEventList(
        imei: String,
        startTime: Long,
        endTime: Long,
        hasTag: Boolean,
        limit: Int,
        startIndex: String?,
        sortOrderByAlarmTime: Boolean,
        callback: SubscriberCallback<IotEventInfo>
    )

    // 删除某个事件
    fun removeEvent(
        deviceId: String,
        alarmIds: MutableList<String>,
        listener: SubscriberCallback<Boolean>
    )

    // 获取设备ID和设备报警时间范围，获取vas报警视频回放地址
    fun getPlayAddress(
        deviceId: String,
        startTime: Long,
        endTime: Long,
        subscriberListener: SubscriberCallback<CloudPlaybackAddress>
    )

    // 根据云服务上报的数值，转换对应的枚举值
    fun getGDevEventType(eventSever: Int): Int

    // 获取vas报警详情封面图
    fun getDevAlarmInfo(
        deviceId: String,
        alarmId: String,
        listener: OnAlarmInfoListener?
    )
}
