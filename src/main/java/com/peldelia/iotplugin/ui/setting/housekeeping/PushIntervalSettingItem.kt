/*
 * Setting row built with a type, title and subtitle.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.SettingItemEntity

class PushIntervalSettingItem (private val msgPushInterval: Boolean, type: SettingItemEntity.SettingType, title: String, subtitle: String) :
    SettingItemEntity(
        type,
        2,
        title,
        subtitle,
        false
    ) {

    /**
     * Visible only when msgPushInterval is true and DeviceInfoCache.isOwner() returns true, so a
     * user who is not the owner never sees this row.
     */
    override fun getItemVisibleStatus(): Boolean {
        return msgPushInterval && DeviceInfoCache.isOwner()
    }
}
