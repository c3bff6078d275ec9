/*
 * Cloud service row with no visibility override and a top that is always rounded. Its bottom
 * rounds only when showFourGService and supportAiBox are both false.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

class OwnerCloudServiceEntity(
    private val showFourGService: Boolean,
    private val supportAiBox: Boolean,
    itemType: SettingType,
    itemContentString: String,
    isShowDivider: Boolean
) :
    SettingItemEntity(itemType, 2, itemContentString, isShowDivider) {
    override fun getTopIsCorner(): Boolean
        = true
    override fun getBottomIsCorner(): Boolean
        = !showFourGService && !supportAiBox
}
