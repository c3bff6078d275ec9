/*
 * Builds Retrofit service clients whose OkHttp client carries the progress interceptor and the
 * timeouts from DownloadConfig. Call builderProgressListener before create, since create reads the
 * listener only at that moment.
 */
package com.peldelia.iotplugin.download

import java.util.concurrent.TimeUnit

import javax.net.ssl.HttpsURLConnection

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class DownloadRetrofit : AbstractRetrofit() {

    private var progressListener: DownloadInterceptor.DownloadListener? = null

    private fun getOkHttpClient(progressListener: DownloadInterceptor.DownloadListener?): OkHttpClient {
        val builder = OkHttpClient.Builder().apply {
            // Failed connections are not retried automatically.
            retryOnConnectionFailure(false)
            addInterceptor(DownloadInterceptor(progressListener))
            connectTimeout(DownloadConfig.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
            readTimeout(DownloadConfig.READ_TIMEOUT, TimeUnit.MILLISECONDS)
            writeTimeout(DownloadConfig.WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
            // When SUPPORT_HTTPS is false every hostname is rejected; otherwise the platform
            // default verifier decides.
            hostnameVerifier { hostname, session ->
                DownloadConfig.SUPPORT_HTTPS &&
                    HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
            }
        }
        return builder.build()
    }

    fun builderProgressListener(progressListener: DownloadInterceptor.DownloadListener?): DownloadRetrofit {
        this.progressListener = progressListener
        return this
    }

    override fun <T> create(sClass: Class<T>): T? {
        // Retrofit requires a base URL, but each DownloadService method passes a full @Url, which
        // replaces it per call; createAsync makes calls run asynchronously.
        return Retrofit.Builder()
            .baseUrl("https://127.0.0.1")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .client(getOkHttpClient(progressListener))
            .build().create(sClass)
    }

}
