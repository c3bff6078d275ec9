package com.prinodex.kmpbase.iotvideo.kits

/**
 * 算法相关接口
 */
interface IP2PAlgorithm {

    /**
     * sha256
     * @param inParams String 输入参数
     * @return String sha256 运算结果
     */
    fun sha256WithHex(inParams: String): String?

    /**
     * sha1 with base256
     * @param token String token
     * @param signContent String 待签名内容
     * @return String sign
     */
    fun sha1WithBase256(signContent: String, token: String): String

    /**
     * 设置设备的密码
     * @param deviceId String 设备ID
     * @param oldPwd String 旧密码
     * @param newPwd String 新密码
     * @return Int 0 设置成功
     */
    fun setDevicePwd(deviceId: String, oldPwd: String, newPwd: String): Int

    /**
     * 校验设备的密码
     * @param deviceId String 设备ID
     * @param pwd String 密码
     * @return Int 0 校验成功
     */
    fun checkDevicePwd(deviceId: String, pwd: String): Int

    /**
     * 设备网络测试
     * @param tid String 设备号
     * @param linkType Int 本次连接类型     连接类型 P2P=1 Relay = 2 Lan = 3 TCP中继 = 4 HTTPS中继 = 5 使用华为云HTTPS通道 = 6
     * @param bandWidth Int 本次带宽
     * @return Int
     */
    fun startDeviceSpeedTest(tid: String, linkType: Int, bandWidth: Int): Int

    /** 弱网测试  不进行流量统计
     *
     * @param tid
     * @param domain
     */
    fun startDetectDevNetwork(tid: String, domain: String)

    /**
     * 获取终端号
     * @return Long
     */
    fun getTerminalId(): Long

    /**
     * 从DID获取设备号
     * @param did String 设备号
     * @return Long
     */
    fun getTidFromDid(did: String): Long

    /**
     * 获取HLS的端口号
     * @return Int
     */
    fun getHLSPort(): Int

    /**
     * 获取音视频的密钥
     * @param utcTime Int utc时间戳
     * @return Array<String> 索引0为secure，索引1为securekey
     */
    fun genH5SecureKey(utcTime: Int): Array<String>

    /**
     * 获取匿名访问密钥
     * @param appTag String 应用标签
     * @return Array<String> 索引0为secure，索引1为securekey
     */
    fun getAnonymousSecureKey(appTag: String): Array<String>

    /**
     * 获取rtsp playpassword
     * @param inputParams String 输入参数
     * @return ByteArray
     */
    fun getRtspPassword(inputParams: String): ByteArray

    /**
     * ble 通道aes加密
     * @param data ByteArray input data
     * @param key ByteArray 秘钥  长度：16、24、32
     * @param enc Int  是否加密   1：加密、0：解密
     * @return ByteArray 加密后的数据
     */
    fun bleAesEncrypt(data: ByteArray, key: ByteArray, enc: Int): ByteArray

    /**
     * 判断设备是否可以连接
     * @param devId String 设备号 格式：YF-000000000
     * @return Int 0：不可连接、1 可连接
     */
    fun lanDevConnectable(devId: String): Int

}
