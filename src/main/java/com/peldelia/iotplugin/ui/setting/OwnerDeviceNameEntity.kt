package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.entity.SettingItemEntity

class OwnerDeviceNameEntity(
    private val onOff: Boolean,
    itemType: SettingType,
    itemContentString: String,
    isShowDivider: Boolean
) :
    SettingItemEntity(itemType, 2, itemContentString, isShowDivider) {
    /**
     * Both corners need a non-4G device on a JalvoVel host. The bottom also needs onOff to be false.
     */
    override fun getTopIsCorner(): Boolean
        = !BasicCls.is4GDevice() && PluginAppObj.hostJalvoVel()
    override fun getBottomIsCorner(): Boolean
        = !BasicCls.is4GDevice() && PluginAppObj.hostJalvoVel() && !onOff
}
