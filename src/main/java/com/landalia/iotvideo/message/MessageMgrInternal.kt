/*
 * Bridges a messaging API to native functions, and fans events coming back from the native side
 * out to registered listeners. Outgoing calls each wrap the caller's listener in a MessageCallback
 * and pass it to one external function. Device-model operations all share nExecuteModelCmd, told
 * apart by a command ordinal, and their replies are decoded from UTF-8 bytes to String. Incoming
 * events arrive through this object's own IMessageMgr.Listener methods. Each one copies the
 * listener map under the instance lock and then calls every listener on the main thread. The
 * listener map is the only Kotlin-side state, and every read and write of it holds the instance
 * monitor.
 */
package com.landalia.iotvideo.message

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.kits.NativeBindAbility
import com.landalia.iotvideo.kits.ThreadSwitchKit

internal class MessageMgrInternal : NativeBindAbility(), IMessageMgr, IMessageMgr.Listener {
    private companion object {
        private const val TAG = "MessageMgrInternal"

        /**
         * The ordinal of each constant is the integer command sent to nExecuteModelCmd.
         * WRITE_PROPERTY is 0, READ_PROPERTY is 1, and so on up to DELETE_PROPERTY at 4.
         * Reordering or inserting constants changes the numbers the native side receives.
         */
        enum class ModelCmd {
            WRITE_PROPERTY,
            READ_PROPERTY,
            TAKE_ACTION,
            ADD_PROPERTY,
            DELETE_PROPERTY,
        }
    }

    private val listeners = mutableMapOf<Int, IMessageMgr.Listener>()

    init {
        // Runs at construction, so the native manager exists before any other external call on
        // this instance.
        nCreateMessageMgr()
    }

    @Synchronized
    override fun addListener(listener: IMessageMgr.Listener) {
        // A second add with the same hashCode is logged and ignored, and the listener already
        // stored stays in place.
        if (listeners.containsKey(listener.hashCode())) {
            RaltaraLogUtils.e(TAG, "repeat add listener")
            return
        }
        listeners[listener.hashCode()] = listener
    }

    override fun addPropertyOfDevice(
        deviceId: String,
        path: String,
        json: String,
        timeout: Long,
        callback: IMessageSingleListener<String>?
    ) {
        // The JSON goes to the native side as the value argument. The trailing lambda turns the
        // reply bytes into a UTF-8 String for the single-response callback.
        nExecuteModelCmd(
            ModelCmd.ADD_PROPERTY.ordinal,
            deviceId,
            path,
            json,
            timeout,
            MessageCallback(null, callback) {
                it.toString(Charsets.UTF_8)
            })
    }

    @Synchronized
    override fun clearListener() {
        listeners.clear()
    }

    override fun deletePropertyOfDevice(
        deviceId: String,
        path: String,
        timeout: Long,
        callback: IMessageSingleListener<String>?
    ) {
        // Deletion carries no payload, so an empty string fills the value slot that add and write
        // use for JSON.
        nExecuteModelCmd(
            ModelCmd.DELETE_PROPERTY.ordinal,
            deviceId,
            path,
            "",
            timeout,
            MessageCallback(null, callback) {
                it.toString(Charsets.UTF_8)
            })
    }

    /**
     * Nothing is cached in Kotlin: every read and write goes straight to the native side.
     */
    override var defaultTimeout: Long
        get() = nGetDefaultTimeout()
        set(timeout) = nSetDefaultTimeout(timeout)

    override fun httpProxyRequest(
        method: String,
        url: String,
        params: String,
        timeout: Long,
        callback: IMessageListener<ByteArray>?
    ) {
        // The listener goes in the first MessageCallback slot here, while the single-response
        // overload further down uses the second slot.
        nHttpProxyRequest(method, url, params, timeout, MessageCallback(callback, null, null))
    }

    override fun onReceiveEvent(event: String, topic: String) {
        ThreadSwitchKit.asyncRunInMainThread {
            // The copy is made inside the lock, but listeners run outside it. A listener that adds
            // or removes listeners during dispatch therefore does not disturb the loop, and does
            // not block other threads on the monitor. The copy is taken when the main-thread task
            // runs, not when the event arrives, so a listener removed in between is skipped.
            for (listener in synchronized(this@MessageMgrInternal) { listeners.values.toList() }) {
                listener.onReceiveEvent(event, topic)
            }
        }
    }

    override fun onReceiveOnlineMsg(msg: String, topic: String) {
        ThreadSwitchKit.asyncRunInMainThread {
            for (listener in synchronized(this@MessageMgrInternal) { listeners.values.toList() }) {
                listener.onReceiveOnlineMsg(msg, topic)
            }
        }
    }

