/*
 * Implements this module's IMessageMgr by forwarding each request to the SDK's MessageMgr
 * singleton. Before forwarding, a timeout of 0 is replaced with the default, and any callback is
 * wrapped in an adapter that converts error and result types between the two listener APIs. Push
 * events take a separate path. One bridge listener is registered with MessageMgr on the first
 * addListener or setListener, and it passes each event to a snapshot of the listeners kept here.
 * The listener set, its lock and the install flag live in the companion object, so every instance
 * of this class shares them.
 */
package com.prinodex.kmpbase.iotvideo.message

import com.gw.player.entity.ErrorInfo
import com.landalia.iotvideo.message.MessageMgr

import java.util.IdentityHashMap

internal class MessageInnerMgr : IMessageMgr {
    /**
     * The default timeout is stored only in MessageMgr, so values set on either side are seen here
     * and by takeTimeoutOrTotal.
     */
    override fun getDefaultTimeout(): Long = MessageMgr.defaultTimeout

    override fun setDefaultTimeout(timeout: Long) {
            MessageMgr.defaultTimeout = timeout
        }

    override fun addListener(listener: IMessageMgr.Listener) {
        // The bridge is installed before the listener is added so the new listener starts
        // receiving events. Because the map compares by identity, adding the same instance twice
        // keeps one entry, while two equal but distinct listeners are both kept.
        ensureBridgeListenerInstalled()
        synchronized(listenerLock) {
            listeners[listener] = Unit
        }
    }

    override fun addPropertyOfDevice(
        deviceId: String,
        path: String,
        json: String,
        timeout: Long,
        callback: IMessageSingleListener<String>?,
    ) {
        // A null callback stays null because let is skipped; otherwise it is wrapped so SDK
        // callbacks reach it with converted error types.
        MessageMgr.addPropertyOfDevice(
            deviceId,
            path,
            json,
            takeTimeoutOrTotal(timeout),
            callback?.let(::SingleListenerAdapter)
        )
    }

    override fun clearListener() {
        // Only the local set is emptied; the bridge stays registered with MessageMgr, so events
        // arriving now reach no listener until one is added again.
        synchronized(listenerLock) {
            listeners.clear()
        }
    }

    override fun deletePropertyOfDevice(
        deviceId: String,
        path: String,
        timeout: Long,
        callback: IMessageSingleListener<String>?,
    ) {
        MessageMgr.deletePropertyOfDevice(
            deviceId,
            path,
            takeTimeoutOrTotal(timeout),
            callback?.let(::SingleListenerAdapter)
        )
    }

    override fun httpProxyRequest(
        method: String,
        url: String,
        params: String,
        timeout: Long,
        callback: IMessageListener<ByteArray>?,
    ) {
        // This overload takes the multi-event IMessageListener, whose hooks return a result that
        // ListenerAdapter converts back for the SDK; the next overload takes the single-shot
        // listener.
        MessageMgr.httpProxyRequest(
            method,
            url,
            params,
            takeTimeoutOrTotal(timeout),
            callback?.let(::ListenerAdapter)
        )
    }

    override fun httpProxyRequest(
        method: String,
        url: String,
        params: String,
        timeout: Long,
        callback: IMessageSingleListener<ByteArray>?,
    ) {
        MessageMgr.httpProxyRequest(
            method,
            url,
            params,
            takeTimeoutOrTotal(timeout),
            callback?.let(::SingleListenerAdapter)
        )
    }

    override fun readPropertyOfDevice(
        deviceId: String,
        path: String,
        timeout: Long,
        callback: IMessageSingleListener<String>?,
    ) {
        MessageMgr.readPropertyOfDevice(
            deviceId,
            path,
            takeTimeoutOrTotal(timeout),
            callback?.let(::SingleListenerAdapter)
        )
    }

    override fun refreshPropertyOfDevice(deviceId: String, path: String) {
        // Passes straight through, with no timeout or callback.
        MessageMgr.refreshPropertyOfDevice(deviceId, path)
    }

    override fun registerOfflinePush(
        params: String,
        callback: IMessageSingleListener<ByteArray>?,
    ) {
        // No timeout parameter exists here, so takeTimeoutOrTotal is not applied.
        MessageMgr.registerOfflinePush(params, callback?.let(::SingleListenerAdapter))
    }

