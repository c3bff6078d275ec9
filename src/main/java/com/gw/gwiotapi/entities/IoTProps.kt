/*
 * Holds a device's fixed capability set plus its changeable runtime state: online and power flags,
 * power supply, camera count, firmware and SD and SIM card info. Identity depends on capabilities
 * alone, while toString reports every field.
 */
package com.gw.gwiotapi.entities

data class IoTProps(
    val capabilities: Set<Capability>,
) {
    enum class Capability {
        /**
         * Device supports turning power on/off.
         */
        POWER_ON_OFF,
    }

    var isOnline: Boolean = false

    var isPowerOn: Boolean = false

    var powerSupplyInfo: PowerSupplyInfo = PowerSupplyInfo()

    /**
     * The number of the cameras on the device.
     */
    var camCount: Int = 1

    var firmwareVer: String = ""

    var displayFirmwareVer: String? = null

    var sdCardInfo: SDCardInfo = SDCardInfo(0.0, 0.0, SDCardInfo.Status.NO_CARD)

    var simCardInfo: SimCardInfo? = null

    /**
     * Written out because a data class toString would show only the constructor property,
     * capabilities, and leave out all the body vars.
     */
    override fun toString(): String {
        return "${IoTProps::class.simpleName}(capabilities=$capabilities, " +
                "isOnline=$isOnline, isPowerOn=$isPowerOn, " +
                "powerSupplyInfo=$powerSupplyInfo, camCount=${camCount}, firmwareVer=$firmwareVer, " +
                "displayFirmwareVer=$displayFirmwareVer, sdCardInfo=$sdCardInfo, simCardInfo=$simCardInfo)"
    }

    /**
     * Equality ignores every mutable state field, so two instances that differ only in isOnline or
     * firmwareVer compare equal, and hashCode matches that.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IoTProps) return false

        if (capabilities != other.capabilities) return false

        return true
    }

    override fun hashCode(): Int {
        return capabilities.hashCode()
    }
}
