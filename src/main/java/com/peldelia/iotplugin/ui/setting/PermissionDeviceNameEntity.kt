package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.entity.SettingItemEntity

class PermissionDeviceNameEntity(
    itemType: SettingType,
    itemContentString: String,
    isShowDivider: Boolean
) :
    SettingItemEntity(itemType, 2, itemContentString, isShowDivider) {
    /**
     * The top is always rounded. The bottom is rounded only under a JalvoVel host.
     */
    override fun getTopIsCorner(): Boolean
        = true
    override fun getBottomIsCorner(): Boolean
        = PluginAppObj.hostJalvoVel()
}
