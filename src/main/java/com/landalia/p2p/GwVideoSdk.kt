/*
 * Connects the Android app to the native P2P video library. init checks that the device has an ARM
 * ABI, loads the native libraries through GwVideoSdkNative and sets the xlog path. registerP2P
 * works only after init has succeeded: it registers GwMessageMgr and then the native P2P layer.
 * unRegisterP2P undoes both in the same order. Running and link status are read directly from
 * native calls.
 */
package com.landalia.p2p

import android.app.Application
import com.landalia.p2p.entity.P2PInitParam
import com.landalia.p2p.entity.SoftwareInfo
import com.landalia.p2p.message.GwMessageMgr
import com.landalia.p2p.message.IGwMessageApi
import com.landalia.p2p.utils.JavaJniKits
import com.landalia.p2p.utils.LogUtils
import com.landalia.p2p.utils.Utils

object GwVideoSdk {

    private const val TAG = "GwVideoSdk"

    private var mApplication: Application? = null

    /**
     * Set only after the native libraries have loaded. registerP2P refuses to run while this is
     * false.
     */
    private var mIsInit = false

    /**
     * True only when the last nativeRegister call returned 1. unRegisterP2P resets it.
     */
    private var mP2PInit = false

    fun init(application: Application) {
        LogUtils.i(TAG, "GVideoSdk initializing")
        // On an unsupported ABI, init returns before loading anything, so mIsInit stays false.
        if (!isSupportAbi()) {
            LogUtils.e(TAG, "abi is nonsupport")
            return
        }
        LogUtils.i(TAG, "abi is supported")

        mApplication = application
        // The libraries must be loaded before any external function in GwVideoSdkNative can be
        // called.
        GwVideoSdkNative.init()
        mIsInit = true
        JavaJniKits.init()

        // 初始化xLog
        LogUtils.setCacheLogPath(application.filesDir.toString() + "/xlog")
        LogUtils.i(TAG, "GVideoSdk init end")
    }

    fun initDevP2PVerInfo(devTable: IntArray, versionTable: ShortArray, count: Int): Boolean {
        return GwVideoSdkNative.initDevP2PVersion(devTable, versionTable, count)
    }

    fun initP2PInfoSavePath(savePath: String) {
        GwMessageMgr.instance.initP2PInfoSavePath(savePath)
    }

    fun registerP2P(initParam: P2PInitParam, softwareInfo: SoftwareInfo): Boolean {
        if (!mIsInit) {
            LogUtils.e(TAG, "sdk uninitialized")
            return false
        }
        // The message manager is registered before the native call and stays registered even if
        // nativeRegister fails.
        GwMessageMgr.instance.register()
        LogUtils.i(TAG,"initParam:$initParam softwareInfo:$softwareInfo")
        // Only a native result of 1 counts as success; 0 or -1 leaves mP2PInit false.
        mP2PInit = 1 == GwVideoSdkNative.nativeRegister(initParam, softwareInfo)
        return mP2PInit
    }

    fun unRegisterP2P() {
        LogUtils.i(TAG, "unRegisterP2P start")
        GwMessageMgr.instance.unRegister()
        GwVideoSdkNative.nativeUnregister()
        mP2PInit = false

        LogUtils.i(TAG, "unRegisterP2P end")
    }

    /**
     * 判断是否是支持的abi
     */
    fun isSupportAbi(): Boolean {
        // Returns true at the first ARM entry found. An empty list or an x86-only list gives
        // false.
        for (abi in Utils.cpuAbi) {
            when (abi) {
                "armeabi-v7a", "armeabi", "arm64-v8a" -> return true
                else -> continue
            }
        }
        return false
    }

    fun gwMessageApi(): IGwMessageApi {
        return GwMessageMgr.instance
    }

    fun isInit() = mIsInit

    fun isP2PRunning(): Boolean {
        return GwVideoSdkNative.nativeP2PRunning()
    }

    fun isP2PLinkOK(): Boolean {
        return GwVideoSdkNative.nativeP2PLinkOk()
    }
}
