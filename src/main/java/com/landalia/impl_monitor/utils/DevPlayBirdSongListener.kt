/*
 * Handles a device's reply to a play request for a song. On success it publishes the song as the
 * playing one and cancels any earlier progress job, and for a play action it starts a new job that
 * publishes progress. Errors only log and show a toast.
 */
package com.landalia.impl_monitor.utils

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_monitor.entity.ActionType
import com.landalia.impl_monitor.entity.BirdSong
import com.landalia.impl_monitor.entity.PlayStatus
import com.landalia.lib_utils.view.GwToast
import com.landalia.impl_monitor.R as R_2
import com.landalia.t_saas.message.OnPenetrateListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DevPlayBirdSongListener(private val song: BirdSong) :
    OnPenetrateListener<String> {
    override fun onPenetrateError(errorCode: Int) {
        RaltaraLogUtils.e("BirdSongsManager", "devPlayBirdSong failed: errorCode=${errorCode}")
        GwToast.showLong(R_2.string.operator_error)
    }

    override fun onPenetrateSuccess(json: String) {
        BirdSongsManager._playingSongLD.value = song
        // Cancelling here stops the previous job before a new one may start.
        BirdSongsManager.playJob?.cancel()
        if (song.action == ActionType.PLAY.value) {
            // Advance the playing progress once per second until the song's length is reached
            BirdSongsManager.playJob = MainScope().launch {
                for (i in 0 until song.soundSec) {
                    val status =
                        if (i < song.soundSec - 1) PlayStatus.PLAY_START.status else PlayStatus.PLAY_COMPLETE.status
                    BirdSongsManager._playingSongLD.value = song.copy(playStatus = status, playDuration = (i + 1))
                    delay(1000)
                }
            }
        }
    }
}
