/*
 * Serializable record of one download's saved file name, total size, read and already-read byte
 * counts, and status, which start as empty, zero or WAIT.
 */
package com.peldelia.iotplugin.download.event

import com.peldelia.iotplugin.download.DownloadStatus
import java.io.Serializable

class DownloadEventInfo : Serializable {
    var downloadId: String = ""

    //保存的文件名
    var saveFileName: String = ""

    //文件大小
    var contentLength: Long = 0

    //下载到的大小
    var readLength: Long = 0

    //已下载的大小
    var proReadLength: Long = 0

    var downloadStatus : DownloadStatus = DownloadStatus.WAIT

    override fun toString(): String {
        // Prints every field as it is, with no value passed through BasicTools.
        return "DownloadEventInfo(downloadId='$downloadId',downloadStatus=$downloadStatus, saveFileName='$saveFileName', contentLength=$contentLength, readLength=$readLength, proReadLength=$proReadLength)"
    }
}
