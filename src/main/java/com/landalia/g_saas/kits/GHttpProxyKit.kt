/*
 * Builds the JSON request body for an HTTP proxy call that fetches the last alarm time for a set
 * of devices, and decodes proxy replies. checkSmartDefenceMsg nests an http block with url and
 * method next to a data block holding the ids and action, then returns the whole object as bytes.
 * parseHttpProxyResult decodes a GwReceiveMsgEntity and logs its first msgData entry as JSON.
 */
package com.landalia.g_saas.kits

import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_json_kit.GsonKit
import com.landalia.p2p.entity.GwReceiveMsgEntity

object GHttpProxyKit {

    private val TAG = "GHttpProxyKit"

    /**
     * 设备是否存在移动侦测/人形检测消息
     * {"http":{"url":"vas/ja/v2/vas/event/getLastAlarmTime","type":"GET"},
     * "data":{"deviceIds":"1192345678","needImg":"1.0","action":"getLastAlarmTime"}}
     */
    fun checkSmartDefenceMsg(devices: List<String>): ByteArray {
        RaltaraLogUtils.i(TAG, "checkSmartDefenceMsg")
        val devIdArr = StringBuilder()
        // Ids are joined with commas and no trailing comma, so ["a", "b"] becomes "a,b".
        for ((index, devId) in devices.withIndex()) {
            if (index < devices.size - 1) {
                devIdArr.append("$devId,")
            } else {
                devIdArr.append(devId)
            }
        }
        val http = JsonObject()
        http.addProperty("url", "vas/ja/v2/vas/event/getLastAlarmTime")
        http.addProperty("type", "GET")

        val data = JsonObject()
        data.addProperty("deviceIds", devIdArr.toString())
        data.addProperty("needImg", "1.0")
        data.addProperty("action", "getLastAlarmTime")

        val jsonObj = JsonObject()
        jsonObj.add("http", http)
        jsonObj.add("data", data)

        // Kotlin's String.toByteArray encodes with UTF-8 by default.
        return jsonObj.toString().toByteArray()
    }

    fun parseHttpProxyResult(receiveData: String?): String? {
        val receiveMsg = GsonKit.jsonToEntity<GwReceiveMsgEntity>(receiveData, GwReceiveMsgEntity::class.java)
        // The safe calls cover a null or unparseable reply and a missing list, and the emptiness
        // check guards the [0] access below.
        if (receiveMsg?.msgData?.isNotEmpty() == true) {
            val validEntityStr = GsonKit.entityToJsonStr(receiveMsg.msgData[0])
            RaltaraLogUtils.i(TAG, "checkDefenceMsg validEntityStr:$validEntityStr")

        }


        return null
    }

}
