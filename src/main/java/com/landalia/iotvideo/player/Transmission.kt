/*
 * Wraps one native transmission channel for a device. Construction immediately creates the native
 * side from the device, source, camera and fastpass values, and connect, disconnect and sendData
 * forward straight to native calls. A listener is wrapped in a TransmissionListenerProxy kept in a
 * field, so it can be released when replaced or on release. Release runs in order: disconnect,
 * proxy release, then manualRelease.
 */
package com.landalia.iotvideo.player

import android.content.Context
import com.landalia.iotvideo.kits.NativeBindAbility
import com.landalia.iotvideo.message.IMessageListener
import com.landalia.iotvideo.message.MessageCallback
import com.landalia.iotvideo.player.api.ITransmission
import com.landalia.iotvideo.player.transmission.TransmissionListenerProxy

class Transmission(
    private val deviceId: String, private val context: Context, private val sourceId: Int = 0,private val cameraId: Int = 0,private val fastpass: Boolean = false
) : NativeBindAbility(), ITransmission {

    private var _listener: TransmissionListenerProxy? = null

    init {
        nCreate(deviceId, sourceId,cameraId,fastpass)
    }

    override fun connect() {
        nConnect()
    }

    override fun disconnect() {
        nDisconnect()
    }

    override fun release() {
        disconnect()
        _listener?.release()
        _listener = null
        manualRelease()
    }

    override fun sendData(
        data: ByteArray, timeout: Long, callback: IMessageListener<ByteArray>?
    ) {
        // A null callback reaches native as null; otherwise the listener is wrapped with its other
        // two arguments null.
        nSendData(data, timeout, callback?.let { MessageCallback(it, null, null) })
    }

    override fun setListener(listener: ITransmission.Listener?) {
        // The old proxy is released even when listener is null, so null only removes listening and
        // nSetListener is not called.
        _listener?.release()
        _listener = null

        listener?.let {
            _listener = TransmissionListenerProxy(it)
            nSetListener(_listener!!)
        }
    }

    private external fun nCreate(deviceId: String, sourceId: Int,cameraId: Int,fastpass: Boolean)

    private external fun nConnect()

    private external fun nDisconnect()

    private external fun nSendData(
        data: ByteArray, timeout: Long, callback: MessageCallback<ByteArray>? = null
    )

    private external fun nSetListener(listener: TransmissionListenerProxy)

}
