/*
 * Forwards player callbacks, which may arrive on any thread, to the main thread by posting each
 * one to a Handler bound to the main Looper. Each posted task first calls the hook listener held
 * through a weak reference, if it is still reachable, and then the strong listener. Within one
 * event, the hook therefore always sees it before the listener. Events posted from the same thread
 * reach both listeners in posting order, and all delivery happens on the main thread.
 */
package com.gw.player.kits

import android.os.Handler
import android.os.Looper
import com.gw.player.IGwPlayer
import com.gw.player.constants.PlayerStateEnum
import com.gw.player.entity.FrameInfo
import com.gw.player.entity.MediaData
import com.gw.player.tracking.ITrackingObjectData
import java.lang.ref.WeakReference

/**
 * 播放器回调监听适配器类
 *
 * 处理帧数据等多线程数据时的线程切换，回调统一切换到主线程
 * @property listener
 * @property playerHookWF
 */
open class PlayerListenerAdapter(
    private val listener: IGwPlayer.IListener,
    playerHookWF: WeakReference<IGwPlayer.IListener>
) {
    /**
     * Created at construction, so an adapter can be built on any thread; every callback below only
     * posts to it and returns at once.
     */
    val mMainHandler = Handler(Looper.getMainLooper())

    /**
     * 拦截器
     */
    private val playerHookWF = playerHookWF

    fun onCacheProgress(progress: Int) {
        mMainHandler.post(Runnable {
            // get() yields null once the hook has been collected, so the hook call is skipped and
            // the main listener still receives the event.
            playerHookWF.get()?.onCacheProgress(progress)
            listener.onCacheProgress(progress)
        })
    }

    fun onFpsChange(expectedFps: Float, actualFps: Float) {
        mMainHandler.post(Runnable {
            playerHookWF.get()?.onFpsChange(expectedFps, actualFps)
            listener.onFpsChange(expectedFps, actualFps)
        })
    }

    /**
     * The same FrameInfo instance is read later on the main thread, after this call returns, so
     * changes made to it in the meantime are what both listeners see.
     */
    fun onFrameRender(frameInfo: FrameInfo) {
        mMainHandler.post(Runnable {
            playerHookWF.get()?.onFrameRender(frameInfo)
            listener.onFrameRender(frameInfo)
        })
    }

    fun onOpened(totalDuration: Long, playableDuration: Long) {
        mMainHandler.post(Runnable {
            playerHookWF.get()?.onOpened(totalDuration, playableDuration)
            listener.onOpened(totalDuration, playableDuration)
        })
    }

    fun onPtsChange(pts: Long, position: Long, utcTime: Long) {
        mMainHandler.post(Runnable {
            playerHookWF.get()?.onPtsChange(pts, position, utcTime)
            listener.onPtsChange(pts, position, utcTime)
        })
    }

    fun onReceiveData(dataType: Int, data: MediaData) {
        mMainHandler.post(Runnable {
            playerHookWF.get()?.onReceiveData(dataType, data)
            listener.onReceiveData(dataType, data)
        })
    }

    fun onRecvSpeedChange(recvSpeed: Long) {
        mMainHandler.post(Runnable {
            playerHookWF.get()?.onRecvSpeedChange(recvSpeed)
            listener.onRecvSpeedChange(recvSpeed)
        })
    }

    fun onTrackingObjects(trackingObjectData: ITrackingObjectData?) {
        mMainHandler.post(Runnable {
            playerHookWF.get()?.onTrackingObjects(trackingObjectData)
            listener.onTrackingObjects(trackingObjectData)
        })
    }

    /**
     * The raw state int is converted separately for each listener; both receive the result of
     * PlayerStateEnum.transform on the same value.
     */
    fun onUpdateState(state: Int) {
        mMainHandler.post(Runnable {
            playerHookWF.get()?.onStateChange(PlayerStateEnum.transform(state))
            listener.onStateChange(PlayerStateEnum.transform(state))
        })
    }
}
