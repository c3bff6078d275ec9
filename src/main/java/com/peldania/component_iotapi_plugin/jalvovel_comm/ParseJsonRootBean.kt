/*
 * Parses a push message envelope and exposes its payload either as a JSON string or as a
 * ParseJsonPushData. The payload may arrive under push_data or content, as a JSON string or as a
 * nested object. Both getters therefore branch on its runtime type and share the companion's Gson
 * instance.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.annotations.SerializedName
import com.raltara.loglibs.RaltaraLogUtils

class ParseJsonRootBean {

    @SerializedName("push_type")
    var pushType: String? = null

    @SerializedName(value = "push_data", alternate = ["content"])
    var pushData: Any? = null

    @SerializedName("deviceId")
    var deviceId: String? = null

    companion object {

        private const val TAG = "ParseJsonRootBean"

        /**
         * LONG_OR_DOUBLE keeps whole numbers in a nested payload as Long, so re-serializing a map
         * writes 3 rather than 3.0.
         */
        private val gson = GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create()

        /**
         * Malformed JSON throws from Gson, and a null result makes !! throw, so callers never
         * receive null.
         */
        fun fromJson(json: String): ParseJsonRootBean {
            return gson.fromJson(json, ParseJsonRootBean::class.java)!!
        }
    }

    /**
     * Lists, numbers and null payloads give null, as do serialization errors, which are logged.
     */
    val pushStrData: String? get() {
        return try {
            when (pushData) {
                is String ->{
                    pushData as String
                }
                is Map<*, *> ->{
                    gson.toJson(pushData)
                }
                else -> {
                    null
                }
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "getPushData.error", e)
            null
        }
    }

    val parsedPushData: ParseJsonPushData? get() {
        return try {
            when (pushData) {
                is String ->{
                    RaltaraLogUtils.i(TAG, "getPushData:pushData is String")
                    gson.fromJson(pushData as String, ParseJsonPushData::class.java)
                }
                is Map<*, *> ->{
                    RaltaraLogUtils.i(TAG, "getPushData:pushData is Map")
                    gson.fromJson(gson.toJson(pushData), ParseJsonPushData::class.java)
                }
                else -> {
                    RaltaraLogUtils.i(TAG, "getPushData:pushData is ${pushData?.javaClass}}")
                    null
                }
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "getPushData.error", e)
            null
        }
    }
}
