/*
 * Implements the device-update check API by handing each start request, with its context and
 * optional contact ID array, straight to CheckDeviceUpdateService.start.
 */
package com.landalia.device_setting.api_impl

import android.content.Context

import com.landalia.compo_dev_setting.api.ICheckDeviceUpdateServiceApi
import com.landalia.device_setting.device_update.CheckDeviceUpdateService

class CheckDeviceUpdateServiceApiImpl : ICheckDeviceUpdateServiceApi {
    /**
     * Mount and unmount only call the interface defaults and add no work of their own.
     */
    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    override fun startCheckDeviceUpdate(context: Context, contactIDs: Array<String>?) {
        CheckDeviceUpdateService.start(context, contactIDs)
    }
}
