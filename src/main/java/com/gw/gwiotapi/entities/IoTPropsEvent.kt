/*
 * Device state notifications keyed by deviceId: a single online or power change, or a whole
 * IoTProps update.
 */
package com.gw.gwiotapi.entities

sealed class IoTPropsEvent {
    data class OnlineStatusChanged(val deviceId: String, val isOnline: Boolean) : IoTPropsEvent()
    data class PowerStatusChanged(val deviceId: String, val isPowerOn: Boolean) : IoTPropsEvent()

    data class PropsUpdated(val deviceId: String, val props: IoTProps) : IoTPropsEvent()
}
