package com.peldelia.iotplugin.tools

import com.landalia.iotvideo.netconfig.NetConfigInfo
import java.util.Locale

/**
 * Maps a device locale to the language index the device's voice packs are keyed by, the values of
 * NetConfigInfo.Language. Unlisted languages fall back to English.
 */
object IndexOfLangTools {

    fun getVoiceLanguageIndex(locale: Locale): Int {
        val language = when (locale.language) {
            // Chinese is simplified only for the mainland; other regions get traditional Chinese.
            "zh" -> if ("CN".equals(locale.country, true)) NetConfigInfo.Language.Chinese else NetConfigInfo.Language.TraditionalChinese
            "en" -> NetConfigInfo.Language.English
            "th" -> NetConfigInfo.Language.Thai
            "vi" -> NetConfigInfo.Language.Vietnamese
            "de" -> NetConfigInfo.Language.German
            "ko" -> NetConfigInfo.Language.Korean
            "fr" -> NetConfigInfo.Language.French
            "pt" -> NetConfigInfo.Language.Portuguese
            "it" -> NetConfigInfo.Language.Italian
            "ru" -> NetConfigInfo.Language.Russian
            "ja" -> NetConfigInfo.Language.Japanese
            "es" -> NetConfigInfo.Language.Spanish
            "pl" -> NetConfigInfo.Language.Polish
            "tr" -> NetConfigInfo.Language.Turkish
            "fa" -> NetConfigInfo.Language.Persian
            "in", "id" -> NetConfigInfo.Language.Indonesian
            "ms" -> NetConfigInfo.Language.Malay
            "cs" -> NetConfigInfo.Language.Czech
            "sk" -> NetConfigInfo.Language.Slovak
            "nl" -> NetConfigInfo.Language.Dutch
            else -> NetConfigInfo.Language.English
        }
        return language.language
    }
}
