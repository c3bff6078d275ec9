/*
 * Default GATT service and characteristic UUID strings, plus a default CID value, that
 * BleConfig.GattUUIDBuilder starts from.
 */
package com.fenrano.bleconfig.constant

object UUIDConstants {
    /**
     * Tail of the Bluetooth base UUID; putting a 0000XXXX short id in front of it gives the full
     * 128-bit form used below.
     */
    const val BASE_UUID = "-0000-1000-8000-00805F9B34FB"

    const val SERVICE_UUID = "8922a5c3-1e44-403e-a587-bcf972e398b4"

    const val DEVICE_INFO_SERVICE_UUID = "0000180A$BASE_UUID"

    const val READ_CHARACTERISTICS_UUID = "0000FED4$BASE_UUID"

    const val WRITE_CHARACTERISTICS_UUID = "0000FED5$BASE_UUID"

    const val WRITE_WITHNORSP_CHARACTERISTICS_UUID = "0000FED7$BASE_UUID"

    const val INDICATE_CHARACTERISTICS_UUID = "0000FED6$BASE_UUID"

    const val NOTIFY_CHARACTERISTICS_UUID = "0000FED8$BASE_UUID"

    const val READ_DEVICE_ID_CHARACTERISTICS_UUID = "00002A25$BASE_UUID"

    const val DEVICE_BLE_CID: Int = 0x0CD4
}
