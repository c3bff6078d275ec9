/*
 * Decodes the JSON payload of a successful GWResult into an HttpResponse wrapping
 * PromotionEntranceListData, using the shared json instance.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HttpResponse
import com.gw.gwiotapi.entities.PromotionEntranceListData
import com.gw.gwiotapi.utils.json

fun decodePromotionEntranceList(result: GWResult<*>): HttpResponse<PromotionEntranceListData> {
    // Callers must pass a GWResult.Success, because any other result throws here.
    val jsonString = (result as GWResult.Success<*>).data.toString()
    return json.decodeFromString(
        HttpResponse.serializer(PromotionEntranceListData.serializer()),
        jsonString
    )
}
