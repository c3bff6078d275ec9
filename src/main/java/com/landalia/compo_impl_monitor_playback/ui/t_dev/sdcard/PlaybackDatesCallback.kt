/*
 * Handles the reply to a request for one month's recording dates. On success it merges the
 * returned millisecond dates into loadDates and stores that list under the month in the view
 * model's map. It then rebuilds the view model's combined date list from every month and posts it.
 * On error it asks the view model to load the same month again, up to three retries. When
 * loadNextPrevious is set, the neighbouring months are requested after a success or after the last
 * failed retry.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev.sdcard

import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.player.playback.DateCallback
import com.landalia.iotvideo.player.playback.entity.PlaybackDate

private const val TAG = "VSdcardPlaybackVM"

class PlaybackDatesCallback(
    private val loadDates: MutableList<Long>,
    private val playbackVM: VSdcardPlaybackVM,
    private val month: String,
    private val loadNextPrevious: Boolean,
    private val deviceId: String,
    private val reTryCount: Int
) : DateCallback {

    override fun onReceiveData(recordDates: List<PlaybackDate>, errorInfo: ErrorInfo?) {
        val errorCode = errorInfo?.errorCode ?: 0
        RaltaraLogUtils.i(
            TAG,
            "loadPlaybackDates onReceiveData: $recordDates， errorCode:$errorCode"
        )
        if (errorCode == 0) {
            recordDates.forEach {
                // Skips dates already in the list, so a repeated reply for the same month adds
                // nothing twice.
                if (loadDates.contains(it.dateTimeMS).not()) {
                    loadDates.add(it.dateTimeMS)
                }
            }
            // The map holds this callback's loadDates list itself, so later additions to that list
            // also show in the map.
            playbackVM.playbackDatesMap[month] = loadDates

            val keys = playbackVM.playbackDatesMap.keys
            keys.forEach {
                RaltaraLogUtils.i(
                    TAG,
                    "loadPlaybackDates key:$it, value:${playbackVM.playbackDatesMap[it]}"
                )
                playbackVM.playbackDatesMap[it]?.forEach { date ->
                    playbackVM.playbackDates.add(date)
                }
            }
            // Each reply appends every stored month's dates to the existing combined list, so
            // earlier months get added again; distinct() drops those repeats while keeping
            // first-seen order.
            playbackVM.playbackDates = playbackVM.playbackDates.distinct().toMutableList()

            if (loadNextPrevious) {
                playbackVM.loadNextPreviousMothDates(deviceId, month)
            }

            playbackVM.loadDatesLD.postValue(playbackVM.playbackDates)
        } else {
            RaltaraLogUtils.i(TAG, "loadPlaybackDates failed, resend:$reTryCount")
            // Retries continue while reTryCount is below 3, so a request that started at 0 is sent
            // up to three more times before giving up.
            if (reTryCount < 3) {
                playbackVM.loadPlaybackDates(deviceId, month, reTryCount = reTryCount + 1)
            } else {
                if (loadNextPrevious) {
                    playbackVM.loadNextPreviousMothDates(deviceId, month)
                }
            }
        }
    }
}
