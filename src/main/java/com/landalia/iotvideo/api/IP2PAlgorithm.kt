/*
 * Declares the P2P operations the video layer calls: network detection, device passwords, hashing
 * and keys, terminal IDs, speed tests, BLE AES encryption and statistics upload. Many of these
 * return Int status codes.
 */
package com.landalia.iotvideo.api

import com.landalia.iotvideo.constant.IoTConstant
import com.landalia.iotvideo.entity.DevSpeedTestResult
import com.landalia.iotvideo.player.api.IIoTCallback

interface IP2PAlgorithm{

    fun getHLSPort(): Int

    fun startDetectDevNetwork(deviceId:String, localIp:String)

    fun onNetworkChange()

    fun checkDevicePwd(did:String, secure:String) : Int

    fun setDevicePwd(did:String, secureOld:String, secureNew:String) : Int

    fun sha256WithHex(inParams: String) : String?

    fun sha1WithBase256(uidOfEnd: String, uidAddPwd: String) : String

    /**
     * 获取匿名密钥
     */
    fun getAnonymousSecureKey(token:String):Array<String>

    fun lanDevConnectable(deviceId: String):Int

    fun getTidFromDid(did:String):Long

    fun getTerminalId():Long

    fun getRtspPassword(authPwd: String) : ByteArray

    fun genH5SecureKey(utcTime: Int): Array<String>

    /**
     * Delivers its result through the callback, while startDeviceSpeedTest returns an Int at once.
     * If no timeout is given, the caller gets IoTConstant.DEFAULT_TIME_OUT_US.
     */
    fun executeDevSpeedTest(devId: String,
        bandTest: Int,
        auto: Int,
        callback: IIoTCallback<DevSpeedTestResult>,
        timeout: Long = IoTConstant.DEFAULT_TIME_OUT_US)

    fun startDeviceSpeedTest(devId: String,
                                 bandTest: Int,
                                 auto: Int):Int

    fun bleAesEncrypt(originData: ByteArray, key: ByteArray, mode: Int) : ByteArray

    fun sendStatisticsData(jsonData: String): Int
}
