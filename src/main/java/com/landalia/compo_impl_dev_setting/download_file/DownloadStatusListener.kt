/*
 * Callback interface whose single method receives a DownloadInfoEntity.
 */
package com.landalia.compo_impl_dev_setting.download_file

/**
 *Description 下载状态改变回调
 */
interface DownloadStatusListener {
    fun onStatusChange(entity: DownloadInfoEntity)
}
