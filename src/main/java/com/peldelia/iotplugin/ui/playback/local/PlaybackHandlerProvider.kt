/*
 * Factory function that builds a new PlaybackHandler bound to the given layout each time it is
 * invoked.
 */
package com.peldelia.iotplugin.ui.playback.local

private class PlaybackHandlerProvider(
        private val layout: LocalPlaybackLayout
) : () -> LocalPlaybackLayout.Companion.PlaybackHandler {
    override fun invoke(): LocalPlaybackLayout.Companion.PlaybackHandler {
        return LocalPlaybackLayout.Companion.PlaybackHandler(layout)
    }
}
