/*
 * Declares one IBaseCompoApi call that starts the cloud-channel device version-upgrade check.
 * contactIDs is a nullable Array<String>, so callers may pass null.
 */
package com.landalia.compo_dev_setting.api

import android.content.Context
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.device_setting.api_impl.CheckDeviceUpdateServiceApiImpl")
interface ICheckDeviceUpdateServiceApi: IBaseCompoApi {

    /**
     * 开始检测云通道的设备版本升级
     */
    fun startCheckDeviceUpdate(context: Context,contactIDs: Array<String>?)
}
