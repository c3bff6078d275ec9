/*
 * Zero-argument function object that creates a new PlaybackManager on every call.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.peldelia.iotplugin.ui.playback.PlaybackManager

internal object PlaybackManagerFactory : Function0<PlaybackManager> {
    override fun invoke(): PlaybackManager {
        return PlaybackManager()
    }

}
