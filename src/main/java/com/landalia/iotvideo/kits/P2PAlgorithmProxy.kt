/*
 * Implements IP2PAlgorithm as a single object by forwarding each call, unchanged, to a private
 * external function with the same name and an n prefix. Results come back exactly as the native
 * code returns them. executeDevSpeedTest is the one call with Kotlin logic. It wraps the caller's
 * typed callback in a String callback, hands that to native inside an IoTCallbackProxy tagged
 * TYPE_STRING, and parses the JSON on success. The native library has to be loaded before any
 * call, or the JVM throws UnsatisfiedLinkError.
 */
package com.landalia.iotvideo.kits

import com.google.gson.Gson
import com.gw.player.entity.ErrorInfo
import com.landalia.iotvideo.api.IP2PAlgorithm
import com.landalia.iotvideo.entity.DevSpeedTestResult
import com.landalia.iotvideo.player.api.IIoTCallback

/**
 * 算法库（native）代理
 */
internal object P2PAlgorithmProxy : IP2PAlgorithm {

    override fun getHLSPort(): Int = nGetHLSPort()

    override fun startDetectDevNetwork(deviceId: String, localIp: String) = nStartDetectDevNetwork(deviceId, localIp)

    override fun onNetworkChange() = nOnNetworkChange()

    override fun checkDevicePwd(did: String, secure: String): Int = nCheckDevicePwd(did, secure)

    override fun setDevicePwd(did: String, secureOld: String, secureNew: String): Int =
        nSetDevicePwd(did, secureOld, secureNew)

    /**
     * The only forwarder whose native result is nullable; callers must handle null.
     */
    override fun sha256WithHex(inParams: String): String? = nSha256WithHex(inParams)

    override fun sha1WithBase256(uidOfEnd: String, uidAddPwd: String): String = nSha1WithBase256(uidOfEnd, uidAddPwd)

    override fun getAnonymousSecureKey(token: String): Array<String> = nGetAnonymousSecureKey(token)

    override fun lanDevConnectable(deviceId: String): Int = nLanDevConnectable(deviceId)

    override fun getTidFromDid(did: String): Long = nGetTidFromDid(did)

    override fun getTerminalId(): Long = nGetTerminalId()

    override fun getRtspPassword(authPwd: String): ByteArray = nGetRtspPassword(authPwd)

    /**
     * utcTime is an Int, so the caller must narrow any Long time before calling.
     */
    override fun genH5SecureKey(utcTime: Int): Array<String> = nGenH5SecureKey(utcTime)

    /**
     * 测速结果由native以json字符串回调，转为DevSpeedTestResult
     */
    override fun executeDevSpeedTest(
        devId: String,
        bandTest: Int,
        auto: Int,
        callback: IIoTCallback<DevSpeedTestResult>,
        timeout: Long
    ) {
        val jsonCallback = object : IIoTCallback<String> {
            // onStart and onError pass straight through; only onSuccess converts its data.
            override fun onStart() = callback.onStart()

            override fun onSuccess(data: String) {
                // runCatching turns any Gson exception into null, so malformed JSON reaches the
                // caller as an error rather than as a thrown exception.
                val result = runCatching { Gson().fromJson(data, DevSpeedTestResult::class.java) }.getOrNull()
                if (result != null) {
                    callback.onSuccess(result)
                } else {
                    // A local error with code -1 and a fixed message; the caller's onSuccess is
                    // not called for this result.
                    callback.onError(ErrorInfo().apply { errorCode = -1; errorMsg = "invalid speed test result" })
                }
            }

            override fun onError(error: ErrorInfo?) = callback.onError(error)
        }
        // The wrapper is tagged TYPE_STRING, which matches the String type of jsonCallback.
        // timeout is passed on unchanged.
        nExecuteDevSpeedTest(
            devId, bandTest, auto,
            IoTCallbackProxy(IoTCallbackProxy.CallbackDataType.TYPE_STRING, jsonCallback), timeout
        )
    }

    /**
     * Returns an Int straight away and takes no callback, unlike executeDevSpeedTest.
     */
    override fun startDeviceSpeedTest(devId: String, bandTest: Int, auto: Int): Int =
        nStartDeviceSpeedTest(devId, bandTest, auto)

    override fun bleAesEncrypt(originData: ByteArray, key: ByteArray, mode: Int): ByteArray =
        nBleAesEncrypt(originData, key, mode)

    override fun sendStatisticsData(jsonData: String): Int = nSendStatisticsData(jsonData)

    /**
     * JNI binds each external function by name and signature. Renaming one, or changing its
     * parameter types, without changing the native side fails with UnsatisfiedLinkError when it is
     * called.
     */
    private external fun nGetHLSPort(): Int
    private external fun nStartDetectDevNetwork(deviceId: String, localIp: String)
    private external fun nOnNetworkChange()
    private external fun nCheckDevicePwd(did: String, secure: String): Int
    private external fun nSetDevicePwd(did: String, secureOld: String, secureNew: String): Int
    private external fun nSha256WithHex(inParams: String): String?
    private external fun nSha1WithBase256(uidOfEnd: String, uidAddPwd: String): String
    private external fun nGetAnonymousSecureKey(token: String): Array<String>
    private external fun nLanDevConnectable(deviceId: String): Int
    private external fun nGetTidFromDid(did: String): Long
    private external fun nGetTerminalId(): Long
    private external fun nGetRtspPassword(authPwd: String): ByteArray
    private external fun nGenH5SecureKey(utcTime: Int): Array<String>
    /**
     * The callback parameter is typed IoTCallbackProxy<String>, so only String results can be
     * delivered through it.
     */
    private external fun nExecuteDevSpeedTest(
        devId: String, bandTest: Int, auto: Int, callback: IoTCallbackProxy<String>, timeout: Long
    )
    private external fun nStartDeviceSpeedTest(devId: String, bandTest: Int, auto: Int): Int
    private external fun nBleAesEncrypt(originData: ByteArray, key: ByteArray, mode: Int): ByteArray
    private external fun nSendStatisticsData(jsonData: String): Int
}
