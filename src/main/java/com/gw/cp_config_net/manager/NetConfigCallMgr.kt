/*
 * Holds one process-wide INetConfigListener so the configuration flow can report its result to
 * whoever set it; setting replaces the previous listener, and getCallback returns null after
 * removal.
 */
package com.gw.cp_config_net.manager

import com.gw.cp_config_net.listener.INetConfigListener

class NetConfigCallMgr {

    companion object {
        const val TAG = "NetConfigCallMgr"
        val instance: NetConfigCallMgr by lazy {
            NetConfigCallMgr()
        }
    }

    private var netConfigCallback: INetConfigListener? = null

    fun setNetConfigCallback(callback: INetConfigListener) {
        this.netConfigCallback = callback
    }

    fun removeNetConfigCallback() {
        this.netConfigCallback = null
    }

    fun getCallback() = netConfigCallback
}
