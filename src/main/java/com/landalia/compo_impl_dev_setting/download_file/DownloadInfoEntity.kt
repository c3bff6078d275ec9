/*
 * Serializable record of one download: address, save path, id, byte counts, status and two
 * behaviour flags. The nested Builder creates a single entity up front. Each builder method writes
 * one field onto that entity and returns the Builder so calls can be chained. Fields never set
 * keep their defaults: zero lengths, empty strings, WAIT status and both flags true.
 */
package com.landalia.compo_impl_dev_setting.download_file

import java.io.Serializable

/**
 *Description 下载对象基本数据
 */
class DownloadInfoEntity : Serializable {
    companion object {
        /**
         * Declared inside the companion object, so Kotlin code reaches it as
         * DownloadInfoEntity.Companion.Builder.
         */
        class Builder {
            private var downloadInfoEntity = DownloadInfoEntity()
            /**
             * Returns the same live instance, not a copy, so builder calls made afterwards still
             * change an entity already handed out.
             */
            fun builder() = downloadInfoEntity
            fun builderReadLength(readLength: Long): Builder {
                downloadInfoEntity.readLength = readLength
                return this
            }

            fun builderProReadLength(proReadLength: Long): Builder {
                downloadInfoEntity.proReadLength = proReadLength
                return this
            }

            fun builderContentLength(contentLength: Long): Builder {
                downloadInfoEntity.contentLength = contentLength
                return this
            }

            fun builderDownloadUrl(downloadUrl: String): Builder {
                downloadInfoEntity.downloadUrl = downloadUrl
                return this
            }

            fun builderDownloadStatus(downloadStatus: DownloadStatus): Builder {
                downloadInfoEntity.downloadStatus = downloadStatus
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

            /**
             * This per-entity flag defaults to true, while DownloadConfig.IS_BREAKPOINT_RESUME
             * defaults to false; nothing shown here links the two.
             */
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

    /** 读取的数据 */
    var readLength: Long = 0
    /** 读取数据的进度 */
    var proReadLength: Long = 0
    /** 总进度 */
    var contentLength: Long = 0
    /** 完整下载网络访问路径 */
    var downloadUrl: String = ""
    /** 下载状态 */
    var downloadStatus = DownloadStatus.WAIT
    /** 本地存储路径 */
    var saveFilePath: String = ""
    /** 下载id */
    var downloadId: String = ""
    /** 是否开启断点续传 */
    var isOpenBreakpointResume: Boolean = true
    /** 是否循环自轮训下载 */
    var loopSelfDownload: Boolean = true
}
