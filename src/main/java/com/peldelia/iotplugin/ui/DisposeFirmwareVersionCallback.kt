/*
 * Parses the host's firmware reply into DeviceFirmwareUpdateInfo and compares its version with
 * curVersion through IoTMainCmd. A newer version leads to systemUpdate being posted with the raw
 * reply.
 */
package com.peldelia.iotplugin.ui

import com.gw.lib_plugin_service.IResultCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.aidlservice.entity.DeviceFirmwareUpdateInfo
import com.peldelia.iotplugin.tools.JsonTools

/**
 * Shows the upgrade dialog when the host reports a firmware version newer than [curVersion].
 */
internal class DisposeFirmwareVersionCallback(
    private val curVersion: String,
    private val iotMainCmd: IoTMainCmd
) : IResultCallback {
    override fun onFailed(code: Int, errorMsg: String?) {
        RaltaraLogUtils.e("DisposeFirmwareVersionCallback", "onFailed code $code, errorMsg $errorMsg")
    }

    override fun onSuccess(code: Int, responseInfo: String?) {
        // An unparseable reply or a missing version ends here without a dialog.
        val newVersion = JsonTools.jsonToEntity(responseInfo, DeviceFirmwareUpdateInfo::class.java)?.version ?: return
        // A negative result means curVersion sorts before the reported version.
        if (iotMainCmd.compareVersion(curVersion, newVersion) < 0) {
            // systemUpdate runs through iotMainCmdHandler instead of on the callback's own thread.
            iotMainCmd.iotMainCmdHandler.post {
                iotMainCmd.systemUpdate(responseInfo, null)
            }
        }
    }
}
