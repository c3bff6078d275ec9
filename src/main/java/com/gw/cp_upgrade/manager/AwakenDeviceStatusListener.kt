/*
 * Reports the outcome of a device message through a suspended coroutine: onAck resumes the
 * continuation with true and onError with false, each logging the result, while onSend and
 * onRecvData keep the interface defaults.
 */
package com.gw.cp_upgrade.manager

import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.message.IMessageListener
import com.landalia.iotvideo.message.MessageResult

import kotlinx.coroutines.CancellableContinuation

class AwakenDeviceStatusListener(val cont: CancellableContinuation<Boolean>) :
    IMessageListener<ByteArray> {


    override fun onSend(msgId: Long): MessageResult {
        return super.onSend(msgId)
    }

    override fun onAck(ack: ByteArray): MessageResult {
        RaltaraLogUtils.i("DevUpgradeManager", "awakenDeviceStatus onAck ack $ack")
        // The second argument is the cancellation handler, which here is a no-op object.
        cont.resume(true, DevUpgradeAwakenOnAck)
        return MessageResult.FINISHED
    }

    override fun onError(error: ErrorInfo?): MessageResult {
        // This resumes before logging, so the waiting caller gets false even when the error info
        // is null.
        cont.resume(false, DevUpgradeAwakenOnError)
        RaltaraLogUtils.e(
            "DevUpgradeManager",
            "sendMsgToDevice errorCode:" + error?.errorCode + " errorMsg:" + error?.errorMsg
        )
        return super.onError(error)
    }

    override fun onRecvData(data: ByteArray): MessageResult {
        return super.onRecvData(data)
    }

}
