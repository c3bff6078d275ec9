/*
 * Models a download's state as progress, success with a file path, or failure.
 */
package com.landalia.impl_cloud_smartguard

sealed interface DownloadStatus {

    data class Progress(val progress: Float) : DownloadStatus

    data class Success(val path: String) : DownloadStatus

    data object Fail : DownloadStatus
}
