package com.prinodex.kmpbase.gwble.internal.transport

import com.prinodex.kmpbase.gwble.model.BlePacket
import kotlinx.coroutines.flow.Flow

/**
 * BLE 传输层：负责分包/组包与 GATT 收发。
 */
interface BleTransport {

    /**
     * 组包后的原始报文流（仍为帧数据，未解析）。
     */
    val incomingPackets: Flow<BlePacket>

    /**
     * 启动传输层，准备接收 GATT 数据。
     */
    fun start()

    /**
     * 停止传输层。
     */
    fun stop()

    /**
     * 发送数据。
     *
     * @param data 待发送的数据
     * @param cmdType 命令类型
     * @param isEncrypted 是否加密
     */
    suspend fun send(data: ByteArray, cmdType: Int, isEncrypted: Boolean)

    /**
     * 接收 GATT 通知数据，用于重组为 BlePacket。
     */
    suspend fun onGattDataReceived(data: ByteArray)
}
