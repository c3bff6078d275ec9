package com.landalia.impl_monitor.ui.widget.string_window

import com.landalia.iotvideo.player.constant.VideoDefinition

/**
 * A definition (clarity) choice of the live view; a disabled one can't be picked.
 */
class ClarityItem : WindowBaseStringItem() {
    var definition: VideoDefinition? = null
    var enable: Boolean = true
}
