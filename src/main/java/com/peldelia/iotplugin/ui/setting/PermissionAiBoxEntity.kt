/*
 * AI box row for the permission list, shown by supportAiBox, with its bottom always rounded. Its
 * top rounds only when the cloud service row is absent from fragment.list (checked on each call)
 * and showFourGService is false; there is no 4G manager check.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

class PermissionAiBoxEntity(
    private val supportAiBox: Boolean,
    private val fragment: SettingFragment,
    private val cloudServiceEntity: PermissionCloudServiceEntity,
    private val showFourGService: Boolean,
    itemType: SettingType,
    itemContentString: String,
    isShowDivider: Boolean
) :
    SettingItemEntity(itemType, 2, itemContentString, isShowDivider) {
    override fun getItemVisibleStatus(): Boolean
        = supportAiBox
    override fun getTopIsCorner(): Boolean
        = !fragment.list.contains(cloudServiceEntity) && !showFourGService
    override fun getBottomIsCorner(): Boolean
        = true
}
