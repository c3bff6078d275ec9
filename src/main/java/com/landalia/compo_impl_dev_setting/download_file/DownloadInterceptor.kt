/*
 * OkHttp interceptor that lets the request go through, then swaps the response body for a wrapper
 * that counts bytes as the caller reads them. Each read through the wrapped source adds the bytes
 * just read to a running total. It then reports the body's declared length and that total to the
 * listener. Progress therefore moves only as the consumer drains the stream, not when headers
 * arrive.
 */
package com.landalia.compo_impl_dev_setting.download_file

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

/**
 * Description 网络拦截器，主要拦截返回资源，判断进度
 */
class DownloadInterceptor(private val listener: DownloadListener?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        return originalResponse.newBuilder()
            .body(DownloadResponseBody(originalResponse.body, listener))
            .build()
    }


    companion object {
        class DownloadResponseBody(private val responseBody: ResponseBody?, private val progressListener: DownloadListener?) : ResponseBody() {

            private var bufferedSource: BufferedSource? = null

            /**
             * The non-null assertion throws NullPointerException if the wrapped body is null.
             */
            override fun contentLength() = responseBody?.contentLength()!!

            override fun contentType() = responseBody?.contentType()

            /**
             * Creates the counting buffered source on the first call and caches it, so repeated
             * source() calls share one running total.
             */
            override fun source()= if (bufferedSource == null) {

                bufferedSource = source(responseBody?.source()).buffer()
                bufferedSource!!
            } else bufferedSource!!

            private fun source(source: Source?): Source {
                return object : ForwardingSource(source!!) {
                    var totalBytesRead = 0L

                    override fun read(sink: Buffer, byteCount: Long): Long {

                        val bytesRead = super.read(sink, byteCount)

                        // At end of stream read returns -1, which adds nothing; the listener is
                        // still called once more with the unchanged total.
                        totalBytesRead += if (bytesRead != -1L) bytesRead else 0

                        // OkHttp reports -1 here when the server sent no length, so a listener
                        // must not divide by it blindly.
                        progressListener?.progress(responseBody?.contentLength(), totalBytesRead)
                        return bytesRead
                    }
                }
            }
        }
    }

    /**
     * Invoked on whichever thread reads the body, once per read call.
     */
    interface DownloadListener {
        fun progress(totalLength: Long?, currentLength: Long)
    }
}
