@file:OptIn(kotlin.uuid.ExperimentalUuidApi::class)

package com.prinodex.kmpbase.gwble.model

import com.juul.kable.Bluetooth
import kotlin.uuid.Uuid

/**
 * BLE UUIDs and protocol constants.
 */
object BleConstants {
    // GIS Service (Primary Service)
    val GIS_SERVICE_UUID = Uuid.parse("8922a5c3-1e44-403e-a587-bcf972e398b4")

    // GIS Characteristics (2-byte UUID)
    val GIS_WRITE_CHARACTERISTIC: Uuid = Bluetooth.BaseUuid + 0xFED7
    /**
     * Adding to Bluetooth.BaseUuid puts a 16-bit short ID into the standard Bluetooth base UUID.
     */
    val GIS_INDICATE_NOTIFY_CHARACTERISTIC: Uuid = Bluetooth.BaseUuid + 0xFED8

    // Device Information Service
    val DEVICE_INFO_SERVICE_UUID = Uuid.parse("0000180a-0000-1000-8000-00805f9b34fb")
    /**
     * 16-bit characteristic IDs inside the standard Device Information service (0x180A) above.
     */
    val DEVICE_INFO_MODEL_CHARACTERISTIC = Bluetooth.BaseUuid + 0x2A24
    val DEVICE_INFO_DEVICE_ID_CHARACTERISTIC = Bluetooth.BaseUuid + 0x2A25
    val DEVICE_INFO_FIRMWARE_CHARACTERISTIC = Bluetooth.BaseUuid + 0x2A26
    val DEVICE_INFO_MANUFACTURER_CHARACTERISTIC = Bluetooth.BaseUuid + 0x2A29

    // Company IDs
    const val RALTARA_COMPANY_ID = 0x0C76      // 3190
    /**
     * These values must stay equal to the cids hard-coded in BleCompany.RALTARA and
     * BleCompany.JALVOVEL.
     */
    const val JALVOVEL_COMPANY_ID = 0x0CD4     // 3284

    // Security sub-types
    const val SEC_MSG_SEND_ECDH_PUBKEY = 0xE0
    const val SEC_MSG_RECV_ECDH_PUBKEY = 0xE1

    // GATT command subType
    const val GATT_SUBTYPE = 0x0B
}
