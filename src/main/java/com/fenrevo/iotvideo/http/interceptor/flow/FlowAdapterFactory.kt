/*
 * Lets Retrofit interface methods return a Flow, so each call becomes a cold flow that runs the
 * request when it is collected. The factory reads the body type from the declared return type and
 * builds a FlowCallAdapter. The adapter's private callback flow emits Unit first, then either the
 * response body or a Throwable, and then closes. For HttpAction return types these items map to
 * Loading, Success and Fail; for plain types the Unit is dropped, the body is emitted once, and a
 * Throwable ends the flow as an error. A JsonObject body with a nonzero numeric "code" counts as a
 * failure.
 */
package com.fenrevo.iotvideo.http.interceptor.flow

import com.google.gson.JsonObject
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Date
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * 自定義 retrofit flow 適配器
 * 自動中 http 中捕獲的異常轉化為 flow error
 *
 * 使用者配置 retrofit 接口時，返回值請使用 flow<HttpAction<T>>
 */
class FlowAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation?>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its next factory for return types that are not Flow.
        if (getRawType(returnType) != Flow::class.java) {
            return null
        }

        val type = getParameterUpperBound(0, returnType as ParameterizedType)
        // Example: Flow<HttpAction<User>> gives bodyType User with isHttpAction true, while
        // Flow<User> gives User with false; bodyType is the type Retrofit's converter parses.
        return if (getRawType(type) == HttpAction::class.java) {
            if (type is ParameterizedType) {
                FlowCallAdapter(getParameterUpperBound(0, type), true)
            } else {
                // A raw HttpAction leaves the converter no body type, so it is rejected when the
                // adapter is requested.
                throw IllegalArgumentException(
                    "HttpAction<T> 必须添加泛型"
                )
            }
        } else {
            FlowCallAdapter(type, false)
        }
    }

    companion object {
        @JvmStatic
        fun create(): FlowAdapterFactory {
            return FlowAdapterFactory()
        }
    }

    class FlowCallAdapter(
        private val bodyType: Type,
        private val isHttpAction: Boolean
    ) : CallAdapter<Any, Flow<*>> {

        /**
         * Errors are sent as channel items instead of closing the channel with an exception, so
         * this flow ends normally and adapt decides how to surface them.
         */
        private fun httpAdapt(call: Call<Any>) = callbackFlow<Any> {
            // Unit marks the start, so HttpAction callers get Loading before the request is
            // enqueued.
            send(Unit)

            call.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    trySendBlocking(t)
                    close()
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.isSuccessful) {
                        try {
                            val body = response.body()
                            if (body == null) {
                                // A successful response with no body is treated as a failure.
                                onFailure(call, Exception("invalid data"))
                                return
                            }
                            // Bodies that are not JSON objects skip the code check and pass
                            // through as success.
                            if (body !is JsonObject) {
                                trySendBlocking(body)
                                close()
                                return
                            }
                            val errCode = body["code"] ?: run {
                                trySendBlocking(body)
                                close()
                                return
                            }

                            try {
                                // Example: {"code":0} is sent as success, while {"code":3} becomes
                                // a failure whose message is the JSON text.
                                if (errCode.asInt == 0) {
                                    trySendBlocking(body)
                                    close()
                                } else {
                                    onFailure(call, Throwable(body.toString()))
                                }
                            } catch (e: Exception) {
                                // If asInt cannot read the code as a number, the body still passes
                                // through as success.
                                trySendBlocking(body)
                                close()
                            }
                        } catch (e: Exception) {
                            onFailure(call, e)
                        }
                    } else {
                        // A non-2xx status becomes an HttpException carrying the response.
                        onFailure(call, HttpException(response))
                    }
                }
            })

            //wait http response notifier close channel
            awaitClose {
                println("${Date()} - closeByHttpAdapt")
                // Runs when the channel closes or the collector is cancelled, so an abandoned
                // collection also cancels the request.
                call.cancel()
            }
        }

        override fun responseType(): Type {
            return bodyType
        }

        override fun adapt(call: Call<Any>): Flow<*> {
            val channelFlow = httpAdapt(call)
            return if (isHttpAction) {
                // Only this branch emits Loading; the inner flow's normal completion ends it after
                // Success or Fail.
                channelFlow.map {
                    when (it) {
                        Unit -> {
                            HttpAction.Loading<Any>()
                        }
                        is Throwable -> HttpAction.Fail<Any>(it)
                        else -> HttpAction.Success(it)
                    }
                }
            } else {
                callbackFlow {
                    channelFlow.collect { http ->
                        when (http) {
                            // The start marker has no meaning for plain types and is skipped.
                            Unit -> return@collect
                            is Throwable -> {
                                // Closing with the throwable makes the collector of the returned
                                // flow receive it as an exception.
                                close(http)
                            }
                            else -> {
                                // Only one value is expected, so the flow is closed right after
                                // sending it.
                                send(http)
                                close()
                            }
                        }
                    }
                    //waiting inner flow error
                    awaitClose {
                        println("${Date()} - closeByNotHttpAction")
                    }
                }
            }
        }
    }
}
