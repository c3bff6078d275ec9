package com.fenrano.bleconfig

import androidx.annotation.IntRange
import com.fenrano.bleconfig.entity.GwDevResult
import com.fenrano.bleconfig.entity.ReceiveEntity

object BleConfigNative {

    const val TYPE_NOT_GW_DEVICE: Int = 2

    /** 绑定网关 */
    const val TYPE_GW_DEVICE_BIND: Int = 1

    /** 解绑网关 */
    const val TYPE_GW_DEVICE_UNBIND: Int = 0

    /**
     * 组包蓝牙发送数据
     *
     * @param dataBytes 原数据
     * @return 返回接收数据
     */
    external fun nativeComposeData(dataBytes: ByteArray): ReceiveEntity?


    external fun initSession(mtu: Int)

    /**
     * 获取基础命令
     *
     * @param cmdType 命令类型，0配网，1配网确认，2扫描，3连接，4wifi密码，5fsk，6配网成功（自动连接）
     * @return 返回十进制命令字，比如串口命令是 CA17，那么这里返回 CA17 对应的十进制
     */
    external fun nativeGetBaseCMD(cmdType: Int): Int

    /**
     * 识别网关设备
     *
     * @param bleReceiverData 返回接收到的数据
     * @return 返回识别认证数据a，以及识别结果（识别成功/绑定网关/解绑网关）
     */
    external fun nativeCheckGWDevice(bleReceiverData: ByteArray): GwDevResult?

    /**
     * 获取网关 cid
     *
     * @return 返回 cid
     */
    external fun nativeGetGwCID(): Int

    external fun nativeSpiltData(
        cmd: Int,
        encrypt: Int,
        version: Int,
        @IntRange(from = 1L, to = 15L) msgId: Int,
        dataBytes: ByteArray
    ): ArrayList<ByteArray>?

    init {
        // Runs on the first use of this object, and a missing library throws UnsatisfiedLinkError
        // there. Reading a const value is inlined at compile time, so it does not trigger the
        // load.
        System.loadLibrary("bleconfig")
    }
}
