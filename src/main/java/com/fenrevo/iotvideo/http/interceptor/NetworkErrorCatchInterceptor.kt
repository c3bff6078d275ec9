/*
 * OkHttp interceptor that forwards each request unchanged and hands any throwable from the rest of
 * the chain to onCatch.
 */
package com.fenrevo.iotvideo.http.interceptor

import com.fenrevo.iotvideo.http.converter.gson.OnNetWorkError
import okhttp3.Interceptor
import okhttp3.Response

class NetworkErrorCatchInterceptor(var onCatch: OnNetWorkError = object : OnNetWorkError {
    override fun onError(throwable: Throwable) {}
}) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            val response = chain.proceed(request)
            response
        } catch (e: Throwable) {
            onCatch.onError(e)
            // Rethrowing keeps the failure visible to the caller.
            throw e
        }
    }
}
