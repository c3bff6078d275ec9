package com.landalia.compo_impl_dev_setting.download_file

/**
 * Stored in DownloadInfoEntity.downloadStatus, which starts at WAIT.
 */
enum class DownloadStatus {
    //等待下载
    WAIT,

    //下载中
    DOWNLOADING,

    //停止下载
    STOP,

    //下载完成
    FINISH,

    //下载出错
    ERROR,

    //删除
    DEL
}
