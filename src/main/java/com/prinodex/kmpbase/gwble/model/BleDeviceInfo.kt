package com.prinodex.kmpbase.gwble.model

/**
 * Device information from GATT Device Information Service.
 */
data class BleDeviceInfo(
 /** Model name */
    val model: String? = null,
 /** Device ID */
    val deviceId: String? = null,
 /** Firmware version */
    val firmwareVersion: String? = null,
 /** Manufacturer name */
    val manufacturer: String? = null,
)
