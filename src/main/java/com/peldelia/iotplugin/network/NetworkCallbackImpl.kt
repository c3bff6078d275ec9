/*
 * Turns bursts of Android connectivity callbacks into one network-state report. onAvailable,
 * onCapabilitiesChanged and onLost each restart a 150 ms delayed message on a WeakHandler, with
 * this object as the message receiver. When that message fires, handleMsg reads the current state
 * through NetTools and hands it to MacroPluginCmd.changeNetworkStatus. The other callbacks only
 * log.
 */
package com.peldelia.iotplugin.network

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Message
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.tools.NetTools
import com.peldelia.iotplugin.tools.WeakHandler

public class NetworkCallbackImpl : ConnectivityManager.NetworkCallback(), WeakHandler.IHandler {

    companion object {
        const val TAG = "NetworkCallbackImpl"
        const val WHAT_NET_CHANGE = 1
        /**
         * 有些回调频繁，这里设置过滤时间
         */
        const val TIMEOUT_TIME = 150L
    }

    private val handler = WeakHandler(this)

    /**
     * Removing the pending message before posting a new one keeps at most one in the queue. For
     * example, three callbacks arriving 50 ms apart produce a single report 150 ms after the last
     * one.
     */
    private fun changeNetwork() {
        handler.removeMessages(WHAT_NET_CHANGE)
        handler.sendEmptyMessageDelayed(WHAT_NET_CHANGE, TIMEOUT_TIME)
    }

    override fun handleMsg(msg: Message?) {
        when (msg?.what) {
            WHAT_NET_CHANGE -> {
                // The state is read when the message fires, not when the callback arrives, so the
                // report reflects the network after the burst has settled.
                val netState = NetTools.getNetworkState(BasicCls.application)
                RaltaraLogUtils.i(TAG, "changeNetwork status ${netState}")
                MacroPluginCmd.changeNetworkStatus(netState)
            }
        }
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        RaltaraLogUtils.i(TAG, "onAvailable")
        changeNetwork()
    }

    /**
     * Only logs; a blocked-status change does not schedule a report.
     */
    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        super.onBlockedStatusChanged(network, blocked)
        RaltaraLogUtils.i(TAG, "onBlockedStatusChanged")
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        RaltaraLogUtils.i(TAG, "onCapabilitiesChanged")
        changeNetwork()
    }

    override fun onLinkPropertiesChanged(
        network: Network,
        linkProperties: LinkProperties
    ) {
        super.onLinkPropertiesChanged(network, linkProperties)
        RaltaraLogUtils.i(TAG, "onLinkPropertiesChanged")
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
        RaltaraLogUtils.i(TAG, "onLosing")
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        RaltaraLogUtils.i(TAG, "onLost")
        changeNetwork()
    }

    override fun onUnavailable() {
        super.onUnavailable()
        RaltaraLogUtils.i(TAG, "onUnavailable")
    }
}
