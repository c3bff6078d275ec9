/*
 * Turns a bird-recognition HTTP response into at most one BirdIdentify sent on a producer channel,
 * then cancels that producer. On success the JSON is parsed and each pet's identification list is
 * reordered by descending confidence. The result is then sent and stored in
 * VDevGuardServiceImpl.birdDetailList under deviceId + "_" + alarmId, the same key
 * birdDetailProducer checks before querying. On failure null is sent instead, and Loading actions
 * are ignored.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_cloud_smartguard.entity.BirdIdentify
import com.landalia.lib_json_kit.GsonKit
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class BirdDetailCollector(
    private val callbackFlow: ProducerScope<BirdIdentify?>,
    private val deviceId: String,
    private val alarmId: String
) : FlowCollector<HttpAction<JsonObject>> {
    override suspend fun emit(action: HttpAction<JsonObject>) {
        when (action) {
            is HttpAction.Success -> {
                val birdIdentify =
                    GsonKit.jsonToEntity(action.data.toString(), BirdIdentify::class.java)
                // The value sent downstream and the cached one have their birds sorted; the log keeps the parsed one
                val sortedIdentify = birdIdentify?.let {
                    // New copies are built instead of mutating, so null pets or identification
                    // lists stay null; for example, confidences 0.2, 0.9, 0.5 come out as 0.9,
                    // 0.5, 0.2.
                    it.copy(
                        identifyData = it.identifyData.copy(
                            pets = it.identifyData.pets?.map { pet ->
                                pet.copy(
                                    identification = pet.identification?.sortedByDescending { bird ->
                                        bird.confidence
                                    }
                                )
                            }
                        )
                    )
                }
                callbackFlow.trySend(sortedIdentify)
                RaltaraLogUtils.i("VDevGuardServiceImpl", "getBirdDetail onSuccess(birdIdentify=$birdIdentify)")
                // A null parse result is still sent but never cached, so a later request for the
                // same key queries the server again.
                sortedIdentify?.let {
                    VDevGuardServiceImpl.birdDetailList[deviceId + "_" + alarmId] = it
                }
                // Cancelling here ends the producer after its single value.
                callbackFlow.cancel()
            }
            is HttpAction.Fail -> {
                callbackFlow.trySend(null)
                RaltaraLogUtils.i("VDevGuardServiceImpl", "getBirdDetail onFail()")
                callbackFlow.cancel()
            }

            is HttpAction.Loading -> {}
        }
    }
}
