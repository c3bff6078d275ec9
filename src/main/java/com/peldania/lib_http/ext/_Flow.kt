package com.peldania.lib_http.ext

import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * Collects the whole flow and returns the first result it produced:
 * the data of a success, or null for a failure.
 */
suspend fun <T> Flow<HttpAction<T>>.async(logMsg:String = "asyncData"): T? {
    // Capacity 1 keeps the first result. Later trySend calls fail without suspending, so later
    // results are dropped and collection never blocks.
    val channel = Channel<T?>(1)
    this.collect {httpActionResult->
        when(httpActionResult){
            is HttpAction.Success->{
                channel.trySend(httpActionResult.data)
                // Only ends handling of this element; the flow is still collected to completion
                // before the result is read.
                return@collect
            }
            is HttpAction.Loading->{
                // ignore
            }
            is HttpAction.Fail<*> -> {
                RaltaraLogUtils.e("HttpKt",logMsg,httpActionResult.t)
                channel.trySend(null)
                return@collect
            }
        }
    }
    return channel.tryReceive().getOrNull()
}

/**
 * Collects the whole flow and returns whether the first result it produced was a success.
 */
suspend fun <T> Flow<HttpAction<T>>.asyncSuccess(logMsg:String = "asyncData"): Boolean {
    // Same single-slot rule as async: only the first Success or Fail decides the result.
    val channel = Channel<Boolean>(1)
    this.collect {httpActionResult->
        when(httpActionResult){
            is HttpAction.Success->{
                channel.trySend(true)
                return@collect
            }
            is HttpAction.Loading->{
                // ignore
            }
            is HttpAction.Fail<*> -> {
                RaltaraLogUtils.e("HttpKt",logMsg,httpActionResult.t)
                channel.trySend(false)
                return@collect
            }
        }
    }
    return channel.tryReceive().getOrNull() ?: false
}
