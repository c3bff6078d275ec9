/*
 * Result callback for a device upgrade status request whose success and failure handlers both do
 * nothing.
 */
package com.peldelia.iotplugin.ui

import com.gw.lib_plugin_service.IResultCallback

internal class DeviceUpgradeStatusCallback : IResultCallback {
    override fun onFailed(code: Int, errorMsg: String?) {
    }

    override fun onSuccess(code: Int, responseInfo: String?) {
    }
}
