/*
 * Turns the devices reported by a LAN search into LocalDevice entries and appends them to a list
 * the caller supplies, so search results surface through that shared list rather than through a
 * return value.
 */
package com.landalia.monitor.multi_monitor

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.netconfig.DeviceInfo
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.lib_saas.entity.LocalDevice

class DevicesSearchCallback(private val localDevices: MutableList<LocalDevice>) :
    IIoTCallback<Array<DeviceInfo>> {
    override fun onSuccess(infos: Array<DeviceInfo>) {
        infos?.forEach {
            RaltaraLogUtils.i("MultiViewModel", "iot video local device = $it")
            val localDevice = LocalDevice()
            localDevice.contactId = it.deviceID.toString()
            localDevice.name = it.tencentID
            localDevice.type = 7
            localDevice.tencentId = it.tencentID
            localDevice.setMac(it.macAddr)
            localDevice.hasOwner = it.hadOwner
            // Appends without checking whether an entry with the same contactId is already in the
            // list.
            localDevices.add(localDevice)
        }
    }
}
