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
    /**
     * The top is rounded only when guardParam and voiceReminder are both false. For example, false
     * and true gives a square top.
     */
    override val topIsCorner: Boolean
        get() = !guardParam && !voiceReminder
    override val bottomIsCorner: Boolean
        get() = !dividerVisible

    override val itemVisibleStatus: Boolean
        get() = alarmLed
}
