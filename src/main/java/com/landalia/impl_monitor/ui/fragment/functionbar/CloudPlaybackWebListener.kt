/*
 * Turns the result of a playback-entrance request into one Boolean for the waiting channel. Both
 * success and failure post 1 to the view model's loadDialogState, offer a single value and then
 * cancel the producer, so the collecting flow ends after one answer.
 */
package com.landalia.impl_monitor.ui.fragment.functionbar

import com.google.gson.JsonObject
import com.landalia.api_dev_list.entity.PlaybackEntranceEntity
import com.landalia.lib_json_kit.GsonKit
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope

internal class CloudPlaybackWebListener(
    private val vm: MonitorFunctionBarVM,
    private val scope: ProducerScope<Boolean>
) : SubscriberListener {
    override fun onStart() {}
    override fun onFail(e: Throwable) {
        vm.loadDialogState.postValue(1)
        scope.trySend(false)
        scope.cancel()
    }

    override fun onSuccess(jsonObject: JsonObject) {
        vm.loadDialogState.postValue(1)
        val entity = GsonKit.jsonToEntity(
            jsonObject.toString(),
            PlaybackEntranceEntity::class.java
        )
        // A missing entity, entrance or display flag all give false, so an unparsable reply hides
        // the entry.
        val show = entity?.entrance?.display ?: false
        scope.trySend(show)
        scope.cancel()
    }
}
