/*
 * Describes an SD card's free and total space and its state, decoded from a raw code.
 */
package com.gw.gwiotapi.entities

/**
 * Capacities are in GB.
 */
data class SDCardInfo(
    val totalSpace: Double,
    val freeSpace: Double,
    val status: Status,
) {
    enum class Status(val rawValue: Int) {
        NO_CARD(0),
        NORMAL(1),
        ERROR(3);

        /**
         * An unknown code, for example 2, falls back to NO_CARD.
         */
        fun transform(rawValue: Int): Status = entries.firstOrNull { it.rawValue == rawValue } ?: NO_CARD
    }
}
