package com.landalia.impl_dev_list.repository

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.database_shared.olddb.contact.ContactDB
import com.landalia.impl_dev_list.utils.DeviceInfoUpdateUtils
import com.cydara.entity.DeviceSync

internal suspend fun DevListCacheManager.updateVasInfo(deviceSync: DeviceSync, updateComplete: () -> Unit) {
    val contactId = deviceSync.deviceID
    val contact = mDevListMap[contactId]
    if (contact != null) {
        val result = DeviceInfoUpdateUtils.updatePayServerInfo(contact, deviceSync)
        // The database write, notification and callbacks happen only when updatePayServerInfo
        // returns true.
        if (result) {
            ContactDB.updateContact(AppEnv.APP, contact, false)

            notifyDataChange()
            for (callback in curDevUpdateCallbackList) {
                callback.onDevInfoUpdate(contactId)
            }
        }
    } else {
        RaltaraLogUtils.i(
            "DevListCacheManager",
            ""
        )
    }
    // Runs on every path, including an unknown device or no change.
    updateComplete()
}
