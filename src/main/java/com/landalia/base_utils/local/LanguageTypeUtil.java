/*
 * Compares the language code from LanguageUtils.getLanguage with "zh", "vi" or "ko", ignoring
 * case. Region and script are not checked, so zh-TW counts as Chinese.
 */
package com.landalia.base_utils.local;

import android.content.Context;

public class LanguageTypeUtil {

    public static boolean isChineseLang(Context context) {
        return "zh".equalsIgnoreCase(LanguageUtils.getLanguage(context));
    }

    public static boolean isViLang(Context context) {
        return "vi".equalsIgnoreCase(LanguageUtils.getLanguage(context));
    }

    public static boolean isKoLang(Context context) {
        return "ko".equalsIgnoreCase(LanguageUtils.getLanguage(context));
    }
}
