/*
 * Single-method callback passing whether sound is muted.
 */
package com.peldelia.iotplugin.imonitor

interface OnSoundListener {
    fun onSound(mute: Boolean)
}
