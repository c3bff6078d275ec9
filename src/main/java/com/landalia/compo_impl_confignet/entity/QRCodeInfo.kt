/*
 * Holds Wi-Fi, user, language, token and optional APN settings and serializes them into one QR
 * code string. createQRCodeStr runs each field through appendConfig, which writes an index digit,
 * a hex byte length and the raw text. Fields 0–4 are always written, and fields 5–9 only when
 * present. The log line leaves out the password and token fields.
 */
package com.landalia.compo_impl_confignet.entity

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_json_kit.IJsonEntity
import java.util.Locale

/**
 * @description 二维码信息
 */
data class QRCodeInfo(
    val wifiName: String,
    val wifiPassword: String,
    val wifiType: Int,
    val userId: Int,
    val language: String,
    val configToken: String?,
    val apnName: String? = null,
    val apnUserName: String? = null,
    val apnPassword: String? = null,
    val apnType: Int? = null,
) : IJsonEntity {
    private val TAG = "QRCodeInfo"

    private fun appendConfig(configIndex : Int, config : String) : String{
        // 拼接格式 [index][len(hex, 至少两位)][config]
        val apnPname = config.toByteArray()
        // Counts UTF-8 bytes, not characters, in lowercase hex; 10 bytes gives "a", which is
        // padded to "0a", and 256 bytes or more gives three digits.
        val apnPnameLen = Integer.toHexString(apnPname.size)
        return "$configIndex${if (apnPnameLen.length<2)"0" else ""}$apnPnameLen$config"
    }

    fun createQRCodeStr(): String {
        RaltaraLogUtils.i(TAG,"createQRCodeStr: wifiName=$wifiName, wifiType=$wifiType, userId=$userId, language=$language, apnName=$apnName, apnType=$apnType")
        // For example, 255 becomes "FF"; a negative id yields eight two's-complement digits.
        val idInHex =
            Integer.toHexString(userId).uppercase(Locale.ROOT)
        val sb = StringBuilder()
        sb.append(appendConfig(0, wifiName))
        sb.append(appendConfig(1, wifiPassword))
        sb.append(appendConfig(2, wifiType.toString()))
        sb.append(appendConfig(3, idInHex))
        sb.append(appendConfig(4, language))
        // Null optional fields are skipped entirely, so later entries follow directly and only
        // their index digits show which were included.
        if (configToken!=null)
            sb.append(appendConfig(5, configToken))
        if (apnName != null) {
            sb.append(appendConfig(6, apnName))
        }
        if (apnUserName != null) {
            sb.append(appendConfig(7, apnUserName))
        }
        if (apnPassword != null) {
            sb.append(appendConfig(8, apnPassword))
        }
        if (apnType != null) {
            // 小于0表示不传
            if (apnType >= 0) {
                sb.append(appendConfig(9, apnType.toString()))
            }
        }
        return sb.toString()
    }
}
