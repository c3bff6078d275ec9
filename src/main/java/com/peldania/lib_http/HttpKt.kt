package com.peldania.lib_http

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

const val TAG = "HttpKt"

/**
 * One shared Moshi instance for every helper below. KotlinJsonAdapterFactory lets it build
 * adapters for Kotlin classes by reflection.
 */
val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

/** Parses this JSON string with [moshi]; logs and returns null when it cannot be converted. */
inline fun <reified G> String.jsonToEntity(): G? {
    // The anonymous TypeToken subclass keeps the full generic type, such as HttpResp<User> rather
    // than bare HttpResp. This works only because G is reified in this inline function.
    val type = object : TypeToken<G>() {}.type
    return try {
        val jsonAdapter = moshi.adapter<G>(type)
        jsonAdapter.fromJson(this)
    } catch (e: Exception) {
        RaltaraLogUtils.e(TAG, "json：$this convert to type:$type", e)
        null
    }
}

/**
 * Turns actions that carry raw JSON into actions that carry the unwrapped data of an HttpResp
 * envelope, and keeps the Loading and Fail states.
 */
inline fun <reified JsonEntityType> Flow<HttpAction<JsonObject>>.mapActionFlow(): Flow<HttpAction<JsonEntityType>> {
    return map { httpAction ->
        when (httpAction) {
            is HttpAction.Fail -> {
                var e = httpAction.t
                // For example, a message of {"code":401,"msg":"x"} becomes
                // ResponseNotSuccessException(401, "x", resp, message). A message that does not
                // parse, or has no code, leaves the original throwable.
                httpAction.t.message?.let { msg ->
                    // a failure message may carry a server response with an error code
                    msg.jsonToEntity<HttpResp<Any>>()?.let {
                        it.code?.let { code ->
                            e =
                                ResponseNotSuccessException(code, it.msg, it, msg)
                        }
                    }
                }
                return@map HttpAction.Fail(e)
            }
            is HttpAction.Loading -> {
                // A new Loading is built because the type parameter changes from JsonObject to
                // JsonEntityType.
                return@map HttpAction.Loading()
            }
            is HttpAction.Success -> {
                try {
                    val jsonObject = httpAction.data ?: return@map HttpAction.Fail(
                        IllegalAccessException(
                            "jsonObject==null"
                        )
                    )
                    val json = jsonObject.toString()
                    // jsonToEntity already catches parse errors and returns null, so a bad body
                    // reaches the Fail below rather than the catch.
                    json.jsonToEntity<HttpResp<JsonEntityType>>()?.let {
                        return@map HttpAction.Success(it.data)
                    }
                    return@map HttpAction.Fail(
                        IllegalAccessException(
                            "moshi JSON转HttpResp<${HttpModule::class}>失败"
                        )
                    )
                } catch (e: Exception) {
                    return@map HttpAction.Fail(e)
                }
            }
        }
    }
}

/**
 * Does the same unwrapping for a plain flow. It emits only the data field and signals every
 * failure by throwing.
 */
inline fun <reified JsonEntityType> Flow<JsonObject>.mapEntityFlow(): Flow<JsonEntityType> {
    return this.map {
        val json = it.toString()
        json.jsonToEntity<HttpResp<JsonEntityType>>()?.let {
            // If data is null and the type is non-null, the cast throws, and the catch below
            // handles it like any other error.
            return@map it.data as JsonEntityType
        }
        throw IllegalAccessException("moshi JSON转HttpResp<${JsonEntityType::class}>失败")
    }.catch {
        var e = it
        it.message?.let { msg ->
            // a failure message may carry a server response with an error code
            msg.jsonToEntity<HttpResp<Any>>()?.let {
                it.code?.let { code ->
                    e = ResponseNotSuccessException(code, it.msg, it, msg)
                }
            }
        }
        // Rethrowing ends the flow with the possibly wrapped error for the collector.
        throw e
    }
}

/**
 * The callbacks are noinline because the returned listener keeps them.
 */
inline fun <reified T> typeSubscriber(
    noinline onSuccess: ((t: T) -> Unit)? = null,
    noinline onFail: ((t: Throwable) -> Unit)? = null
) = object : SubscriberListener {
    override fun onSuccess(jsonObject: JsonObject) {
        RaltaraLogUtils.i(TAG, "onSuccess:$jsonObject")
        try {
            val json = jsonObject.toString()
            json.jsonToEntity<HttpResp<T>>()?.let { resp ->
                onSuccess?.invoke(resp.data as T)
                // Returning here skips the failure path once data has been delivered.
                return
            }
            // Inside this object, this calls the onFail override, so the message is also tried as
            // a server response before it reaches the callback.
            onFail(IllegalAccessException("moshi JSON转HttpResp<${T::class}>失败"))
        } catch (e: Exception) {
            onFail(e)
        }
    }

    override fun onStart() {}

    override fun onFail(throwable: Throwable) {
        throwable.message?.let {
            it.jsonToEntity<HttpResp<Any>>()?.let { t ->
                onFail?.invoke(ResponseNotSuccessException(t.code, t.msg, t, it))
                return
            }
        }
        onFail?.invoke(throwable)

    }
}

/**
 * Works the other way from jsonToEntity. It logs and returns null instead of throwing when Moshi
 * cannot serialize the value.
 */
inline fun <reified ToJsonEntity> ToJsonEntity.toJson(): String? {
    val type = object : TypeToken<ToJsonEntity>() {}.type
    return try {
        val jsonAdapter = moshi.adapter<ToJsonEntity>(type)
        jsonAdapter.toJson(this)
    } catch (e: Exception) {
        RaltaraLogUtils.e(TAG, "type:$type convert to json：$this", e)
        null
    }
}
