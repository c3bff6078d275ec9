/*
 * Adapts SubscriberListener callbacks into BasicEntity values for a LiveData, parsing them the way
 * HttpVMCallback does. The differences are that each entity gets its own HttpRequestState, the
 * original Throwable is kept, and every entity is set on the main thread through a Handler.
 * Because of this, observers receive START, failure and success entities one by one, in order.
 */
package com.peldelia.iotplugin.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.stream.JsonReader
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.tools.JsonTools
import org.json.JSONObject
import java.io.StringReader

/**
 * clazz is the type that object-valued data is parsed into.
 */
open class HttpVMSubscriber<T>(private val clazz: Class<out T>) : SubscriberListener {

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Posting setValue to the main looper delivers each entity to active observers separately.
     * MutableLiveData.postValue would keep only the last value set before the main thread runs.
     */
    private fun postEntity(entity: BasicEntity<T>) {
        mainHandler.post { mutableLiveData.value = entity }
    }

    fun getMutableLiveData(): MutableLiveData<BasicEntity<T>> = mutableLiveData
    /**
     * The getter is renamed to mutableLiveData() on the JVM so it does not clash with
     * getMutableLiveData().
     */
    @get:JvmName("mutableLiveData")
    val mutableLiveData by lazy {  MutableLiveData<BasicEntity<T>>() }

    override fun onFail(e: Throwable) {
        RaltaraLogUtils.e(TAG, "request failed ${e.message}")
        val httpRequestState = HttpRequestState()
        var entity = BasicEntity<T>()
        val errorMsg = e.message ?: ""
        // A JSON error message is parsed as a server reply and marked SUCCESS, so its code decides
        // the outcome; other messages become ERROR.
        val isJsonValid = JsonTools.isJsonValid(JsonReader(StringReader(errorMsg)))
        if (isJsonValid) {
            httpRequestState.e = e
            httpRequestState.status = HttpRequestState.Status.SUCCESS
            @Suppress("UNCHECKED_CAST")
            val jsonBasicEntity : BasicEntity<T>? = JsonTools.jsonToEntityWithType(errorMsg, BasicEntity::class.java) as BasicEntity<T>?
            entity = jsonBasicEntity ?: BasicEntity()

        } else {
            httpRequestState.e = e
            httpRequestState.status = HttpRequestState.Status.ERROR
            // -1 is not an accepted code, so HttpResultObserver routes this entity to onFailed.
            entity.code = -1
        }
        entity.data = null
        entity.httpRequestState = httpRequestState
        postEntity(entity)
    }

    override fun onStart() {
        val entity = BasicEntity<T>()
        // A fresh state per callback means later callbacks cannot change entities already posted.
        val httpRequestState = HttpRequestState()
        httpRequestState.status = HttpRequestState.Status.START
        entity.data = null
        entity.httpRequestState = httpRequestState
        postEntity(entity)
    }

    override fun onSuccess(jsonObject: JsonObject) {
        val httpRequestState = HttpRequestState()
        httpRequestState.status = HttpRequestState.Status.SUCCESS
        // The Gson object is converted to org.json through its text so that data, code and msg can
        // be read with defaults.
        val json = JSONObject(jsonObject.toString())
        // A nested value comes back as JSON text. Example: data {"id":1} gives jsonData
        // "{"id":1}"; a missing code gives 0.
        val jsonData = if (json.has(DATA)) json.getString(DATA) else null
        val code = if (json.has(CODE)) json.getInt(CODE) else 0
        val msg = if (json.has(MSG)) json.getString(MSG) else ""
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
                       // This message is not JSON, so onFail posts an ERROR entity with code -1
                       // before the entity posted below.
                       onFail(Throwable("解析出错了", null))
                    } else {
                        // Here the state stays SUCCESS, unlike HttpVMCallback, because onFail used
                        // its own state object.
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
        // Code and msg are set on every path, so the observer decides success by this code.
        entity.code = code
        entity.msg = msg
        postEntity(entity)
    }

    companion object{
        private const val TAG = "HttpVMSubscriber"
        private const val DATA = "data"
        private const val CODE = "code"
        private const val MSG = "msg"
    }

}
