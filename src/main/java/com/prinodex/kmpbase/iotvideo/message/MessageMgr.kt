/*
 * Gives one shared entry point for device messaging: listener registration, reading and changing
 * device properties, device actions, proxied HTTP requests, raw messages to a device or a server,
 * offline push registration and the default timeout. Each call passes its arguments unchanged to
 * one private MessageInnerMgr and returns its Unit result, so no logic or checks sit here. Because
 * MessageMgr is a Kotlin object, every caller reaches the same inner instance, and any listeners
 * or timeout it holds are shared by all of them.
 */
package com.prinodex.kmpbase.iotvideo.message

// Forwards every call to a single MessageInnerMgr instance.
object MessageMgr : IMessageMgr {

    /**
     * Built when MessageMgr is first accessed and never replaced, so setDefaultTimeout and the
     * listener calls made anywhere affect later requests from every caller.
     */
    private val innerMgr = MessageInnerMgr()

    override fun setListener(listener: IMessageMgr.Listener) {
        // The return only hands back innerMgr's Unit.
        return innerMgr.setListener(listener)
    }

    override fun addListener(listener: IMessageMgr.Listener) {
        return innerMgr.addListener(listener)
    }

    override fun removeListener(listener: IMessageMgr.Listener) {
        return innerMgr.removeListener(listener)
    }

    override fun clearListener() {
        return innerMgr.clearListener()
    }


    /**
     * A null callback is passed on as null, and what then happens to the reply is left to
     * innerMgr.
     */
    override fun addPropertyOfDevice(
        deviceId: String,
        path: String,
        json: String,
        timeout: Long,
        callback: IMessageSingleListener<String>?
    ) {
        return innerMgr.addPropertyOfDevice(deviceId, path, json, timeout, callback)
    }


    override fun readPropertyOfDevice(
        deviceId: String,
        path: String,
        timeout: Long,
        callback: IMessageSingleListener<String>?
    ) {
        return innerMgr.readPropertyOfDevice(deviceId, path, timeout, callback)
    }


    override fun writePropertyOfDevice(
        deviceId: String,
        path: String,
        json: String,
        timeout: Long,
        callback: IMessageSingleListener<String>?
    ) {
        return innerMgr.writePropertyOfDevice(deviceId, path, json, timeout, callback)
    }


    override fun deletePropertyOfDevice(
        deviceId: String,
        path: String,
        timeout: Long,
        callback: IMessageSingleListener<String>?
    ) {
        return innerMgr.deletePropertyOfDevice(deviceId, path, timeout, callback)
    }


    override fun takeActionOfDevice(
        deviceId: String,
        path: String,
        json: String,
        timeout: Long,
        callback: IMessageSingleListener<String>?
    ) {
        return innerMgr.takeActionOfDevice(deviceId, path, json, timeout, callback)
    }





    /**
     * Has the same shape as the overload that takes an IMessageListener. Kotlin picks one by the
     * callback's static type, so a literal null callback will not compile without a cast.
     */
    override fun httpProxyRequest(
        method: String,
        url: String,
        params: String,
        timeout: Long,
        callback: IMessageSingleListener<ByteArray>?
    ) {
        return innerMgr.httpProxyRequest(method, url, params, timeout, callback)
    }


    /**
     * The full form also takes a message domain, a built-in command and a deviceIP as an Int, and
     * all of them reach innerMgr as given.
     */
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
        return innerMgr.sendMsgToDevice(
            deviceId,
            domain,
            builtInCmd,
            data,
            timeout,
            wakeupDevice,
            expectDataRsp,
            deviceIP,
            callback
        )
    }

    override fun sendMsgToServer(
        url: String,
        data: ByteArray,
        timeout: Long,
        callback: IMessageSingleListener<ByteArray>?
    ) {
        return innerMgr.sendMsgToServer(url, data, timeout, callback)
    }

    override fun registerOfflinePush(
        params: String,
        callback: IMessageSingleListener<ByteArray>?
    ) {
        return innerMgr.registerOfflinePush(params, callback)
    }

    override fun unregisterOfflinePush(callback: IMessageSingleListener<ByteArray>?) {
        return innerMgr.unregisterOfflinePush(callback)
    }

    /**
     * Takes no timeout and no callback, so the caller gets no result through this call.
     */
    override fun refreshPropertyOfDevice(deviceId: String, path: String) {
        return innerMgr.refreshPropertyOfDevice(deviceId, path)
    }

    override fun httpProxyRequest(
        method: String,
        url: String,
        params: String,
        timeout: Long,
        callback: IMessageListener<ByteArray>?
    ) {
        return innerMgr.httpProxyRequest(method, url, params, timeout, callback)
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
        return innerMgr.sendMsgToDevice(
            deviceId,
            domain,
            builtInCmd,
            data,
            timeout,
            wakeupDevice,
            expectDataRsp,
            deviceIP,
            callback
        )
    }

    override fun sendMsgToServer(
        url: String,
        data: ByteArray,
        timeout: Long,
        callback: IMessageListener<ByteArray>?
    ) {
        return innerMgr.sendMsgToServer(url, data, timeout, callback)
    }

    /**
     * These shorter overloads take no domain, command or deviceIP; innerMgr's matching overloads
     * decide what is sent for them.
     */
    override fun sendMsgToDevice(
        deviceId: String,
        data: ByteArray,
        timeout: Long,
        wakeupDevice: Boolean,
        expectDataRsp: Boolean,
        callback: IMessageListener<ByteArray>?
    ) {
        return innerMgr.sendMsgToDevice(deviceId, data, timeout, wakeupDevice, expectDataRsp, callback)
    }

    override fun sendMsgToDevice(
        deviceId: String,
        data: ByteArray,
        timeout: Long,
        wakeupDevice: Boolean,
        expectDataRsp: Boolean,
        callback: IMessageSingleListener<ByteArray>?
    ) {
        return innerMgr.sendMsgToDevice(deviceId, data, timeout, wakeupDevice, expectDataRsp, callback)
    }

    override fun getDefaultTimeout(): Long {
        return innerMgr.getDefaultTimeout()
    }

    override fun setDefaultTimeout(timeout: Long) {
        // No range check is made here, so zero or negative values reach innerMgr unchanged.
        return innerMgr.setDefaultTimeout(timeout)
    }
}
