package com.landalia.device_setting.tdevice.eventRecordSetting

import com.landalia.device_setting.entity.CoolDownData

/**
 * The longest recording per event the device offers; deviceId is the device they are set on.
 */
class MaxRecordTimeAdapter(val deviceId: String) : EventRecordItemAdapter<CoolDownData.MaxRecordTime>() {

    /** The recording length in seconds the device holds; null until read. */
    val currentRecordTime: Int?
        get() = currentSeconds

    fun setCurrentRecordTime(seconds: Int) = setCurrentSeconds(seconds)

    override fun secondsOf(item: CoolDownData.MaxRecordTime): Int? = item.seconds

    override fun iconUrlOf(item: CoolDownData.MaxRecordTime): String? = item.iconUrl

    override fun needsPay(item: CoolDownData.MaxRecordTime): Boolean = item.type == 1 && item.payStatus != 1
}
