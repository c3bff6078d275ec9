/*
 * Alarm LED row shown by alarmLed. Its top rounds only when both guardParam and voiceReminder are
 * false, and its bottom only when dividerVisible is false.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

class OwnerAlarmLedEntity(
    private val alarmLed: Boolean,
    private val guardParam: Boolean,
    private val voiceReminder: Boolean,
    itemType: SettingType,
    itemContentString: String,
    isShowDivider: Boolean
) :
    SettingItemEntity(itemType, 2, itemContentString, isShowDivider) {
    override fun getTopIsCorner(): Boolean
        = !guardParam && !voiceReminder
    override fun getBottomIsCorner(): Boolean
        = !dividerVisible

    override fun getItemVisibleStatus(): Boolean
        = alarmLed
}
