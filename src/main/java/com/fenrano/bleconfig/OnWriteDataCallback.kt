/*
 * Write outcome per command: start with the first chunk, failure with a code and chunk index, or
 * success with the sent chunks.
 */
package com.fenrano.bleconfig

interface OnWriteDataCallback{

    /**
     * 发送数据失败
     */
    fun writeFailed(errorCode: Int, cmd: Int, failedDataIndex: Int, failData: ByteArray)

    /**
     * 开始发送数据
     */
    fun writeStart(cmd: Int, firstData: ByteArray)

    /**
     * 发送数据成功
     */
    fun writeSuccess(cmd: Int, data: List<ByteArray>)
}
