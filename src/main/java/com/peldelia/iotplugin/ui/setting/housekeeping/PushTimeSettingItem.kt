/*
 * Setting row built with a type and title but no subtitle.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.SettingItemEntity

class PushTimeSettingItem (private val msgPushInterval: Boolean ,type: SettingItemEntity.SettingType , title: String) :
    SettingItemEntity(
        type,
        2,
        title,
        false
    ) {
    /**
     * Visible only when msgPushInterval is true and DeviceInfoCache.isOwner() holds; either one
     * being false hides the row.
     */
    override fun getItemVisibleStatus(): Boolean {
        return msgPushInterval && DeviceInfoCache.isOwner()
    }

}
