/*
 * Implementers must handle onNext; onCancel defaults to doing nothing.
 */
package com.peldelia.iotplugin.ui.playback

interface OnRecordStatusListener {
    fun onNext(isBreakOff: Boolean)
    fun onCancel() {}
}
