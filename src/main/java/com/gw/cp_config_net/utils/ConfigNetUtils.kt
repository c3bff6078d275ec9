/*
 * Helpers for a device network-setup flow. They read the phone's current Wi-Fi connection, find a
 * network's security type from a scan, build a device QR code link, recognise setup page paths,
 * check whether the phone is joined to a device's own access point, and test URLs and 2.4 GHz
 * frequencies. getWifiEncryptMode strips the SSID quotes with getCurrentWifiName and hands the
 * matching scan result's capabilities to WiFiEncryptModeUtils. isGwDeviceAp reads the SSID through
 * getCurrentWifiInfo. The object keeps no state between calls.
 */
package com.gw.cp_config_net.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import com.gw.cp_config_net.constants.Constants
import com.gw.cp_config_net.entity.http.DeviceQRCodeBean
import com.raltara.loglibs.RaltaraLogUtils

/**
 * @Description 配网工具类
 */
object ConfigNetUtils {
    private const val TAG = "ConfigNetUtils"
    private const val STR_WPA = "WPA"
    private const val STR_WEP = "WEP"

    private const val TYPE_WIFI_UNKNOWN = 0
    private const val TYPE_WIFI_WEP = 1
    private const val TYPE_WIFI_WPA = 2

    /**
     * 获取当前wifi信息
     * @param context Context
     * @return WifiInfo?
     */
    @SuppressLint("MissingPermission")
    fun getCurrentWifiInfo(context: Context): WifiInfo? {
        // Any exception from the service lookup or the cast is logged and turns into a null
        // result.
        try {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            RaltaraLogUtils.i(TAG, "wifiManager: ${wifiManager.connectionInfo}")
            return wifiManager.connectionInfo
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "getApWifiSsid exception:${e.message}")
        }
        return null
    }

    /**
     * 获取当前wifi名称
     * @param ssid String
     * @return String
     */
    fun getCurrentWifiName(ssid: String): String {
        RaltaraLogUtils.i(TAG, "getWifiName ssid = $ssid")
        // The platform reports an SSID wrapped in double quotes when it decodes as UTF-8. Removing
        // one leading and one trailing quote gives the bare name, and an unquoted name passes
        // through unchanged.
        return ssid.removePrefix("\"").removeSuffix("\"")
    }

    /**
     * 获取当前WiFi的加密方式
     * @param context Context
     * @param ssid String
     * @return Int
     */
    @SuppressLint("MissingPermission")
    fun getWifiEncryptMode(context: Context, ssid: String): Int {
        val ssidSign = getCurrentWifiName(ssid)
        // This is the result when no scan entry matches, including when location permission is
        // missing. Its value 2 equals WiFiEncryptType.WPA.
        var type = TYPE_WIFI_WPA
        var caps: String?
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Without fine location permission the scan list becomes an empty list, so the loop finds
        // nothing and WPA is returned.
        val wifiList = if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            arrayListOf<ScanResult>()
        } else {
            wifiManager.scanResults
        }
        RaltaraLogUtils.i(TAG, "wifiList $wifiList")

        // The first scan result whose SSID equals the unquoted name decides the type. Later
        // entries with the same SSID are ignored.
        wifiList?.forEach { scanResult ->
            if (ssidSign == scanResult.SSID) {
                caps = scanResult.capabilities
                RaltaraLogUtils.i(TAG, "getWifiEncryptMode capabilities $caps")
                type = WiFiEncryptModeUtils.getEncryptType(caps!!).type
                return type
            }
        }
        return type
    }

    /**
     * 是否存在 https 开头，存在直接返回，不存在拼接该值并返回
     * @param domain String 域名/ip地址
     * @param deviceQRCodeBean DeviceQRCodeBean 设备信息
     * @return String
     */
    fun getDeviceQrCodeUrl(domain: String, deviceQRCodeBean: DeviceQRCodeBean): String {
        val prefix = if (domain.startsWith("https", ignoreCase = true)) {
            "$domain/d/"
        } else {
            "https://$domain/d/"
        }
        val uriBuilder: Uri.Builder = Uri.parse(prefix).buildUpon()
        // Query keys p, n and u carry the product id, pingCode and sn. A null product id or sn
        // becomes an empty value, and appendQueryParameter encodes the values.
        uriBuilder.appendQueryParameter("p", deviceQRCodeBean.productId ?: "")
            .appendQueryParameter("n", deviceQRCodeBean.pingCode)
            .appendQueryParameter("u", deviceQRCodeBean.sn ?: "")
        return uriBuilder.build().toString()
    }

    /**
     * @param path String? 页面路径
     * @return Boolean
     */
    fun isConfigNetPage(path: String?): Boolean {
        // A null or empty path is never a setup page. Otherwise any case-insensitive substring
        // match against Constants.configNetPages returns true.
        if (path.isNullOrEmpty()) {
            return false
        }
        Constants.configNetPages.forEach {
            if (path.contains(it, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * 根据dev_model判断是否是设备ap
     * @param devModel String
     * @return Boolean
     */
    fun isGwDeviceAp(context: Context, devModel: String): Boolean {
        // The model check ignores case. Only a model containing PRINODEX looks for GW_; every other
        // model looks for XT-.
        val sign = if (devModel.uppercase().contains("PRINODEX")) {
            "GW_"
        } else {
            "XT-"
        }
        // Missing Wi-Fi info or a missing SSID yields false. The sign check is case-sensitive and
        // matches anywhere in the SSID, quotes included.
        return getCurrentWifiInfo(context)?.ssid?.contains(sign) ?: false
    }

    /**
     * 正则判断是否是有效的url
     * @param uriString String
     * @return Boolean
     */
    fun isValidUriWithRegex(uriString: String): Boolean {
        val regex = "^(http|https)://[^\\s/$.?#].[^\\s]*$"
        val temp = uriString.replace(" ", "%20")
        return temp.matches(regex.toRegex())
    }

    /**
     * 频率是否为 2.4GHz wifi
     * @param frequency Int
     * @return Boolean true：是 2.4G，false：不是2.4G（5G、6G）
     */
    fun is24GHzWiFi(frequency: Int): Boolean {
        // Covers 2400 through 2500 MHz inclusive, the unit ScanResult uses. So 2412 gives true and
        // 5180 gives false.
        return frequency in 2400 until 2501
    }
}
