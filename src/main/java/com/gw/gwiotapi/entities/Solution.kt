/*
 * Pairs each solution constant with its raw string, with reverse lookup.
 */
package com.gw.gwiotapi.entities

enum class Solution(val raw: String) {

    JALVOVEL("jalvovel"),
    PRINODEX("prinodex");

    companion object {
        /**
         * Case-sensitive exact match; returns null when no raw value matches.
         */
        fun findByRaw(raw: String) = entries.find { it.raw == raw }
    }
}
