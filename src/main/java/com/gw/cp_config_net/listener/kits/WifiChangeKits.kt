/*
 * Fans system network events out to registered INetworkCallback listeners through one
 * ConnectivityManager.NetworkCallback held by a lazily created singleton. The first
 * registerReceiver call fetches the connectivity and Wi-Fi services from the given Application and
 * requests a network built from a default NetworkRequest; later registrations only join the
 * listener list. Once the list empties, unRegisterReceiver drops the system callback and both
 * managers, so the next registration repeats the whole setup. Availability and loss are forwarded
 * as they arrive, while capability changes reach listeners only for validated Wi-Fi or cellular
 * networks.
 */
package com.gw.cp_config_net.listener.kits

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import com.gw.cp_config_net.listener.INetworkCallback
import com.raltara.loglibs.RaltaraLogUtils
import java.util.concurrent.CopyOnWriteArrayList

class WifiChangeKits {

    companion object {
        private const val TAG = "WifiChangeKits"
        private var instance: WifiChangeKits? = null
        fun getInstance(): WifiChangeKits {
            // Returns the cached instance without locking; only when it is null does it lock and
            // check again before constructing.
            return instance ?: synchronized(this) {
                instance ?: WifiChangeKits().also { instance = it }
            }
        }
    }

    /**
     * CopyOnWriteArrayList lets the forEach loops in networkCallback iterate a snapshot while
     * listeners are added or removed.
     */
    private val iNetworkCallbacks = CopyOnWriteArrayList<INetworkCallback>()

    /**
     * Null until init runs and reset when the last listener leaves; capability notifications are
     * skipped while it is null.
     */
    private var mWifiManager: WifiManager? = null

    private var mConnectivityManager: ConnectivityManager? = null

    private fun init(app: Application) {
        mConnectivityManager =
            app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        mWifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager

    }

    /**
     * Registers a listener; the system network request is made when the first listener is added.
     */
    fun registerReceiver(app: Application, callback: INetworkCallback) {
        RaltaraLogUtils.i(TAG, "registerReceiver")
        // mWifiManager serves as the initialized flag, so the services are fetched again after a
        // full release.
        if (mWifiManager == null) {
            init(app)
        }
        // Size is checked before adding, so only the first listener triggers the request; with two
        // registered, a third add makes none.
        if (iNetworkCallbacks.size == 0) {
            mConnectivityManager?.requestNetwork(
                NetworkRequest.Builder().build(), networkCallback
            )
        }
        this.iNetworkCallbacks.add(callback)
    }

    /**
     * Removes a listener; the network callback and managers are released once no listener remains.
     */
    fun unRegisterReceiver(callback: INetworkCallback) {
        RaltaraLogUtils.i(TAG, "unRegisterReceiver: mListener ${iNetworkCallbacks}")
        this.iNetworkCallbacks.remove(callback)
        if (iNetworkCallbacks.size == 0) {
            mConnectivityManager?.unregisterNetworkCallback(networkCallback)
            // Clearing both managers makes the next registerReceiver call run init and request the
            // network again.
            mConnectivityManager = null
            mWifiManager = null
        }
    }

    /**
     * One system callback shared by all listeners, relaying each event to every registered
     * INetworkCallback.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                RaltaraLogUtils.i(TAG, "onAvailable: network $network")
                iNetworkCallbacks.forEach { it.onAvailable() }

            }

            override fun onLost(network: Network) {
                super.onLost(network)
                RaltaraLogUtils.i(TAG, "onLost: network $network")
                iNetworkCallbacks.forEach { it.onDisconnect() }
            }


            override fun onCapabilitiesChanged(
                network: Network, networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                RaltaraLogUtils.i(TAG, "onCapabilitiesChanged")
                // Only validated networks are reported, so a Wi-Fi that fails connectivity
                // validation produces no onConnectChange.
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    // Wi-Fi is tested first, so a network reporting both transports is delivered
                    // as TRANSPORT_WIFI.
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        RaltaraLogUtils.i(TAG, "onCapabilitiesChanged: TRANSPORT_WIFI")
                        // connectionInfo is read once per listener at delivery time.
                        mWifiManager?.let { manager ->
                            iNetworkCallbacks.forEach { iNetworkCallback ->
                                iNetworkCallback.onConnectChange(
                                    NetworkCapabilities.TRANSPORT_WIFI,
                                    manager.connectionInfo
                                )
                            }

                        }


                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        RaltaraLogUtils.i(TAG, "onCapabilitiesChanged: TRANSPORT_CELLULAR")
                        // The cellular branch also passes connectionInfo, because onConnectChange
                        // takes a non-null WifiInfo.
                        mWifiManager?.let { manager ->
                            iNetworkCallbacks.forEach { iNetworkCallback ->
                                iNetworkCallback.onConnectChange(
                                    NetworkCapabilities.TRANSPORT_CELLULAR,
                                    manager.connectionInfo
                                )
                            }
                        }
                    } else {
                        // Any other validated transport, such as Ethernet, is only logged.
                        RaltaraLogUtils.i(
                            TAG, "other network type " + networkCapabilities
                        )
                    }
                }
            }
        }

}
