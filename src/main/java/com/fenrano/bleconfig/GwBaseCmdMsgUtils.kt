/*
 * Builds single gateway commands and passes each to BleConfigManager.writeData. Each call carries
 * a type, a command word from nativeGetBaseCMD, an encrypt flag, a zero argument, a payload and
 * the caller's callback. Indices 2, 4, 0 and 6 match the scan, wifi-password, pairing and
 * pairing-success entries documented on nativeGetBaseCMD, and results come back only through
 * OnWriteDataCallback.
 */
package com.fenrano.bleconfig

import android.content.Context

object GwBaseCmdMsgUtils {

    /**
     * 获取wifi列表
     * @param encrypt 是否加密
     */
    fun getWifiList(context: Context, encrypt: Boolean = false, writeDataCallback: OnWriteDataCallback) {
        val dataBytes = byteArrayOf(0x01)
        BleConfigManager.writeData(
            context,
            1,
            BleConfigNative.nativeGetBaseCMD(2),
            encrypt,
            0,
            dataBytes,
            writeDataCallback = writeDataCallback
        )
    }

    /**
     * 发送wifi密码
     * @param encrypt 是否加密
     * @param configData 配网数据
     */
    fun sendWifiPwd(context: Context, encrypt: Boolean = false, configData: String, writeDataCallback: OnWriteDataCallback) {
        // The encrypt flag defaults to false, so callers must pass true to request it; the
        // password goes out as the string's UTF-8 bytes.
        BleConfigManager.writeData(
            context,
            1,
            BleConfigNative.nativeGetBaseCMD(4),
            encrypt,
            0,
            configData.toByteArray(),
            writeDataCallback = writeDataCallback
        )
    }

    /**
     * 发送加密key
     * @param key 加密key
     */
    fun sendEncryptKey(context: Context, key: String, writeDataCallback: OnWriteDataCallback) {
        // The key is always written with the encrypt flag false, whatever the caller wants, as the
        // string's UTF-8 bytes.
        BleConfigManager.writeData(
            context,
            1,
            BleConfigNative.nativeGetBaseCMD(0),
            false,
            0,
            content = key.toByteArray(),
            writeDataCallback = writeDataCallback
        )
    }

    /**
     * 发送设备配置类型
     * @param configType 配置类型
     */
    fun setDevConfigType(context: Context, configType: String, writeDataCallback: OnWriteDataCallback) {
        // This method and setDevRegionLanguage always send with encrypt set to true.
        // TYPE_GW_DEVICE_BIND equals 1, the same value the first three methods pass as a literal.
        BleConfigManager.writeData(
            context,
            BleConfigNative.TYPE_GW_DEVICE_BIND,
            BleConfigNative.nativeGetBaseCMD(7),
            true,
            0,
            content = configType.toByteArray(),
            writeDataCallback = writeDataCallback
        )
    }

    /**
     * 发送设备语言类型
     * @param regionLanguage  发送语言类型，格式如 CN-en-cn; en-cn;
     */
    fun setDevRegionLanguage(context: Context, regionLanguage: String, writeDataCallback: OnWriteDataCallback) {
        BleConfigManager.writeData(
            context,
            BleConfigNative.TYPE_GW_DEVICE_BIND,
            BleConfigNative.nativeGetBaseCMD(10),
            true,
            0,
            content = regionLanguage.toByteArray(),
            writeDataCallback = writeDataCallback
        )
    }

    /**
     * 发送配网成功指令
     */
    fun configSuccess(context: Context, writeDataCallback: OnWriteDataCallback) {
        // The payload is empty, so only the command word identifies this message.
        BleConfigManager.writeData(
            context,
            BleConfigNative.TYPE_GW_DEVICE_BIND,
            BleConfigNative.nativeGetBaseCMD(6),
            false,
            0,
            content = byteArrayOf(),
            writeDataCallback = writeDataCallback
        )
    }
}
