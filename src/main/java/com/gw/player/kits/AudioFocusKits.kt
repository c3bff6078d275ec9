/*
 * Requests and abandons audio focus through one shared AudioManager and a listener that only logs
 * focus changes. initAudioManager must run first; until then both focus calls just log an error.
 * On API 26 and above each call builds a fresh AudioFocusRequest from the given focus type;
 * otherwise the older stream-based calls are used.
 */
package com.gw.player.kits

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

import com.raltara.loglibs.RaltaraLogUtils

object AudioFocusKits {
    private const val TAG = "AudioFocusKits"

    /**
     * Set together by initAudioManager and never cleared.
     */
    private var mAudioManager: AudioManager? = null
    private var mListener: AudioManager.OnAudioFocusChangeListener? = null

    /**
     * Runs only once; later calls, even with another Context, keep the first manager and listener.
     */
    fun initAudioManager(context: Context) {
        if (mAudioManager == null) {
            mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            mListener =
                AudioManager.OnAudioFocusChangeListener { focusChange ->
                    RaltaraLogUtils.i(TAG, "requestAudioFocus focusChange:$focusChange")
                }
        }
    }

    fun lossAudioFocus(focusType: Int) {
        if (mAudioManager != null && mListener != null) {
            var progress = 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val focusRequest = AudioFocusRequest.Builder(focusType)
                    .setOnAudioFocusChangeListener(mListener!!)
                    .build()

                progress = mAudioManager!!.abandonAudioFocusRequest(focusRequest)
            } else {
                progress = mAudioManager!!.abandonAudioFocus(mListener)
            }
            // The result is only logged; callers get no success or failure value.
            RaltaraLogUtils.i(TAG, "lossAudioFocus ret:$progress")
        } else {
            RaltaraLogUtils.e(TAG, "mAudioManager is null")
        }
    }

    fun requestAudioFocus(focusType: Int) {
        if (mAudioManager != null && mListener != null) {
            var progress = 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val focusRequest = AudioFocusRequest.Builder(focusType)
                    .setOnAudioFocusChangeListener(mListener!!)
                    .build()

                progress = mAudioManager!!.requestAudioFocus(focusRequest)
            } else {
                // The pre-26 path always requests focus for STREAM_MUSIC, with focusType as the
                // duration hint.
                progress = mAudioManager!!.requestAudioFocus(
                    mListener,
                    AudioManager.STREAM_MUSIC,
                    focusType
                )
            }
            RaltaraLogUtils.i(TAG, "requestAudioFocus focusType:$focusType ret:$progress")
        } else {
            RaltaraLogUtils.e(TAG,  "mAudioManager is null")
        }
    }
}
