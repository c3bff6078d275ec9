/*
 * Builds a Retrofit service whose OkHttp client carries the progress interceptor, the
 * DownloadConfig timeouts and the RxJava2 call adapter. Set the listener with
 * builderProgressListener before calling create. create reads the field while building a new
 * client and Retrofit each time, so a listener set later never reaches services that already
 * exist.
 */
package com.landalia.compo_impl_dev_setting.download_file

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class DownloadRetrofit : AbstractRetrofit() {

    private var progressListener: DownloadInterceptor.DownloadListener? = null

    private fun getOkHttpClient(progressListener: DownloadInterceptor.DownloadListener?): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.retryOnConnectionFailure(false)

        // Added as an application interceptor, so it wraps the final response body that the
        // service returns.
        builder.addInterceptor(DownloadInterceptor(progressListener))
        builder.connectTimeout(DownloadConfig.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
        builder.readTimeout(DownloadConfig.READ_TIMEOUT, TimeUnit.MILLISECONDS)
        builder.writeTimeout(DownloadConfig.WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
        if (!DownloadConfig.SUPPORT_HTTPS) {
            // With HTTPS support off, this verifier rejects every host, so any HTTPS request fails
            // the hostname check.
            builder.hostnameVerifier { s, sslSession -> false }
        }
        return builder.build()
    }

    fun builderProgressListener(progressListener: DownloadInterceptor.DownloadListener?): DownloadRetrofit {
        this.progressListener = progressListener
        return this
    }

    // The base URL is only a placeholder; requests pass the full download address via @Url
    override fun <T> create(sClass: Class<T>): T? = Retrofit.Builder()
        .baseUrl("https://203.0.113.1")
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(getOkHttpClient(progressListener))
        .build().create(sClass)
}
