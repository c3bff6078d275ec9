/*
 * Mutable AEC settings defaulting to voice-communication recording input, openSysAEC on and
 * openTxAEC off.
 */
package com.landalia.iotvideo.player.intercom

import android.media.MediaRecorder

data class AECConfig(
    var audioSource: Int = MediaRecorder.AudioSource.VOICE_COMMUNICATION,
    var openTxAEC: Boolean = false,
    var openSysAEC: Boolean = true,
)
