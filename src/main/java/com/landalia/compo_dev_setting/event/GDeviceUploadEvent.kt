/*
 * Event reporting a device's upload status code, usable as both a LiveEventBus entity and a
 * LiveEvent.
 */
package com.landalia.compo_dev_setting.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import com.landalia.lib_liveeventbus.ILiveEventBusEntity

data class GDeviceUploadEvent(
    val deviceId: String,
    val uploadStatus: Int
) : ILiveEventBusEntity, LiveEvent
