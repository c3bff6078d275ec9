/*
 * Recording callbacks where onProgress is optional and each outcome arrives packed in a
 * RecordResult.
 */
package com.gw.player.record

interface IMultiRecordListener {
    fun onProgress(viewIndex: Int, duration: Long, rcvBytes: Long, totalBytes: Long) {}
    fun onSuccess(result: RecordResult)
    fun onError(result: RecordResult)
    fun onCompleted()
}
