/*
 * Callbacks for starting and stopping recording and talking, each receiving one of the status
 * codes declared below.
 */
package com.peldelia.iotplugin.ui.main.control

interface IControlEvent {

    fun startRecord(status: Int)

    fun startTalking(status: Int)

    fun stopRecord(status: Int)

    fun stopTalking(status: Int)

    companion object {
        const val STATUS_START = 0
        const val STATUS_SUCCESS = 1
        const val STATUS_FAIL = 2
    }
}
