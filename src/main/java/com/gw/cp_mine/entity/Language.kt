/*
 * The app languages a user can select, each with the Locale it maps to. SYSTEM carries no locale,
 * which means the device locale is used.
 */
package com.gw.cp_mine.entity

import java.util.Locale

enum class Language(val locale: Locale?) {
    SYSTEM(null),
    ZH_HANS(Locale.SIMPLIFIED_CHINESE),
    ZH_HK(Locale("zh", "HK")),
    EN(Locale.ENGLISH),
    TH(Locale("th")),
    RU(Locale("ru")),
    JA(Locale.JAPANESE),
    KO(Locale.KOREAN),
    VI(Locale("vi")),
    ES(Locale("es")),
    DE(Locale.GERMAN),
    FR(Locale.FRENCH),
    IT(Locale.ITALIAN),
    MS(Locale("ms")),
    NL(Locale("nl")),
    PL(Locale("pl")),
    PT(Locale("pt")),
    TR(Locale("tr")),
    IN(Locale("in")),
    CS(Locale("cs")),
    FA(Locale("fa")),
    GR(Locale("el")),
    SK(Locale("sk"));

    companion object {
        /**
         * Matching is on the exact, case-sensitive constant name: "EN" gives EN, while "en", null
         * or an unknown name give SYSTEM.
         */
        fun of(name: String?): Language = values().firstOrNull { it.name == name } ?: SYSTEM
    }
}
