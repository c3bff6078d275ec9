/*
 * RecyclerView adapter for a list of devices that shows each one's name and product image and
 * calls onItemClick with the tapped device. setDevices replaces the whole list and redraws every
 * row. ShareManagerActivity uses two instances, one for each section.
 */
package com.peldania.component_device_share.ui.share_manager.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gw.cp_config.api.IAppConfigApi
import com.peldania.component_device_share.databinding.DevShareManagerItemContentBinding
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.lib_utils.ktx.loadUrl

class ShareManagerAdapter(
    private val configApi: IAppConfigApi,
    private val onItemClick: (IDevice) -> Unit
) : RecyclerView.Adapter<ShareManagerAdapter.ViewHolder>() {

    private var devices: List<IDevice> = emptyList()

    class ViewHolder(val binding: DevShareManagerItemContentBinding) : RecyclerView.ViewHolder(binding.root)

    fun setDevices(list: List<IDevice>) {
        devices = list
        // Without item diffing, every visible row is rebound after each update.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(DevShareManagerItemContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = devices.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = devices[position]
        // A device without a remark name is shown by its device id.
        holder.binding.tvDeviceName.text = device.remarkName ?: device.deviceId
        holder.binding.ivDeviceImg.loadUrl(configApi.getProductImgUrl(device.productId, device.productModule))
        // The listener is set again on each bind, so a recycled holder reports the device now at
        // its position.
        holder.binding.root.setOnClickListener { onItemClick(device) }
    }
}
