/*
 * Five states of an event download, reported through downloadEventResult.
 */
package com.landalia.impl_monitor.manger

enum class DownloadState() { IDLE, START_DOWNLOAD, DOWNLOADING, DOWNLOAD_FAILED, DOWNLOAD_SUCCESS }
