/*
 * Receives player status changes; the code defaults to 0 when omitted.
 */
package com.peldelia.iotplugin.samescreen.monitor

interface IStatusListener {

    fun onStatusChange(status: PlayerStatus, code: Int = 0)
}
