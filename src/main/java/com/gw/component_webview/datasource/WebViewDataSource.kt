/*
 * Turns two payment-reporting requests on HttpServiceWrapper, which answer through
 * SubscriberListener callbacks, into suspend functions that return a RespResult. Each function
 * creates a one-slot Channel, starts the request with an anonymous listener, and suspends on
 * receive until a callback sends a result. On success, moshi parses the JSON body into HttpResp
 * and its data is wrapped as Success; a failed parse is passed on to onFail. onFail tries to read
 * the throwable's message as an HttpResp, which gives ServerError when a code is found and
 * LocalError otherwise.
 */
package com.gw.component_webview.datasource

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.peldania.lib_http.HttpResp
import com.peldania.lib_http.RespResult
import com.peldania.lib_http.ResponseNotSuccessException
import com.peldania.lib_http.moshi
import com.peldania.lib_http.wrapper.HttpServiceWrapper
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

/**
 * Holds no state apart from the injected service, and each call builds its own channel and
 * listener, so concurrent calls don't mix results.
 */
class WebViewDataSource @Inject constructor(
    private val httpService: HttpServiceWrapper
) {
    /**
     * tradeNo may be null and is passed to the service unchanged.
     */
    suspend fun reportPayErrorCode(
        orderId: String,
        tradeNo: String?,
        errorCode: String,
        errorDesc: String
    ): RespResult<Any?> {
        // With a buffer of one, trySend in a callback succeeds without suspending, even before
        // receive runs; a further trySend to the full buffer returns failure and that value is
        // dropped.
        val channel = Channel<RespResult<Any?>>(1) // 只缓存一个
        RaltaraLogUtils.i(
            TAG,
            "reportPayErrorCode: orderId $orderId, tradeNo $tradeNo, errorCode $errorCode, errorDesc $errorDesc"
        )
        httpService.reportPayErrorCode(
            orderId,
            tradeNo,
            errorCode,
            errorDesc,
            object : SubscriberListener {
                override fun onSuccess(jsonObject: JsonObject) {
                    RaltaraLogUtils.i("HttpKt", "onSuccess:$jsonObject")
                    try {
                        val json = jsonObject.toString()
                        // Gson's TypeToken only supplies the generic Type for HttpResp<Any?>;
                        // moshi does the parsing with it.
                        val type = object : TypeToken<HttpResp<Any?>>() {}.type
                        val resp: HttpResp<Any?>? = try {
                            moshi.adapter<HttpResp<Any?>>(type).fromJson(json)
                        } catch (e: Exception) {
                            RaltaraLogUtils.e("HttpKt", "json：$json convert to type:$type", e)
                            null
                        }
                        // resp is null both when parsing threw and when fromJson returned null for
                        // a JSON null body.
                        if (resp != null) {
                            channel.trySend(RespResult.Success(resp.data))
                        } else {
                            // Sending the failure through onFail keeps one place that chooses
                            // between ServerError and LocalError.
                            onFail(IllegalAccessException("moshi JSON转HttpResp<${Any::class}>失败"))
                        }
                    } catch (e: Exception) {
                        onFail(e)
                    }
                }

                override fun onFail(throwable: Throwable) {
                    var error = throwable
                    val message = throwable.message
                    if (message != null) {
                        // The error message may carry the server's response body
                        val type = object : TypeToken<HttpResp<Any?>>() {}.type
                        val resp: HttpResp<Any?>? = try {
                            moshi.adapter<HttpResp<Any?>>(type).fromJson(message)
                        } catch (e: Exception) {
                            RaltaraLogUtils.e("HttpKt", "json：$message convert to type:$type", e)
                            null
                        }
                        val code = resp?.code
                        // For example, a message that parses to an HttpResp with code 1001 and msg
                        // "x" becomes ServerError(1001, "x"), while a plain message such as
                        // "timeout" fails to parse, is logged, and yields LocalError with the
                        // original throwable.
                        if (code != null) {
                            error = ResponseNotSuccessException(code, resp?.msg, resp as HttpResp<Any>, message)
                        }
                    }
                    // A throwable that already is a ResponseNotSuccessException also takes this
                    // branch, even if its message didn't parse.
                    if (error is ResponseNotSuccessException) {
                        channel.trySend(
                            RespResult.ServerError(
                                error.code,
                                error.msg
                            )
                        )
                    } else {
                        channel.trySend(RespResult.LocalError(error))
                    }
                }

                // Only onSuccess and onFail produce a result; nothing happens when the request
                // starts.
                override fun onStart() {}
            })
        // Suspends until one callback sends; if neither callback is ever called, the caller stays
        // suspended.
        return channel.receive()
    }

    /**
     * Follows the same callback-to-channel flow as reportPayErrorCode, reporting the payment
     * result; result and payType are passed through without checks.
     */
    suspend fun tradePaymentNotice(
        orderId: String,
        tradeNo: String,
        result: Int,
        msg: String,
        payType: Int
    ): RespResult<Any?> {
        val channel = Channel<RespResult<Any?>>(1) // 只缓存一个
        RaltaraLogUtils.i(
            TAG,
            "tradePaymentNotice: orderId $orderId, tradeNo $tradeNo, result $result, msg $msg, payType $payType"
        )
        httpService.tradePaymentNotice(
            orderId,
            tradeNo,
            result,
            msg,
            payType,
            object : SubscriberListener {
                override fun onSuccess(jsonObject: JsonObject) {
                    RaltaraLogUtils.i("HttpKt", "onSuccess:$jsonObject")
                    try {
                        val json = jsonObject.toString()
                        val type = object : TypeToken<HttpResp<Any?>>() {}.type
                        val resp: HttpResp<Any?>? = try {
                            moshi.adapter<HttpResp<Any?>>(type).fromJson(json)
                        } catch (e: Exception) {
                            RaltaraLogUtils.e("HttpKt", "json：$json convert to type:$type", e)
                            null
                        }
                        if (resp != null) {
                            channel.trySend(RespResult.Success(resp.data))
                        } else {
                            onFail(IllegalAccessException("moshi JSON转HttpResp<${Any::class}>失败"))
                        }
                    } catch (e: Exception) {
                        onFail(e)
                    }
                }

                // Parses the message and picks the result type in the same way as the onFail of
                // reportPayErrorCode.
                override fun onFail(throwable: Throwable) {
                    var error = throwable
                    val message = throwable.message
                    if (message != null) {
                        // The error message may carry the server's response body
                        val type = object : TypeToken<HttpResp<Any?>>() {}.type
                        val resp: HttpResp<Any?>? = try {
                            moshi.adapter<HttpResp<Any?>>(type).fromJson(message)
                        } catch (e: Exception) {
                            RaltaraLogUtils.e("HttpKt", "json：$message convert to type:$type", e)
                            null
                        }
                        val code = resp?.code
                        if (code != null) {
                            error = ResponseNotSuccessException(code, resp?.msg, resp as HttpResp<Any>, message)
                        }
                    }
                    if (error is ResponseNotSuccessException) {
                        channel.trySend(
                            RespResult.ServerError(
                                error.code,
                                error.msg
                            )
                        )
                    } else {
                        channel.trySend(RespResult.LocalError(error))
                    }
                }

                override fun onStart() {}
            })
        return channel.receive()
    }

    companion object {
        /**
         * Tag for the request log lines only; the callbacks log under the fixed tag "HttpKt".
         */
        private const val TAG = "WebViewDataSource"
    }
}
