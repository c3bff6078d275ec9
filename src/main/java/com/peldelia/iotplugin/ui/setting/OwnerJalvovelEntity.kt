package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.entity.SettingItemEntity

class OwnerJalvovelEntity(
    itemType: SettingType,
    itemContentString: String,
    itemSubContentString: String,
    isShowDivider: Boolean
) :
    SettingItemEntity(itemType, 2, itemContentString, null, itemSubContentString, isShowDivider) {

    /**
     * Shown only under a JalvoVel host. This is checked on every read, not at construction.
     */
    override fun getItemVisibleStatus(): Boolean
        = PluginAppObj.hostJalvoVel()
}
