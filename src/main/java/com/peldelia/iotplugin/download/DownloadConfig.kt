/*
 * Holds global, mutable download settings read when clients are built, plus the Range header value
 * used to resume a download.
 */
package com.peldelia.iotplugin.download

class DownloadConfig {

    companion object {


        /**
         * 最大同时下载任务数
         */
        var MAX_AT_ONE_TIME_DOWNLOAD_COUNT = 1

        /**
         * 是否开启断点续传
         */
        var IS_BREAKPOINT_RESUME = false

        var CONNECT_TIMEOUT = 10000L

        var READ_TIMEOUT = 10000L

        var WRITE_TIMEOUT = 10000L

        var SUPPORT_HTTPS = true

        /**
         * 获取下载的range字符串
         */
        fun getDownloadRange(startPos: Long): String {
            // Open-ended range: startPos 1024 gives "bytes=1024-", asking for byte 1024 through
            // the end of the file.
            return "bytes=$startPos" + "-"
        }

    }

}
