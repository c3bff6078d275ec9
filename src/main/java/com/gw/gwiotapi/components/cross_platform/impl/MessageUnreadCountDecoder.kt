/*
 * Reads the payload of a successful GWResult as JSON and decodes it into an HttpResponse wrapping
 * MessageUnreadData.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HttpResponse
import com.gw.gwiotapi.entities.MessageUnreadData
import com.gw.gwiotapi.utils.json

fun decodeMessageUnreadCount(result: GWResult<*>): HttpResponse<MessageUnreadData> {
    // The text parsed here is whatever the payload's toString returns.
    val jsonString = (result as GWResult.Success<*>).data.toString()
    return json.decodeFromString(
        HttpResponse.serializer(MessageUnreadData.serializer()),
        jsonString
    )
}