    override fun onReceivePassthroughMsg(msg: ByteArray, deviceId: String) {
        // Every listener receives the same ByteArray reference, so a change one listener makes to
        // msg is seen by the listeners after it.
        ThreadSwitchKit.asyncRunInMainThread {
            for (listener in synchronized(this@MessageMgrInternal) { listeners.values.toList() }) {
                listener.onReceivePassthroughMsg(msg, deviceId)
            }
        }
    }

    override fun onUpdateProperty(json: String, path: String, deviceId: String) {
        ThreadSwitchKit.asyncRunInMainThread {
            for (listener in synchronized(this@MessageMgrInternal) { listeners.values.toList() }) {
                listener.onUpdateProperty(json, path, deviceId)
            }
        }
    }

    override fun readPropertyOfDevice(
        deviceId: String,
        path: String,
        timeout: Long,
        callback: IMessageSingleListener<String>?
    ) {
        // A read sends no value, so an empty string is passed, as with delete.
        nExecuteModelCmd(
            ModelCmd.READ_PROPERTY.ordinal,
            deviceId,
            path,
            "",
            timeout,
            MessageCallback(null, callback) {
                it.toString(Charsets.UTF_8)
            })
    }

    override fun refreshPropertyOfDevice(deviceId: String, path: String) {
        // Only the device and path are passed, with no timeout or callback, so the caller gets no
        // completion signal from this call.
        nRefreshPropertyOfDevice(deviceId, path)
    }

    override fun registerOfflinePush(params: String, callback: IMessageSingleListener<ByteArray>?) {
        nRegisterOfflinePush(params, MessageCallback(null, callback, null))
    }

    @Synchronized
    override fun removeListener(listener: IMessageMgr.Listener) {
        // Removal also goes by hashCode; a listener that was never added changes nothing.
        listeners.remove(listener.hashCode())
    }

    override fun sendMsgToDevice(
        deviceId: String,
        data: ByteArray,
        timeout: Long,
        wakeupDevice: Boolean,
        expectDataRsp: Boolean,
        callback: IMessageListener<ByteArray>?
    ) {
        // Plain user messages: USER domain, no built-in command, and 0 as the device IP.
        sendMsgToDevice(
            deviceId,
            MessageDomain.USER,
            BuiltInCmd.INVALID,
            data,
            timeout,
            wakeupDevice,
            expectDataRsp,
            0,
            callback
        )
    }

    override fun sendMsgToDevice(
        deviceId: String,
        data: ByteArray,
        timeout: Long,
        wakeupDevice: Boolean,
        expectDataRsp: Boolean,
        callback: IMessageSingleListener<ByteArray>?
    ) {
        sendMsgToDevice(
            deviceId,
            MessageDomain.USER,
            BuiltInCmd.INVALID,
            data,
            timeout,
            wakeupDevice,
            expectDataRsp,
            0,
            callback
        )
    }

    override fun sendMsgToDevice(
        deviceId: String,
        domain: MessageDomain,
        builtInCmd: BuiltInCmd,
        data: ByteArray,
        timeout: Long,
        wakeupDevice: Boolean,
        expectDataRsp: Boolean,
        deviceIP: Int,
        callback: IMessageListener<ByteArray>?
    ) {
        // The USER domain may not carry a built-in command. For example, USER with any command
        // other than INVALID is sent as INVALID.cmd and a warning is logged. Any other domain
        // passes builtInCmd.cmd through unchanged.
        var finalCmd = builtInCmd.cmd
        if (domain == MessageDomain.USER && builtInCmd != BuiltInCmd.INVALID) {
            finalCmd = BuiltInCmd.INVALID.cmd
            RaltaraLogUtils.w(TAG, "invalid built in cmd:${builtInCmd}")
        }
        nSendMsgToDevice(
            deviceId,
            domain.value,
            finalCmd,
            data,
            timeout,
            wakeupDevice,
            expectDataRsp,
            deviceIP,
            MessageCallback(callback, null, null)
        )
    }

