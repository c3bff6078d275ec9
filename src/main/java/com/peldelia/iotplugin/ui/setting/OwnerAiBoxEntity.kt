/*
 * AI box row whose bottom is always rounded. Its top rounds only when three things hold: the cloud
 * service row is not in fragment.list, the 4G manager row reports itself hidden, and
 * showFourGService is false. All three are checked on each call.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

class OwnerAiBoxEntity(
    private val supportAiBox: Boolean,
    private val fragment: SettingFragment,
    private val cloudServiceEntity: OwnerCloudServiceEntity,
    private val fourGManagerEntity: OwnerFourGManagerEntity,
    private val showFourGService: Boolean,
    itemType: SettingType,
    itemContentString: String
) :
    SettingItemEntity(itemType, 2, itemContentString, false) {
    override fun getItemVisibleStatus(): Boolean = supportAiBox
    override fun getTopIsCorner(): Boolean
        = !fragment.list.contains(cloudServiceEntity) && !fourGManagerEntity.getItemVisibleStatus() && !showFourGService
    override fun getBottomIsCorner(): Boolean
        = true
}
