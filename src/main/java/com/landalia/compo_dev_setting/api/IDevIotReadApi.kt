/*
 * An IBaseCompoApi that extends ReadIotDevice with calls to sync every device's info locally, to
 * read one device's full info with or without a Boolean result block, and to add an
 * IDevStatusListener, which may be null.
 */
package com.landalia.compo_dev_setting.api

import com.landalia.compo_dev_setting.listener.IDevStatusListener
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import com.landalia.t_saas.dev_model.ReadIotDevice

@CompoApiClass(apiImplPath = "com.landalia.compo_impl_dev_setting.iotvideo.api_impl.DevIotReadApiImpl")
interface IDevIotReadApi : IBaseCompoApi, ReadIotDevice {

    /**
     * The qualified super call uses IBaseCompoApi's onMount, and onUnmount below does the same.
     */
    override fun onMount() {
        super<IBaseCompoApi>.onMount()
    }

    override fun onUnmount() {
        super<IBaseCompoApi>.onUnmount()
    }

    /**
     * 同步所有设备信息到本地化
     */
    fun syncAllDeviceInfo()

    /**
     * 同步该设备的全部信息
     * @param deviceId String
     */
    fun readDevice(deviceId: String)

    /**
     * 同步该设备的全部信息
     * @param deviceId String
     * @param block Function1<Boolean, Unit> 结果
     */
    fun readDevice(deviceId: String, block: (Boolean) -> Unit)


    /**
     * 添加监听
     * @param listener IDevStatusListener
     */
    fun addStatusListener(listener: IDevStatusListener?)

}
