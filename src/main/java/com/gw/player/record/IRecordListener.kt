/*
 * Recording callbacks where success and error pass the view index with a path or ErrorInfo
 * directly, and onProgress defaults to doing nothing.
 */
package com.gw.player.record

import com.gw.player.entity.ErrorInfo

interface IRecordListener {
    fun onProgress(viewIndex: Int, duration: Long, rcvBytes: Long, totalBytes: Long) {
    }

    fun onSuccess(viewIndex: Int, path: String)
    fun onError(viewIndex: Int, errorInfo: ErrorInfo)
    fun onCompleted()
}
