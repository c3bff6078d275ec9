package com.gw.player.render

import android.view.Surface

/**
 * Surface lifecycle callbacks. The size arrives only through onSizeChanged, not onSurfaceCreated.
 */
internal interface SurfaceListener {
    /**
     * surface size change
     */
    fun onSizeChanged(width: Int, height: Int)

    /**
     * surface create
     */
    fun onSurfaceCreated(surface: Surface)

    /**
     * surface destroy
     */
    fun onSurfaceDestroyed()
}
