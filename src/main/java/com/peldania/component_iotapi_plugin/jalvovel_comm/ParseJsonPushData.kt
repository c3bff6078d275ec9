/*
 * Gson target for a push payload; the device id is read from either a DevId or a deviceId key.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.google.gson.annotations.SerializedName

class ParseJsonPushData {
    @SerializedName(value ="type")
    var type: Int? = null

    @SerializedName(value ="tag")
    var tag: String? = null

    @SerializedName(value ="topic")
    var topic: String? = null

    @SerializedName(value ="DevId", alternate = ["deviceId"])
    var deviceId: String? = null
}
