package com.prinodex.drarilia.core.data.device.model

import kotlinx.serialization.Serializable

@Serializable
data class Device(
    val iis: Iis = Iis(),
    val ies: Ies = Ies(),
) {
    companion object

    /**
     * Keys missing from decoded input take the -1 defaults, so -1 here means "not reported" as
     * well.
     */
    @Serializable
    data class Iis(
        val support: Int = -1,
        val status: Int = -1,
        val endTime: Long = -1L,
    )

    @Serializable
    data class Ies(
        val support: Int = -1,
        val status: Int = -1,
        val endTime: Long = -1L,
        val trial: Int = -1,
        val totalTimes: Long = -1L,
        val leftTimes: Long = -1L,
    )

    // Bit flags; a device's property mask may combine several of them.
    enum class PropertiesOption(
        val rawValue: Long,
    ) {
        SAAS(1),
        RALTARA(1L shl 1),
        DOPHIGO(1L shl 2),
        VSS(1L shl 3),
        FOUR_CARD(1L shl 4),
        AI(1L shl 5),
        CUST_CARE(1L shl 6),
        FREE_EVENTS(1L shl 7),
        AI_BOX(1L shl 8),
        IIS(1L shl 9),
        FOUR_G_DEV((1L shl 10)),
        ICS(1L shl 11),
        ;

        companion object {
            /**
             * Keeps every option whose bit is set in value and ignores undefined bits; for
             * example, 513 (bits 0 and 9) gives {SAAS, IIS}, and 0 gives an empty set.
             */
            fun parse(value: Long): Set<PropertiesOption> =
                entries.filter { (it.rawValue and value) != 0L }.toSet()
        }
    }

    enum class Relation(
        val rawValue: Int,
    ) {
        MASTER(1),
        SHARED(2),
        ;

        companion object {
            // Unknown values fall back to MASTER.
            fun parse(value: Int) = entries.find { value == it.rawValue } ?: MASTER
        }
    }
}
