/*
 * Linkage trace control row shown by linkageTraceControl. It uses the superclass constructor that
 * also takes a sub-content string and passes 3. Its top is always rounded, and its bottom rounds
 * when dividerVisible is false.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

class OwnerLinkageTraceControlEntity(
    private val linkageTraceControl: Boolean,
    itemType: SettingType,
    itemContentString: String,
    itemSubContentString: String,
    isShowDivider: Boolean
) :
    SettingItemEntity(itemType, 3, itemContentString, itemSubContentString, isShowDivider) {
    override fun getTopIsCorner(): Boolean
        = true
    override fun getBottomIsCorner(): Boolean
        = !dividerVisible

    override fun getItemVisibleStatus(): Boolean
        = linkageTraceControl
}
