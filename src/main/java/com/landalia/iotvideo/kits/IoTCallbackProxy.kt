/*
 * Wraps an IIoTCallback so that native code can deliver a typed result to it. The constructor
 * passes the enum ordinal and a JNI method descriptor to nCreate. The private onSuccess and
 * onError overloads have no Kotlin callers here, and each one posts its value to the callback
 * through ThreadSwitchKit.asyncRunInMainThread.
 */
package com.landalia.iotvideo.kits

import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.player.api.IIoTCallback

internal class IoTCallbackProxy<T : Any?>(
    private val dataType: CallbackDataType,
    internal val callback: IIoTCallback<T>
) : NativeBindAbility() {

    private companion object {
        const val TAG = "IoTCallbackProxy"
    }

    init {
        // Builds a void descriptor with one argument, for example "(I)V" for TYPE_INT or
        // "(Ljava/lang/String;)V" for TYPE_STRING; it matches the signature of one of the
        // onSuccess overloads below.
        nCreate(dataType.ordinal, "(${dataType.jniSignature})V")
    }

    private fun onStart() {}

    @Suppress("unused_private_member")
    private fun onSuccess() {
    }

    private fun onSuccess(data: Boolean) {
        this.notifyResult(data)
    }

    private fun onSuccess(data: Char) {
        this.notifyResult(data)
    }

    private fun onSuccess(data: Byte) {
        this.notifyResult(data)
    }

    private fun onSuccess(data: Short) {
        this.notifyResult(data)
    }

    private fun onSuccess(data: Int) {
        this.notifyResult(data)
    }

    private fun onSuccess(data: Long) {
        this.notifyResult(data)
    }

    private fun onSuccess(data: Float) {
        this.notifyResult(data)
    }

    private fun onSuccess(data: Double) {
        this.notifyResult(data)
    }

    private fun onSuccess(data: String) {
        this.notifyResult(data)
    }

    private fun onSuccess(data: ByteArray) {
        this.notifyResult(data)
    }

    /**
     * A null ErrorInfo is replaced with a default instance, so the callback still receives a
     * non-null value.
     */
    private fun onSuccess(data: ErrorInfo?) {
        this.notifyResult(data ?: ErrorInfo())
    }

    /**
     * A bare error code is wrapped in a new ErrorInfo before it is posted to the main thread.
     */
    private fun onError(error: Int) {
        ThreadSwitchKit.asyncRunInMainThread {
            val errorInfo = ErrorInfo().apply {
                this.errorCode = error
            }
            callback.onError(errorInfo)
        }
    }

    private fun onError(error: ErrorInfo) {
        ThreadSwitchKit.asyncRunInMainThread {
            callback.onError(error)
        }
    }

    /**
     * Any exception thrown by the cast or by callback.onSuccess is logged and turned into onError
     * with errorCode -1.
     */
    private fun notifyResult(data: Any?) {
        ThreadSwitchKit.asyncRunInMainThread {
            try {
                @Suppress("unchecked_cast")
                callback.onSuccess(data as T)
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "transformType exception:${e.message}")
                callback.onError(ErrorInfo().apply { this.errorCode = -1 })
            }
        }
    }

    private external fun nCreate(dataType: Int, dataSignature: String)

    /**
     * nCreate receives the ordinal, so reordering these entries changes the number native code
     * sees.
     */
    internal enum class CallbackDataType(val jniSignature: String) {
        TYPE_BOOL("Z"),
        TYPE_CHAR("C"),
        TYPE_BYTE("B"),
        BYPE_SHORT("S"),
        TYPE_INT("I"),
        TYPE_LONG("J"),
        TYPE_FLOAT("F"),
        TYPE_DOUBLE("D"),
        TYPE_STRING("Ljava/lang/String;"),
        TYPE_ARRAY_BYTE("[B"),
        TYPE_ERROR_INFO("Lcom/gw/player/entity/ErrorInfo;")
    }
}
