/*
 * Forwards each IP2PAlgorithm call unchanged to the object returned by
 * IoTVideoInitializer.getP2pAlgorithm(), and returns that object's result as is. The delegate is
 * looked up again on every call rather than cached. The wrapper keeps no state of its own, and it
 * adds no checks or conversions.
 */
package com.prinodex.kmpbase.iotvideo.kits

import com.landalia.iotvideo.init.IoTVideoInitializer

/**
 * 算法库代理实现
 */
object P2PAlgorithmProxyWrapper: IP2PAlgorithm {

    /**
     * A null result from the delegate reaches the caller unchanged, so callers must handle null.
     */
    override fun sha256WithHex(inParams: String): String? {
        return IoTVideoInitializer.getP2pAlgorithm().sha256WithHex(inParams)
    }

    /**
     * The arguments keep the interface order, content first and token second; swapping them would
     * sign the wrong input.
     */
    override fun sha1WithBase256(signContent: String, token: String): String {

        return  IoTVideoInitializer.getP2pAlgorithm().sha1WithBase256(signContent, token)
    }

    override fun setDevicePwd(deviceId: String, oldPwd: String, newPwd: String): Int {

        return IoTVideoInitializer.getP2pAlgorithm().setDevicePwd(deviceId, oldPwd, newPwd)
    }

    override fun checkDevicePwd(deviceId: String, pwd: String): Int {

        return IoTVideoInitializer.getP2pAlgorithm().checkDevicePwd(deviceId, pwd)
    }

    override fun startDeviceSpeedTest(tid: String, linkType: Int, bandWidth: Int): Int {

        return IoTVideoInitializer.getP2pAlgorithm().startDeviceSpeedTest(tid, linkType, bandWidth)
    }

    /**
     * Returns nothing, so any outcome of the test is not reported through this call.
     */
    override fun startDetectDevNetwork(tid: String, domain: String) {
        IoTVideoInitializer.getP2pAlgorithm().startDetectDevNetwork(tid, domain)
    }

    override fun getTerminalId(): Long {

        return IoTVideoInitializer.getP2pAlgorithm().getTerminalId()
    }

    override fun getTidFromDid(did: String): Long {

        return IoTVideoInitializer.getP2pAlgorithm().getTidFromDid(did)
    }

    override fun getHLSPort(): Int {

        return IoTVideoInitializer.getP2pAlgorithm().getHLSPort()
    }

    override fun genH5SecureKey(utcTime: Int): Array<String> {

        return IoTVideoInitializer.getP2pAlgorithm().genH5SecureKey(utcTime)
    }

    override fun getAnonymousSecureKey(appTag: String): Array<String> {

        return IoTVideoInitializer.getP2pAlgorithm().getAnonymousSecureKey(appTag)
    }

    override fun getRtspPassword(inputParams: String): ByteArray{

        return IoTVideoInitializer.getP2pAlgorithm().getRtspPassword(inputParams)
    }

    /**
     * The key length and the enc flag are passed through without being checked here.
     */
    override fun bleAesEncrypt(data: ByteArray, key: ByteArray, enc: Int): ByteArray {

        return IoTVideoInitializer.getP2pAlgorithm().bleAesEncrypt(data, key, enc)
    }

    /**
     * The Int flag comes straight from the delegate, with no mapping to Boolean.
     */
    override fun lanDevConnectable(devId: String): Int {

        return IoTVideoInitializer.getP2pAlgorithm().lanDevConnectable(devId)
    }

}
