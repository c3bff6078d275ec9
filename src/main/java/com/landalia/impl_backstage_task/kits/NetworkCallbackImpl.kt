/*
 * Watches connectivity as a single system network callback and forwards events to one
 * INetworkCallback. register swaps in the listener, clears the last reported type, removes this
 * object from ConnectivityManager and then requests a network again, so it is registered once.
 * Validated Wi-Fi or cellular networks are reported through onNetTypeChange, which drops repeats.
 * onLost resets that state so the next validated network is reported again, and unregister clears
 * both the listener and the state.
 */
package com.landalia.impl_backstage_task.kits

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.INetworkCallback
import com.landalia.base_appenv.AppEnv

object NetworkCallbackImpl : ConnectivityManager.NetworkCallback(){
    private val TAG = "NetworkCallbackImpl"
    /**
     * Volatile because the system delivers callbacks on its own thread, while register and
     * unregister run on the caller's thread.
     */
    @Volatile
    private var mNetworkCallback: INetworkCallback? = null
    private val mConnectivityManager: ConnectivityManager by lazy {
        AppEnv.APP.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    @Volatile
    private var lastNetType: Int = -1
    private fun onNetTypeChange(netType: Int) {
        // Example: two Wi-Fi capability updates in a row give one onConnectChange(TYPE_WIFI);
        // after onLost sets -1, the next Wi-Fi update is reported again.
        if (lastNetType != netType) {
            lastNetType = netType
            mNetworkCallback?.onConnectChange(lastNetType)
            RaltaraLogUtils.i(TAG, "onNetTypeChange netType:$netType")
        }
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        RaltaraLogUtils.i(TAG, "网络已链接")
        mNetworkCallback?.onAvailable()
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // Networks without internet validation are ignored. Other transports are only logged and
        // leave lastNetType unchanged.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    onNetTypeChange(ConnectivityManager.TYPE_WIFI)
                }
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    onNetTypeChange(ConnectivityManager.TYPE_MOBILE)
                }
                else -> {
                    RaltaraLogUtils.i(TAG, "其他网络")
                }
            }
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        RaltaraLogUtils.i(TAG, "网络已断开")
        lastNetType = -1
        mNetworkCallback?.onDisconnect()
    }


    fun register(callback: INetworkCallback?){
        // Only the null check runs under the lock; unregister takes the same monitor again, which
        // is allowed because the lock is reentrant.
        synchronized(this) {
            // 如果传入的回调是 null，行为应为解注册
            if (callback == null) {
                RaltaraLogUtils.i(TAG, "Registering with a null callback. Unregistering instead.")
                unregister()
                // 在解注册后立即返回，避免执行后续的注册逻辑
                return
            }
        }

        // 正常的注册逻辑
        // 安全地尝试注销上一个回调实例
        try {
            // Registering the same callback object twice makes ConnectivityManager throw, so any
            // earlier registration is removed first.
            mConnectivityManager.unregisterNetworkCallback(this)
            RaltaraLogUtils.i(TAG, "Cleaned up previous network callback before registering.")
        } catch (e: Exception) {
            // 如果之前没有注册过，就会抛出异常，这在这里是正常情况，可以安全地忽略
            RaltaraLogUtils.i(TAG, "No previous network callback to unregister, which is normal.")
        }

        mNetworkCallback = callback
        lastNetType = -1
        RaltaraLogUtils.i(TAG, "Registering new network callback: $callback")

        // An empty builder gives the default request; requestNetwork registers this object until
        // unregisterNetworkCallback is called.
        val request = NetworkRequest.Builder().build()
        mConnectivityManager.requestNetwork(request, this)
    }

    fun unregister(){
        synchronized(this){
            // The listener is cleared first so that no later system event is forwarded after
            // unregistering.
            mNetworkCallback = null
            lastNetType = -1
            try {
                mConnectivityManager.unregisterNetworkCallback(this)
                RaltaraLogUtils.i(TAG, "Successfully unregistered network callback.")
            } catch (e:Exception){
                //此处不用抛出异常
                //如果之前没有注册过，unregisterNetworkCallback 会抛出异常
                RaltaraLogUtils.w(TAG, "Failed to unregister network callback, it might have not been registered.",e)
            }
        }
    }
}
