/*
 * Declares the callbacks of a recording session and, through toIMultiRecordListener, adapts them
 * to the player's IMultiRecordListener so that an implementation can be handed to the player
 * directly.
 */
package com.peldelia.iotplugin.player

import com.gw.player.record.IMultiRecordListener
import com.gw.player.record.RecordResult

interface IPlayerRecordListener {
    fun onRecordSuccess(viewIndex: Int, path: String)


    fun onRecordError(viewIndex: Int, errorInfo: PlayerErrorInfo)

    /**
     * Has an empty default body, so implementers may leave progress unhandled.
     */
    fun onRecordProgress(viewIndex: Int, duration: Long, rcvBytes: Long, totalBytes: Long) {}

    fun onRecordCompleted()

    fun onStartRecord()

    fun toIMultiRecordListener(): IMultiRecordListener {
        return object : IMultiRecordListener {
            override fun onProgress(
                viewIndex: Int,
                duration: Long,
                rcvBytes: Long,
                totalBytes: Long
            ) {
                super.onProgress(viewIndex, duration, rcvBytes, totalBytes)
            }

            override fun onSuccess(result: RecordResult) {
                onRecordSuccess(result.viewIndex, result.path)

            }

            override fun onError(result: RecordResult) {
                // The result's error code and message are copied into a PlayerErrorInfo for the
                // same view index.
                onRecordError(
                    result.viewIndex,
                    PlayerErrorInfo(result.errorInfo.errorCode, result.errorInfo.errorMsg)
                )
            }

            override fun onCompleted() {
                onRecordCompleted()
            }
        }
    }
}
