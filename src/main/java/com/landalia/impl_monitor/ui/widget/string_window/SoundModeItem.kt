package com.landalia.impl_monitor.ui.widget.string_window

/**
 * A sound (voice change) choice of the live view; mode is the player's sound type.
 */
class SoundModeItem : WindowBaseStringItem() {
    private var mode: Float = 0.0f

    fun setMode(mode: Float) {
        this.mode = mode
    }

    fun getMode(): Float = mode
}
