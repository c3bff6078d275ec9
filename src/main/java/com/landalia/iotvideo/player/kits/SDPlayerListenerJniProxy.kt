/*
 * Adds begin-of-file and end-of-file events to the inherited forwarding. Each is posted to
 * mMainHandler, so the SDPlaybackPlayerListener receives it on that handler's thread.
 */
package com.landalia.iotvideo.player.kits

import com.gw.player.IGwPlayer
import com.gw.player.entity.ErrorInfo
import com.landalia.iotvideo.player.api.SDPlaybackPlayerListener
import java.lang.ref.WeakReference

/**
 * 系列业务应用, 可在此基础上实现自己的需求
 *
 */
internal class SDPlayerListenerJniProxy(
    private val listener: SDPlaybackPlayerListener,
    listenerHook: WeakReference<IGwPlayer.IListener>
) :

    IoTPlayerListenerJniProxy(listener, listenerHook) {


    fun onBeginOfFile(fileTime: Long) {
        mMainHandler.post {
            listener.onBeginOfFile(fileTime)
        }
    }

    /**
     * error may be null and is passed on unchanged.
     */
    fun onEndOfFile(fileTime: Long, error: ErrorInfo?) {
        mMainHandler.post {
            listener.onEndOfFile(fileTime, error)
        }
    }

}
