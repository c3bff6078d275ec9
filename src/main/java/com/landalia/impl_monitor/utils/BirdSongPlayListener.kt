/*
 * Bridges AudioPlayer playback callbacks for one bird song into BirdSongsManager, launching each
 * update in MainScope: start publishes the song as the one being auditioned, stop clears it to
 * null, and reaching the end position notifies the manager.
 */
package com.landalia.impl_monitor.utils

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.audio_player.amr.AudioPlayer
import com.landalia.impl_monitor.entity.BirdSong
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class BirdSongPlayListener(private val auditioningSong: BirdSong) : AudioPlayer.OnPlayListener {
    override fun onPositionChange(currentPosition: Int, duration: Int) {
        // Only an exact match of position and duration counts as the end; any earlier position is
        // ignored.
        if (currentPosition == duration){
            MainScope().launch {
                BirdSongsManager.onPositionChangeEnd()
            }
        }
    }

    override fun onStart() {
        RaltaraLogUtils.i("BirdSongsManager", "playBirdSong: onStart")
        MainScope().launch {
            BirdSongsManager._auditioningSongLD.value = auditioningSong
        }
    }

    override fun onStop() {
        RaltaraLogUtils.i("BirdSongsManager", "playBirdSong: onStop")
        MainScope().launch {
            BirdSongsManager._auditioningSongLD.value = null
        }
    }
}
