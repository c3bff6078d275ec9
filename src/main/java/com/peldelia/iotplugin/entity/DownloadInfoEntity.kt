/*
 * Carries one download's URL, save path, id, status and byte counters as mutable, Serializable
 * state. Defaults are empty strings, zero lengths, WAIT status and both flags on. A Builder nested
 * in the companion fills these fields through chained setters and hands back the object it created
 * when it was constructed.
 */
package com.peldelia.iotplugin.entity

import com.peldelia.iotplugin.download.DownloadStatus
import java.io.Serializable

/**
 * Details: 下载信息
 */
class DownloadInfoEntity : Serializable {

    /** 下载链接  */
    var downloadUrl: String = ""

    /** 下载状态  */
    var downloadStatus: DownloadStatus = DownloadStatus.WAIT

    /** 文件大小  */
    var contentLength: Long = 0

    /** 已经读取长度  */
    var readLength: Long = 0

    /** 进度值  */
    var proReadLength: Long = 0

    /** 保存地址  */
    var saveFilePath: String = ""

    /** 下载ID  */
    var downloadId: String = ""

    /** 是否开启断点续传  */
    var isOpenBreakpointResume: Boolean = true

    /** 下载控制  */
    var loopSelfDownload: Boolean = true

    companion object {
        /**
         * A fixed version id lets Java serialization read saved instances back after the class
         * changes, as long as the field types stay compatible.
         */
        private const val serialVersionUID = -27L

        class Builder {
            /**
             * Created once per Builder, so every setter and every builder() call works on this
             * same instance.
             */
            private val downloadInfoEntity: DownloadInfoEntity = DownloadInfoEntity()

            /**
             * Returns the live instance, not a copy, so setters called afterwards still change the
             * object already handed out.
             */
            fun builder(): DownloadInfoEntity = downloadInfoEntity

            /**
             * Each setter overwrites one field and returns this for chaining; fields never set
             * keep the class defaults.
             */
            fun builderDownloadUrl(downloadUrl: String): Builder {
                downloadInfoEntity.downloadUrl = downloadUrl
                return this
            }

            fun builderDownloadStatus(downloadStatus: DownloadStatus): Builder {
                downloadInfoEntity.downloadStatus = downloadStatus
                return this
            }

            fun builderContentLength(contentLength: Long): Builder {
                downloadInfoEntity.contentLength = contentLength
                return this
            }

            fun builderReadLength(readLength: Long): Builder {
                downloadInfoEntity.readLength = readLength
                return this
            }

            fun builderProReadLength(proReadLength: Long): Builder {
                downloadInfoEntity.proReadLength = proReadLength
                return this
            }

            fun builderSaveFilePath(saveFilePath: String): Builder {
                downloadInfoEntity.saveFilePath = saveFilePath
                return this
            }

            fun builderDownloadId(downloadId: String): Builder {
                downloadInfoEntity.downloadId = downloadId
                return this
            }

            fun builderOpenBreakpointResume(isOpenBreakpointResume: Boolean): Builder {
                downloadInfoEntity.isOpenBreakpointResume = isOpenBreakpointResume
                return this
            }

            fun builderLoopSelfDownload(loopSelfDownload: Boolean): Builder {
                downloadInfoEntity.loopSelfDownload = loopSelfDownload
                return this
            }
        }
    }
}
