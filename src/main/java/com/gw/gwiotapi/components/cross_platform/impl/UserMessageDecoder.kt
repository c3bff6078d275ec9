/*
 * Parses the JSON text of a successful GWResult into an HttpResponse wrapping UserMessageData.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HttpResponse
import com.gw.gwiotapi.entities.UserMessageData
import com.gw.gwiotapi.utils.json

fun decodeUserMessage(result: GWResult<*>): HttpResponse<UserMessageData> {
    val jsonString = (result as GWResult.Success<*>).data.toString()
    // Decoding follows the shared json configuration, and malformed text throws.
    return json.decodeFromString(HttpResponse.serializer(UserMessageData.serializer()), jsonString)
}
