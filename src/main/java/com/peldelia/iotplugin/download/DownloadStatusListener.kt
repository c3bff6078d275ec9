/*
 * Callback that receives a download's entity whenever its status changes.
 */
package com.peldelia.iotplugin.download

import com.peldelia.iotplugin.entity.DownloadInfoEntity

interface DownloadStatusListener {
    fun onStatusChange(entity: DownloadInfoEntity)
}
