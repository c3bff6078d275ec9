/*
 * JSON-mappable alarm message with time, device id and image URL, plus error fields.
 */
package com.landalia.g_saas.p2p_entity

import com.landalia.lib_json_kit.IJsonEntity

data class GDefenceMsgEntity(val data: Data, val error: String, val error_code: String) :
    IJsonEntity {

    data class Data(val alarmTime: Int, val deviceId: String, val imgUrl: String) : IJsonEntity {}
}
