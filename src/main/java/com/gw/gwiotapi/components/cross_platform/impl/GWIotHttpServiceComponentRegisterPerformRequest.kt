package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HttpResponse
import com.gw.gwiotapi.entities.UserLoginInfo
import com.gw.gwiotapi.utils.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString

/** Decodes the data of a successful register result into an HttpResponse. */
internal fun registerPerformRequest(result: GWResult<*>): suspend CoroutineScope.() -> HttpResponse<UserLoginInfo> = {

    json.decodeFromString<HttpResponse<UserLoginInfo>>("${(result as GWResult.Success<*>).data}")
}
