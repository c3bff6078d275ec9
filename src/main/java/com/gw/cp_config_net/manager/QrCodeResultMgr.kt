/*
 * Keeps a single lazily created slot for a string-result listener; addListener overwrites any
 * earlier one and getListener returns null after removal.
 */
package com.gw.cp_config_net.manager

class QrCodeResultMgr {
    companion object {
        val instance: QrCodeResultMgr by lazy {
            QrCodeResultMgr()
        }
    }

    private var mListener: ((String) -> Unit)? = null

    fun addListener(listener: (String) -> Unit) {
        this.mListener = listener
    }

    fun removeListener() {
        this.mListener = null
    }

    fun getListener() = mListener

}
