/*
 * Declares five view modes: Auto, Original, VEDIV, HEDIV and Custom.
 */
package com.gw.gwiotapi.player.constants

enum class VideoViewMode {
    Auto, Original, VEDIV, HEDIV, Custom
}
