/*
 * Shows Bluetooth LE scan results as a list, diffed by device address, where every row shows the
 * same adapter-wide name and icon from the setters. Only the connect button's target differs per
 * row. Its listener is installed once per view holder and reads the ScanResult placed in the
 * button's tag at bind time, then passes it to the registered callback.
 */
package com.gw.cp_config_net.ui.config_ble

import android.bluetooth.le.ScanResult
import com.gw.cp_config_net.R
import com.gw.cp_config_net.databinding.ConfigItemFindBluetoothDeviceBinding
import com.peldania.lib_utils.ktx.loadUrl
import com.peldania.lib_utils.ktx.setSingleClickListener
import com.peldania.lib_utils.ktx.visible
import com.peldania.lib_widget.adapter.AbsDiffBDAdapter

class ScanBlueDeviceAdapter : AbsDiffBDAdapter<ConfigItemFindBluetoothDeviceBinding, ScanResult>() {
    private var iconUrl: String? = null
    private var devName: String? = null
    private var onConnectBtnClick: ((ScanResult) -> Unit)? = null

    fun setDevName(devName: String?) {
        this.devName = devName
    }

    fun setIcon(iconUrl: String?) {
        this.iconUrl = iconUrl
    }

    fun setOnConnectBtnClick(block: (ScanResult) -> Unit) {
        onConnectBtnClick = block
    }

    override fun areIdSame(old: ScanResult?, new: ScanResult): Boolean {
        return old?.device?.address == new.device.address
    }

    override fun areAllSame(
        old: ScanResult,
        oldIndex: Int,
        oldList: List<ScanResult>,
        new: ScanResult,
        newIndex: Int,
        newList: List<ScanResult>
    ): Boolean {
        val oldAddress = old.device.address
        val newAddress = new.device.address
        val oldName = old.scanRecord?.deviceName
        val newName = new.scanRecord?.deviceName
        // Last-position flags are compared because binding hides the split line on the final row.
        // When the list grows from 2 to 3 results, the row at old index 1 stops being last, so it
        // is rebound and gets its divider.
        val oldIsLast = oldList.lastIndex == oldIndex
        val newIsLast = newList.lastIndex == newIndex
        return oldAddress == newAddress &&
                oldName == newName &&
                oldIsLast == newIsLast
    }

    override fun getLayoutId(): Int = R.layout.config_item_find_bluetooth_device

    override fun onCreateViewHolder(binding: ConfigItemFindBluetoothDeviceBinding) {
        binding.btnConnect.setSingleClickListener {
            (it.tag as? ScanResult)?.let {
                onConnectBtnClick?.invoke(it)
            }
        }
    }

    override fun onBindViewHolder(
        binding: ConfigItemFindBluetoothDeviceBinding,
        position: Int
    ) {
        val item = getItemData(position)
        binding.splitLine.visible(position < itemCount - 1)
        binding.btnConnect.tag = item
        binding.imgDevIcon.loadUrl(imageUrl = iconUrl)
        binding.tvDevName.text = devName
    }
}
