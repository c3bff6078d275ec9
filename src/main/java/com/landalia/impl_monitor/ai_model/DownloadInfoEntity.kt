/*
 * Wraps a single value: the content length reported for a download.
 */
package com.landalia.impl_monitor.ai_model

data class DownloadInfoEntity(val contentLength: Long)
