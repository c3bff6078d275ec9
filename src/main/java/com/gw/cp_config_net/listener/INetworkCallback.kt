/*
 * Receives network availability, connection-type changes with Wi-Fi info, and disconnection
 * events.
 */
package com.gw.cp_config_net.listener

import android.net.wifi.WifiInfo

interface INetworkCallback {
    fun onAvailable()

    fun onConnectChange(netType: Int, wifiInfo: WifiInfo)

    fun onDisconnect()
}
