package com.peldelia.iotplugin.samescreen.monitor

/**
 * Callback pair that tells single clicks apart from double clicks.
 */
interface VideoClickListener {

    fun onSingleClick()

    fun onDoubleClick()
}
