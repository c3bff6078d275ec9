/*
 * Single-method callback, with no arguments, invoked for a screenshot request.
 */
package com.peldelia.iotplugin.imonitor

interface OnScreenShotListener {
    fun onScreenShot()
}
