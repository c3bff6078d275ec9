package com.peldelia.iotplugin.global

import android.content.Context
import android.media.MediaPlayer

object MediaPlayerManager {
    private var mMediaPlayer: MediaPlayer? = null
    fun playRaw(context: Context, rawId: Int,isLooping : Boolean = false) {
        // A player still playing is stopped, and any previous player released, before the new one
        // from create replaces it.
        stopPlay()
        AudioMgr.requestAudioFocus()
        mMediaPlayer = MediaPlayer.create(context, rawId)
        mMediaPlayer?.isLooping = isLooping
        mMediaPlayer?.start()
    }

    fun stopPlay() {
        if ((true == mMediaPlayer?.isPlaying)) {
            mMediaPlayer?.stop()
        }
        mMediaPlayer?.release()
        mMediaPlayer = null
    }
}
