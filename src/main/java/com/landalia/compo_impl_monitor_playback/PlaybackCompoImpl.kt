/*
 * Registers this module's playback API with the shared component mediator. mount binds the
 * IPlaybackCompoApi interface to the PlaybackApiImpl singleton, and ummount removes that binding,
 * so mediator lookups of IPlaybackCompoApi resolve only between the two calls.
 */
package com.landalia.compo_impl_monitor_playback

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor_playback.api.IPlaybackCompoApi
import com.landalia.compo_impl_monitor_playback.api_impl.PlaybackApiImpl
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_compo_mediator.IMountable

object PlaybackCompoImpl : IMountable {

    private const val TAG = "PlaybackCompoImpl"

    override fun mount() {
        RaltaraLogUtils.i(TAG, "PlaybackCompoImpl mount");
        GwCompoMediator.getInstance().mountCompo(IPlaybackCompoApi::class.java, PlaybackApiImpl)
    }

    override fun ummount() {
        RaltaraLogUtils.i(TAG, "PlaybackCompoImpl ummount");
        GwCompoMediator.getInstance().unmountCompo(IPlaybackCompoApi::class.java)
    }
}
