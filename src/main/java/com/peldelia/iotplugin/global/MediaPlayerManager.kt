package com.peldelia.iotplugin.global

import android.content.Context
import android.media.MediaPlayer

object MediaPlayerManager {
    private var mMediaPlayer: MediaPlayer? = null
    fun playRaw(context: Context, rawId: Int,isLooping : Boolean = false) {
        // A player still playing is stopped and reset first. One that already finished is just
        // replaced by the new one from create.
        if ((true == mMediaPlayer?.isPlaying)) {
            mMediaPlayer?.stop()
            mMediaPlayer?.reset()
        }
        AudioMgr.requestAudioFocus()
        mMediaPlayer = MediaPlayer.create(context, rawId)
        mMediaPlayer?.isLooping = isLooping
        mMediaPlayer?.start()
    }

    fun stopPlay() {
        if ((true == mMediaPlayer?.isPlaying)) {
            mMediaPlayer?.stop()
        }
    }
}
