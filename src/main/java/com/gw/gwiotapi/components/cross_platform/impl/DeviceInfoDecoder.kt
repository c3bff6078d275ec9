/*
 * Parses the JSON text held by a successful GWResult into an HttpResponse wrapping DeviceListData.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.entities.DeviceListData
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HttpResponse
import com.gw.gwiotapi.utils.json

fun decodeDeviceInfo(result: GWResult<*>): HttpResponse<DeviceListData> {
    val jsonString = (result as GWResult.Success<*>).data.toString()
    // The inner serializer fixes the type argument of HttpResponse, and malformed JSON makes
    // decodeFromString throw.
    return json.decodeFromString(
        HttpResponse.serializer(DeviceListData.serializer()),
        jsonString
    )
}
