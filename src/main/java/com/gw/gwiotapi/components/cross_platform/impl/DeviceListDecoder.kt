/*
 * Parses the JSON text of a successful GWResult into HttpResponse<DeviceListData>, the same type
 * and steps that decodeDeviceInfo uses.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.entities.DeviceListData
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HttpResponse
import com.gw.gwiotapi.utils.json

fun decodeDeviceList(result: GWResult<*>): HttpResponse<DeviceListData> {
    // A result that is not a Success makes this cast throw.
    val jsonString = (result as GWResult.Success<*>).data.toString()
    return json.decodeFromString(
        HttpResponse.serializer(DeviceListData.serializer()),
        jsonString
    )
}
