/*
 * Single-method callback passing an integer speed value.
 */
package com.peldelia.iotplugin.imonitor

interface OnSpeedListener {
    fun onSpeed(speedVal: Int)
}
