/*
 * Defines what a host provides to a plugin: permission and account checks, opening host pages,
 * device listing, firmware upgrade reporting, renaming and deleting devices, product naming, H5
 * request parameters, cloud recording queries and action commands. Most lookups answer through
 * IResultCallback, while permission, upgrade status, product names, H5 parameters, cloud expiry
 * and the AiBox URL return directly. OTA version and upgrade progress are reported one way, with
 * no result.
 */
package com.gw.lib_plugin_service.host

import com.gw.lib_plugin_service.IResultCallback
import com.gw.lib_plugin_service.entity.PageParam

/**
 * Implementations inherit the default packageType of 1 in get4GH5RequestParam and, under Kotlin
 * rules, cannot declare a different default.
 */
interface IHostService {
    /**
     * 获取平台权限
     */
    fun getPlatformPermission(): Boolean

    /**
     * 跳转到宿主页面
     */
    fun openHostPage(pageParam: PageParam, callback: IResultCallback)

    /**
     * 获取验证信息
     */
    fun getVerifyInfo(callback: IResultCallback)

    /**
     * 获取账号验证信息
     */
    fun getAccountConfigInfo(callback: IResultCallback)

    /**
     * 获取设备列表信息
     */
    fun getDeviceList(productType: List<ProductType>, callback: IResultCallback)

    /**
     * 检测设备固件版本
     */
    fun getDeviceUpgradeInfo(device: String, curVersion: String, callback: IResultCallback)

    /**
     * 设备OTA版本
     */
    fun deviceOtaVersion(device: String, version: Int)

    /**
     * 设备升级进度
     */
    fun deviceUpgradeProgress(deviceId: String, progress: Int)

    /**
     * 设备是否正在升级中
     */
    fun isDeviceUpgrading(deviceId: String): Boolean

    /**
     * 删除设备
     */
    fun deleteDevice(deviceId: String, callback: IResultCallback)

    /**
     * 获取产品类型名称
     */
    fun getProductName(pid: String, productModule: String?): String?

    /**
     * 获取产品型号
     */
    fun getProductModel(pid: String, productModule: String?): String?

    /**
     * 获取H5请求参数
     */
    fun getH5RequestParam(currentDeviceId: String?, currentParam: HashMap<String, Any>): HashMap<String, Any>

    /**
     * 获取4G H5请求参数
     */
    fun get4GH5RequestParam(currentDeviceId: String?, currentParam: HashMap<String, Any>, packageType: Int = 1): HashMap<String, Any>

    /**
     * Renames a device by id; the outcome arrives through the callback rather than a return value.
     */
    fun updateDeviceName(deviceId: String, deviceName: String, callback: IResultCallback)

    /**
     * 获取设备云录有效期
     */
    fun getCloudExpirationTime(deviceId: String): Long?

    /**
     * 获取是否云录支持状态
     */
    fun getCloudSupport(deviceId: String, callback: IResultCallback)

    /**
     * 获取AiBox URL
     */
    fun getAiBoxUrl( currentDeviceId: String?): String

    /**
     * Sends a command string tied to a pid; any outcome comes back through the callback.
     */
    fun doActionCommand(command: String,pid: String, callback: IResultCallback)
}
