/*
 * Connects IDevModelInfoChangeApi to the DeviceInfoUtils singleton, passing the same listener
 * instance to both add and remove so the two calls can be matched there.
 */
package com.landalia.compo_impl_dev_setting.iotvideo.api_impl

import com.landalia.compo_dev_setting.api.IDevModelInfoChangeApi
import com.landalia.compo_dev_setting.api.OnDevModelInfoChangedListener
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils

class DevModelInfoChangeImpl : IDevModelInfoChangeApi {

    override fun addDevModelInfoChangedListener(listener: OnDevModelInfoChangedListener) {
        DeviceInfoUtils.getInstance().addOnDevModelInfoChangedListener(listener)
    }

    override fun removeDevModelInfoChangedListener(listener: OnDevModelInfoChangedListener) {
        DeviceInfoUtils.getInstance().removeOnDevModelInfoChangedListener(listener)
    }
}
