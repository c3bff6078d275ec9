/*
 * Single-method callback that passes on an integer play status.
 */
package com.peldelia.iotplugin.imonitor

interface OnOnOffPlayListener {
    fun onOnOffPlay(playStatus: Int)
}
