/*
 * Linkage trace row shown by linkageTrace; its constructor takes the divider flag first. Only the
 * bottom corner is overridden, rounded when dividerVisible is false.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

class OwnerLinkageTraceEntity(
    isShowDivider: Boolean,
    private val linkageTrace: Boolean,
    itemType: SettingType,
    itemContentString: String
) :
    SettingItemEntity(itemType, 2, itemContentString, isShowDivider) {
    override fun getBottomIsCorner(): Boolean
        = !dividerVisible

    override fun getItemVisibleStatus(): Boolean
        = linkageTrace
}
