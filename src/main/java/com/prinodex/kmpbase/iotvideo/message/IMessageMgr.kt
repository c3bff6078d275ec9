package com.prinodex.kmpbase.iotvideo.message

/**
 * 消息管理器（收发消息）
 */
interface IMessageMgr {

    fun setListener(listener: Listener)

    /**
     * 添加消息监听
     * @param listener Listener
     */
    fun addListener(listener: Listener)

    /**
     * 移除消息监听
     * @param listener Listener
     */
    fun removeListener(listener: Listener)

    /**
     * 清除所有消息监听
     */
    fun clearListener()

    /**
     * 发送透传消息到设备（FBM）(sendMsgToDevice API 使用 IMessageListener<ByteArray> 参数时, 不支持数据分片/合包.)
     * @param deviceId String 设备号
     * @param data ByteArray 透传数据
     * @param timeout Long 超时时间  单位（ms）
     * @param wakeupDevice Boolean 是否唤醒设备
     * @param expectDataRsp Boolean 服务器回复数据，客户端完整接收到数据后将被回调
     * @param callback IMessageListener<ByteArray>? 结果回调  发送消息ack  发送消息响应  错误
     */
    fun sendMsgToDevice(deviceId: String,
                        data: ByteArray,
                        timeout: Long = 0,
                        wakeupDevice: Boolean = true,
                        expectDataRsp: Boolean = true,
                        callback: IMessageListener<ByteArray>? = null)

    /**
     * 发送透传消息到设备（FBM）(sendMsgToDevice API 使用 IMessageSingleListener<ByteArray> 参数时, 支持数据分片/合包)
     * @param deviceId String 设备号
     * @param data ByteArray 透传数据
     * @param timeout Long 超时时间  单位（ms）
     * @param wakeupDevice Boolean 是否唤醒设备
     * @param expectDataRsp Boolean 服务器回复数据，客户端完整接收到数据后将被回调
     * @param callback IMessageSingleListener<ByteArray>? 结果回调  发送消息ack  发送消息响应  错误
     */
    fun sendMsgToDevice(deviceId: String,
                        data: ByteArray,
                        timeout: Long = 0,
                        wakeupDevice: Boolean = true,
                        expectDataRsp: Boolean = true,
                        callback: IMessageSingleListener<ByteArray>? = null)


    /**
     * 发送透传消息到设备（FBM性能优化）(sendMsgToDevice API 使用 IMessageListener<ByteArray> 参数时, 不支持数据分片/合包.)
     * @param deviceId String 设备号
     * @param data ByteArray 透传数据
     * @param builtInCmd BuiltInCmd 内置CMD
     * @param domain MessageDomain 业务领域
     * @param timeout Long 超时时间  单位（ms）
     * @param wakeupDevice Boolean 是否唤醒设备
     * @param expectDataRsp Boolean 服务器回复数据，客户端完整接收到数据后将被回调
     * @param callback IMessageListener<ByteArray>? 结果回调  发送消息ack  发送消息响应  错误
     */
    fun sendMsgToDevice(deviceId: String,
                        domain: MessageDomain,
                        builtInCmd: BuiltInCmd,
                        data: ByteArray,
                        timeout: Long = 0,
                        wakeupDevice: Boolean = true,
                        expectDataRsp: Boolean = true,
                        deviceIP: Int = 0,
                        callback: IMessageListener<ByteArray>? = null)

    /**
     * 发送透传消息到设备（FBM性能优化）(sendMsgToDevice API 使用 IMessageSingleListener<ByteArray> 参数时, 支持数据分片/合包)
     * @param deviceId String 设备号
     * @param data ByteArray 透传数据
     * @param builtInCmd BuiltInCmd 内置CMD
     * @param domain MessageDomain 业务领域
     * @param timeout Long 超时时间  单位（ms）
     * @param wakeupDevice Boolean 是否唤醒设备
     * @param expectDataRsp Boolean 服务器回复数据，客户端完整接收到数据后将被回调
     * @param deviceIP  设备IP  (APNetConfig 阶段时使用)
     * @param callback IMessageSingleListener<ByteArray>? 结果回调  发送消息ack  发送消息响应  错误
     */
    fun sendMsgToDevice(deviceId: String,
                        domain: MessageDomain,
                        builtInCmd: BuiltInCmd,
                        data: ByteArray,
                        timeout: Long = 0,
                        wakeupDevice: Boolean = true,
                        expectDataRsp: Boolean = true,
                        deviceIP: Int = 0,
                        callback: IMessageSingleListener<ByteArray>? = null)



    /**
     * 写设备物模型属性值(支持数据分片/合包)
     * @param deviceId String 设备号
     * @param path String 属性路径
     * @param json String 属性值
     * @param timeout Long 超时时间  单位（ms）
     * @param callback IMessageSingleListener<String>? 结果回调  发送消息ack  发送消息响应  错误
     */
    fun writePropertyOfDevice(deviceId: String,
                              path:String,
                              json: String,
                              timeout: Long = 0,
                              callback: IMessageSingleListener<String>? = null)


    /**
     * 读设备物模型属性值(支持数据分片/合包)
     * @param deviceId String 设备号
     * @param path String 属性路径
     * @param timeout Long 超时时间  单位（ms）
     * @param callback IMessageSingleListener<String>? 结果回调  发送消息ack  发送消息响应  错误
     */
    fun readPropertyOfDevice(deviceId: String,
                              path:String,
                              timeout: Long = 0,
                              callback: IMessageSingleListener<String>? = null)


