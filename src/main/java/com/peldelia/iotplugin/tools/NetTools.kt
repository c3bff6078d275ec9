/*
 * Reports the device's connection as one of six integer codes by reading the active network from
 * ConnectivityManager and, for mobile links, its radio subtype. The other entry points are thin
 * wrappers: one reads the state for the application context, and the rest turn the code into
 * connected or not.
 */
package com.peldelia.iotplugin.tools

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.peldelia.iotplugin.BasicCls

/**
 * Network state codes: 0 none, 1 Wi-Fi or wired, 2 to 4 for 2G to 4G, 5 any other mobile network.
 */
object NetTools {
    const val NETWORK_NONE = 0
    const val NETWORK_WIFI = 1
    const val NETWORK_2G = 2
    const val NETWORK_3G = 3
    const val NETWORK_4G = 4
    const val NETWORK_MOBILE = 5

    @Suppress("DEPRECATION")
    fun getNetworkState(context: Context?): Int {
        // A null context, or a service that is not a ConnectivityManager, gives NETWORK_NONE.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NETWORK_NONE
        val info = manager.activeNetworkInfo
        // A network that exists but is not yet connected also counts as none.
        if (info == null || !info.isConnected) {
            return NETWORK_NONE
        }
        return when (info.type) {
            // Ethernet shares the Wi-Fi code, so callers cannot tell the two apart.
            ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_ETHERNET -> NETWORK_WIFI
            ConnectivityManager.TYPE_MOBILE -> when (info.subtype) {
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_IDEN -> NETWORK_2G
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_HSPAP -> NETWORK_3G
                // LTE is the only subtype mapped to 4G. Any other subtype the lists above do not
                // name falls to NETWORK_MOBILE, for example HSPAP gives 3 while an unlisted one
                // gives 5.
                TelephonyManager.NETWORK_TYPE_LTE -> NETWORK_4G
                else -> NETWORK_MOBILE
            }
            else -> NETWORK_MOBILE
        }
    }

    fun getCurrentNetStatus(): Int = getNetworkState(BasicCls.getApplication())

    /**
     * True for every code from 1 to 5.
     */
    fun isNetStatus(context: Context?): Boolean = getNetworkState(context) != NETWORK_NONE

    fun isNetworkConnected(context: Context?): Boolean = isNetStatus(context)
}
