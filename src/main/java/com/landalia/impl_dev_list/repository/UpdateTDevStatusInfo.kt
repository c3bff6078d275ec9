/*
 * Updates one cached device's online state and offline time, saves it only when the online state
 * changed, and always notifies listeners.
 */
package com.landalia.impl_dev_list.repository

import com.landalia.base_appenv.AppEnv
import com.landalia.contact.Contact
import com.landalia.database_shared.olddb.contact.ContactDB

internal suspend fun DevListCacheManager.tDevStatusInfoUpdate(devId: String, realOnlineStatus: Int, offlineTime: Long) {
    var isUpdate = false
    var contact: Contact? = mDevListMap[devId]
    if (contact != null) {
        if (realOnlineStatus != contact.onLineState) {
            contact.onLineState = realOnlineStatus
            isUpdate = true
        }
        if (offlineTime > 0) {
            // The incoming time is multiplied by 1000, so 5 becomes 5000; zero or negative values
            // keep the stored time and alone do not trigger a save.
            contact.offlineTime = offlineTime * 1000
        }
    }
    if (isUpdate) {
        ContactDB.updateContact(
            AppEnv.APP,
            contact,
            false
        )
    }

    notifyDataChange()
}
