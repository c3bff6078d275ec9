/*
 * Reads the model, device ID, firmware and manufacturer characteristics of the device-information
 * GATT service from one peripheral and returns them as a BleDeviceInfo. The four Characteristic
 * fields are built once per handler, and readDeviceInfo reads them one after another in a fixed
 * order. Each reply is decoded as UTF-8 text. A read that throws leaves only that field null,
 * while coroutine cancellation still propagates to the caller.
 */
@file:OptIn(kotlin.uuid.ExperimentalUuidApi::class)

package com.prinodex.kmpbase.gwble.internal.service

import com.juul.kable.Characteristic
import com.juul.kable.Peripheral
import com.juul.kable.characteristicOf
import com.prinodex.kmpbase.gwble.model.BleConstants
import com.prinodex.kmpbase.gwble.model.BleDeviceInfo
import kotlin.coroutines.cancellation.CancellationException

/**
 * 设备信息服务处理
 * 用于读取 Model Number、Device ID、Firmware、Manufacturer 等
 */
class DeviceInfoServiceHandler(
    private val peripheral: Peripheral
) {
    /**
     * Each field pairs the same service UUID with a different characteristic UUID; these are only
     * descriptors, and the peripheral is contacted only when readDeviceInfo reads them.
     */
    private val modelCharacteristic: Characteristic = characteristicOf(
        service = BleConstants.DEVICE_INFO_SERVICE_UUID,
        characteristic = BleConstants.DEVICE_INFO_MODEL_CHARACTERISTIC
    )
    private val deviceIdCharacteristic: Characteristic = characteristicOf(
        service = BleConstants.DEVICE_INFO_SERVICE_UUID,
        characteristic = BleConstants.DEVICE_INFO_DEVICE_ID_CHARACTERISTIC
    )
    private val firmwareCharacteristic: Characteristic = characteristicOf(
        service = BleConstants.DEVICE_INFO_SERVICE_UUID,
        characteristic = BleConstants.DEVICE_INFO_FIRMWARE_CHARACTERISTIC
    )
    private val manufacturerCharacteristic: Characteristic = characteristicOf(
        service = BleConstants.DEVICE_INFO_SERVICE_UUID,
        characteristic = BleConstants.DEVICE_INFO_MANUFACTURER_CHARACTERISTIC
    )

    // 每项读取失败时置为 null，不影响其余项
    suspend fun readDeviceInfo(): BleDeviceInfo {
        val model = try {
            // decodeToString keeps every byte of the reply, so any padding or trailing zero bytes
            // the device sends stay in the string.
            peripheral.read(modelCharacteristic).decodeToString()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        val deviceId = try {
            peripheral.read(deviceIdCharacteristic).decodeToString()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        val firmware = try {
            peripheral.read(firmwareCharacteristic).decodeToString()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        val manufacturer = try {
            peripheral.read(manufacturerCharacteristic).decodeToString()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // If all four reads fail, every field is null and the call still returns normally.
        return BleDeviceInfo(
            model = model,
            deviceId = deviceId,
            firmwareVersion = firmware,
            manufacturer = manufacturer
        )
    }
}
