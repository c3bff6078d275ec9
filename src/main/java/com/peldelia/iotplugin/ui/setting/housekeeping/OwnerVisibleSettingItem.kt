/*
 * Setting row shown only when the msgPushInterval flag passed in is true and
 * DeviceInfoCache.isOwner() returns true; if either is false, the row is hidden.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.SettingItemEntity

class OwnerVisibleSettingItem (private val msgPushInterval: Boolean , title: String) : SettingItemEntity(
    0, title, false
) {
    override fun getItemVisibleStatus(): Boolean {
        return msgPushInterval && DeviceInfoCache.isOwner()
    }
}
