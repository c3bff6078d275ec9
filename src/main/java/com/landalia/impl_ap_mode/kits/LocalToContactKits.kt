/*
 * Converts a LocalDevice into the record types used elsewhere. It builds either a Contact that
 * takes its id, name, address and encryptType from the device, or an IoTDevice built around a
 * DeviceSync.
 */
package com.landalia.impl_ap_mode.kits

import com.landalia.contact.Contact
import com.landalia.lib_saas.entity.LocalDevice
import com.landalia.t_saas.bean.IoTDevice
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.cydara.entity.DeviceSync

object LocalToContactKits {

    fun localDevToContact(localDev: LocalDevice, userId: String): Contact {
        val contact = Contact()
        contact.contactId = localDev.contactId
        contact.contactPassword = "0"
        contact.contactName = localDev.name
        contact.wifiPassword = ""
        contact.activeUser = userId
        // contactType, mode, password and messageCount are constants, the same for every device
        // converted here.
        contact.contactType = 7
        contact.messageCount = 0
        contact.isConnectApWifi = true

        // encryptType is carried over in configFunction.
        contact.configFunction = localDev.encryptType

        contact.ipadressAddress = localDev.address
        contact.mode = 1
        contact.permission = getDefaultApModePermission(IoTDeviceUtils.isIoTDevice(localDev.contactId))
        return contact
    }

    fun localDeviceCast2IoTDevice(localDevice: LocalDevice): IoTDevice {
        val deviceSync = DeviceSync()
        deviceSync.deviceID = localDevice.contactId
        deviceSync.tid = localDevice.tencentId
        deviceSync.remarkName = localDevice.name
        deviceSync.permission = "3"
        return IoTDevice(deviceSync)
    }

    /**
     * Ap mode 中的默认权限, 与设备类型无关
     */
    fun getDefaultApModePermission(isTDevice: Boolean): Long {
        // Returns 3 for any argument, which matches the string permission "3" set in
        // localDeviceCast2IoTDevice.
        return 3L
    }

}
