/*
 * Maps each supported language to a fixed integer code and back; fromCode returns null for any
 * code no entry carries, such as 0 or 23.
 */
package com.prinodex.kmpbase.common.entity

/**
 * Language code enum (1-based: EN=1, CN=2, TH=3, ...).
 */
public enum class LanguageCode(public val code: Int) {
    EN(1), CN(2), TH(3), VI(4), DE(5), KO(6), FR(7),
    PT(8), IT(9), RU(10), JA(11), ES(12), PL(13),
    TR(14), FA(15), ID(16), MS(17), CS(18), SK(19),
    NL(20), TC(21), GR(22);

    public companion object {
        public fun fromCode(code: Int): LanguageCode? =
            entries.firstOrNull { it.code == code }
    }
}
