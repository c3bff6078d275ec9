/*
 * Native-backed SDK initializer. Constructing it loads the native libraries and calls nativeInit.
 * initIot stores the application context and extension settings. register then works out the host,
 * the port type and a packed app version, and passes them to nativeRegister; the shorter register
 * overloads fill in defaults and call the longest one. Native status changes reach one
 * InitializerStateListener, which forwards them to every listener in a concurrent queue. initIot
 * is expected to run before register, because register reads the stored context and extension map.
 */
package com.landalia.iotvideo.init

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.api.IP2PAlgorithm
import com.landalia.iotvideo.kits.NativeBindAbility
import com.landalia.iotvideo.netconfig.NetworkCallbackMgr
import com.landalia.iotvideo.kits.P2PAlgorithmProxy
import com.landalia.iotvideo.kits.PreferenceKits
import com.landalia.iotvideo.kits.urlDecode
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Passes no class name to NativeBindAbility, so the base constructor binds nothing and makes no
 * native call before this class's init has loaded the libraries.
 */
internal class IoTVideoInnerInitializer : IIoTVideoInitializer, NativeBindAbility() {

    private companion object {
        const val TAG = "IoTVideoInnerInitializer"
    }

    /**
     * Both libraries must be loaded before nativeInit or any other external method here runs,
     * otherwise the JNI call fails with UnsatisfiedLinkError.
     */
    init {
        System.loadLibrary("mbedtls_gw")
        System.loadLibrary("iotvideomulti")
        nativeInit()
    }

    // 底层配置数据map
    private val _extensionsData = mutableMapOf<String, Any>()

    /**
     * sdk上下文
     */
    private var context: Context? = null

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * 初始化状态监听器
     */
    private var innerStateListener: InitializerStateListener? = null
    private val initializerStateListeners = ConcurrentLinkedQueue<IInitializerStateListener>()
    /**
     * Creates the shared InitializerStateListener and hands it to native code only once; the check
     * repeated inside the lock keeps two concurrent first calls from creating two. A listener
     * already in the queue is not added again, so each one gets a single onStatusChange per
     * status.
     */
    override fun addStateListener(listener: IInitializerStateListener) {
        if (null == innerStateListener) {
            synchronized(this) {
                if (null != innerStateListener) return@synchronized
                innerStateListener = InitializerStateListener(object : IInitializerStateListener {
                    override fun onStatusChange(status: IoTVideoInitializerState) {
                        initializerStateListeners.forEach { it.onStatusChange(status) }
                    }
                })
                nativeSetListener(innerStateListener!!)
            }
        }
        if (!initializerStateListeners.contains(listener)) {
            initializerStateListeners.add(listener)
        }
    }

    override fun getApplicationContext(): Context? = context?.applicationContext

    private val p2pAlgorithm: IP2PAlgorithm = P2PAlgorithmProxy

