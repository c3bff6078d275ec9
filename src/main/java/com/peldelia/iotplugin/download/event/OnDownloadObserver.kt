/*
 * Observer interface notified with a DownloadEventEntity when a download changes.
 */
package com.peldelia.iotplugin.download.event

interface OnDownloadObserver {
    fun onDownloadChange(entity: DownloadEventEntity)
}
