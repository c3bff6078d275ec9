/*
 * Backs MediaItem with native code. init prepares the SDK, creates native state and installs a
 * bridge listener; the public methods then forward to external functions. Native callbacks pass
 * through the bridge to whichever listener setListener last stored. nativeObj serves as the tag
 * and as the guard that keeps release from running twice.
 */
package com.gw.player.mediaitem

import android.content.Context
import com.gw.player.GwPlayerImpl
import com.gw.player.constants.MediaItemState
import com.gw.player.kits.GWPSdk

internal class MediaItemImpl(context: Context) : IMediaItem {
    /**MediaItem tag*/
    private var nativeObj: Long = 0

    /**监听回调*/
    private var mListener: IMediaItemStateListener? = null

    /**播放链接*/
    private var mSrcUrl: String? = null

    /**
     * Runs the companion initializer and sets the SDK application and default CA before nInit; the
     * default config and bridge listener are installed only after nInit.
     */
    init {
        // touches the companion so GwPlayerImpl is initialized first
        GwPlayerImpl.Companion
        GWPSdk.setApplication(context)
        GWPSdk.loadDefaultCa()
        nInit()
        //默认值
        setConfig(MediaItemConfig())
        // mListener is null until setListener is called, so earlier events are dropped.
        nSetListener(object : IMediaItemStateListener {

            override fun onProgressChange(progress: Float) {
                mListener?.onProgressChange(progress)
            }

            // Forwards nothing; only the integer path in onUpdateSate reaches
            // mListener.onStateChange.
            override fun onStateChange(state: MediaItemState) {
                super.onStateChange(state)
            }

            override fun onUpdateSate(newState: Int) {
                // Converts the native integer via MediaItemState.transform before forwarding.
                val state = MediaItemState.transform(newState)
                mListener?.onStateChange(state)
            }

            override fun onError(errorCode: Int) {
                mListener?.onError(errorCode)
            }
        })
    }

    /**
     * Called on garbage collection; after an explicit release, nativeObj is 0, so release does
     * nothing here.
     */
    fun finalize() {
        release()
    }

    override fun prepare() {
        nPrepare()
    }

    override fun pause() {
        nPause()
    }

    /**
     * 快进
     * @param progress Int 进度
     */
    override fun seek(progress: Int) {
        nSeek(progress)
    }

    /**
     * 播放器MediaItem配置
     * @param config MediaItemConfig
     */
    override fun setConfig(config: MediaItemConfig) {
        nSetConfig(config)
    }

    override fun setDataResource(res: String) {
        mSrcUrl = res
        nSetDataResource(res)
    }

    /**
     * 释放资源
     */
    override fun release() {
        if (0L != nativeObj) {
            nRelease()
            nativeObj = 0L
        }
    }

    override fun setListener(listener: IMediaItemStateListener) {
        mListener = listener
    }

    override fun tag(): Long = nativeObj


    private external fun nInit()
    private external fun nPrepare()
    private external fun nPause()
    private external fun nRelease()
    private external fun nSetConfig(config: MediaItemConfig)
    private external fun nSeek(progress: Int)
    private external fun nConsumeRes()
    private external fun nSetDataResource(dataRes: String)
    private external fun nSetListener(listener: IMediaItemStateListener)
}
