/*
 * Adapts the IoT SDK's raw string callback into typed success and failure lambdas. onSuccess first
 * reads code, msg and data with org.json. It then checks that data is a JSON object and code is 0.
 * Only then does Gson map the whole string to HttpResp<T> through the type token and pass the
 * payload on. Every failure path ends in onFail, and malformed JSON or a non-integer code reports
 * -1 with "error".
 */
package com.peldania.lib_http

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.player.api.IIoTCallback
import org.json.JSONException
import org.json.JSONObject

open class IotHttpCallback<T>(
    private val respTypeToken: TypeToken<HttpResp<T>>,
    private val onSuccess: ((T) -> Unit)? = null,
    private val onFail: ((errocode: Int, msg: String) -> Unit)? = null
) : IIoTCallback<String> {
    companion object {
        private const val TAG = "IotHttpCallback"
        private const val DATA = "data"
        private const val CODE = "code"
        private const val MSG = "msg"

        /**
         * The reified T lets the anonymous TypeToken subclass capture the full HttpResp<T> type
         * for Gson at runtime.
         */
        inline fun <reified T> create(
            noinline onSuccess: ((T) -> Unit)? = null,
            noinline onFail: ((errocode: Int, msg: String) -> Unit)? = null
        ) = IotHttpCallback(object : TypeToken<HttpResp<T>>() {}, onSuccess, onFail)
    }

    override fun onError(error: ErrorInfo?) {
        super.onError(error)
        // With both an error and onFail present, the SDK's code and message are forwarded; a null
        // error reports -1 and "error".
        if (error != null) {
            if (onFail != null) {
                onFail.invoke(error.errorCode, error.errorMsg)
            } else onFail?.invoke(-1, "error")
        } else onFail?.invoke(-1, "error")
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onSuccess(resp: String) {
        super.onSuccess(resp)
        RaltaraLogUtils.i(TAG, "onSuccess data:$resp")
        val json = try {
            JSONObject(resp)
        } catch (e: JSONException) {
            RaltaraLogUtils.e(TAG, "exception=== $e")
            onFail?.invoke(-1, "error")
            return
        }
        // getString returns the JSON text of an object or array, which is parsed again below.
        val dataStr = if (json.has(DATA)) json.getString(DATA) else null
        // A missing code counts as 0, so object data alone is treated as success.
        val errorCode = if (json.has(CODE)) {
            try {
                json.getInt(CODE)
            } catch (e: JSONException) {
                RaltaraLogUtils.e(TAG, "exception=== $e")
                onFail?.invoke(-1, "error")
                return
            }
        } else 0
        // A missing msg gives an empty string, so onFail never receives null here.
        val msg = if (json.has(MSG)) json.getString(MSG) else ""
        val parser = JsonParser()
        try {
            val clazz: JsonElement = parser.parse(dataStr)
            RaltaraLogUtils.i(TAG, "clazz " + clazz.javaClass)
            // Only object data with code 0 counts as success; anything else goes to onFail with the
            // server code and message.
            if (clazz.isJsonObject && errorCode == 0) {
                val gson = Gson()
                // The whole response is parsed again, not dataStr, because the type token
                // describes the envelope.
                val entity: HttpResp<T>? = gson.fromJson(resp, respTypeToken.type)
                RaltaraLogUtils.i(TAG, "entity $entity")
                if (entity == null) {
                    val error = ErrorInfo()
                    error.errorMsg = "error"
                    // Routed through onError, so onFail receives this ErrorInfo's code and the
                    // message "error".
                    this.onError(error)
                    return
                }
                // Only the payload reaches onSuccess, not the envelope.
                onSuccess?.invoke(entity.data as T)
            } else {
                RaltaraLogUtils.i(TAG, "jsonElement error " + clazz)
                onFail?.invoke(errorCode, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            RaltaraLogUtils.e(TAG, "exception=== $e")
            // Parse or mapping exceptions report the server's code and message, which may include
            // code 0.
            onFail?.invoke(errorCode, msg)
        }
    }
}
