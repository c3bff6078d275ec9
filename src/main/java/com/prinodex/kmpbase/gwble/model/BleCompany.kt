package com.prinodex.kmpbase.gwble.model

/**
 * BLE company identifier for Raltara-based devices.
 *
 * Built-in companies are represented as sealed subclasses.
 * Unknown company IDs can be wrapped in [OTHER].
 *
 * - 0x0C76 (3190): Raltara
 * - 0x0CD4 (3284): Jalvovel
 */
sealed class BleCompany(val cid: Int) {

    /** Raltara (CID: 0x0C76 = 3190) */
    object RALTARA : BleCompany(3190)

    /** Jalvovel (CID: 0x0CD4 = 3284) */
    object JALVOVEL : BleCompany(3284)

    /** Other/Custom company - use for unknown or custom company IDs */
    class OTHER(cid: Int) : BleCompany(cid)

    companion object {
        /** Create from company ID */
        fun from(cid: Int): BleCompany = when (cid) {
            // Known IDs map to the singleton objects. OTHER is a plain class, so two OTHER
            // instances with the same cid are not equal.
            BleConstants.RALTARA_COMPANY_ID -> RALTARA
            BleConstants.JALVOVEL_COMPANY_ID -> JALVOVEL
            else -> OTHER(cid)
        }
    }

    override fun toString(): String = when (this) {
        is RALTARA -> "Raltara"
        is JALVOVEL -> "Jalvovel"
        is OTHER -> "Other(0x${cid.toString(16).uppercase()})"
    }
}
