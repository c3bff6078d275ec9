/*
 * Parses a WIFI: QR payload into a QRCodeWifiInfo by splitting it on ';' into fields and each
 * field on ':' into a key and a value. Only the S, P and T keys are kept, and the object is
 * created on the first recognised key, so null means none was found.
 */
package com.landalia.lib_utils.wifi

import android.text.TextUtils

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_json_kit.IJsonEntity

object WifiQrCodeAnalysisUtils {
    private const val TAG = "WifiQrCodeAnalysisUtils"
    private const val WIFI_PREFIX = "WIFI:"
    private const val WIFI_PWD_KEY = "P"
    private const val WIFI_TYPE_KEY = "T"
    private const val WIFI_SSID_KEY = "S"

    open class QRCodeWifiInfo : IJsonEntity {
        var ssid: String = ""
        var pwd: String = ""
        var wifiType: String = ""

        override fun toString(): String {
            return "QRCodeWifiInfo(ssid='$ssid', pwd='$pwd', wifiType='$wifiType')"
        }
    }

    fun analysisQRCode(qrcode: String): QRCodeWifiInfo? {
        var qrCode = qrcode
        if(qrCode.startsWith(WIFI_PREFIX)){
            qrCode = qrCode.replace(WIFI_PREFIX ,"")
        }
        var wifiInfo: QRCodeWifiInfo? = null
        val infoList = qrCode.split(";")
        RaltaraLogUtils.i(TAG, "infoList:${infoList.toTypedArray().contentToString()}")
        for (field in infoList) {
            val info = field.split(":")
            // A field whose value itself contains ':' splits into more than two parts and is
            // skipped, as is an empty field such as the one between ";;".
            if (info.size != 2) continue
            // Keys are upper-cased, so "s:Home" is read the same as "S:Home", while values are
            // kept exactly as written.
            val key = info[0].uppercase()
            val value = info[1]
            RaltaraLogUtils.i(TAG, "key:$key, value:$value")

            if (WIFI_SSID_KEY == key) {
                if (wifiInfo == null) {
                    wifiInfo = QRCodeWifiInfo()
                }
                wifiInfo.ssid = value
            }

            if (WIFI_PWD_KEY == key) {
                if (wifiInfo == null) {
                    wifiInfo = QRCodeWifiInfo()
                }
                wifiInfo.pwd = value
            }

            if (WIFI_TYPE_KEY == key) {
                if (wifiInfo == null) {
                    wifiInfo = QRCodeWifiInfo()
                }
                wifiInfo.wifiType = value
            }
        }
        wifiInfo?.let {
            // Without a password the type is cleared, so a payload with T:WPA but no P reports an
            // empty type.
            if(TextUtils.isEmpty(it.pwd)){
                it.wifiType = ""
            }
        }
        return wifiInfo
    }
}