    override fun removeListener(listener: IMessageMgr.Listener) {
        synchronized(listenerLock) {
            listeners.remove(listener)
        }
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
        callback: IMessageListener<ByteArray>?,
    ) {
        // The domain and command are converted with toAndroid() before being handed to the SDK
        // call.
        MessageMgr.sendMsgToDevice(
            deviceId,
            domain.toAndroid(),
            builtInCmd.toAndroid(),
            data,
            takeTimeoutOrTotal(timeout),
            wakeupDevice,
            expectDataRsp,
            deviceIP,
            callback?.let(::ListenerAdapter)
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
        callback: IMessageSingleListener<ByteArray>?,
    ) {
        MessageMgr.sendMsgToDevice(
            deviceId,
            domain.toAndroid(),
            builtInCmd.toAndroid(),
            data,
            takeTimeoutOrTotal(timeout),
            wakeupDevice,
            expectDataRsp,
            deviceIP,
            callback?.let(::SingleListenerAdapter)
        )
    }

    override fun sendMsgToDevice(
        deviceId: String,
        data: ByteArray,
        timeout: Long,
        wakeupDevice: Boolean,
        expectDataRsp: Boolean,
        callback: IMessageListener<ByteArray>?,
    ) {
        // Overloads without domain, command and deviceIP forward to the shorter
        // MessageMgr.sendMsgToDevice.
        MessageMgr.sendMsgToDevice(
            deviceId,
            data,
            takeTimeoutOrTotal(timeout),
            wakeupDevice,
            expectDataRsp,
            callback?.let(::ListenerAdapter)
        )
    }

    override fun sendMsgToDevice(
        deviceId: String,
        data: ByteArray,
        timeout: Long,
        wakeupDevice: Boolean,
        expectDataRsp: Boolean,
        callback: IMessageSingleListener<ByteArray>?,
    ) {
        MessageMgr.sendMsgToDevice(
            deviceId,
            data,
            takeTimeoutOrTotal(timeout),
            wakeupDevice,
            expectDataRsp,
            callback?.let(::SingleListenerAdapter)
        )
    }

    override fun sendMsgToServer(
        url: String,
        data: ByteArray,
        timeout: Long,
        callback: IMessageListener<ByteArray>?,
    ) {
        MessageMgr.sendMsgToServer(
            url,
            data,
            takeTimeoutOrTotal(timeout),
            callback?.let(::ListenerAdapter)
        )
    }

    override fun sendMsgToServer(
        url: String,
        data: ByteArray,
        timeout: Long,
        callback: IMessageSingleListener<ByteArray>?,
    ) {
        MessageMgr.sendMsgToServer(
            url,
            data,
            takeTimeoutOrTotal(timeout),
            callback?.let(::SingleListenerAdapter)
        )
    }

    override fun setListener(listener: IMessageMgr.Listener) {
        ensureBridgeListenerInstalled()
        // Clearing and adding happen under one lock. A snapshot taken by the bridge therefore sees
        // either the old set or the single new listener, never an empty set in between.
        synchronized(listenerLock) {
            listeners.clear()
            listeners[listener] = Unit
        }
    }

    override fun takeActionOfDevice(
        deviceId: String,
        path: String,
        json: String,
        timeout: Long,
        callback: IMessageSingleListener<String>?,
    ) {
        MessageMgr.takeActionOfDevice(
            deviceId,
            path,
            json,
            takeTimeoutOrTotal(timeout),
            callback?.let(::SingleListenerAdapter)
        )
    }

    override fun unregisterOfflinePush(callback: IMessageSingleListener<ByteArray>?) {
        MessageMgr.unregisterOfflinePush(callback?.let(::SingleListenerAdapter))
    }

    override fun writePropertyOfDevice(
        deviceId: String,
        path: String,
        json: String,
        timeout: Long,
        callback: IMessageSingleListener<String>?,
    ) {
        MessageMgr.writePropertyOfDevice(
            deviceId,
            path,
            json,
            takeTimeoutOrTotal(timeout),
            callback?.let(::SingleListenerAdapter)
        )
    }

    // A timeout of 0 means "use the manager's default timeout".
    private fun takeTimeoutOrTotal(timeout: Long): Long {
        // For example, a timeout of 5000 is passed as 5000, while 0 becomes the current
        // MessageMgr.defaultTimeout. Any other value, including a negative one, passes through
        // unchanged.
        return if (timeout != 0L) {
            timeout
        } else {
            getDefaultTimeout()
        }
    }

    /**
     * Wraps an IMessageListener. Each hook's return value from the delegate is converted with
     * toAndroid(), and incoming errors are converted with toComm().
     */
    class ListenerAdapter<T>(
        private val delegate: IMessageListener<T>,
    ) : com.landalia.iotvideo.message.IMessageListener<T> {
        override fun onAck(ack: ByteArray): com.landalia.iotvideo.message.MessageResult {
            return delegate.onAck(ack).toAndroid()
        }

        override fun onError(error: ErrorInfo?): com.landalia.iotvideo.message.MessageResult {
            return delegate.onError(error.toComm()).toAndroid()
        }

        override fun onRecvData(data: T): com.landalia.iotvideo.message.MessageResult {
            return delegate.onRecvData(data).toAndroid()
        }

        override fun onSend(msgId: Long): com.landalia.iotvideo.message.MessageResult {
            return delegate.onSend(msgId).toAndroid()
        }
    }

    /**
     * Wraps a single-shot listener. The hooks return nothing, so only the error needs converting
     * before delegation.
     */
    class SingleListenerAdapter<T>(
        private val delegate: IMessageSingleListener<T>,
    ) : com.landalia.iotvideo.message.IMessageSingleListener<T> {
        override fun onAck(ack: ByteArray) {
            delegate.onAck(ack)
        }

        override fun onError(error: ErrorInfo?) {
            delegate.onError(error.toComm())
        }

        override fun onRecvData(data: T) {
            delegate.onRecvData(data)
        }

        override fun onSend(msgId: Long) {
            delegate.onSend(msgId)
        }
    }

    private companion object {
        /**
         * One lock guards both the listener map and the second check of the install flag.
         */
        private val listenerLock = Any()
        /**
         * Used as an identity set; Unit values carry no information.
         */
        private val listeners = IdentityHashMap<IMessageMgr.Listener, Unit>()

        /**
         * Volatile makes the unlocked first check in ensureBridgeListenerInstalled see the true
         * written inside the lock.
         */
        @Volatile
        private var isBridgeListenerInstalled = false

        // Single listener registered with the SDK manager; fans events out to all registered listeners.
        private val bridgeListener = object : com.landalia.iotvideo.message.IMessageMgr.Listener {
            // Every handler iterates a copy taken under the lock. Listeners therefore run outside
            // the lock and may add or remove listeners during a callback without disturbing the
            // iteration.
            override fun onReceiveEvent(event: String, topic: String) {
                snapshotListeners().forEach { it.onReceiveEvent(event, topic) }
            }

            override fun onReceiveOnlineMsg(msg: String, topic: String) {
                snapshotListeners().forEach { it.onReceiveOnlineMsg(msg, topic) }
            }

            override fun onReceivePassthroughMsg(msg: ByteArray, deviceId: String) {
                snapshotListeners().forEach { it.onReceivePassthroughMsg(msg, deviceId) }
            }

            override fun onUpdateProperty(json: String, path: String, deviceId: String) {
                snapshotListeners().forEach { it.onUpdateProperty(json, path, deviceId) }
            }
        }

        private fun ensureBridgeListenerInstalled() {
            // Double-checked locking: the fast path skips the lock once installed, and the recheck
            // inside ensures only one thread calls MessageMgr.addListener. The bridge is never
            // removed.
            if (isBridgeListenerInstalled) return
            synchronized(listenerLock) {
                if (!isBridgeListenerInstalled) {
                    MessageMgr.addListener(bridgeListener)
                    isBridgeListenerInstalled = true
                }
            }
        }

        private fun snapshotListeners(): List<IMessageMgr.Listener> {
            // The keys are copied while holding the lock. IdentityHashMap iteration order is
            // unspecified, so listeners are not called in the order they were added.
            return synchronized(listenerLock) {
                listeners.keys.toList()
            }
        }
    }
}
