/*
 * Decodes the JSON payload of a successful GWResult into an HttpResponse wrapping UserProfileInfo.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HttpResponse
import com.gw.gwiotapi.entities.UserProfileInfo
import com.gw.gwiotapi.utils.json

fun decodeUserInfo(result: GWResult<*>): HttpResponse<UserProfileInfo> {
    // Any GWResult other than Success fails this cast.
    val jsonString = (result as GWResult.Success<*>).data.toString()
    return json.decodeFromString(HttpResponse.serializer(UserProfileInfo.serializer()), jsonString)
}
