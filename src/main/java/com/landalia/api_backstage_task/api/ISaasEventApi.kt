/*
 * Declares a registry of listeners for device information changes: laser, expel, battery, SD
 * formatting results, PTZ info and zoom level.
 */
package com.landalia.api_backstage_task.api

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.impl_backstage_task.t_event.SaasEventImpl")
interface ISaasEventApi : IBaseCompoApi {
    /**
     * Every method has an empty default body, so an implementer overrides only the changes it
     * cares about. OnDeviceInfoChangedListenerImpl offers the same pattern as an abstract class.
     */
    interface OnDeviceInfoChangedListener {
        fun onDeviceLaserChanged(deviceId: String) {}
        fun onDeviceExpelChanged(deviceId: String) {}
        fun onDeviceBatteryChanged(deviceId: String) {}
        /**
         * result is an Int code for the outcome of formatting.
         */
        fun onFormatSDResult(deviceId: String, result: Int) {}
        fun onPtzInfoChanged(deviceId: String) {}
        /**
         * The current zoom is passed as a Float.
         */
        fun onCurrentZoomChanged(deviceId: String, currentZoom: Float) {}
    }

    /**
     * 添加设备信息监听器
     *
     * @param onDeviceInfoChangedListener 监听器
     */
    fun addOnDeviceInfoChangedListener(onDeviceInfoChangedListener: OnDeviceInfoChangedListener)

    /**
     * 移除设备信息监听器
     *
     * @param onDeviceInfoChangedListener 监听器
     */
    fun removeOnDeviceInfoChangedListener(onDeviceInfoChangedListener: OnDeviceInfoChangedListener)
}
