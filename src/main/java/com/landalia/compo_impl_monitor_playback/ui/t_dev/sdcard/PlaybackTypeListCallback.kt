/*
 * Collects the file pages for one day into the view model's per-day map, keyed by startTime
 * formatted as yyyy-MM-dd. It requests the next page through the view model until the last page,
 * then posts the accumulated list. Each page appends to the list already cached for that day.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev.sdcard

import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.iotvideo.player.playback.FileCallback
import com.landalia.iotvideo.player.playback.entity.PlaybackPage

private const val TAG = "VSdcardPlaybackVM"

class PlaybackTypeListCallback(
    private val startTime: Long,
    private val playbackVM: VSdcardPlaybackVM,
    private val deviceId: String,
    private val endTime: Long
) : FileCallback {

    override fun onReceiveData(playbackPage: PlaybackPage, errorInfo: ErrorInfo?) {
        val date = GwTimeUtils.dateFormatTime(startTime, "yyyy-MM-dd")
        // A new empty list is used only when the day has no cached entry yet; otherwise pages
        // append to the earlier ones.
        val cacheList = playbackVM.playbackFileTypeMap[date] ?: mutableListOf()

        RaltaraLogUtils.i(
            TAG,
            "loadPlaybackTypeList onReceiveData date:$date, pageIndex:${playbackPage.pageIndex}, totalPage:${playbackPage.totalPage}, itemCount:${playbackPage.items?.size ?: 0}, cacheCount:${cacheList.size}, error:${errorInfo?.errorCode}"
        )

        // Only a null errorInfo counts as success here, so any ErrorInfo, even one with code 0,
        // leaves the day neither cached nor posted and stops paging.
        if (errorInfo == null) {
            if (playbackPage.items != null) {
                cacheList.addAll(playbackPage.items!!.toList())
            }

            playbackVM.playbackFileTypeMap[date] = cacheList

            // Keep requesting until the last page has been received
            if (playbackPage.totalPage != 0L && !(playbackPage.totalPage > playbackPage.pageIndex && playbackPage.totalPage == playbackPage.pageIndex + 1)) {
                // Runs unless totalPage is 0 or pageIndex is the last zero-based page. For
                // example, with totalPage 3, pages 0 and 1 request the next page and page 2 posts
                // the list.
                playbackVM.loadPlaybackTypeList(
                    deviceId,
                    startTime,
                    endTime,
                    playbackPage.pageIndex.plus(1).toInt()
                )
            } else {
                playbackVM.postPlaybackTypeList(date!!, cacheList)
            }
        }
    }
}
