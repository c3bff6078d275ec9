/*
 * Section row built without an item type. It reports itself visible when at least one of its
 * eleven feature flags is true.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity

class PermissionSectionEntity(
    private val guardParam: Boolean,
    private val voiceReminder: Boolean,
    private val alarmLed: Boolean,
    private val videoParam: Boolean,
    private val tfCardInfo: Boolean,
    private val audioParam: Boolean,
    private val dvr: Boolean,
    private val gesture: Boolean,
    private val autoCruise: Boolean,
    private val earlyWarning: Boolean,
    private val multiFunction: Boolean,
    itemContentString: String
) :
    SettingItemEntity(0, itemContentString, false) {
    /**
     * If all eleven flags are false the section reports itself hidden. led and dvKit are not among
     * the flags, so they alone never make it visible.
     */
    override fun getItemVisibleStatus(): Boolean
        = guardParam || voiceReminder || alarmLed || videoParam || tfCardInfo || audioParam || dvr || gesture || autoCruise || earlyWarning || multiFunction
}
