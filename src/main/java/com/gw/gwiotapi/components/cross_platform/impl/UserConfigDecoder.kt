/*
 * Converts the JSON text of a successful GWResult into an HttpResponse wrapping UserConfigData.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HttpResponse
import com.gw.gwiotapi.entities.UserConfigData
import com.gw.gwiotapi.utils.json

fun decodeUserConfig(result: GWResult<*>): HttpResponse<UserConfigData> {
    val jsonString = (result as GWResult.Success<*>).data.toString()
    // The serializer for the wrapper is built from the UserConfigData serializer, and invalid JSON
    // throws.
    return json.decodeFromString(HttpResponse.serializer(UserConfigData.serializer()), jsonString)
}
