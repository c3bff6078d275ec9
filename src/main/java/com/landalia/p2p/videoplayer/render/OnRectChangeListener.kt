/*
 * Callback that reports a rectangle as four float edges.
 */
package com.landalia.p2p.videoplayer.render

interface OnRectChangeListener {
    fun updateRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    )
}
