/*
 * Callback interface that receives a DownloadEventEntity when its status changes.
 */
package com.peldelia.iotplugin.download.event

interface DownloadEventListener {
    fun onStatusChange(entity : DownloadEventEntity)
}