    /**
     * The same callback object is reused across register calls, and each of its three events only
     * tells P2PAlgorithmProxy that the network changed. Registration uses the stored context,
     * which stays null until initIot runs.
     */
    private fun registerNetworkCallback() {
        networkCallback = networkCallback ?: object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                P2PAlgorithmProxy.onNetworkChange()
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                P2PAlgorithmProxy.onNetworkChange()
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                P2PAlgorithmProxy.onNetworkChange()
            }
        }
        networkCallback?.apply {
            NetworkCallbackMgr.getInstance().addNetworkCallback(this)
        }
        NetworkCallbackMgr.getInstance().registerNetworkCallback(context)
    }

    override fun getInitializerState(): IoTVideoInitializerState {
        return IoTVideoInitializerState.transform(nativeGetState())
    }

    override fun getP2pAlgorithm(): IP2PAlgorithm = p2pAlgorithm

    override fun initIot(
        application: Application,
        extensionsData: Map<String, Any>?
    ) {
        RaltaraLogUtils.i(TAG, "initIot:${extensionsData?.size}")
        this.context = application
        // A null map keeps the earlier extension data; a non-null map, even an empty one, replaces
        // it entirely.
        extensionsData?.let {
            _extensionsData.clear()
            _extensionsData.putAll(it)
        }
        PreferenceKits.init(application)
    }

    override fun register(
        accessId: Long,
        accessToken: String
    ) {
        register(accessId, accessToken, IIoTVideoInitializer.DevIdType.DID)
    }

    override fun removeStateListener(listener: IInitializerStateListener) {
        if (initializerStateListeners.contains(listener)) {
            initializerStateListeners.remove(listener)
        }
    }

    override fun unregister() {
        nativeUnregister()
    }

    override fun updateAccessToken(accessToken: String) {
        nUpdateAccessToken(accessToken)
    }

    override fun register(
        accessId: Long,
        accessToken: String,
        devType: IIoTVideoInitializer.DevIdType
    ) {
        // Defaults: an empty p2pUrl (the built-in host is used unless IOT_HOST is set), the
        // DEFAULT port type, language 0 and an empty version, which packs to 0.
        register(
            accessId,
            accessToken,
            devType,
            "",
            IIoTVideoInitializer.P2PPortType.DEFAULT,
            0.toShort(),
            ""
        )
    }

    override fun register(
        accessId: Long,
        accessToken: String,
        devType: IIoTVideoInitializer.DevIdType,
        p2pUrl: String,
        p2pPortType: IIoTVideoInitializer.P2PPortType,
        appSysLanguage: Short,
        appVersion: String
    ) {
        registerNetworkCallback()
        // Host priority is a non-empty IOT_HOST extension string, then a non-empty p2pUrl, then
        // the built-in address decoded by urlDecode. An IOT_HOST value that is not a String is
        // ignored.
        var ivHost = p2pUrl
        val tmpCloudServerUrl = _extensionsData["IOT_HOST"] as? String
        if (tmpCloudServerUrl != null && tmpCloudServerUrl.isNotEmpty()) {
            ivHost = tmpCloudServerUrl
        } else if (p2pUrl.isEmpty()) {
            ivHost = "fW1qdHUvanB1d2plZnAvdWZvZGZvdWR0L2Rwbg==".urlDecode()
        }

        // An IOT_P2P_PORT_TYPE extension overrides the argument only when it is a P2PPortType; a
        // value of any other type is ignored.
        var p2pPortTypeInt = p2pPortType.type
        _extensionsData["IOT_P2P_PORT_TYPE"]?.apply {
            val tempPortType = this as? IIoTVideoInitializer.P2PPortType
            tempPortType?.apply {
                p2pPortTypeInt = this.type
            }
        }
        RaltaraLogUtils.i(TAG, "register build time:2026-05-06 17:03:54")
        // Packs at most the last four dot-separated parts, one byte each, most significant first.
        // "1.2.3" gives ((1 shl 8) + 2) shl 8 + 3 = 66051, and "1.2.3.4.5" keeps only 2.3.4.5. A
        // part over 255 spills into the next byte, and a non-numeric part makes toInt throw
        // NumberFormatException.
        var appVersionTempInt = 0
        if (appVersion.isNotEmpty()) {
            val tempArray = appVersion.split(".")
            for (i in Math.max(0, tempArray.size - 4) until tempArray.size) {
                val subVersion = tempArray[i]
                appVersionTempInt = appVersionTempInt shl 8
                appVersionTempInt += subVersion.toInt()
            }
        }
        RaltaraLogUtils.i(TAG, "register appVersionVal:${appVersionTempInt}")
        // The version argument is always 0; the packed appVersion goes in the last slot.
        nativeRegister(
            accessId,
            accessToken,
            ivHost,
            0,
            devType.type.toShort(),
            appSysLanguage,
            p2pPortTypeInt,
            appVersionTempInt
        )
    }

    private external fun nativeInit()

    private external fun nativeSetListener(listener: InitializerStateListener)

    private external fun nativeGetState(): Int

    private external fun nativeRegister(
        accessId: Long,
        accessToken: String,
        ivHost: String,
        version: Int,
        deviceType: Short,
        appSysLanguage: Short,
        p2pPortType: Int,
        appVersion: Int
    )

    private external fun nativeUnregister()

    private external fun nUpdateAccessToken(accessToken: String)
}
