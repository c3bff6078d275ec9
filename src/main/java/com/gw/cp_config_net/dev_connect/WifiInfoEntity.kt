/*
 * Holds the Wi-Fi credentials, user, language, token and optional APN settings sent to a device,
 * and turns them into the QR code string. createQRCodeStr joins one appendConfig entry per field
 * in a fixed index order. Indexes 0 through 5 are always written; 6 through 9 are written only
 * when the matching APN value is set.
 */
package com.gw.cp_config_net.dev_connect

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_json_kit.IJsonEntity

/**
 * @Desc  与设备连接的wifi信息
 **/
data class WifiInfoEntity(
    /**
     * wifi名称
     */
    val wifiName: String,
    /**
     * wifi密码
     */
    val wifiPassword: String,
    /**
     * wifi类型
     */
    val wifiType: Int,
    /**
     * 用户Id
     */
    val userId: String,
    /**
     * 语言
     */
    val language: String,
    /**
     * token
     */
    val configToken: String,
    /**
     * APN名称
     */
    val apnName: String? = null,
    /**
     * 登录APN用户名
     */
    val apnUserName: String? = null,
    /**
     * 登录APN密码
     */
    val apnPassword: String? = null,
    /**
     * APN接入点类型（小于0时不写入二维码）
     */
    val apnType: Int? = null
) : IJsonEntity {
    private val TAG = "QRCodeInfo"

    /**
     * 拼接单项配置：序号 + 两位以上十六进制字节长度 + 内容
     */
    private fun appendConfig(configIndex: Int, config: String): String {
        // The length is the byte count of the value's default (UTF-8) encoding, written in
        // lowercase hex, so a multi-byte character adds more than one; a 12-byte value gives "c".
        val size = config.toByteArray().size.toString(16)
        val stringBuilder = StringBuilder().apply {
            append(configIndex)
            // Pads one-digit lengths to two: index 0 with "home" (4 bytes) gives "0" + "04" +
            // "home" = "004home".
            if (size.length < 2) {
                append(0)
            }
            append(size)
            append(config)
        }
        return stringBuilder.toString()
    }

    /**
     * 创建二维码字符串
     */
    fun createQRCodeStr(): String {
        RaltaraLogUtils.i(
            TAG,
            "createQRCodeStr: wifiName=$wifiName, wifiType=$wifiType, userId=$userId, language=$language"
        )
        val stringBuilder = StringBuilder()
        stringBuilder.append(appendConfig(0, wifiName))
        stringBuilder.append(appendConfig(1, wifiPassword))
        stringBuilder.append(appendConfig(2, wifiType.toString()))
        stringBuilder.append(appendConfig(3, userId))
        stringBuilder.append(appendConfig(4, language))
        stringBuilder.append(appendConfig(5, configToken))

        // A null APN value is left out entirely, so which entries follow index 5 depends on which
        // APN values are set.
        apnName?.let {
            stringBuilder.append(appendConfig(6, apnName))
        }
        apnUserName?.let {
            stringBuilder.append(appendConfig(7, apnUserName))
        }
        apnPassword?.let {
            stringBuilder.append(appendConfig(8, apnPassword))
        }
        apnType?.let {
            // A negative apnType is skipped in the same way as a null one.
            if (apnType >= 0) {
                stringBuilder.append(appendConfig(9, apnType.toString()))
            }
        }
        return stringBuilder.toString()
    }
}
