/*
 * Receives playback file, record-type, date and delete results and hands each to one of three
 * optional callbacks through ThreadSwitchKit.asyncRunInMainThread. Construction registers the
 * object with native code through nCreate. A callback left null drops its results without notice.
 */
package com.landalia.iotvideo.player.playback

import androidx.annotation.Keep
import com.gw.player.entity.ErrorInfo
import com.landalia.iotvideo.kits.NativeBindAbility
import com.landalia.iotvideo.kits.ThreadSwitchKit
import com.landalia.iotvideo.player.playback.entity.PlaybackDate
import com.landalia.iotvideo.player.playback.entity.PlaybackDelResult
import com.landalia.iotvideo.player.playback.entity.PlaybackFile
import com.landalia.iotvideo.player.playback.entity.PlaybackPage

/**
 * 接收 native 层回放查询/删除结果，并切换到主线程回调给上层
 */
@Keep
internal class InternalPlaybackCallback(
    private val fileCallback: FileCallback? = null,
    private val dateCallback: DateCallback? = null,
    private val deleteCallback: DeleteCallback? = null
) :
    NativeBindAbility("InternalPlaybackCallbackJni") {
    /**
     * Constructor properties are assigned before this init block, so the callbacks are already set
     * when nCreate runs.
     */
    init {
        nCreate()
    }

    @Keep
    fun onReceiveFileData(
        pageIndex: Long,
        totalIndex: Long,
        error: ErrorInfo?,
        fileList: Array<PlaybackFile>?
    ) {
        ThreadSwitchKit.asyncRunInMainThread {
            val page = PlaybackPage(pageIndex, totalIndex, fileList)
            fileCallback?.onReceiveData(page, error)
        }
    }

    /**
     * Record-type results are wrapped the same way and go to the same fileCallback as file-list
     * results.
     */
    @Keep
    fun onReceiveRecTypeData(
        pageIndex: Long,
        totalIndex: Long,
        error: ErrorInfo?,
        fileList: Array<PlaybackFile>?
    ) {
        ThreadSwitchKit.asyncRunInMainThread {
            val page = PlaybackPage(pageIndex, totalIndex, fileList)
            fileCallback?.onReceiveData(page, error)
        }
    }


    @Keep
    fun onReceiveDateData(error: ErrorInfo?, recordDates: LongArray?) {
        ThreadSwitchKit.asyncRunInMainThread {
            val dates = mutableListOf<PlaybackDate>()
            // A null recordDates array yields an empty list rather than null.
            recordDates?.forEach {
                dates.add(PlaybackDate(it))
            }
            dateCallback?.onReceiveData(dates, error)
        }
    }

    @Keep
    fun onReceiveDeleteData(
        totalDelCnt: Int, totalFailCnt: Int, error: ErrorInfo?,
        delFailFiles: Array<PlaybackDelResult>?
    ) {
        ThreadSwitchKit.asyncRunInMainThread {
            // A null delFailFiles is replaced by an empty array, so the callback never receives
            // null for it.
            deleteCallback?.onReceiveData(
                delFailFiles ?: emptyArray(),
                totalDelCnt,
                totalFailCnt,
                error
            )
        }
    }

    private external fun nCreate()
}
