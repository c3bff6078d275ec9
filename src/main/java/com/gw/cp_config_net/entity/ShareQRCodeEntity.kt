/*
 * Parses a device-share QR code URL once, during construction, into a read-only parameter map.
 * parseUrl fills _paramsMap only when the text contains "share?" (case-insensitive) and carries
 * InviteCode, DeviceID and Permission; otherwise the map stays empty. Callers read the outcome
 * through paramMap.
 */
package com.gw.cp_config_net.entity

import android.net.Uri
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_json_kit.IJsonEntity

/**
 * 解析设备分享二维码中的参数
 *      InviteCode、DeviceID、Permission为必需参数
 *      扫码类型(SCAN)还必须带有ExpireTime
 *
 *  参数不全时不保存任何参数
 */
class ShareQRCodeEntity constructor(private val qrcode: String, private val type: Type? = Type.SCAN) :
    IJsonEntity {

    enum class Type {
        SCAN, // 扫描二维码
        SHARE // 分享二维码
    }

    private val _paramsMap: MutableMap<String, String> = mutableMapOf()


    companion object {
        private const val TAG = "ShareQRCodeEntity"

        /**
         * 前缀标识
         */
        const val PREFIX_DEV_SHARE = "share?"

        /**
         * 二维码识别的host
         */
        const val HOST_DEV_SHARE = "https://share.example/share?"

        const val HOST_DEV_SHARE_SDK = "https://share-sdk.example/share?"
    }

    init {
        parseUrl()
    }

    private fun parseUrl() {
        if (qrcode.isEmpty()) {
            return
        }
        // Only the share? marker is matched, so URLs under either host constant qualify.
        if (qrcode.contains(PREFIX_DEV_SHARE, true)) {
            val uri = Uri.parse(qrcode)
            val queryParameterNames = uri.queryParameterNames
            if (!queryParameterNames.contains("InviteCode")
                || !queryParameterNames.contains("DeviceID")
                || !queryParameterNames.contains("Permission")
            ) {
                RaltaraLogUtils.e(TAG, "param error, please check the queryParameterNames")
                return
            }
            // A null type skips the ExpireTime requirement, just like SHARE.
            if (type == Type.SCAN) {
                if (!queryParameterNames.contains("ExpireTime")
                ) {
                    RaltaraLogUtils.e(TAG, "param error, ExpireTime is null")
                    return
                }
            }

            queryParameterNames.forEach {
                // A key present with no value is stored as an empty string; for a repeated key,
                // getQueryParameter yields the first value.
                _paramsMap[it] = uri.getQueryParameter(it) ?: ""
                RaltaraLogUtils.i(TAG, "item: $it")
            }

        }
    }

    val paramMap: Map<String, String>
        get() = _paramsMap
}
