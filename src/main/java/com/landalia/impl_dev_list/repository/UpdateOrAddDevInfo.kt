/*
 * Replaces or adds one cached device with a copy of the given contact, then fills in its status,
 * and for non-IoT devices its configuration, from cached info.
 */
package com.landalia.impl_dev_list.repository

import com.landalia.base_utils.serializable_utils.SerializableUtils
import com.landalia.contact.Contact
import com.landalia.t_saas.kits.IoTDeviceUtils

internal suspend fun DevListCacheManager.orAddDevInfoUpdate(newDevInfo: Contact) {
    // The previous entry is read before removal so its address can be carried into the new copy.
    val curContact: Contact? = mDevListMap[newDevInfo.contactId]
    mDevListMap.remove(newDevInfo.contactId)

    val newContact: Contact =
        SerializableUtils.deepCopyObject(newDevInfo, 4096)
    if (curContact != null) {
        newContact.ipadressAddress = curContact.ipadressAddress
    }
    mDevListMap[newDevInfo.contactId] = newContact
    // 设备状态信息更新
    if (IoTDeviceUtils.isIoTDevice(newContact.contactId)) {
        setTDevStatusInfo(newContact)
    } else {
        setGDevStatusInfo(newContact)
        // 从gDevSettingsInfo获取ContactConfig
        val curContactConfig = gDevSettingsInfo[newContact.contactId]
        // The config is only overwritten when one is cached for this id; otherwise the copy keeps
        // its own.
        if (curContactConfig != null) {
            newContact.contactConfig = curContactConfig
        }
    }

    notifyDataChange()
}
