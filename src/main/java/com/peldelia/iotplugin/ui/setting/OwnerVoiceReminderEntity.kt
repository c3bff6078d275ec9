/*
 * Voice reminder row shown by voiceReminder. Its top rounds only when guardParam is false, and its
 * bottom when dividerVisible is false.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

class OwnerVoiceReminderEntity(
    private val voiceReminder: Boolean,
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
        = voiceReminder
}
