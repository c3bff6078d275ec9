/*
 * Drives a download held in native code. Each constructor creates the native downloader from a
 * media item tag and a capture target, then registers the internal listener mListener with it.
 * Only that listener's progress and integer state callbacks act: each posts to the main thread and
 * forwards to the listener given to setDownloadListener. Control and query methods call native
 * functions directly, and finalize releases the native object.
 */
package com.gw.player.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.gw.player.constants.DownloadState
import com.gw.player.entity.ErrorInfo
import com.gw.player.mediaitem.MediaItem
import com.gw.player.record.ScreenCaptureConfig
import com.gw.player.record.ScreenCaptureTarget

class MediaDownloaderImpl : IMediaDownloader {

    private var nativeObj: Long = 0

    private var mDownloadListener: IMediaDownloadListener? = null

    private val mMainHandler = Handler(Looper.getMainLooper())
    private var mDownloadTime: Long = 0;
    /**
     * Events arriving through onCompleted or onStateChange are ignored here; completion reaches
     * the app listener only through onUpdateState.
     */
    private val mListener = object: IMediaDownloadListener {
        override fun onProgressChange(handle: Int, progress: Float, rcvBytes: Long, totalBytes: Long) {
            // Posting to the main looper makes the app listener run on the main thread.
            mMainHandler.post {
                mDownloadListener?.onProgressChange(handle, progress, rcvBytes, totalBytes);
            }
        }

        override fun onCompleted(filePathList: List<String>) {

        }

        override fun onStateChange(state: DownloadState) {

        }

        override fun onUpdateState(state: Int) {
            mMainHandler.post {
                val downloadState = DownloadState.transform(state)

                mDownloadListener?.onStateChange(downloadState)

                // On COMPLETED, onStateChange fires first, then onCompleted gets the path map's
                // values in iteration order.
                if (downloadState == DownloadState.COMPLETED) {
                    val downloadFilePath = getDownloadFilePath()
                    val list = ArrayList<String>()
                    for (s in downloadFilePath) {
                        list.add(s.value)
                    }
                    mDownloadListener?.onCompleted(list);
                }
            }
        }

    };

    constructor(mediaItem: MediaItem, config: ScreenCaptureConfig) {
        nCreateMediaDownloader(mediaItem.tag(), ScreenCaptureTarget(config))
        nSetDownloadListener(mListener)
    }

    /**
     * Builds the target from savePath alone and the media item from dataSource, then repeats the
     * native setup of the first constructor.
     */
    constructor(context: Context, dataSource: String, savePath: String) {
        val target = ScreenCaptureTarget(ScreenCaptureConfig(savePath))
        val item = MediaItem(context)
        item.setDataResource(dataSource)
        nCreateMediaDownloader(item.tag(), target)
        nSetDownloadListener(mListener)
    }

    fun finalize() {
        nRelease()
        nativeObj = 0
    }

    private external fun nCreateMediaDownloader(mediaItem: Long, target: ScreenCaptureTarget)

    private external fun nRelease()

    /**
     * start and resume both call nResume.
     */
    override fun start() {
        nResume()
    }

    override fun pause() {
        nPause()
    }

    override fun resume() {
        nResume()
    }

    override fun cancel() {
        nCancel()
    }

    /**
     * Until this is set, posted events are dropped because mDownloadListener is null.
     */
    override fun setDownloadListener(listener: IMediaDownloadListener) {
        mDownloadListener = listener
    }

    override fun getDownloadState(): DownloadState {
        return DownloadState.transform(nGetDownloadState())
    }

    override fun getDownloadFilePath(): HashMap<Int, String> {
        return nGetDownloadFilePath()
    }

    override fun getErrorInfo(): ErrorInfo? {
        return nGetErrorInfo()
    }

    private external fun nResume()
    private external fun nPause()
    private external fun nCancel()
    private external fun nSetDownloadListener(listener: IMediaDownloadListener)
    private external fun nGetDownloadState():Int
    private external fun nGetDownloadFilePath():HashMap<Int, String>
    private external fun nGetErrorInfo(): ErrorInfo

}
