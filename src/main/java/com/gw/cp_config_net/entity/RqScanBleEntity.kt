/*
 * Wraps an Android BLE ScanResult together with list-row display fields and the device's name and
 * id.
 */
package com.gw.cp_config_net.entity

import android.bluetooth.le.ScanResult
import com.landalia.lib_json_kit.IJsonEntity
import java.io.Serializable

data class RqScanBleEntity(
    var scanResult: ScanResult? = null,
    var itemBg: Int? = null,
    var needDivider: Boolean = false,
    var deviceName: String,
    var topMargin: Int = 0,
    var deviceId: String,
    var wifi4GDev: Boolean = false
) : IJsonEntity, Serializable {

    /**
     * Replaces the data-class toString so the ScanResult prints only as advertised name, MAC
     * address and RSSI, each shown as null when scanResult or the nested value is null.
     */
    override fun toString(): String {
        val sb = StringBuilder().apply {
            // This name comes from the advertisement and can differ from the deviceName property
            // printed below.
            append("deviceName:" + scanResult?.scanRecord?.deviceName + ", ")
            append("devMac:" + scanResult?.device?.address + ", ")
            append("rssi:" + scanResult?.rssi)
        }
        return "ScanBleEntity(scanResult=${sb}, itemBg=${itemBg}, needDivider=${needDivider}, deviceName='${deviceName}', topMargin=${topMargin}, deviceId='${deviceId}', wifi4GDev=${wifi4GDev})"
    }
}
