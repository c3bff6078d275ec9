/*
 * Forwards native transmission callbacks (data, errors, state changes) to an optional listener,
 * posting each one through ThreadSwitchKit.asyncRunInMainThread.
 */
package com.landalia.iotvideo.player.transmission

import com.gw.player.entity.ErrorInfo
import com.landalia.iotvideo.kits.NativeBindAbility
import com.landalia.iotvideo.kits.ThreadSwitchKit
import com.landalia.iotvideo.player.api.ITransmission
import com.landalia.iotvideo.player.constant.IoTConnectState

/**
 * 传输监听：代理类
 *
 */
class TransmissionListenerProxy(
    var listener: ITransmission.Listener?
) : NativeBindAbility() {

    private external fun nCreate()

    init {
        nCreate()
    }

    // from native

    fun onRcvDataFromNative(data: ByteArray) {
        // The listener is read when the posted block runs, so callbacks queued before release are
        // skipped once it has been cleared.
        ThreadSwitchKit.asyncRunInMainThread { listener?.onRcvData(data) }
    }

    fun onRcvErrorFromNative(error: ErrorInfo) {
        ThreadSwitchKit.asyncRunInMainThread { listener?.onRcvError(error) }
    }

    fun onStateChangeFromNative(state: Int) {
        // Raw native state integers are mapped through IoTConnectState.transform before they are
        // delivered.
        ThreadSwitchKit.asyncRunInMainThread { listener?.onStateChange(IoTConnectState.transform(state)) }
    }

    fun release(){
        listener = null
        manualRelease()
    }

}
