/*
 * Maps each supported language to the integer sent to the API and to a lowercase ISO-style code
 * string.
 */
package com.gw.gwiotapi.entities

enum class LanguageCode(val apiValue: Int) {
    EN(1),
    ZH_HANS(2),
    ZH_HANT(21),
    TH(3),
    VI(4),
    DE(5),
    KO(6),
    FR(7),
    PT(8),
    IT(9),
    RU(10),
    JA(11),
    ES(12),
    PL(13),
    TR(14),
    FA(15),
    ID(16),
    MS(17),
    CS(18),
    SK(19),
    NL(20),
    GR(22);

    /**
     * The code is taken from the constant name, except for the two Chinese scripts, so GR yields
     * "gr".
     */
    val isoCode: String
        get() =
            when (this) {
                ZH_HANS -> "zh-Hans"
                ZH_HANT -> "zh-Hant"
                else -> name.lowercase()
            }
}
