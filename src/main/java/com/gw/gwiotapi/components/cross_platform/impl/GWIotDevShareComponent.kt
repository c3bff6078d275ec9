/*
 * Forwards device-sharing requests to the first entry in ComponentManager.components that
 * implements IDevShareComponent, running that call on Dispatchers.Main. An invite URL is first
 * split into query parameters, checked for five required non-empty keys, and packed into a
 * ShareDevice QR code before following the same path. Problems are reported as GWResult.Failure
 * with a short message instead of being thrown.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.sub.IDevShareComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.QRCodeType
import com.gw.gwiotapi.log.Log
import com.gw.gwiotapi.utils.parseUrlQueryParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GWIotDevShareComponent : IDevShareComponent {
    private val TAG = "GWIoT.DevShare"

    /**
     * Returns true only when params is non-null and non-empty and holds a non-empty value for
     * DeviceID, InviteCode, Permission, ExpireTime and Pid. The keys are checked in that order,
     * and the first one that is missing is logged before returning false. Keys must match exactly,
     * so "deviceId" in place of DeviceID fails.
     */
    private fun checkShareQRCode(params: Map<String, String>?): Boolean {
        if (params != null && params.isNotEmpty()) {
            if (!params.containsKey("DeviceID") || params["DeviceID"].isNullOrEmpty()) {
                Log.e(TAG, "checkShareQRCode, DeviceID is null")
                return false
            }
            if (!params.containsKey("InviteCode") || params["InviteCode"].isNullOrEmpty()) {
                Log.e(TAG, "checkShareQRCode, InviteCode is null")
                return false
            }
            if (!params.containsKey("Permission") || params["Permission"].isNullOrEmpty()) {
                Log.e(TAG, "checkShareQRCode, Permission is null")
                return false
            }
            if (!params.containsKey("ExpireTime") || params["ExpireTime"].isNullOrEmpty()) {
                Log.e(TAG, "checkShareQRCode, ExpireTime is null")
                return false
            }
            if (!params.containsKey("Pid") || params["Pid"].isNullOrEmpty()) {
                Log.e(TAG, "checkShareQRCode, Pid is null")
                return false
            }
        } else {
            // This branch covers both a null map and an empty one.
            Log.e(TAG, "checkShareQRCode, params is empty")
            return false
        }
        return true
    }
    override suspend fun acceptShareDevice(qrCode: QRCodeType.ShareDevice): GWResult<Unit> {
        Log.i(TAG, "acceptShareDevice, qrCode = $qrCode")
        // If no registered component matches, Failure is returned straight away, without switching
        // threads.
        val component = ComponentManager.components.filterIsInstance<IDevShareComponent>().firstOrNull()
        if (component == null) {
            Log.e(TAG, "acceptShareDevice, not found component")
            return GWResult.Failure("not found component")
        }
        // The delegate's result is passed back unchanged.
        return withContext(Dispatchers.Main) {
            component.acceptShareDevice(qrCode)
        }
    }
    override suspend fun openShareManagerPage(): GWResult<Unit> {
        Log.i(TAG, "openShareManagerPage")
        // This uses the same lookup and failure rule as acceptShareDevice.
        val component = ComponentManager.components.filterIsInstance<IDevShareComponent>().firstOrNull()
        if (component == null) {
            Log.e(TAG, "openShareManagerPage, not found component")
            return GWResult.Failure("not found component")
        }
        return withContext(Dispatchers.Main) {
            component.openShareManagerPage()
        }
    }

    /**
     * A URL that lacks any required parameter returns Failure("invalid inviteUrl"). Otherwise the
     * result is whatever the QR-code overload returns. For example,
     * "?Pid=1&DeviceID=2&Permission=3&ExpireTime=4" has no InviteCode, so it fails at the second
     * check.
     */
    override suspend fun acceptShareDevice(inviteUrl: String): GWResult<Unit> {
        Log.i(TAG, "acceptShareDevice, inviteUrl = $inviteUrl")
        // Expects query params Pid, DeviceID, Permission, ExpireTime and InviteCode
        val params = parseUrlQueryParams(inviteUrl)
        Log.i(TAG, "acceptShareDevice, params = $params")
        if (!checkShareQRCode(params)) {
            Log.e(TAG, "acceptShareDevice, invalid inviteUrl: $inviteUrl")
            return GWResult.Failure("invalid inviteUrl")
        }
        // Validation above ensures all five values are non-empty, so the empty-string fallbacks
        // only satisfy the nullable map lookup. The full URL is kept as qrCodeValue.
        return acceptShareDevice(
            QRCodeType.ShareDevice(
                deviceId = params["DeviceID"] ?: "",
                inviteCode = params["InviteCode"] ?: "",
                permission = params["Permission"] ?: "",
                expireTime = params["ExpireTime"] ?: "",
                pid = params["Pid"] ?: "",
                qrCodeValue = inviteUrl
            )
        )

    }
}
