/*
 * Forwards each QR code request to the first IQRCodeComponent registered in ComponentManager,
 * adding logging and a not-found result. The lookup runs on every call, so a component registered
 * later is found with no setup here. The scan page and recognition calls run on the main
 * dispatcher.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.cross_platform.IQRCodeComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.QRCodeType
import com.gw.gwiotapi.entities.ScanQRCodeOptions
import com.gw.gwiotapi.log.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GWIotQRCodeComponent: IQRCodeComponent {
    private const val TAG = "GWIoT.QRCode"

    override suspend fun getDeviceQrCode(device: IDevice): String? {
        Log.i(TAG, "getDeviceQrCode device: $device")
        // Components are searched in registration order, and only the first match is used even
        // when several exist.
        val comp = ComponentManager.components
            .filterIsInstance<IQRCodeComponent>()
            .firstOrNull()
        // A missing component yields null here, unlike the two methods below, which return a
        // Failure.
        if(comp == null) {
            Log.e(TAG, "getDeviceQrCode, not found component")
            return null
        }
        return comp.getDeviceQrCode(device)
    }

    override suspend fun openScanQRCodePage(
        opts: ScanQRCodeOptions,
        recognized: ((type: QRCodeType, continueScan: () -> Unit) -> Unit)?
    ): GWResult<Unit> {
        Log.i(TAG, "openScanQRCodePage opts: $opts")
        val comp = ComponentManager.components
            .filterIsInstance<IQRCodeComponent>()
            .firstOrNull()
        if (comp == null) {
            Log.e(TAG, "openScanQRCodePage, not found component")
            return GWResult.Failure("not found component")
        }
        // The delegate runs on Dispatchers.Main, and withContext resumes the caller on its own
        // dispatcher afterwards; the recognized callback is handed over unchanged.
        return withContext(Dispatchers.Main) {
            comp.openScanQRCodePage(opts, recognized)
        }
    }

    override suspend fun recognizeQRCode(value: String, enableBuiltInHandling: Boolean): GWResult<QRCodeType> {
        Log.i(TAG, "recognizeQRCode value: $value, enableBuiltInHandling: $enableBuiltInHandling")
        val comp = ComponentManager.components
            .filterIsInstance<IQRCodeComponent>()
            .firstOrNull()
        if (comp == null) {
            Log.e(TAG, "recognizeQRCode, not found component")
            return GWResult.Failure("not found component")
        }
        // Recognition is likewise run on Dispatchers.Main, whatever thread the caller suspended
        // on.
        return withContext(Dispatchers.Main) {
            comp.recognizeQRCode(value, enableBuiltInHandling)
        }
    }
}
