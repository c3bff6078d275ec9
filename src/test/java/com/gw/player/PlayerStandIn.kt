package com.gw.player

import com.gw.player.constants.PlayerStateEnum
import com.gw.player.kits.PlayerListenerAdapter
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native player (GwPlayerImpl's nSetListener, nPlay, nStop) over a device that
 * sends no stream: it keeps the listener the player hands it, and reports play as loading (waiting
 * for the device's frames) and stop as stopped, through that listener as the native layer does.
 */
@Implements(className = "com.gw.player.GwPlayerImpl", isInAndroidSdk = false)
class PlayerStandIn {
    private var listener: PlayerListenerAdapter? = null

    @Implementation
    protected fun nSetListener(listener: PlayerListenerAdapter) {
        this.listener = listener
    }

    @Implementation
    protected fun nPlay() {
        listener?.onUpdateState(PlayerStateEnum.LOADING.value)
    }

    @Implementation
    protected fun nStop() {
        listener?.onUpdateState(PlayerStateEnum.STOPPED.value)
    }
}
