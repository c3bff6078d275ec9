/*
 * Receives an operation's outcome as a numeric code and message.
 */
package com.landalia.p2p.videoplayer.player

/**
 * 结果监听器
 */
interface IResultListener {
    fun onResult(code: Int, msg: String)
}
