/*
 * Decodes the JSON payload of a successful GWResult into an HttpResponse wrapping UserToken.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HttpResponse
import com.gw.gwiotapi.entities.UserToken
import com.gw.gwiotapi.utils.json

fun decodeUserToken(result: GWResult<*>): HttpResponse<UserToken> {
    // Only a GWResult.Success passes this cast, and its data is then parsed as text.
    val jsonString = (result as GWResult.Success<*>).data.toString()
    return json.decodeFromString(HttpResponse.serializer(UserToken.serializer()), jsonString)
}
