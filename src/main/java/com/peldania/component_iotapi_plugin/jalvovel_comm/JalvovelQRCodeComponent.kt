/*
 * Connects the gateway QR-code interface to the app. It fetches a device's QR string from the
 * config service, opens the scan page through a route, and sorts scanned text into bind, share or
 * unknown types. Every method gets its services from the Hilt entry point on the application held
 * by JalvovelIotApiInit, so nothing works until that app is set. Scans from the page reach
 * recognizeQRCode through a callback passed in the route options.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import android.net.Uri
import com.gw.gwiotapi.components.cross_platform.IQRCodeComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IDevice
import com.gw.gwiotapi.entities.QRCodeType
import com.gw.gwiotapi.entities.ScanQRCodeOptions
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit
import com.peldania.component_iotapi_plugin.api.RecognizedCb
import com.peldania.lib_router.navigation
import com.raltara.loglibs.RaltaraLogUtils
import dagger.hilt.android.EntryPointAccessors

object JalvovelQRCodeComponent : IQRCodeComponent {
    private const val TAG = "JalvovelQRCodeComponent"

    /**
     * Share-link query keys, compared with the URL's keys ignoring case.
     */
    private const val KEY_INVITECODE = "InviteCode"
    private const val KEY_DEVICEID = "DeviceID"
    private const val KEY_PERMISSION = "Permission"
    private const val KEY_EXPIRETIME = "ExpireTime"
    private const val KEY_PID = "Pid"

    /**
     * Bind-link query keys, looked up exactly as written.
     */
    private const val KEY_N = "n"
    private const val KEY_MAC = "mac"
    private const val KEY_P = "p"
    private const val KEY_U = "u"

    /**
     * Returns null both when the app is not initialised and when the config call throws, so a null
     * result does not say which of the two happened.
     */
    override suspend fun getDeviceQrCode(device: IDevice): String? {
        val app = JalvovelIotApiInit.app ?: return null
        val entryPoint = EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
        val configApi = entryPoint.configApi()
        val deviceId = device.deviceId
        return try {
            val qrCodeString = configApi.getDevQrCode(deviceId)
            RaltaraLogUtils.i(TAG, "getDeviceQrCode: qrCodeString $qrCodeString")
            return qrCodeString
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "getDeviceQrCode: ${e.message}")
            return null
        }
    }

    override suspend fun openScanQRCodePage(
        opts: ScanQRCodeOptions,
        recognized: ((qrcodeType: QRCodeType, closeable: () -> Unit) -> Unit)?
    ): GWResult<Unit> {
        return try {
            val nav = "jalvovel://config_net/scan_qrcode"
            // Every option value is a string: null titles become empty strings, and the flag is
            // sent as "true" or "false".
            val options = hashMapOf<String, Any>(
                "title" to (opts.title ?: ""),
                "descTitle" to (opts.descTitle ?: ""),
                "enableBuiltInHandling" to opts.enableBuiltInHandling.toString(),
            )
            val cb = object : RecognizedCb {
                override suspend fun recognizedCb(
                    qrcodeValue: String,
                    closeable: () -> Unit
                ) {
                    // Built-in handling is forced off here, so a scan is only classified. The
                    // caller's callback fires only for a Success with a non-null type, and other
                    // results are dropped after logging.
                    val result = recognizeQRCode(qrcodeValue, false)
                    RaltaraLogUtils.i(TAG, "type=${result}")
                    if (result is GWResult.Success) {
                        result.data?.let { data ->
                            recognized?.invoke(data, closeable)
                        }
                    }
                }
            }
            // The callback is passed inside the same map as the page options, under the key
            // recognized.
            options["recognized"] = cb
            nav.navigation(context = null, with = options)
            // Opening the page gives back no scan type, so this returns a Failure even after
            // navigation succeeds. Scan results arrive only through the callback.
            GWResult.Failure("not support return the qrcodeType")
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "openScanQRCodePage.e", e)
            return GWResult.Failure(e)
        }
    }

    override suspend fun recognizeQRCode(
        value: String,
        enableBuiltInHandling: Boolean
    ): GWResult<QRCodeType> {
        val app = JalvovelIotApiInit.app ?: return GWResult.Failure("has not init")
        val entryPoint = EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
        val scanQRCodeVM = entryPoint.scanQRCodeVM()
        val configApi = entryPoint.appConfigApi()
        val type: QRCodeType = QRCodeType.Unknown(value).let { unknown ->
            //先当成url解析
            if (value.startsWith("http", true).not()) {
                unknown
            } else {
                val uri = Uri.parse(value)
                val queryKeys = uri.queryParameterNames
                // Both u and p must be present as keys. For example, ?u=abc&p= passes this check
                // but fails the non-empty check below and gives Unknown.
                if (queryKeys.containsAll(listOf(KEY_U, KEY_P))) {
                    // bind link carrying n, mac, p and u query parameters
                    val n = uri.getQueryParameter(KEY_N)
                    val mac = uri.getQueryParameter(KEY_MAC)
                    val p = uri.getQueryParameter(KEY_P)
                    val u = uri.getQueryParameter(KEY_U)
                    if (p.isNullOrEmpty().not() && u.isNullOrEmpty().not()) {
                        // mac is null when the link does not carry it.
                        QRCodeType.BindDevice(u!!, p!!, mac, value)
                    } else {
                        QRCodeType.Unknown(value)
                    }
                } else if (value.contains("/share", true)) {
                    //引继设备
                    // share link carrying InviteCode, DeviceID, Permission, ExpireTime and Pid (keys matched ignoring case)
                    val inviteCodeKey = queryKeys.find { it.equals(KEY_INVITECODE, true) }
                    // When a key is absent, the fallback name's lookup returns null, and that null
                    // becomes an empty string in the ShareDevice below.
                    val deviceIdKey = queryKeys.find { it.equals(KEY_DEVICEID, true) } ?: KEY_DEVICEID
                    val permissionKey = queryKeys.find { it.equals(KEY_PERMISSION, true) } ?: KEY_PERMISSION
                    val expireTimeKey = queryKeys.find { it.equals(KEY_EXPIRETIME, true) } ?: KEY_EXPIRETIME
                    val pidKey = queryKeys.find { it.equals(KEY_PID, true) } ?: KEY_PID
                    // InviteCode is the only required key. Without it, a share link falls back to
                    // Unknown.
                    if (inviteCodeKey.isNullOrEmpty()) {
                        unknown
                    } else {
                        val inviteCode = uri.getQueryParameter(inviteCodeKey)
                        val deviceId = uri.getQueryParameter(deviceIdKey)
                        val permission = uri.getQueryParameter(permissionKey)
                        val expireTime = uri.getQueryParameter(expireTimeKey)
                        val pid = uri.getQueryParameter(pidKey)
                        QRCodeType.ShareDevice(
                            deviceId = deviceId ?: "",
                            inviteCode = inviteCode ?: "",
                            permission = permission ?: "",
                            expireTime = expireTime ?: "",
                            pid = pid ?: "",
                            qrCodeValue = value,
                        )
                    }
                } else {
                    unknown
                }
            }
        }
        // The side effects run only when asked for. The classified type is returned as Success
        // either way, including Unknown.
        if (enableBuiltInHandling) {
            when (type) {
                is QRCodeType.BindDevice -> {
                    // The config is synced before the raw scanned value is analysed.
                    configApi.updateConfigSync()
                    scanQRCodeVM.analysisScanResult(value, false)
                }
                is QRCodeType.ShareDevice -> {
                    //分享领取
                    JalvovelDevShareComponent.acceptShareDevice(type)
                }
                is QRCodeType.Unknown -> {}
            }
        }
        return GWResult.Success(type)
    }
}
