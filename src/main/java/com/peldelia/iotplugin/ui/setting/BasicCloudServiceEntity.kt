/*
 * Settings row with no visibility override whose corner rounding follows device state.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.entity.SettingItemEntity

class BasicCloudServiceEntity(
    private val showFourGService: Boolean,
    itemType: SettingType,
    itemContentString: String,
    isShowDivider: Boolean
) : SettingItemEntity(itemType, 2, itemContentString, isShowDivider) {
    /**
     * is4GDevice is read on each call, not at construction, so the top rounds only while the
     * device is not 4G.
     */
    override fun getTopIsCorner(): Boolean
        = !BasicCls.is4GDevice()
    override fun getBottomIsCorner(): Boolean
        = !showFourGService
}
