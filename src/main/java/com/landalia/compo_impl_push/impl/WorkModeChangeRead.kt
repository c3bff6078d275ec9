/*
 * Passes the read straight to the IoT read API, which reports its outcome to the given listener.
 */
package com.landalia.compo_impl_push.impl

import com.landalia.compo_dev_setting.api.IDevIotReadApi

internal fun readWorkModeChange(
    iotReadApi: IDevIotReadApi,
    deviceId: String,
    listener: WorkModeChangeListener
) {
    iotReadApi.readDeviceInfo(deviceId, listener)
}
