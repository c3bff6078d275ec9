/*
 * Handles one page of a day's SD-card recording list. On success it turns the items into
 * LocalPlaybackFile entries appended to playbackFiles and stores them under loadDate. It then
 * either requests the next page or, on the last page, starts the event and type-list loads and
 * notifies. canNotifyActiveLoad with currentLoadKey gates each callback, LiveData post and
 * neighbour load, so a reply for an inactive load mostly just updates the map. Errors retry the
 * same page up to three times before reporting failure.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev.sdcard

import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_impl_monitor_playback.entity.LocalPlaybackFile
import com.landalia.compo_impl_monitor_playback.player.PlaybackPlayerStatus
import com.landalia.iotvideo.player.playback.FileCallback
import com.landalia.iotvideo.player.playback.entity.PlaybackPage

private const val TAG = "VSdcardPlaybackVM"

class SdcardPlaybackCallback(
    private val loadNextPrevious: Boolean,
    private val playbackVM: VSdcardPlaybackVM,
    private val currentLoadKey: String,
    private val loadDate: String,
    private val playbackFiles: MutableList<LocalPlaybackFile>,
    private val deviceId: String,
    private val startTime: Long,
    private val endTime: Long,
    private val callback: ((Boolean) -> Unit)?,
    private val retryCount: Int,
    private val loadPage: Long,
) : FileCallback {

    override fun onReceiveData(playbackData: PlaybackPage, errorInfo: ErrorInfo?) {
        RaltaraLogUtils.longLog(TAG, "loadSDCardPlayback onReceiveData: $playbackData")
        // This only logs; a stale reply still runs everything below, and each notifying step
        // checks canNotifyActiveLoad again on its own.
        if (loadNextPrevious && !playbackVM.canNotifyActiveLoad(
                currentLoadKey,
                loadNextPrevious
            )
        ) {
            RaltaraLogUtils.i(
                TAG,
                "handle stale loadSDCardPlayback data only, requestLoadKey:$currentLoadKey, activeLoadKey:${playbackVM.activeLoadKey}"
            )
        }
        // A null errorInfo counts as success, as does an errorInfo whose errorCode is 0.
        val errorCode = errorInfo?.errorCode ?: 0
        if (errorCode == 0) {
            val totalPage = playbackData.totalPage
            val pageIndex = playbackData.pageIndex
            // A totalPage of 0 goes to the else branch, which stores the day without adding files
            // from this reply.
            if (totalPage > 0) {
                if (playbackData.items != null && playbackData.items!!.isNotEmpty()) {
                    for (playbackFile in playbackData.items!!) {
                        playbackFiles.add(
                            LocalPlaybackFile(
                                startTime = playbackFile.startTimeMS(),
                                endTime = playbackFile.endTimeMS(),
                                recordType = playbackFile.type
                            )
                        )
                    }
                }

                // Stored after every page, so the map holds the partial list while later pages are
                // still loading.
                playbackVM.playbackFileMap[loadDate] = playbackFiles

                //下一页加载数据
                if (pageIndex < totalPage - 1) {
                    // Pages are zero-based. With totalPage 3, replies for pages 0 and 1 request
                    // the next page with the retry count reset to 0, while page 2 falls through to
                    // the final steps. The early return keeps intermediate pages from notifying.
                    playbackVM.loadSDCardPlayback(
                        deviceId,
                        startTime,
                        endTime,
                        pageIndex + 1,
                        loadNextPrevious,
                        reTryCount = 0,
                        requestLoadKey = currentLoadKey,
                        callback = callback
                    )
                    return
                } else {
                    // On the last page, event loading and file-type loading start for the same
                    // time range, with the type list starting at page 0.
                    playbackVM.loadEvent(deviceId, startTime, endTime, isSDCardEvent = true)
                    playbackVM.loadPlaybackTypeList(deviceId, startTime, endTime, pageIndex = 0)
                }

                if (playbackVM.canNotifyActiveLoad(currentLoadKey, loadNextPrevious)) {
                    callback?.invoke(true)
                    // loadPlaybackLD receives the whole per-day map, not only this day's files.
                    playbackVM.loadPlaybackLD.postValue(playbackVM.playbackFileMap)
                }

                if (loadNextPrevious && playbackVM.canNotifyActiveLoad(
                        currentLoadKey,
                        loadNextPrevious
                    )
                ) {
                    playbackVM.loadNextPreviousPlayback(deviceId, startTime, endTime)
                }
            } else {
                playbackFiles.addAll(ArrayList())
                playbackVM.playbackFileMap[loadDate] = playbackFiles
                // A pending start time on another date can still start playback here, as long as
                // it falls on the day being loaded.
                if (playbackVM.otherDateStartPlayTime != null) {
                    val otherDateDate =
                        GwTimeUtils.formatTime(playbackVM.otherDateStartPlayTime!!, "yyyy-MM-dd")
                    //要播放的日期是当前加载的日期且本地没有录像
                    if (otherDateDate == loadDate && playbackVM.canNotifyActiveLoad(
                            currentLoadKey,
                            loadNextPrevious
                        )
                    ) {
                        // The match is a string equality between formatTime's yyyy-MM-dd output
                        // and loadDate, so loadDate must use the same format for this to run.
                        playbackVM.sendStartPlay(
                            startTime,
                            true,
                            playbackVM.otherDateStartPlayTime!!
                        )
                    }
                }

                // Unlike the paged branch, loadPlaybackLD is not posted here; only the callback is
                // told of success.
                if (playbackVM.canNotifyActiveLoad(currentLoadKey, loadNextPrevious)) {
                    callback?.invoke(true)
                }

                if (loadNextPrevious && playbackVM.canNotifyActiveLoad(
                        currentLoadKey,
                        loadNextPrevious
                    )
                ) {
                    playbackVM.loadNextPreviousPlayback(deviceId, startTime, endTime)
                }
            }
        } else {
            RaltaraLogUtils.i(TAG, "loadSDCardPlayback failed, resend:$retryCount")
            // Retries resend loadPage, the page that failed, and count up from the retryCount
            // passed in, so a request starting at 0 gets at most three resends.
            if (retryCount < 3) {
                playbackVM.loadSDCardPlayback(
                    deviceId,
                    startTime,
                    endTime,
                    loadPage,
                    loadNextPrevious,
                    retryCount + 1,
                    requestLoadKey = currentLoadKey,
                    callback
                )
            } else {
                // Once retries run out, LOAD_FILE_ERROR with the error code is posted only for
                // next/previous loads, while the callback gets false for any active load.
                if (loadNextPrevious && playbackVM.canNotifyActiveLoad(
                        currentLoadKey,
                        loadNextPrevious
                    )
                ) {
                    playbackVM.playerStatusLD.postValue(mutableMapOf(PlaybackPlayerStatus.LOAD_FILE_ERROR to errorCode))
                }
                if (playbackVM.canNotifyActiveLoad(currentLoadKey, loadNextPrevious)) {
                    callback?.invoke(false)
                }
            }
        }
    }
}