    /**
     * 毕加索添加物模型接口
     * @param deviceId String 设备号
     * @param path String 属性路径
     * @param timeout Long 超时时间  单位（ms）
     * @param callback IMessageSingleListener<String>? 结果回调  发送消息ack  发送消息响应  错误
     */
    fun addPropertyOfDevice(deviceId: String,
                            path:String,
                            json: String,
                            timeout: Long = 0,
                            callback: IMessageSingleListener<String>? = null)

    /**
     * 毕加索删除物模型接口
     * @param deviceId String 设备号
     * @param path String 属性路径
     * @param timeout Long 超时时间  单位（ms）
     * @param callback IMessageSingleListener<String>? 结果回调  发送消息ack  发送消息响应  错误
     */
    fun deletePropertyOfDevice(deviceId: String,
                            path:String,
                            timeout: Long = 0,
                            callback: IMessageSingleListener<String>? = null)


    /**
     * 刷新设备物模型接口
     * @param deviceId String 设备号
     * @param path String 属性路径
     */
    fun refreshPropertyOfDevice(deviceId: String,path:String)


    /**
     * 毕加索物模型触发接口
     * @param deviceId String 设备号
     * @param path String 触发动作路径
     * @param json String 触发动作输入参数
     * @param timeout Long 超时时间  单位（ms）
     * @param callback IMessageSingleListener<String>? 结果回调  发送消息ack  发送消息响应  错误
     */
    fun takeActionOfDevice(deviceId: String,
                            path:String,
                            json: String,
                            timeout: Long = 0,
                            callback: IMessageSingleListener<String>? = null)


    /**
     * 代理http请求(支持数据分片/合包)
     * @param url String 请求Url
     * @param method String 方法
     * @param params String 参数
     * @param timeout Long 超时时间  单位（ms）
     * @param callback IMessageSingleListener<ByteArray>? 结果回调  发送消息ack  发送消息响应  错误
     */
    fun httpProxyRequest(method:String,
                          url:String,
                          params: String,
                          timeout: Long = 0,
                          callback: IMessageSingleListener<ByteArray>? = null)


    /**
     * 代理http请求
     * @param url String 请求Url
     * @param method String 方法
     * @param params String 参数
     * @param timeout Long 超时时间  单位（ms）
     * @param callback IMessageListener<ByteArray>? 结果回调  发送消息ack  发送消息响应  错误
     */
    fun httpProxyRequest(method:String,
                          url:String,
                          params: String,
                          timeout: Long = 0,
                          callback: IMessageListener<ByteArray>? = null)


    /**
     * 发送HTTP消息到服务端
     * @param url String 请求Url
     * @param data ByteArray 请求数据
     * @param timeout Long 超时时间  单位（ms）
     * @param callback IMessageListener<ByteArray>? 结果回调  发送消息ack  发送消息响应  错误
     */
    fun sendMsgToServer(url: String,
                        data: ByteArray,
                        timeout: Long = 0,
                        callback: IMessageListener<ByteArray>? = null)


    /**
     * 发送HTTP消息到服务端(包含数据分片)
     * @param url String 请求Url
     * @param data ByteArray 请求数据
     * @param timeout Long 超时时间  单位（ms）
     * @param callback IMessageSingleListener<ByteArray>? 结果回调  发送消息ack  发送消息响应  错误
     */
    fun sendMsgToServer(url: String,
                        data: ByteArray,
                        timeout: Long = 0,
                        callback: IMessageSingleListener<ByteArray>? = null)


    /**
     * 设置超时时间
     * @param timeout Long 超时时间
     */
    fun setDefaultTimeout(timeout: Long)


    /**
     * 获取超时时间
     * @return Long 超时时间  单位（ms）
     */
    fun getDefaultTimeout(): Long


    /**
     * 注册在线推送
     * @param params String 分组推送标签
     * @param callback IMessageSingleListener<ByteArray>?
     */
    fun registerOfflinePush(params:String, callback: IMessageSingleListener<ByteArray>? = null)

    /**
     * 去除在线推送
     * @param callback IMessageSingleListener<ByteArray>?
     */
    fun unregisterOfflinePush(callback: IMessageSingleListener<ByteArray>? = null)

    /**
     * 消息（事件）监听器
     */
    interface Listener {

        /**
         * 设备透传消息回调
         * @param msg ByteArray 透传消息数据
         * @param deviceId String 设备号
         */
        fun onReceivePassthroughMsg(msg: ByteArray, deviceId:String)

        /**
         * 设备上线消息隧道回调
         * @param msg String request json 格式  包含did 设备号
         * @param topic String // 消息主题
         */
        fun onReceiveOnlineMsg(msg: String, topic: String)


        /**
         * 触发事件回调
         * @param event String {"rule_id":"触发器规则ID","topic":"消息主题","payload":"消息内容"}
         * @param topic String 消息主题
         */
        fun onReceiveEvent(event :String, topic:String)


        /**
         * 上报属性数据
         * @param json String {"id":String,"params":{}}
         * @param path String 属性路径
         * @param deviceId String 设备号
         */
        fun onUpdateProperty(json: String, path: String, deviceId: String)
    }
}
