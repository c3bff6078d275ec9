package com.landalia.compo_impl_confignet.utils

import com.raltara.loglibs.RaltaraLogUtils

object ConfigNetProcessStateKit {
    private const val TAG = "ConfigNetProcessStateKit"

    /**
     * 是否正在配网中
     */
    var isConfigNet: Boolean = false
        set(value) {
            // Every write is logged, including one that repeats the current value.
            field = value
            RaltaraLogUtils.i(TAG, "set isConfigNet:$value")
        }

    /**
     * The call form the config screens use; writes isConfigNet (its JVM name differs from the
     * property's setter, which the JVM already names setConfigNet).
     */
    @JvmName("updateConfigNet")
    fun setConfigNet(value: Boolean) {
        isConfigNet = value
    }
}
