/*
 * Callback interface that reports a device's AI box download status as an integer code.
 */
package com.landalia.impl_backstage_task.listener

interface AIBoxDownloadStatusListener {
    fun onAiBoxDownloadStatusChanged(devId: String, downloadStatus: Int)
}
