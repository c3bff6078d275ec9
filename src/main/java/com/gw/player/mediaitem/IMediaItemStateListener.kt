/*
 * Receives a media item's errors, progress and state; every callback has an empty default, so
 * implementers override selectively.
 */
package com.gw.player.mediaitem

import com.gw.player.constants.MediaItemState

interface IMediaItemStateListener {

    fun onError(errorCode: Int) {

    }

    /**
     * 当前进度
     * @param progress Float
     */
    fun onProgressChange(progress: Float) {

    }

    fun onStateChange(state: MediaItemState) {

    }

    @Deprecated(message = "接口已过期")
    fun onUpdateSate(newState: Int) {

    }
}
