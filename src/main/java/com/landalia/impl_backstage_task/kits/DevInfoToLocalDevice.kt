/*
 * Maps device records from two local discovery sources onto the shared LocalNetDevInfo entity. The
 * first argument tags the source: 1 for LocalNetGDevInfo records, 2 for DeviceInfo records. Each
 * ID is passed on as a string.
 */
package com.landalia.impl_backstage_task.kits

import com.landalia.api_backstage_task.entity.LocalNetDevInfo
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.iotvideo.netconfig.DeviceInfo
import com.landalia.lib_ap_config_net.entity.LocalNetGDevInfo

object DevInfoToLocalDevice {
    fun gLocalDevToLocalDevice(gDevInfo: LocalNetGDevInfo): LocalNetDevInfo {
        return LocalNetDevInfo(
            1,
            gDevInfo.id.toString(),
            if (gDevInfo.inetAddress == null) {
                // A missing address becomes 0, so the entity always gets an int address.
                0
            } else {
                NetAddressUtils.ipToIntValue(
                    gDevInfo!!.inetAddress
                )
            },
            gDevInfo.mac,
            gDevInfo.type,
            gDevInfo.subType,
            gDevInfo.flag,
            gDevInfo.contactNewId,
            gDevInfo.leftLength,
            gDevInfo.localP2PIP,
            gDevInfo.localP2PPort,
            gDevInfo.customId
        )
    }

    /**
     * Only the source tag, ID and ip are passed; every other field is left to what the
     * three-argument constructor sets.
     */
    fun tLocalDevToLocalDevice(iotDevInfo: DeviceInfo): LocalNetDevInfo {
        return LocalNetDevInfo(
            2,
            iotDevInfo.deviceID.toString(),
            iotDevInfo.ip
        )
    }
}
