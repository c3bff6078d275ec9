package com.gw.player.download

import android.content.Context
import com.gw.player.mediaitem.MediaItem
import com.gw.player.record.ScreenCaptureConfig

/**
 * Every call is delegated to the wrapped MediaDownloaderImpl. The constructor is private, so
 * callers must use one of the two public constructors.
 */
class MediaDownloader private constructor(downloader: IMediaDownloader):
    IMediaDownloader by downloader {

    /**
     * 初始化mediadownloader
     * @param mediaItem 媒体数据资源
     */
    constructor(mediaItem: MediaItem, config: ScreenCaptureConfig) : this(
        MediaDownloaderImpl(mediaItem, config)
    )

    /**
     * 初始化媒体数据下载器。
     *
     * @param context 上下文对象，用于访问应用环境信息。
     * @param dataSource 数据源路径，指示要下载的数据来源位置。
     * @param savePath 下载文件的保存路径。
     */
    constructor(context: Context, dataSource: String, savePath: String):this(MediaDownloaderImpl(context, dataSource, savePath))

}
