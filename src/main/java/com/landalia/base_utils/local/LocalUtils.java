package com.landalia.base_utils.local;

import java.util.Locale;

/**
 * The device's region, from the default locale.
 */
public class LocalUtils {

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /** The region code in lower case, e.g. "cn". */
    public static String getLocal() {
        return getCountry().toLowerCase(Locale.ROOT);
    }

    public static boolean isLocalSupport(String country) {
        return country != null && country.equalsIgnoreCase(getCountry());
    }

    public static boolean isMainland() {
        return isLocalSupport("cn");
    }
}
