package com.landalia.lib_utils.http

import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import com.google.gson.JsonObject
import com.landalia.t_saas.kits.IoTHttpUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * Traffic state of a 4G device: the answer's code and the data balance left on its card.
 */
class DeviceStreamsReply(val code: Int, val balance: Long) {
    companion object {
        /**
         * Loading is skipped; a failure ends the flow with a ServerRetCodeException carrying the
         * code read from the throwable.
         */
        @JvmStatic
        fun of(actions: Flow<HttpAction<JsonObject>>): Flow<DeviceStreamsReply> = actions.mapNotNull { action ->
            when (action) {
                is HttpAction.Success -> action.data?.let {
                    DeviceStreamsReply(
                        it.get("code")?.asInt ?: 0,
                        it.getAsJsonObject("data")?.get("balance")?.asLong ?: 0L
                    )
                }
                is HttpAction.Fail -> throw ServerRetCodeException(
                    IoTHttpUtils.getErrorCode(action.t).toIntOrNull() ?: -1
                )
                else -> null
            }
        }
    }
}
