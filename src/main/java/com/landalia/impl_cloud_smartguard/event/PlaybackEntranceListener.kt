/*
 * Receives the playback-entrance HTTP callback and turns it into one Boolean for a channel-flow
 * producer. Both the failure and success paths close the loading dialog (state 1), try to send one
 * value and then cancel the producer scope, which ends the waiting flow.
 */
package com.landalia.impl_cloud_smartguard.event

import com.google.gson.JsonObject
import com.landalia.api_dev_list.entity.PlaybackEntranceEntity
import com.landalia.lib_json_kit.GsonKit
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope

class PlaybackEntranceListener(
    private val vm: GuardEventVM,
    private val scope: ProducerScope<Boolean>
): SubscriberListener {
    override fun onFail(throwable: Throwable) {
        // 关闭加载框
        vm.loadDialogState.postValue(1)
        scope.trySend(false)
        scope.cancel()
    }

    override fun onStart() {

    }

    override fun onSuccess(jsonObject: JsonObject) {
        // 关闭加载框
        vm.loadDialogState.postValue(1)
        val displayEntity = GsonKit.jsonToEntity(
            jsonObject.toString(),
            PlaybackEntranceEntity::class.java
        )
        // Sends false when parsing returns null or when the entrance field is missing.
        scope.trySend(displayEntity?.entrance?.display ?: false)
        scope.cancel()
    }
}
