/*
 * Callback contract that delivers a new speed as an integer.
 */
package com.peldelia.iotplugin.ui.main.monitor

interface OnSpeedChangListener {

    fun onSpeedChanged(speed: Int)
}
