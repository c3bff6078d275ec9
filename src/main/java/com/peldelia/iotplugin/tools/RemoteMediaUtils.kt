/*
 * Builds the JSON reply carrying the device id; null is written as an empty string.
 */
package com.peldelia.iotplugin.tools

import org.json.JSONObject

object RemoteMediaUtils {

    fun getCallbackResponse(deviceId: String?): String {
        val response = JSONObject()
        response.put("deviceId", deviceId ?: "")
        return response.toString()
    }
}
