/*
 * Maps link-type integers 1 to 3 to enum values; any other integer falls back to WIFI.
 */
package com.prinodex.kmpsaas.blebind.model.common

enum class LinkType(val value: Int) {
    WIFI(1),
    FourG(2),
    Wired(3);

    companion object {
        fun fromInt(value: Int): LinkType = entries.firstOrNull { it.value == value } ?: WIFI
    }
}
