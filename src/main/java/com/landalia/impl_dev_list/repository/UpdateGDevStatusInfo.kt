/*
 * Applies a new JSON device-status payload to every cached device, saves only the contacts whose
 * status actually changed, then notifies listeners once.
 */
package com.landalia.impl_dev_list.repository

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.database_shared.olddb.contact.ContactDB
import com.landalia.lib_json_kit.GsonKit

internal suspend fun DevListCacheManager.gDevStatusInfoUpdate(gDevStatusInfo: String) {
    // Comparing the raw string first skips parsing and the whole cache pass when the payload is
    // identical to the last one.
    if (mGDevStatusJsonStr != gDevStatusInfo) {
        mGDevStatusJsonStr = gDevStatusInfo
        mGDevStatusInfo = GsonKit.jsonToEntity(
            mGDevStatusJsonStr,
            DevStatusInfoListType().type
        )

        val enumeration = mDevListMap.keys()
        val element = enumeration.iterator()
        while (element.hasNext()) {
            val contact = mDevListMap[element.next()]
            // A key whose entry is gone by the time it is looked up yields null and is skipped.
            contact ?: continue
            val isChanged = setGDevStatusInfo(contact)
            if (isChanged) {
                ContactDB.updateContact(AppEnv.APP, contact, false)
            }
        }
        notifyDataChange()
    } else {
        RaltaraLogUtils.i("DevListCacheManager", "updateGDevStatusInfo:dev status info is not change")
    }
}
