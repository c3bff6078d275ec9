/*
 * Maps the app's configured language to a numeric language index. English is 1 and is also the
 * fallback for any unlisted language.
 */
package com.gw.cp_config_net.utils

import android.content.Context
import android.util.Log
import java.util.Locale

/**
 * describe:通用的多语言索引算法
 */
object IndexOfLangUtil {

    private const val TAG = "IndexOfLangUtil"

    private fun getLanguage(context: Context): String {
        val language = context.resources.configuration.locale.language
        Log.e(TAG, "language = $language")
        return language!!
    }

    fun getIndex(context: Context): Int {
        return when (getLanguage(context)) {
            "zh" -> {
                // Chinese splits on the default locale's country: CN gives 2 and any other
                // country, such as TW, gives 21. The country comes from Locale.getDefault, not
                // from the resources configuration that supplied the language.
                if ("CN".equals(Locale.getDefault().country, true)) 2 else 21
            }
            "en" -> 1
            "th" -> 3
            "vi" -> 4
            "de" -> 5
            "ko" -> 6
            "fr" -> 7
            "pt" -> 8
            "it" -> 9
            "ru" -> 10
            "ja" -> 11
            "es" -> 12
            "pl" -> 13
            "tr" -> 14
            "fa" -> 15
            "in" -> 16
            "ms" -> 17
            "cs" -> 18
            "sk" -> 19
            "nl" -> 20
            else -> 1
        }
    }


}
