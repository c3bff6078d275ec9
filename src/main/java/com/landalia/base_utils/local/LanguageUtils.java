package com.landalia.base_utils.local;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * The app's current language, read from the context's configuration.
 */
public class LanguageUtils {

    public static Locale getLocale(Context context) {
        if (context == null) {
            return Locale.getDefault();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locales = context.getResources().getConfiguration().getLocales();
            if (!locales.isEmpty()) {
                return locales.get(0);
            }
            return Locale.getDefault();
        }
        return context.getResources().getConfiguration().locale;
    }

    /** The language code, e.g. "zh" or "en". */
    public static String getLanguage(Context context) {
        return getLocale(context).getLanguage();
    }

    /** Language and region as the cloud expects them, e.g. "zh-CN" or "en-US". */
    public static String getLanguage2(Context context) {
        Locale locale = getLocale(context);
        String country = locale.getCountry();
        if (country == null || country.isEmpty()) {
            return locale.getLanguage();
        }
        return locale.getLanguage() + "-" + country;
    }

    /** The system language code the P2P SDK takes at registration: 1 for Chinese, 0 otherwise. */
    public static int getLanguageCode(Context context) {
        return isZh(context) ? 1 : 0;
    }

    public static String getCountry(Context context) {
        return getLocale(context).getCountry();
    }

    public static boolean isZh(Context context) {
        return "zh".equalsIgnoreCase(getLanguage(context));
    }

    /** Simplified Chinese: zh with the Hans script or a mainland/Singapore region. */
    public static boolean isZhCn(Context context) {
        Locale locale = getLocale(context);
        if (!"zh".equalsIgnoreCase(locale.getLanguage())) {
            return false;
        }
        String script = locale.getScript();
        if ("Hans".equalsIgnoreCase(script)) {
            return true;
        }
        if ("Hant".equalsIgnoreCase(script)) {
            return false;
        }
        String country = locale.getCountry();
        return country.isEmpty() || "CN".equalsIgnoreCase(country) || "SG".equalsIgnoreCase(country);
    }

    public static boolean isZhOrEn(Context context) {
        String language = getLanguage(context);
        return "zh".equalsIgnoreCase(language) || "en".equalsIgnoreCase(language);
    }
}
