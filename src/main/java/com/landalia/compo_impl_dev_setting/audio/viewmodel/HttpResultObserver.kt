/*
 * Turns each BasicEntity emitted by a LiveData into callbacks. START calls onStart, ERROR calls
 * onFailed, and SUCCESS is split again by the business code. Subclasses override the open hooks,
 * and the observer field is what gets registered on the LiveData. On an accepted code, onSuccess
 * first receives the whole entity. onSuccessEntity then receives the payload, converted to a
 * JsonArray when its text parses as a JSON array.
 */
package com.landalia.compo_impl_dev_setting.audio.viewmodel

import androidx.lifecycle.Observer
import com.google.gson.JsonParser
import com.peldelia.iotplugin.viewmodel.HttpRequestState
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_impl_dev_setting.audio.constants.HttpResultErrorCode
import com.landalia.compo_impl_dev_setting.audio.entity.BasicEntity

open class HttpResultObserver<T>{

    companion object {
        private const val TAG = "HttpResultObserver"
    }

    open fun onSuccess(data: BasicEntity<T>?) {
        RaltaraLogUtils.d(TAG, "request success data : ${data?.data}")

    }

    open fun onSuccessEntity(data: T?) {

    }

    open fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
        RaltaraLogUtils.e(TAG, "request failed errorCode : $errorCode, errorMsg : $errorMsg, httpMsg : $httpMsg")
    }

    open fun onStart() {
        RaltaraLogUtils.i(TAG, "request start")
    }

    /**
     * An entity with no request state has a null status and is ignored.
     */
    val observer = Observer<BasicEntity<T>> {
        var httpMsg: String? = null
        when (it.httpRequestState?.status) {
            HttpRequestState.Status.SUCCESS -> {
                // Service codes 10012 and 10010 are handled like a successful response
                if (it.code == 0 || it.code == HttpResultErrorCode.ERROR_SERVICE_CODE10012 || it.code == HttpResultErrorCode.ERROR_SERVICE_CODE10010) {
                    onSuccess(it)
                    // HttpVMSubscriber stores array payloads as raw JSON text, so that text is
                    // parsed again here. Object payloads, and anything that fails to parse, are
                    // passed through unchanged.
                    val entity: T? = try {
                        val parser = JsonParser()
                        val clazz = parser.parse(it.data?.toString())
                        RaltaraLogUtils.i(TAG, "clazz ${clazz::class.java}")
                        if (clazz.isJsonArray) {
                            @Suppress("UNCHECKED_CAST")
                            (
                                parser.parse(it.data?.toString() ?: httpMsg).asJsonArray as T
                            )
                        } else {
                            it.data
                        }
                    } catch (e: Exception) {
                        it.data
                    }
                    onSuccessEntity(entity)
                } else {
                    // A SUCCESS status with any other code is reported as a failure, such as a
                    // code taken from a JSON error body. The failure carries the request state's
                    // exception message.
                    httpMsg = it.httpRequestState?.e?.message
                    RaltaraLogUtils.e(TAG, "request id ${it.requestId}")
                    onFailed(it.code, it.msg, httpMsg)
                }
            }
            HttpRequestState.Status.ERROR -> {
                httpMsg = it.httpRequestState?.e?.message
                RaltaraLogUtils.e(TAG, "request id ${it.requestId}")
                onFailed(it.code, it.msg, httpMsg)
            }
            HttpRequestState.Status.START -> onStart()
            null -> {}
        }
    }
}
