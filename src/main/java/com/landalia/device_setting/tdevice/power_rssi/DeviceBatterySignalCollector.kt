/*
 * Receives the HTTP action stream for a battery or signal history request and turns each emitted
 * action into live data updates on the view model. Success responses are parsed into an entity. A
 * non-zero code or a failed parse clears the data and reports the code, while a valid entity is
 * charted through handleData and then posted. Transport failures clear the data and report an
 * error value, and loading states are ignored.
 */
package com.landalia.device_setting.tdevice.power_rssi

import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.device_setting.tdevice.power_rssi.entity.DevicePowerRssiEntity
import com.landalia.lib_json_kit.GsonKit
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the request flags so that the chart built on success matches the query that produced it.
 */
class DeviceBatterySignalCollector(
    private val model: DevicePowerRssiViewModel,
    private val isBattery: Boolean,
    private val isWeek: Boolean,
) : FlowCollector<HttpAction<JsonObject>> {
    override suspend fun emit(value: HttpAction<JsonObject>) {
        handleAction(value)
    }

    private suspend fun handleAction(action: HttpAction<JsonObject>) {
        when (action) {
            is HttpAction.Success -> {
                action.data.let {

                    RaltaraLogUtils.i(TAG, "getDeviceBatterySignal data$it")

                    val data: DevicePowerRssiEntity? =
                        GsonKit.jsonToEntity(
                            it.toString(),
                            DevicePowerRssiEntity::class.java
                        )

                    // Code 0 is the only success; when the entity itself is null, the posted
                    // exception value is null too.
                    if (data == null || data.code != 0) {
                        RaltaraLogUtils.i(
                            TAG,
                            "getDeviceBatterySignal fail:${data?.msg}, code:${data?.code}"
                        )

                        model.getDevicePowerRssiLiveData().postValue(null)
                        model.getDevicePowerRssiExceptionLiveData().postValue(data?.code)
                        return@let
                    }

                    // The chart config is posted before the raw data, and the exception value is
                    // cleared so observers drop any earlier error.
                    model.handleData(data = data, isBattery, isWeek)
                    model.getDevicePowerRssiLiveData().postValue(data.data)
                    model.getDevicePowerRssiExceptionLiveData().postValue(null)
                    model.loadDialogState.postValue(1)
                }
            }

            is HttpAction.Fail -> {
                model.getDevicePowerRssiLiveData().postValue(null)
                model.getDevicePowerRssiExceptionLiveData().postValue(action.t.hashCode())

                RaltaraLogUtils.e(TAG, "getDeviceBatterySignal fail:${action.t.message}")
            }

            is HttpAction.Loading -> {
            }
        }
    }

    companion object {
        private const val TAG = "DevicePowerRssiViewModel"
    }
}
