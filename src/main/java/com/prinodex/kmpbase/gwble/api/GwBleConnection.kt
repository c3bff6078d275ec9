/*
 * Describes one BLE link handle: after connect, send pushes commands tagged with cmdType and
 * readDeviceInfo queries the device. connectionState and incomingPackets let callers watch
 * progress and received packets, and every suspend operation reports success or failure as a
 * Result.
 */
package com.prinodex.kmpbase.gwble.api

import com.prinodex.kmpbase.gwble.internal.connection.ConnectionState
import com.prinodex.kmpbase.gwble.model.BleDeviceInfo
import com.prinodex.kmpbase.gwble.model.BlePacket
import com.prinodex.kmpbase.gwble.model.GwBleDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * 单个 BLE 连接句柄。
 */
interface GwBleConnection {
    val device: GwBleDevice
    val connectionState: StateFlow<ConnectionState>
    val incomingPackets: Flow<BlePacket>

    /**
     * 建立连接并完成握手。
     *
     * @param v1AesKey 可选的 AES 密钥；不需要时传 null
     */
    suspend fun connect(v1AesKey: ByteArray? = null): Result<Unit>

    suspend fun disconnect(): Result<Unit>

    /** 发送一条业务命令（cmdType = 命令字）。 */
    suspend fun send(
        data: ByteArray,
        cmdType: Int,
    ): Result<Unit>

    suspend fun readDeviceInfo(): Result<BleDeviceInfo>
}
