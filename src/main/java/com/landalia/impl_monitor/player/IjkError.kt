package com.landalia.impl_monitor.player

/**
 * An error or warning a player reports with its code and message.
 */
data class IjkError(
    val code: Int,
    val msg: String = ""
)
