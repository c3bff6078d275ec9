/*
 * Gives each network configuration mode its own bit, so a set of modes packs into one Int and
 * unpacks back.
 */
package com.prinodex.kmpbase.common.entity

/**
 * Network configuration mode bitmask.
 */
public enum class NetConfigMask(public val rawValue: Int) {
    SMART_LINK(1 shl 0),
    SOUND_WAVE(1 shl 1),
    AP(1 shl 2),
    SIMPLE_CONFIG(1 shl 3),
    BLUETOOTH(1 shl 4),
    QR_CODE(1 shl 5),
    FOUR_G(1 shl 6),
    SOUND_WAVE_V2(1 shl 7),
    WIFI_2D4G(1 shl 8),
    WIFI_5G(1 shl 9),
    FOUR_G_APN(1 shl 10),
    FOUR_G_PRIORITY(1 shl 11),
    FOUR_G_OUTSIDE_CARD(1 shl 13),
    FOUR_G_INSIDE_CARD(1 shl 14),
    WIRED(1 shl 15);

    public companion object {
        /**
         * Keeps each entry whose bit is set, ignores unknown bits and gives an empty set for 0;
         * for example, 5 yields SMART_LINK and AP.
         */
        public fun from(value: Int): Set<NetConfigMask> =
            entries.filter { value and it.rawValue != 0 }.toSet()

        /**
         * ORs the bits together, so an empty collection gives 0 and duplicates add nothing.
         */
        public fun toInt(masks: Collection<NetConfigMask>): Int =
            masks.fold(0) { acc, mask -> acc or mask.rawValue }
    }
}
