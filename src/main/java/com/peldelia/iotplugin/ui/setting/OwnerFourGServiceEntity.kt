package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.SettingItemEntity

class OwnerFourGServiceEntity(
    private val showFourGService: Boolean,
    private val supportAiBox: Boolean,
    itemType: SettingType,
    itemContentString: String,
    isShowDivider: Boolean
) :
    SettingItemEntity(itemType, 2, itemContentString, isShowDivider) {
    override fun getTopIsCorner(): Boolean
        = PluginAppObj.hostJalvoVel() && !DeviceInfoCache.jalvovelSupportVas
    /**
     * The bottom is rounded only without the AI box, and on a JalvoVel host or a non-4G device. For
     * example, a non-JalvoVel 4G device gives a square bottom.
     */
    override fun getBottomIsCorner(): Boolean
        = !supportAiBox && (PluginAppObj.hostJalvoVel() || !BasicCls.is4GDevice())

    override fun getItemVisibleStatus(): Boolean
        = showFourGService
}
