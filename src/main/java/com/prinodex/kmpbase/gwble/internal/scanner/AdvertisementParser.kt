/*
 * Turns a scanned advertisement into a GwBleDevice when its manufacturer data matches one of two
 * layouts, and returns null otherwise. parse takes the company id, payload, cleaned name and RSSI
 * from the advertisement and hands them to parseData. parseData checks the high nibble of byte 0,
 * then branches on the low nibble. Both branches fill the same GwBleAdvertisementData and set the
 * other layout's flags to false or zero.
 */
package com.prinodex.kmpbase.gwble.internal.scanner

import com.juul.kable.Advertisement
import com.prinodex.kmpbase.gwble.model.BleCompany
import com.prinodex.kmpbase.gwble.model.BleVersion
import com.prinodex.kmpbase.gwble.model.GwBleAdvertisementData
import com.prinodex.kmpbase.gwble.model.GwBleDevice

internal object AdvertisementParser {

    private fun cleanDeviceName(name: String): String? {
        // 截断 BLE long name 在第一个 null 字节处
        val nullIdx = name.indexOf('\u0000')
        val trimmed = if (nullIdx >= 0) name.substring(0, nullIdx) else name
        // 去除首尾空白
        val cleaned = trimmed.trim()
        return cleaned.ifEmpty { null }
    }

    // 读取 64-bit little-endian int64
    private fun ByteArray.readInt64LE(offset: Int): Long {
        // Byte offset+i lands at bits 8i, so a high bit in the last byte makes the result
        // negative; offset+8 must stay within the array.
        var result = 0L
        for (i in 0 until 8) {
            result = result or ((this[offset + i].toLong() and 0xFF) shl (i * 8))
        }
        return result
    }

    /**
     * Reads two bytes as 0 to 65535, e.g. 0x34, 0x12 gives 0x1234.
     */
    private fun ByteArray.readUInt16LE(offset: Int): Int =
        (this[offset].toInt() and 0xFF) or ((this[offset + 1].toInt() and 0xFF) shl 8)

    /**
     * The name is cleaned before parsing, so a blank or null-padded advertised name reaches
     * GwBleDevice as null.
     */
    fun parse(advertisement: Advertisement): GwBleDevice? {
        // An advertisement with no manufacturer data yields null.
        val manufacturerData = advertisement.manufacturerData ?: return null
        val cid = manufacturerData.code
        val data = advertisement.manufacturerData?.data ?: return null

        return parseData(
            cid = cid,
            manufacturerData = data,
            identifier = advertisement.identifier,
            name = advertisement.name?.let { cleanDeviceName(it) },
            rssi = advertisement.rssi,
            rawAdvertisement = advertisement
        )
    }

    /**
     * Takes already extracted fields, so it works with a null rawAdvertisement.
     */
    internal fun parseData(
        cid: Int,
        manufacturerData: ByteArray,
        identifier: String,
        name: String?,
        rssi: Int,
        rawAdvertisement: Advertisement?
    ): GwBleDevice? {
        // Four bytes are enough for type 0x01; type 0x02 checks for eight on its own.
        if (manufacturerData.size < 4) return null

        // For example, a byte 0 of 0xB2 gives deviceKind 0x0B and deviceType 0x02; any kind other
        // than 0x0B is rejected.
        val first = manufacturerData[0].toInt() and 0xFF
        val deviceType = first and 0x0F
        val deviceKind = (first shr 4) and 0x0F
        if (deviceKind != 0x0B) return null

        val second = manufacturerData[1].toInt() and 0xFF
        // Only the low two bits select the version. The whole byte is still stored as fmsk.
        val versionBits = second and 0x03

        // Any type nibble other than 0x01 or 0x02 returns null even after the kind check passed.
        return when (deviceType) {
            0x01 -> {
                // In type 0x01, byte 1 flags are 0x04 for OTA support, 0x10 for configured and 0x20
                // for dual module.
                val adv = GwBleAdvertisementData(
                    cid = cid,
                    version = deviceType,
                    subtype = deviceKind,
                    fmsk = second,
                    mid = manufacturerData[2].toInt() and 0xFF,
                    pid = manufacturerData[3].toInt() and 0xFF,
                    netConfig = 0,
                    deviceId = 0L,
                    bleVersion = BleVersion.fromBits(versionBits),
                    supportsOta = (second and 0x04) != 0,
                    isConfigured = (second and 0x10) != 0,
                    isDualModule = (second and 0x20) != 0,
                    isKcpEnabled = false,
                    isEcdhEnabled = false
                )
                GwBleDevice(
                    company = BleCompany.from(cid),
                    identifier = identifier,
                    name = name,
                    rssi = rssi,
                    advertisementData = adv,
                    rawAdvertisement = rawAdvertisement
                )
            }
            0x02 -> {
                // Bytes 2 to 7 are required, and bytes 8 to 15 are optional.
                if (manufacturerData.size < 8) return null
                val len = manufacturerData.readUInt16LE(2)
                val devType = manufacturerData.readUInt16LE(4)
                val vid = manufacturerData.readUInt16LE(6)
                // Payloads of 8 to 15 bytes leave deviceId at 0 and still parse.
                val pid = if (manufacturerData.size >= 16) manufacturerData.readInt64LE(8) else 0L
                // Type 0x02 carries mid, pid, netConfig and deviceId in bytes 2 to 15. Its byte 1
                // flags differ: 0x04 is KCP and 0x08 is ECDH.
                val adv = GwBleAdvertisementData(
                    cid = cid,
                    version = deviceType,
                    subtype = deviceKind,
                    fmsk = second,
                    mid = len,
                    pid = devType,
                    netConfig = vid,
                    deviceId = pid,
                    bleVersion = BleVersion.fromBits(versionBits),
                    supportsOta = false,
                    isConfigured = false,
                    isDualModule = false,
                    isKcpEnabled = (second and 0x04) != 0,
                    isEcdhEnabled = (second and 0x08) != 0
                )
                GwBleDevice(
                    company = BleCompany.from(cid),
                    identifier = identifier,
                    name = name,
                    rssi = rssi,
                    advertisementData = adv,
                    rawAdvertisement = rawAdvertisement
                )
            }
            else -> null
        }
    }
}
