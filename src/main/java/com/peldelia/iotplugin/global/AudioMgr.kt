/*
 * Requests and abandons transient exclusive focus on the music stream through one lazily fetched
 * system AudioManager. Both calls pass the same listener, so abandoning releases what was
 * requested.
 */
package com.peldelia.iotplugin.global

import android.app.Service
import android.media.AudioManager
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls

object AudioMgr {
    private val TAG = "AudioMgr"
    /**
     * Stays null until either method first runs, then is reused by both.
     */
    private var mAudioManager: AudioManager? = null
    /**
     * Only logs focus changes; the focus it holds is released only when this same instance is
     * passed to abandonAudioFocus.
     */
    private val afChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->  RaltaraLogUtils.i(TAG, "focusChange $focusChange") }

    fun lossAudioFocus() {
        RaltaraLogUtils.i(TAG, "lossAudioFocus")
        if (null == mAudioManager) {
            RaltaraLogUtils.i(TAG, "null == mAudioManager")
            mAudioManager =
                BasicCls.application.getSystemService(Service.AUDIO_SERVICE) as AudioManager
        }
        mAudioManager?.abandonAudioFocus(afChangeListener)
    }

    fun requestAudioFocus() {
        RaltaraLogUtils.i(TAG, "requestAudioFocus")
        if (null == mAudioManager) {
            RaltaraLogUtils.i(TAG, "null == mAudioManager")
            mAudioManager =
                BasicCls.application.getSystemService(Service.AUDIO_SERVICE) as AudioManager
        }
        // The returned grant result is not checked.
        mAudioManager?.requestAudioFocus(
            afChangeListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
        )
    }
}
