/*
 * Builds Retrofit service proxies whose calls return RxJava 2 types and run asynchronously through
 * OkHttp. Each create call builds a new Retrofit and a new client.
 */
package com.peldelia.iotplugin.tools

import com.peldelia.iotplugin.download.DownloadConfig
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object HttpTools {
    private const val TAG = "HttpTools"
    private const val DEFAULT_CONNECT_TIMEOUT = 10
    private const val DEFAULT_READ_TIMEOUT = 20
    private const val DEFAULT_WRITE_TIMEOUT = 20

    /**
     * This is a getter, so every read builds a fresh client. Failed connections are not retried.
     * HTTPS hostnames pass only while DownloadConfig.SUPPORT_HTTPS is true and the platform
     * default verifier accepts them.
     */
    private val okHttpClient: OkHttpClient
        get() = OkHttpClient.Builder()
            .retryOnConnectionFailure(false)
            .connectTimeout(DEFAULT_CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(DEFAULT_READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_WRITE_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .hostnameVerifier { hostname, session ->
                DownloadConfig.SUPPORT_HTTPS &&
                        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
            }
            .build()

    fun <T> create(sClass: Class<T>): T? {
        // Relative paths resolve against this base URL, and a full @Url argument replaces it.
        return Retrofit.Builder()
            .baseUrl("https://127.0.0.1")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .client(okHttpClient)
            .build()
            .create(sClass)
    }
}
