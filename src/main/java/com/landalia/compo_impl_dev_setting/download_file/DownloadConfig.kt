/*
 * Mutable settings shared across the process; DownloadRetrofit reads the three millisecond
 * timeouts and the HTTPS flag each time it builds a client.
 */
package com.landalia.compo_impl_dev_setting.download_file

class DownloadConfig {
    companion object {
        //是否开启断点续传
        var IS_BREAKPOINT_RESUME = false

        // 一次最多下载任务数
        var MAX_AT_ONE_TIME_DOWNLOAD_COUNT = 1

        // 连接超时时间
        var CONNECT_TIMEOUT = (10 * 1000).toLong()
        // 数据读取超时时间
        var READ_TIMEOUT = (10 * 1000).toLong()
        // 文件写入超时时间
        var WRITE_TIMEOUT = (10 * 1000).toLong()

        // 是否支持https
        var SUPPORT_HTTPS = true

        /**
         * Builds an open-ended Range header value: startPos 1024 gives "bytes=1024-", meaning from
         * that byte to the end.
         */
        fun getDownloadRange(startPos: Long): String {
            return "bytes=$startPos-"
        }

    }
}
