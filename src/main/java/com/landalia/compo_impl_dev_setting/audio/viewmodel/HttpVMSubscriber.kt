/*
 * Adapts IIoTCallback string results into BasicEntity values published on mutableLiveData, which
 * HttpResultObserver consumes. Each callback builds a fresh entity with its own HttpRequestState
 * and posts it on the main thread. onSuccess splits the response into code, msg and data, and
 * deserializes object data into clazz. onError either parses the error text as a response body or
 * marks the request failed with code -1.
 */
package com.landalia.compo_impl_dev_setting.audio.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonParser
import com.peldelia.iotplugin.viewmodel.HttpRequestState
import com.google.gson.stream.JsonReader
import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_impl_dev_setting.audio.entity.BasicEntity
import com.landalia.compo_impl_dev_setting.audio.utils.JsonTools
import com.landalia.iotvideo.player.api.IIoTCallback
import org.json.JSONObject
import java.io.StringReader

open class HttpVMSubscriber<T>(private val clazz: Class<T>) : IIoTCallback<String> {

    companion object {
        private const val TAG = "HttpVMSubscriber"
        private const val CODE = "code"
        private const val MSG = "msg"
        private const val DATA = "data"
    }

    val mutableLiveData by lazy {
        MutableLiveData<BasicEntity<T>>()
    }

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Setting the value through a main-looper post meets LiveData's main-thread rule. It also
     * delivers every entity in order, where postValue could drop intermediate ones.
     */
    private fun postEntity(entity: BasicEntity<T>) {
        mainHandler.post { mutableLiveData.value = entity }
    }

    override fun onStart() {
        val httpRequestState = HttpRequestState()
        val basicEntity = BasicEntity<T>()
        httpRequestState.status = HttpRequestState.Status.START
        basicEntity.data = null
        basicEntity.httpRequestState = httpRequestState
        postEntity(basicEntity)
    }

    override fun onError(e: ErrorInfo?) {
        val httpRequestState = HttpRequestState()
        RaltaraLogUtils.e(TAG, "request failed $e")
        var basicEntity = BasicEntity<T>()
        val errorText = e.toString()
        val jsonReader = JsonReader(StringReader(errorText))
        // Error text that is valid JSON is treated as a server reply: it gets status SUCCESS and
        // the code parsed from it, so the observer decides by code. A null parse result falls back
        // to an empty entity.
        if (JsonTools.isJsonValid(jsonReader)) {
            httpRequestState.e = Throwable(e.toString())
            httpRequestState.status = HttpRequestState.Status.SUCCESS
            @Suppress("UNCHECKED_CAST")
            basicEntity = JsonTools.jsonToEntityWithType(errorText, BasicEntity::class.java) as BasicEntity<T>? ?: BasicEntity()
            basicEntity.code = basicEntity.code
        } else {
            httpRequestState.e = Throwable(e.toString())
            httpRequestState.status = HttpRequestState.Status.ERROR
            basicEntity.code = -1
        }
        basicEntity.data = null
        basicEntity.httpRequestState = httpRequestState
        postEntity(basicEntity)
    }

    override fun onSuccess(result: String) {
        val httpRequestState = HttpRequestState()
        httpRequestState.status = HttpRequestState.Status.SUCCESS
        val jsonObject = JSONObject(result)
        val jsonData = if (jsonObject.has(DATA)) jsonObject.getString(DATA) else null
        // Missing fields default to code 0 and an empty msg. So a body like {"data":{...}} with no
        // code counts as success downstream.
        val code = if (jsonObject.has(CODE)) jsonObject.getInt(CODE) else 0
        val msg = if (jsonObject.has(MSG)) jsonObject.getString(MSG) else ""
        val basicEntity = BasicEntity<T>()
        basicEntity.httpRequestState = httpRequestState
        val parser = JsonParser()
        try {
            val jsonEle = parser.parse(jsonData)
            RaltaraLogUtils.i(TAG, "clazz ${jsonEle::class.java}")
            if (jsonEle.isJsonObject) {
                val entity = JsonTools.jsonToEntity(jsonData, clazz)
                RaltaraLogUtils.d(TAG, "entity $entity")
                if (null == entity) {
                    val errorInfo = ErrorInfo()
                    errorInfo.errorCode = -1
                    // A null conversion result is routed through onError with error code -1.
                    this@HttpVMSubscriber.onError(errorInfo)
                } else {
                    basicEntity.data = entity
                }
            } else if (jsonEle.isJsonArray) {
                // Array data stays as its raw JSON text cast to T, and HttpResultObserver later
                // parses it into a JsonArray.
                @Suppress("UNCHECKED_CAST")
                basicEntity.data = jsonData as T
            } else if (jsonEle.isJsonNull) {
                basicEntity.data = null
            } else if (jsonEle.isJsonPrimitive) {
                basicEntity.data = null
            }
        } catch (e: Exception) {
            // Any parse failure leaves data null, while code and msg are still published.
            basicEntity.data = null
        }
        basicEntity.code = code
        basicEntity.msg = msg
        postEntity(basicEntity)
    }

}
