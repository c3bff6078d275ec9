package com.gw.gwiotapi.components.cross_platform

import androidx.lifecycle.LiveData
import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.DeviceEvent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.ProductInfo
import com.gw.gwiotapi.livedata.MutableLiveEvent

/**
 * Each query comes in two forms: the CacheFirst form returns cached data when some exists, the
 * plain form does not prefer the cache.
 */
interface IDevMangerComponent : IComponent {
    /**
     * 拉取设备列表，有缓存数据优先使用缓存
     */
    suspend fun queryDeviceListCacheFirst(): GWResult<List<Device>>

    /**
     * 获取设备信息，有缓存数据优先使用缓存
     */
    suspend fun queryDeviceCacheFirst(
        deviceId: String,
    ): GWResult<Device>

    /**
     * 拉取设备列表
     */
    suspend fun queryDeviceList(): GWResult<List<Device>>

    /**
     * 获取设备信息
     */
    suspend fun queryDevice(
        deviceId: String,
    ): GWResult<Device>

    /**
     * 解绑设备
     */
    suspend fun unbindDevice(
        deviceId: String,
    ): GWResult<Unit>

    /**
     * 获取产品列表，有缓存数据优先使用缓存
     */
    suspend fun queryProductListCacheFirst(): GWResult<List<ProductInfo>>

    /**
     * 获取产品列表
     */
    suspend fun queryProductList(): GWResult<List<ProductInfo>>

    /**
     * 设备列表
     */
    val deviceList: LiveData<List<Device>>

    /**
     * 产品列表
     */
    val productList: LiveData<List<ProductInfo>>

    /**
     * 设备事件
     */
    val deviceEvents: MutableLiveEvent<DeviceEvent>
}
