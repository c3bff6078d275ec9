/*
 * Turns each BasicEntity posted to a LiveData into calls on overridable hooks, chosen by the
 * entity's status and code. START calls onStart. ERROR calls onFailed. SUCCESS with an accepted
 * code calls onSuccess and then onSuccessEntity; any other SUCCESS code calls onFailed. The
 * default hooks only log.
 */
package com.peldelia.iotplugin.viewmodel

import androidx.lifecycle.Observer
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.config.HttpResultErrorCode
import com.peldelia.iotplugin.entity.BasicEntity

/**
 *  @description：统一处理http的观察者对象
 */

open class HttpResultObserver<T> {

    /**
     * The property getter is renamed to observer() on the JVM so it does not clash with this
     * getObserver(); both return the same instance.
     */
    fun getObserver(): Observer<BasicEntity<T>> = observer
    @get:JvmName("observer")
    val observer = Observer<BasicEntity<T>> { entity ->
        when (entity?.httpRequestState?.status) {
            HttpRequestState.Status.START -> {
                onStart()
            }

            HttpRequestState.Status.ERROR -> {
                // This when has only an else branch, so it always yields the throwable's message,
                // or null when no throwable is set.
                val errorMsg: String? = when (entity.httpRequestState) {
                    else -> {
                        entity.httpRequestState?.e?.message
                    }
                }
                RaltaraLogUtils.e(TAG, "request id ${entity.requestId}")
                onFailed(entity.code,entity.msg, errorMsg )
            }

            HttpRequestState.Status.SUCCESS -> {
                // Code 0 and these three service codes all count as success; every other code is
                // reported through onFailed with the server's code and msg.
                when (entity.code) {
                    0,
                    HttpResultErrorCode.ERROR_SERVICE_CODE10012,
                    HttpResultErrorCode.ERROR_SERVICE_CODE10203,
                    HttpResultErrorCode.ERROR_SERVICE_CODE10010 -> {
                        // onSuccess runs before the data is converted, so it sees the raw entity.
                        onSuccess(entity)
                        val data: T? = try {
                            val jsonParser = JsonParser()

                            // Data is re-parsed from its string form. Example: array text "[1,2]"
                            // becomes a JsonArray that is cast to T without a check. An object, a
                            // primitive or any parse exception leaves entity.data unchanged.
                            val clazz = jsonParser.parse(entity.data?.toString())
                            RaltaraLogUtils.i(TAG, "clazz ${clazz.javaClass}")
                            when (clazz) {
                                is JsonArray -> {
                                    @Suppress("UNCHECKED_CAST")
                                    (jsonParser.parse(entity.data?.toString()).asJsonArray as T)
                                }

                                else -> {
                                    entity.data
                                }
                            }
                        } catch (e: Exception) {
                            entity.data
                        }
                        onSuccessEntity(data)

                    }

                    else -> {
                        val errorMsg : String? = when (entity.httpRequestState) {
                            else -> {
                                entity.httpRequestState?.e?.message
                            }
                        }
                        RaltaraLogUtils.e(TAG, "request id ${entity.requestId}")
                        onFailed(entity.code,entity.msg, errorMsg)
                    }
                }
            }

            else -> {
                // do nothing
            }
        }
    }

    open fun onStart() {
        RaltaraLogUtils.i(TAG, "request start")
    }

    open fun onFailed(errorCode: Int,errorMsg: String?, httpMsg: String?) {
        RaltaraLogUtils.e(TAG, "request failed errorCode : $errorCode, errorMsg : $errorMsg, httpMsg : $httpMsg")
    }

    open fun onSuccess(data: BasicEntity<T>?) {
        RaltaraLogUtils.d(TAG, "request success data : ${data?.data}")
    }

    /**
     * Empty by default; this is the hook that receives the converted data.
     */
    open fun onSuccessEntity(data: T?) {
    }
    
    companion object {
        private const val TAG = "HttpResultObserver"
    }
}
