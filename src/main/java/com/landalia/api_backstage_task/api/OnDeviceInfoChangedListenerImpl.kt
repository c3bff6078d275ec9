/*
 * Abstract base that implements every OnDeviceInfoChangedListener method with an empty body.
 * Subclasses and anonymous objects override only the events they need.
 */
package com.landalia.api_backstage_task.api

abstract class OnDeviceInfoChangedListenerImpl : ISaasEventApi.OnDeviceInfoChangedListener {
    override fun onDeviceLaserChanged(deviceId: String) {}
    override fun onDeviceExpelChanged(deviceId: String) {}
    override fun onDeviceBatteryChanged(deviceId: String){}
    override fun onFormatSDResult(deviceId: String, result: Int) {}
    override fun onPtzInfoChanged(deviceId: String){}
    override fun onCurrentZoomChanged(deviceId: String, currentZoom: Float){}
}
