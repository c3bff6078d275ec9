/*
 * Serializable holder for one event download's state: ids, the m3u8 source, the finished URL,
 * status, progress, the MP4 path and an optional DownloadEventInfo.
 */
package com.peldelia.iotplugin.download.event

import com.peldelia.iotplugin.download.DownloadStatus
import com.peldelia.iotplugin.tools.BasicTools
import java.io.Serializable

class DownloadEventEntity : Serializable {
    var alarmId: String?= ""
    var downloadId: String = ""
    var m3u8Url: String = ""//下载m3u8的url
    var downloadFinishUrl: String = ""
    var downloadStatus : DownloadStatus = DownloadStatus.WAIT
    var downloadProgress : Float = 0f
    var downloadMp4FilePath : String = ""
    var eventInfoEntity : DownloadEventInfo ?= null

    override fun toString(): String {
        // alarmId, downloadId and m3u8Url go through BasicTools.getPrivateMsg before printing; the
        // other fields, apart from status and progress, are left out.
        return "DownloadEventEntity(alarmId=${BasicTools.getPrivateMsg(alarmId)}, downloadId='${BasicTools.getPrivateMsg(downloadId)}', m3u8Url='${BasicTools.getPrivateMsg(m3u8Url)}', downloadStatus=$downloadStatus, downloadProgress=$downloadProgress)"
    }
}
