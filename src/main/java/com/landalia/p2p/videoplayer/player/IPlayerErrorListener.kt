/*
 * Receives player errors as an option value and an error code.
 */
package com.landalia.p2p.videoplayer.player

interface IPlayerErrorListener {
    fun onError(errorOption:Int, errorCode:Int)
}
