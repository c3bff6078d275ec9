/*
 * DVR row whose bottom is always rounded and whose divider flag is fixed to false. It reports
 * itself visible only when dvr is set and DeviceTools.deviceIsOnline is true; the online state is
 * read on each call, so going offline turns the result false. The top rounds only when all eleven
 * other flags, including isOwner, are false.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.tools.DeviceTools

class OwnerDvrEntity(
    private val dvr: Boolean,
    private val guardParam: Boolean,
    private val voiceReminder: Boolean,
    private val alarmLed: Boolean,
    private val videoParam: Boolean,
    private val tfCardInfo: Boolean,
    private val audioParam: Boolean,
    private val isOwner: Boolean,
    private val dvKit: Boolean,
    private val led: Boolean,
    private val gesture: Boolean,
    private val earlyWarning: Boolean,
    itemType: SettingType,
    itemContentString: String
) :
    SettingItemEntity(itemType, 2, itemContentString, false) {
    override fun getItemVisibleStatus(): Boolean
        = dvr && DeviceTools.deviceIsOnline
    override fun getTopIsCorner(): Boolean
        = !guardParam && !voiceReminder && !alarmLed && !videoParam && !tfCardInfo && !audioParam && !isOwner && !dvKit && !led && !gesture && !earlyWarning
    override fun getBottomIsCorner(): Boolean
        = true
}
