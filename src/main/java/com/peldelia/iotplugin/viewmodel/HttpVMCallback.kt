/*
 * Adapts IIoTCallback string callbacks into BasicEntity values posted to mutableLiveData, ready
 * for HttpResultObserver. onStart posts a START entity. onSuccess reads data, code and msg from
 * the response and posts an entity whose data is a T, raw array text or null. onError posts either
 * the entity parsed from a JSON error message, marked SUCCESS so its code decides the outcome, or
 * an ERROR entity with code -1.
 */
package com.peldelia.iotplugin.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.stream.JsonReader
import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.player.api.IIoTCallback
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.tools.JsonTools
import org.json.JSONObject
import java.io.StringReader

/**
 * clazz is the type that object-valued data is parsed into.
 */
open class HttpVMCallback<T>(private val clazz: Class<out T>) : IIoTCallback<String> {

    /**
     * Shared by every posted entity except START ones, so a later call changes the status seen
     * through entities already posted. postValue also keeps only the last value set before the
     * main thread runs, so START can be skipped.
     */
    private val httpRequestState by lazy {
        HttpRequestState()
    }

    val mutableLiveData by lazy {  MutableLiveData<BasicEntity<T>>() }

    override fun onError(errorInfo: ErrorInfo?) {
        super.onError(errorInfo)
        RaltaraLogUtils.e(TAG, "request failed $errorInfo")
        var entity = BasicEntity<T>()
        val errorMsg = errorInfo?.errorMsg ?: ""
        // Decides the branch: an error message that is valid JSON is treated as a server reply
        // rather than a transport failure.
        val isJsonValid = JsonTools.isJsonValid(JsonReader(StringReader(errorMsg)))
        if (isJsonValid) {
            httpRequestState.e = RuntimeException(errorMsg)
            httpRequestState.status = HttpRequestState.Status.SUCCESS
            @Suppress("UNCHECKED_CAST")
            val jsonBasicEntity : BasicEntity<T>? = JsonTools.jsonToEntityWithType(errorMsg, BasicEntity::class.java) as BasicEntity<T>?
            entity = jsonBasicEntity ?: BasicEntity()

        } else {
            httpRequestState.e = RuntimeException(errorMsg)
            httpRequestState.status = HttpRequestState.Status.ERROR
            // -1 is not an accepted code, so HttpResultObserver routes this entity to onFailed.
            entity.code = -1
        }
        // Both branches clear data, so an error never carries a payload.
        entity.data = null
        entity.httpRequestState = httpRequestState
        mutableLiveData.postValue(entity)
    }

    override fun onStart() {
        val entity = BasicEntity<T>()
        httpRequestState.status = HttpRequestState.Status.START
        entity.data = null
        // The posted START entity gets its own state object, while the shared state is also set to
        // START.
        entity.httpRequestState = HttpRequestState().also { it.status = HttpRequestState.Status.START }
        mutableLiveData.postValue(entity)
    }

    override fun onSuccess(data: String) {
        RaltaraLogUtils.i(TAG, "onSuccess data:$data")
        httpRequestState.status = HttpRequestState.Status.SUCCESS
        // JSONObject throws on text that is not a JSON object, and nothing here catches it.
        val jsonObject = JSONObject(data)
        // For a nested value, getString returns its JSON text. Example: {"code":0,"data":{"id":1}}
        // gives jsonData "{"id":1}", code 0 and msg "". A missing code defaults to 0, which counts
        // as success.
        val jsonData = if (jsonObject.has(DATA)) jsonObject.getString(DATA) else null
        val code = if (jsonObject.has(CODE)) jsonObject.getInt(CODE) else 0
        val msg = if (jsonObject.has(MSG)) jsonObject.getString(MSG) else ""
        val entity = BasicEntity<T>()
        entity.httpRequestState = httpRequestState
        val jsonParser = JsonParser()
        try {
            // Any exception from parsing or mapping lands in the catch, which leaves data null.
            val clazz = jsonParser.parse(jsonData)
            RaltaraLogUtils.i(TAG, "clazz ${clazz.javaClass}")
            when (clazz) {
                is JsonObject -> {
                    val entityResult: T? = JsonTools.jsonToEntityWithType(jsonData, this.clazz)
                    RaltaraLogUtils.d(TAG, "entity $entityResult")
                    if (entityResult == null) {
                        val errorInfo = ErrorInfo()
                        errorInfo.errorMsg = "解析出错了"
                        // onError sets the shared state to ERROR. The entity posted below holds
                        // that same state, so it also reads as ERROR.
                        onError(errorInfo)
                    } else {
                        entity.data = entityResult
                    }
                }

                is JsonArray -> {
                    @Suppress("UNCHECKED_CAST")
                    entity.data = jsonData as T?
                }

                is JsonNull -> {
                    entity.data = null
                }

                is JsonPrimitive -> {
                    //字符串也会识别成这个，其他类型
                    // 当字符串被传过来的时候就不做解析
                    entity.data = null
                }
            }
        } catch (e: Exception) {
            entity.data = null
        }
        // Code and msg are set on every path, including after a caught exception.
        entity.code = code
        entity.msg = msg
        mutableLiveData.postValue(entity)
    }

    companion object{
        private const val TAG = "HttpVMCallback"
        private const val DATA = "data"
        private const val CODE = "code"
        private const val MSG = "msg"
    }
}
