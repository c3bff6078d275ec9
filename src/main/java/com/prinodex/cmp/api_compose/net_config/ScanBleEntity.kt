/*
 * Holds one BLE scan hit for display in a list, pairing the raw `ScanResult` with row styling and
 * device identifiers. It is `Serializable` and implements `IJsonEntity`.
 */
package com.prinodex.cmp.api_compose.net_config

import android.bluetooth.le.ScanResult
import com.landalia.lib_json_kit.IJsonEntity
import java.io.Serializable

/**
 * `deviceName` and `deviceId` have no defaults, so every construction must supply them. The other
 * fields default to null, false or 0.
 */
data class ScanBleEntity(
    var scanResult: ScanResult? = null, // 结果
    var itemBg: Int? = null, // item资源
    var needDivider: Boolean = false, // 是否需要分割线
    var deviceName: String, // 设备名字
    var topMargin: Int = 0, // 头部item 距离上面的距离
    /**
     * 设备id
     */
    var deviceId: String,

    var wifi4GDev: Boolean = false // 是否 wifi 4G双配设备
) : IJsonEntity, Serializable {
    /**
     * Replaces the data-class default so the `ScanResult` shows only advertised name, MAC address
     * and RSSI. Each of these prints as null when `scanResult` is null.
     */
    override fun toString(): String {
        return "ScanBleEntity(" +
                "scanResult=${
                    StringBuilder()
                        .apply {
                            append("deviceName:").append(scanResult?.scanRecord?.deviceName).append(", ")
                            append("devMac:").append(scanResult?.device?.address).append(", ")
                            append("rssi:").append(scanResult?.rssi)
                        }
                }, " +
                "itemBg=$itemBg, " +
                "needDivider=$needDivider, " +
                "deviceName='$deviceName', " +
                "topMargin=$topMargin, " +
                "deviceId='$deviceId', " +
                "wifi4GDev=$wifi4GDev" +
                ")"
    }
}
