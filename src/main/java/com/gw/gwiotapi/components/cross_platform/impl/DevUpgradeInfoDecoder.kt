/*
 * Turns a successful GWResult that carries a JSON payload into an HttpResponse wrapping
 * DevUpgradeData.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.entities.DevUpgradeData
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HttpResponse
import com.gw.gwiotapi.utils.json

fun decodeDevUpgradeInfo(result: GWResult<*>): HttpResponse<DevUpgradeData> {
    // Only a Success is accepted, and any other GWResult fails this cast.
    val jsonString = (result as GWResult.Success<*>).data.toString()
    return json.decodeFromString(HttpResponse.serializer(DevUpgradeData.serializer()), jsonString)
}
