package com.landalia.device_setting.tdevice.eventRecordSetting

import com.landalia.device_setting.entity.CoolDownData

/**
 * The minimum intervals between two events the device offers; deviceId is the device they are
 * set on.
 */
class MinEventIntervalAdapter(val deviceId: String) : EventRecordItemAdapter<CoolDownData.MinEventInterval>() {

    /** The interval in seconds the device holds; null until read. */
    val currentEventInterval: Int?
        get() = currentSeconds

    fun setCurrentEventInterval(seconds: Int) = setCurrentSeconds(seconds)

    override fun secondsOf(item: CoolDownData.MinEventInterval): Int? = item.seconds

    override fun iconUrlOf(item: CoolDownData.MinEventInterval): String? = item.iconUrl

    override fun needsPay(item: CoolDownData.MinEventInterval): Boolean = item.type == 1 && item.payStatus != 1
}
