/*
 * Declares the AP mode component contract: checking whether AP mode is active or allowed, leaving
 * it, resolving a page class from a route string, and reading device lists as three entity types.
 * The annotation names the implementing class only as a string, which the compiler does not check,
 * so renaming that class means updating this path.
 */
package com.landalia.api_ap_mode.api

import com.landalia.contact.Contact
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import com.landalia.lib_saas.entity.LocalDevice
import com.landalia.t_saas.bean.IoTDevice

@CompoApiClass(apiImplPath = "com.landalia.impl_ap_mode.impl.ApModeImpl")
interface IApModeApi : IBaseCompoApi {
    /**
     * 获取当前是否为AP模式
     */
    fun isApMode(): Boolean

    /**
     * 是否允许使用ap模式
     */
    fun isAllowUseApMode(): Boolean

    /**
     * 退出ap模式
     */
    fun exitApMode()

    /**
     * Returns devices as Contact entities; obtainDevList below has the same return type.
     */
    fun obtainIotDevList(): List<Contact>

    /**
     * 获取ap模式设备列表
     */
    fun obtainIoTDeviceList(): List<IoTDevice>

    /**
     * 获取ap模式设备列表
     */
    fun obtainLocalDevList(): List<LocalDevice>

    /**
     * @return 获取具体Activity类
     */
    fun getActivityClass(targetUrl: String): Class<*>

    /**
     * 根据DevId -> Contact实体
     */
    fun obtainDevInfoWithDevId(devId: String): Contact?
    fun obtainDevList(): List<Contact>
}
