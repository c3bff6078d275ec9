/*
 * Forwards connection-state, extra-data, user-data and watcher-count events to an
 * IoTPlayerListener. Each event is posted through the inherited mMainHandler, so the listener runs
 * later on that handler's thread instead of the caller's.
 */
package com.landalia.iotvideo.player.kits

import com.gw.player.IGwPlayer
import com.gw.player.kits.PlayerListenerAdapter
import com.landalia.iotvideo.player.api.IoTPlayerListener
import com.landalia.iotvideo.player.constant.ConnectionState
import java.lang.ref.WeakReference

/**
 * 系列业务应用, 可在此基础上实现自己的需求
 *
 */
internal open class IoTPlayerListenerJniProxy(
    private val listener: IoTPlayerListener,
    listenerHook: WeakReference<IGwPlayer.IListener>
) :

    PlayerListenerAdapter(listener, listenerHook) {


    fun onConnStateChange(state: Int) {
        // The posted lambda captures the arguments, so arrays reach the listener as the same
        // references, after this method has returned.
        mMainHandler.post {
            listener.onConnStateChange(ConnectionState.transform(state))
        }
    }

    fun onRcvExtraData(data: ByteArray) {
        mMainHandler.post {
            listener.onRcvExtraData(data)
        }
    }

    fun onRcvUserData(data: ByteArray , pts: Long = 0) {
        mMainHandler.post {
            listener.onRcvUserData(data , pts)
        }
    }

    fun onWatchingNumChange(number: Int) {
        mMainHandler.post {
            listener.onWatchingNumChange(number)
        }
    }

}
