/*
 * Holds only the Language enum. Each entry's language value equals its ordinal, from 0 for Auto to
 * 21 for TraditionalChinese. Reordering the entries would break that match while leaving the
 * language values as they are.
 */
package com.landalia.iotvideo.netconfig

/**
 * 配网信息
 */
class NetConfigInfo {
    /**
     * 设备语言，language为下发给设备的语言值（即序号）
     */
    enum class Language(val language: Int) {
        Auto(0),
        English(1),
        Chinese(2),
        Thai(3),
        Vietnamese(4),
        German(5),
        Korean(6),
        French(7),
        Portuguese(8),
        Italian(9),
        Russian(10),
        Japanese(11),
        Spanish(12),
        Polish(13),
        Turkish(14),
        Persian(15),
        Indonesian(16),
        Malay(17),
        Czech(18),
        Slovak(19),
        Dutch(20),
        TraditionalChinese(21)
    }
}
