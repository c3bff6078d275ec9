/*
 * Single-method callback passing a Boolean flag named start for recording.
 */
package com.peldelia.iotplugin.imonitor

interface OnRecordListener {
    fun onRecord(start: Boolean)
}
