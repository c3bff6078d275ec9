/*
 * Declares outbound messaging: raw bytes or built-in commands to a device, HTTP passthrough,
 * device property operations and actions, and offline push registration, plus a Listener for
 * inbound messages. Most request methods come in two overloads that differ only in callback type.
 * IMessageListener steers each step through a MessageResult, while IMessageSingleListener only
 * observes. Every timeout parameter defaults to 0L and every callback to null.
 */
package com.landalia.iotvideo.message

interface IMessageMgr {
    /**
     * Receives inbound traffic that is not tied to a request. Passthrough bytes and property
     * updates carry a device id, while events and online messages carry a topic instead.
     */
    interface Listener {
        fun onReceivePassthroughMsg(msg: ByteArray, deviceId: String)
        fun onReceiveEvent(event: String, topic: String)
        fun onReceiveOnlineMsg(msg: String, topic: String)
        fun onUpdateProperty(json: String, path: String, deviceId: String)
    }

    fun clearListener()
    fun addListener(listener: Listener)
    fun setListener(listener: Listener)
    fun removeListener(listener: Listener)
    // 默认超时时长
    var defaultTimeout: Long

    // 发送消息给设备
    fun sendMsgToDevice(
        deviceId: String,
        data: ByteArray,
        timeout: Long = 0L,
        wakeupDevice: Boolean = true,
        expectDataRsp: Boolean = true,
        callback: IMessageListener<ByteArray>? = null
    )
    /**
     * Both overloads default callback to null, so a call that omits it or passes a bare null
     * matches both and fails to compile. Pass a typed listener or a cast null. The same holds for
     * each paired overload below.
     */
    fun sendMsgToDevice(
        deviceId: String,
        data: ByteArray,
        timeout: Long = 0L,
        wakeupDevice: Boolean = true,
        expectDataRsp: Boolean = true,
        callback: IMessageSingleListener<ByteArray>? = null
    )

    /**
     * Adds a MessageDomain, a BuiltInCmd code and an Int deviceIP (default 0) to the raw-bytes
     * variant.
     */
    fun sendMsgToDevice(
        deviceId: String,
        domain: MessageDomain,
        builtInCmd: BuiltInCmd,
        data: ByteArray,
        timeout: Long = 0L,
        wakeupDevice: Boolean = true,
        expectDataRsp: Boolean = true,
        deviceIP: Int = 0,
        callback: IMessageListener<ByteArray>? = null
    )

    fun sendMsgToDevice(
        deviceId: String,
        domain: MessageDomain,
        builtInCmd: BuiltInCmd,
        data: ByteArray,
        timeout: Long = 0L,
        wakeupDevice: Boolean = true,
        expectDataRsp: Boolean = true,
        deviceIP: Int = 0,
        callback: IMessageSingleListener<ByteArray>? = null
    )

    // 设备透传HTTP协议
    fun httpProxyRequest(
        method: String,
        url: String,
        params: String,
        timeout: Long = 0L,
        callback: IMessageListener<ByteArray>? = null
    )
    fun httpProxyRequest(
        method: String,
        url: String,
        params: String,
        timeout: Long = 0L,
        callback: IMessageSingleListener<ByteArray>? = null
    )

    // 透传非设备HTTP协议
    fun sendMsgToServer(
        url: String,
        data: ByteArray,
        timeout: Long = 0L,
        callback: IMessageListener<ByteArray>? = null
    )
    fun sendMsgToServer(
        url: String,
        data: ByteArray,
        timeout: Long = 0L,
        callback: IMessageSingleListener<ByteArray>? = null
    )

    // 属性模型读写
    fun addPropertyOfDevice(
        deviceId: String,
        path: String,
        json: String,
        timeout: Long = 0L,
        callback: IMessageSingleListener<String>? = null
    )
    /**
     * Property operations take only the observing listener and deliver their reply as a String
     * rather than bytes.
     */
    fun readPropertyOfDevice(
        deviceId: String,
        path: String,
        timeout: Long = 0L,
        callback: IMessageSingleListener<String>? = null
    )
    fun writePropertyOfDevice(
        deviceId: String,
        path: String,
        json: String,
        timeout: Long = 0L,
        callback: IMessageSingleListener<String>? = null
    )
    fun deletePropertyOfDevice(
        deviceId: String,
        path: String,
        timeout: Long = 0L,
        callback: IMessageSingleListener<String>? = null
    )
    /**
     * Takes neither a timeout nor a callback, so this call gives the caller no completion or error
     * signal.
     */
    fun refreshPropertyOfDevice(
        deviceId: String,
        path: String,
    )

    // 对设备发送一次行为交互
    fun takeActionOfDevice(
        deviceId: String,
        path: String,
        json: String,
        timeout: Long = 0L,
        callback: IMessageSingleListener<String>? = null
    )

    // 注册推送服务
    fun registerOfflinePush(
        params: String,
        callback: IMessageSingleListener<ByteArray>? = null
    )

    // 取消推送服务
    fun unregisterOfflinePush(
        callback: IMessageSingleListener<ByteArray>? = null
    )
}
