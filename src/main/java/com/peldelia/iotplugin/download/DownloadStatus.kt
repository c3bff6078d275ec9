/*
 * Alias for the download_file module's DownloadStatus, usable within this package.
 */
package com.peldelia.iotplugin.download

typealias DownloadStatus = com.landalia.compo_impl_dev_setting.download_file.DownloadStatus
