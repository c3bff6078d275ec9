/*
 * Single-method callback, with no arguments, invoked for a full-screen request.
 */
package com.peldelia.iotplugin.imonitor

interface OnFullScreenListener {
    fun onFullScreen()
}
