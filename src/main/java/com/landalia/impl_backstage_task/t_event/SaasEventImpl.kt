/*
 * Implements ISaasEventApi by handing device info listener registration and removal straight to
 * IoTVideoMgr's model-info listener methods. The mount and unmount hooks only call the interface's
 * default behaviour and add nothing of their own.
 */
package com.landalia.impl_backstage_task.t_event

import com.landalia.api_backstage_task.api.ISaasEventApi
import com.landalia.impl_backstage_task.t_message.IoTVideoMgr

class SaasEventImpl : ISaasEventApi {
    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    override fun addOnDeviceInfoChangedListener(onDeviceInfoChangedListener: ISaasEventApi.OnDeviceInfoChangedListener) {
        IoTVideoMgr.addOnModelInfoChangedListener(onDeviceInfoChangedListener)
    }

    override fun removeOnDeviceInfoChangedListener(onDeviceInfoChangedListener: ISaasEventApi.OnDeviceInfoChangedListener) {
        IoTVideoMgr.removeOnModelInfoChangedListener(onDeviceInfoChangedListener)
    }
}
