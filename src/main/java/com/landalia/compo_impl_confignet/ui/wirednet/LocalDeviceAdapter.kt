/*
 * Shows a list of LocalDevice items in rows of the layout given by resId, putting each device's ID
 * and IP into two text views.
 */
package com.landalia.compo_impl_confignet.ui.wirednet

import com.landalia.compo_impl_config_net.R_2
import com.landalia.compo_impl_confignet.entity.LocalDevice
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class LocalDeviceAdapter(
    localDevices: MutableList<LocalDevice>, resId: Int
) : BaseQuickAdapter<LocalDevice, BaseViewHolder>(resId, localDevices) {

    override fun convert(helper: BaseViewHolder, item: LocalDevice?) {
        // A null item sets both texts to null.
        helper.setText(R_2.id.tv_device_id, item?.deviceId)
        helper.setText(R_2.id.tv_device_ip,item?.deviceIp)
    }
}
