package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HttpResponse
import com.gw.gwiotapi.utils.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString

/** Decodes the data of a successful upload push token result into an HttpResponse. */
internal fun uploadPushTokenPerformRequest(result: GWResult<*>): suspend CoroutineScope.() -> HttpResponse<Unit> = {

    json.decodeFromString<HttpResponse<Unit>>("${(result as GWResult.Success<*>).data}")
}
