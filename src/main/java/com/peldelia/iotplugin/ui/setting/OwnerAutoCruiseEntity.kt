/*
 * Auto cruise row shown by autoCruise. Its top rounds only when guardParam is false, and its
 * bottom only when the inherited dividerVisible is false.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

class OwnerAutoCruiseEntity(
    private val autoCruise: Boolean,
    private val guardParam: Boolean,
    itemType: SettingType,
    itemContentString: String,
    isShowDivider: Boolean
) :
    SettingItemEntity(itemType, 2, itemContentString, isShowDivider) {
    override fun getTopIsCorner(): Boolean
        = !guardParam
    override fun getBottomIsCorner(): Boolean
        = !dividerVisible

    override fun getItemVisibleStatus(): Boolean
        = autoCruise
}
