/*
 * Reports download progress by wrapping each response body. intercept swaps in a
 * DownloadResponseBody, whose source() lazily builds one buffered ForwardingSource. Each read adds
 * its byte count to a running total. It then passes that total and the body's content length to
 * the listener.
 */
package com.peldelia.iotplugin.download

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import okio.Source

class DownloadInterceptor(private val listener: DownloadListener?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return response.newBuilder()
                .body(DownloadResponseBody(response.body, listener))
                .build()
    }

    interface DownloadListener {
        fun progress(totalLength: Long?, currentLength: Long)
    }

    companion object {
        //包装原请求的body，发送进度回调
        class DownloadResponseBody(
            private val responseBody: ResponseBody?,
            private val progressListener: DownloadListener?
        ) : ResponseBody() {
            private var bufferedSource: BufferedSource? = null
            override fun contentLength(): Long {
                return responseBody!!.contentLength()
            }

            override fun contentType(): MediaType? {
                return responseBody?.contentType()
            }

            override fun source(): BufferedSource {
                // Caching the buffered source keeps one running total across repeated source()
                // calls; building a new one would restart the count at zero.
                if (bufferedSource == null) bufferedSource =
                    source(responseBody?.source()).buffer()
                return bufferedSource!!
            }

            private fun source(source: Source?): Source {
                return object : ForwardingSource(source!!) {
                    var totalBytesRead: Long = 0
                    @Throws(IOException::class)
                    override fun read(sink: Buffer, byteCount: Long): Long {
                        val bytesRead = super.read(sink, byteCount)
                        // At end of stream read returns -1, which adds nothing, so the listener
                        // still gets a final call with the full total.
                        totalBytesRead += if (bytesRead == -1L) 0 else bytesRead
                        // contentLength() is -1 when the server sends no length, so a listener
                        // cannot always compute a percentage.
                        if (progressListener != null) {
                            progressListener.progress(
                                responseBody?.contentLength(),
                                totalBytesRead
                            )
                        }
                        return bytesRead
                    }
                }
            }
        }
    }

}
