/*
 * Implements the BLE write callback with empty bodies, so the start, success and failure of every
 * write are received and ignored.
 */
package com.landalia.compo_impl_confignet.ui.waitonline

import com.fenrano.bleconfig.OnWriteDataCallback

internal class BleConfigSuccessCallback: OnWriteDataCallback {
    override fun writeStart(cmd: Int, firstData: ByteArray) {

    }

    override fun writeSuccess(cmd: Int, data: List<ByteArray>) {

    }

    override fun writeFailed(
        errorCode: Int,
        cmd: Int,
        failedDataIndex: Int,
        failData: ByteArray
    ) {

    }
}
