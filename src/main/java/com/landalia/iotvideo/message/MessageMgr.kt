package com.landalia.iotvideo.message

/**
 * Process-wide entry point. Every call is forwarded unchanged to one MessageMgrInternal instance,
 * and no state is kept here.
 */
object MessageMgr : IMessageMgr {

    /**
     * Created once when the object is first used. Listeners, pending requests and the timeout all
     * live in this one delegate.
     */
    private val delegate = MessageMgrInternal()

    /**
     * 设置消息监听
     * @see IMessageMgr.Listener
     */
    override fun setListener(listener: IMessageMgr.Listener) {
        // Forwarded as is. Whether this replaces listeners registered through addListener is
        // decided by the delegate.
        delegate.setListener(listener)
    }

    /**
     * 添加消息监听
     * @see addListener
     * @see IMessageMgr.Listener
     */
    override fun addListener(listener: IMessageMgr.Listener) {
        delegate.addListener(listener)
    }

    /**
     * 移除消息监听
     * @see removeListener
     * @see IMessageMgr.Listener
     */
    override fun removeListener(listener: IMessageMgr.Listener) {
        delegate.removeListener(listener)
    }

    /**
     * 清空消息监听
     * @see clearListener
     */
    override fun clearListener() {
        delegate.clearListener()
    }

    /**
     * 读取设备属性值
     * @param deviceId 设备唯一标识
     * @param path 属性路径
     * @param timeout 读取超时时间
     * @param callback 读取结果回调
     */
    override fun readPropertyOfDevice(
        deviceId: String,
        path: String,
        timeout: Long,
        callback: IMessageSingleListener<String>?
    ) {
        delegate.readPropertyOfDevice(deviceId, path, timeout, callback)
    }

    /**
     * 主动刷新设备属性
     * @param deviceId 设备唯一标识
     * @param path 属性路径
     */
    override fun refreshPropertyOfDevice(deviceId: String, path: String) {
        delegate.refreshPropertyOfDevice(deviceId, path)
    }

    /**
     * 写入设备属性值
     * @param deviceId 设备唯一标识
     * @param path 属性路径
     * @param json 待写入设备的属性值(json字符串)
     * @param timeout 写入超时时间
     * @param callback 操作结果回调
     */
    override fun writePropertyOfDevice(
        deviceId: String,
        path: String,
        json: String,
        timeout: Long,
        callback: IMessageSingleListener<String>?
    ) {
        delegate.writePropertyOfDevice(deviceId, path, json, timeout, callback)
    }

    /**
     * 添加设备指令
     * @param deviceId 设备唯一标识
     * @param path 指令路径
     * @param json 待添加设备的指令值(json字符串)
     * @param timeout 添加动作超时时间
     * @param callback 操作结果回调
     */
    override fun addPropertyOfDevice(
        deviceId: String,
        path: String,
        json: String,
        timeout: Long,
        callback: IMessageSingleListener<String>?
    ) {
        delegate.addPropertyOfDevice(deviceId, path, json, timeout, callback)
    }

    /**
     * 删除设备指令
     * @param deviceId 设备唯一标识
     * @param path 指令路径
     * @param timeout 删除动作超时时间
     * @param callback 操作结果回调
     */
    override fun deletePropertyOfDevice(
        deviceId: String,
        path: String,
        timeout: Long,
        callback: IMessageSingleListener<String>?
    ) {
        delegate.deletePropertyOfDevice(deviceId, path, timeout, callback)
    }

    /**
     * 执行指令
     * @param deviceId 设备唯一标识
     * @param path 指令路径，
     * @param json 待添加设备的指令值(json字符串)
     * @param timeout 执行动作超时时间
     * @param callback 操作结果回调
     */
    override fun takeActionOfDevice(
        deviceId: String,
        path: String,
        json: String,
        timeout: Long,
        callback: IMessageSingleListener<String>?
    ) {
        delegate.takeActionOfDevice(deviceId, path, json, timeout, callback)
    }

    /**
     * 发送消息
     */
    override fun sendMsgToServer(
        url: String,
        data: ByteArray,
        timeout: Long,
        callback: IMessageListener<ByteArray>?
    ) {
        // The overloads of sendMsgToServer, sendMsgToDevice and httpProxyRequest differ only in
        // listener type. IMessageListener returns a result on every event, while
        // IMessageSingleListener only receives the outcome.
        delegate.sendMsgToServer(url, data, timeout, callback)
    }

    /**
     * Same request as above, but only the outcome is delivered to an IMessageSingleListener.
     */
    override fun sendMsgToServer(
        url: String,
        data: ByteArray,
        timeout: Long,
        callback: IMessageSingleListener<ByteArray>?
    ) {
        delegate.sendMsgToServer(url, data, timeout, callback)
    }

    /**
     * 发送自定义远端消息
     * @param deviceId 设备id
     * @param domain 消息域
     * @param builtInCmd 当消息域为内建消息时，需根据功能传递该参数
     * @param data 数据
     * @param timeout 超时时间
     * @param wakeupDevice 是否唤醒休眠设备
     * @param expectDataRsp 是否期望服务器回复Data
     * @param deviceIP 设备ip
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
        callback: IMessageListener<ByteArray>?
    ) {
        // `builtInCmd` is passed even for USER-domain messages. Its use when the domain is not
        // BUILT_IN is left to the delegate.
        delegate.sendMsgToDevice(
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
        delegate.sendMsgToDevice(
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

    /**
     * This shorter overload takes no domain, command or device IP, so those are chosen by the
     * delegate.
     */
    override fun sendMsgToDevice(
        deviceId: String,
        data: ByteArray,
        timeout: Long,
        wakeupDevice: Boolean,
        expectDataRsp: Boolean,
        callback: IMessageListener<ByteArray>?
    ) {
        delegate.sendMsgToDevice(deviceId, data, timeout, wakeupDevice, expectDataRsp, callback)
    }

    override fun sendMsgToDevice(
        deviceId: String,
        data: ByteArray,
        timeout: Long,
        wakeupDevice: Boolean,
        expectDataRsp: Boolean,
        callback: IMessageSingleListener<ByteArray>?
    ) {
        delegate.sendMsgToDevice(deviceId, data, timeout, wakeupDevice, expectDataRsp, callback)
    }

    /**
     * HTTP 代理请求
     */
    override fun httpProxyRequest(
        method: String,
        url: String,
        params: String,
        timeout: Long,
        callback: IMessageListener<ByteArray>?
    ) {
        delegate.httpProxyRequest(method, url, params, timeout, callback)
    }

    override fun httpProxyRequest(
        method: String,
        url: String,
        params: String,
        timeout: Long,
        callback: IMessageSingleListener<ByteArray>?
    ) {
        delegate.httpProxyRequest(method, url, params, timeout, callback)
    }

    /**
     * 全局默认的请求timeout
     */
    override var defaultTimeout: Long
        get() = delegate.defaultTimeout
        set(value) {
            delegate.defaultTimeout = value
        }

    /**
     * 离线推送注册
     * @param params 注册内容
     * @param callback 离线推送注册结果回调
     */
    override fun registerOfflinePush(params: String, callback: IMessageSingleListener<ByteArray>?) {
        delegate.registerOfflinePush(params, callback)
    }

    /**
     * 离线推送注销
     * @param callback 离线推送注销结果回调
     */
    override fun unregisterOfflinePush(callback: IMessageSingleListener<ByteArray>?) {
        // Takes no params, unlike registerOfflinePush, and only the outcome is delivered to the
        // listener.
        delegate.unregisterOfflinePush(callback)
    }

}
