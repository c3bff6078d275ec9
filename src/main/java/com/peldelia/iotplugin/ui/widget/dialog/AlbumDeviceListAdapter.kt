/*
 * Binds device rows for a choose-device list, showing each device's name and a checked or
 * unchecked icon.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.entity.AlbumDeviceData

/**
 * 修改相册归属设备适配器
 */
class AlbumDeviceListAdapter : BaseQuickAdapter<AlbumDeviceData, BaseViewHolder>(ResourceIds.layout.xt_plugin_list_device_dialog_choose_item) {
    init {
        // Taps on layout_item are reported through the adapter's child-click listener.
        addChildClickViewIds(ResourceIds.id.layout_item)
    }
    override fun convert(holder: BaseViewHolder, item: AlbumDeviceData) {
        // The icon is chosen from isSelect alone, so the adapter keeps no selection state of its
        // own.
        if (item.isSelect) {
            holder.setImageResource(ResourceIds.id.iv_select, ResourceIds.drawable.ic_check_select)
        } else {
            holder.setImageResource(ResourceIds.id.iv_select, ResourceIds.drawable.ic_check_un)
        }
        holder.setText(ResourceIds.id.tx_name, item.deviceName)
    }
}