    override fun sendMsgToDevice(
        deviceId: String,
        domain: MessageDomain,
        builtInCmd: BuiltInCmd,
        data: ByteArray,
        timeout: Long,
        wakeupDevice: Boolean,
        expectDataRsp: Boolean,
        deviceIP: Int,
        callback: IMessageSingleListener<ByteArray>?
    ) {
        // Same USER-domain rule as the multi-response overload above; the two must be kept in
        // step.
        var finalCmd = builtInCmd.cmd
        if (domain == MessageDomain.USER && builtInCmd != BuiltInCmd.INVALID) {
            finalCmd = BuiltInCmd.INVALID.cmd
            RaltaraLogUtils.w(TAG, "invalid built in cmd:${builtInCmd}")
        }
        nSendMsgToDevice(
            deviceId,
            domain.value,
            finalCmd,
            data,
            timeout,
            wakeupDevice,
            expectDataRsp,
            deviceIP,
            MessageCallback(null, callback, null)
        )
    }

    override fun sendMsgToServer(
        url: String,
        data: ByteArray,
        timeout: Long,
        callback: IMessageListener<ByteArray>?
    ) {
        nSendMsgToServer(url, data, timeout, MessageCallback(callback, null, null))
    }

    @Synchronized
    override fun setListener(listener: IMessageMgr.Listener) {
        // Clearing and inserting happen under one lock, so a dispatch snapshot sees either the old
        // set or just this listener, never an empty map in between.
        listeners.clear()
        listeners[listener.hashCode()] = listener
    }

    override fun takeActionOfDevice(
        deviceId: String,
        path: String,
        json: String,
        timeout: Long,
        callback: IMessageSingleListener<String>?
    ) {
        // The action's arguments travel as the JSON value, and the reply is decoded to String like
        // the property commands.
        nExecuteModelCmd(
            ModelCmd.TAKE_ACTION.ordinal,
            deviceId,
            path,
            json,
            timeout,
            MessageCallback(null, callback) {
                it.toString(Charsets.UTF_8)
            })
    }

    override fun unregisterOfflinePush(callback: IMessageSingleListener<ByteArray>?) {
        nUnregisterOfflinePush(MessageCallback(null, callback, null))
    }

    override fun writePropertyOfDevice(
        deviceId: String,
        path: String,
        json: String,
        timeout: Long,
        callback: IMessageSingleListener<String>?
    ) {
        // Writes send the new JSON for the path, and the reply comes back as a UTF-8 String.
        nExecuteModelCmd(
            ModelCmd.WRITE_PROPERTY.ordinal,
            deviceId,
            path,
            json,
            timeout,
            MessageCallback(null, callback) {
                it.toString(Charsets.UTF_8)
            })
    }

    override fun httpProxyRequest(
        method: String,
        url: String,
        params: String,
        timeout: Long,
        callback: IMessageSingleListener<ByteArray>?
    ) {
        // Same native call as the other httpProxyRequest; only the callback slot differs.
        nHttpProxyRequest(method, url, params, timeout, MessageCallback(null, callback, null))
    }

    override fun sendMsgToServer(
        url: String,
        data: ByteArray,
        timeout: Long,
        callback: IMessageSingleListener<ByteArray>?
    ) {
        // Single-response form of sendMsgToServer, with the listener in the second MessageCallback
        // slot.
        nSendMsgToServer(url, data, timeout, MessageCallback(null, callback, null))
    }

    /**
     * Native bodies bound through JNI; they are called only from the public methods above.
     */
    private external fun nCreateMessageMgr()
    private external fun nGetDefaultTimeout(): Long

    /**
     * Generic in the reply type, so the String-decoding callbacks of the model commands fit the
     * same entry point.
     */
    private external fun <T> nExecuteModelCmd(
        cmd: Int,
        deviceId: String,
        path: String,
        value: String,
        timeout: Long,
        callback: MessageCallback<T>,
    )

    private external fun nHttpProxyRequest(
        method: String,
        url: String,
        params: String,
        timeout: Long,
        callback: MessageCallback<ByteArray>
    )

    private external fun nRefreshPropertyOfDevice(deviceId: String, path: String)
    private external fun nRegisterOfflinePush(
        params: String,
        callback: MessageCallback<ByteArray>
    )

    private external fun nUnregisterOfflinePush(callback: MessageCallback<ByteArray>)

    /**
     * Domain and command arrive as raw integers, taken from MessageDomain.value and the filtered
     * BuiltInCmd.cmd.
     */
    private external fun nSendMsgToDevice(
        deviceId: String,
        domain: Int,
        cmd: Int,
        data: ByteArray,
        timeout: Long,
        wakeupDevice: Boolean,
        expectDataRsp: Boolean,
        deviceIP: Int,
        callback: MessageCallback<ByteArray>
    )

    private external fun nSendMsgToServer(
        url: String,
        data: ByteArray,
        timeout: Long,
        callback: MessageCallback<ByteArray>
    )

    private external fun nSetDefaultTimeout(timeout: Long)
}
