/*
 * Compares the device's current firmware version with the version in an upgrade-info response, and
 * starts a system update when the comparison says the current one is older. A failed request is
 * only logged. A parse error is logged and treated like a missing version.
 */
package com.peldelia.iotplugin.ui

import com.gw.lib_plugin_service.IResultCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.aidlservice.entity.DeviceFirmwareUpdateInfo
import com.peldelia.iotplugin.tools.JsonTools

internal class FirmwareVersionResultCallback(private val firmwareVer: String,
                                             private val iotMainCmd: IoTMainCmd
) : IResultCallback {
    override fun onFailed(code: Int, errorMsg: String?) {
        RaltaraLogUtils.i(
            "IoTMainCmd",
            "onFailed code $code errorMsg $errorMsg"
        )
    }

    override fun onSuccess(code: Int, responseInfo: String?) {
        RaltaraLogUtils.i(
            "IoTMainCmd",
            "getDeviceUpgradeInfo onSuccess:$responseInfo firmwareVer $firmwareVer"
        )
        var versionStr: String? = null
        try {
            val deviceDeviceUpdateInfo: DeviceFirmwareUpdateInfo? = JsonTools.jsonToEntity(
                responseInfo, DeviceFirmwareUpdateInfo::class.java
            )
            versionStr = deviceDeviceUpdateInfo?.version
        } catch (e: Exception) {
            e.printStackTrace()
            RaltaraLogUtils.e(
                "IoTMainCmd",
                "device update info transform failure:$responseInfo"
            )
        }
        // A null or empty version skips the update. Otherwise, a compareVersion(firmwareVer,
        // versionStr) result below zero means firmwareVer sorts before the reported version.
        if (!versionStr.isNullOrEmpty() && iotMainCmd.compareVersion(firmwareVer, versionStr) < 0) {
            // The update is posted to IoTMainCmd's handler rather than run on the callback's
            // thread. It gets the raw response JSON and an empty second argument.
            iotMainCmd.iotMainCmdHandler.post {
                iotMainCmd.systemUpdate(responseInfo,"")
            }
        }
    }
}
