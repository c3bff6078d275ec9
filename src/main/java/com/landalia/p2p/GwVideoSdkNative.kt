/*
 * Kotlin bindings for the native P2P library. init loads four shared libraries in a fixed order.
 * The external functions below resolve only after init has run.
 */
package com.landalia.p2p

import com.landalia.p2p.entity.P2PInitParam
import com.landalia.p2p.entity.SoftwareInfo

/**
 * Description： 对应native 的方法
 */
object GwVideoSdkNative {

    fun init() {
        System.loadLibrary("crypto.1.1")
        System.loadLibrary("ssl.1.1")
        System.loadLibrary("xml2")
        System.loadLibrary("gwmediaplayer")
    }

    external fun nativeRegister(p2PInitParam: P2PInitParam, softwareInfo: SoftwareInfo): Int

    external fun nativeUnregister()

    external fun initDevP2PVersion(devTable: IntArray, versionTable: ShortArray, count: Int): Boolean

    external fun nativeP2PRunning(): Boolean

    external fun nativeP2PLinkOk(): Boolean
}
