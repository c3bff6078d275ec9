/*
 * Read-only GATT settings for the device link, filled in through GattUUIDBuilder. The builder
 * starts with each UUID and the CID taken from UUIDConstants and a retry count of 0. Each setter
 * replaces one value and returns the same builder, so calls chain in any order and the last call
 * for a value wins. build() passes the builder to BleConfig, which copies every current value into
 * its own fields.
 */
package com.fenrano.bleconfig.entity

import com.fenrano.bleconfig.constant.UUIDConstants

class BleConfig(builder: GattUUIDBuilder) {
    val serviceUUID: String = builder.serviceUUID

    val deviceInfoUUID: String = builder.deviceInfoUUID

    val readUUID: String = builder.readUUID

    val writeUUID: String = builder.writeUUID

    val writeWithOutResUUID: String = builder.writeWithOutResUUID

    val indicateUUID: String = builder.indicateUUID

    val notifyUUID: String = builder.notifyUUID

    /**
     * Only the array reference is copied, so the builder and this config share the same array, and
     * later changes to its elements show up here.
     */
    val bleCID: IntArray = builder.bleCID

    val maxRetryConnectCount: Int

    /**
     * The retry count is fixed when the object is built and stays 0 unless the builder's setter
     * was called.
     */
    init {
        this.maxRetryConnectCount = builder.maxRetryConnectCount
    }

    /**
     * The property setters are private, so values can change only through the chaining methods
     * below.
     */
    open class GattUUIDBuilder {
        var serviceUUID = UUIDConstants.SERVICE_UUID
            private set

        var deviceInfoUUID = UUIDConstants.DEVICE_INFO_SERVICE_UUID
            private set

        var readUUID = UUIDConstants.READ_CHARACTERISTICS_UUID
            private set

        var writeUUID = UUIDConstants.WRITE_CHARACTERISTICS_UUID
            private set

        var writeWithOutResUUID = UUIDConstants.WRITE_WITHNORSP_CHARACTERISTICS_UUID
            private set

        var indicateUUID = UUIDConstants.INDICATE_CHARACTERISTICS_UUID
            private set

        var notifyUUID = UUIDConstants.NOTIFY_CHARACTERISTICS_UUID
            private set

        var bleCID = intArrayOf(UUIDConstants.DEVICE_BLE_CID)
            private set

        var maxRetryConnectCount: Int = 0
            private set

        fun serviceUUID(uuid: String): GattUUIDBuilder {
            this.serviceUUID = uuid
            return this
        }

        fun deviceInfoUUID(deviceInfoUUID: String): GattUUIDBuilder {
            this.deviceInfoUUID = deviceInfoUUID
            return this
        }

        fun readCharacteristicsUUID(uuid: String): GattUUIDBuilder {
            this.readUUID = uuid
            return this
        }

        fun writeCharacteristicsUUID(uuid: String): GattUUIDBuilder {
            this.writeUUID = uuid
            return this
        }

        fun writeWithOutResCharacteristicsUUID(uuid: String): GattUUIDBuilder {
            this.writeWithOutResUUID = uuid
            return this
        }

        fun indicateCharacteristicsUUID(uuid: String): GattUUIDBuilder {
            this.indicateUUID = uuid
            return this
        }

        fun notifyCharacteristicsUUID(uuid: String): GattUUIDBuilder {
            this.notifyUUID = uuid
            return this
        }

        fun bleCid(bleCid: IntArray): GattUUIDBuilder {
            this.bleCID = bleCid
            return this
        }

        fun maxRetryConnectCount(maxRetryConnectCount: Int): GattUUIDBuilder {
            this.maxRetryConnectCount = maxRetryConnectCount
            return this
        }

        /**
         * Each call makes a new BleConfig from the current values, so one builder can be reused to
         * build variants.
         */
        fun build(): BleConfig {
            return BleConfig(this)
        }
    }
}
