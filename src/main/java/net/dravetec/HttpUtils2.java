/*
 * Small request helpers: a language-country tag from the device configuration, zero-padded hex for
 * error codes, a check that every pipe-separated base URL parses, and a fixed list of recognised
 * error-code strings.
 */
package net.dravetec;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import okhttp3.HttpUrl;

public abstract class HttpUtils2 {

    public static String getLocale(Context context) {
        String local = "";
        Configuration config = context.getResources().getConfiguration();
        Locale locale = config.locale;
        // Joins with a hyphen even when the country is empty, e.g. "en-US" or "en-".
        local = locale.getLanguage() + "-" + locale.getCountry();
        return  local;
    }

    public static String formatHex(int code) {
        // Always 8 lowercase hex digits: 255 gives "000000ff" and -1 gives "ffffffff".
        return String.format("%08x", code);
    }

    public static boolean isValidUrls(String baseUrls) {
        if (baseUrls.contains("|")) {
            String baseUrl[] = baseUrls.split("\\|");
            for (int i = 0; i < baseUrl.length; i++) {
                if (HttpUrl.parse(baseUrl[i]) == null) {
                    return false;
                }
            }
        } else {
            return HttpUrl.parse(baseUrls) != null;
        }
        return true;
    }

    /**
     * 是否为已知的错误码<br>
     *
     * @param code 错误码
     * @return true是，false不是
     */
    public static boolean isKnownCode(String code) {
        return "10901040".equals(code)
                || "109013E9".equals(code)
                || "1".equals(code)
                || "29".equals(code)
                || "404".equals(code)
                || "500".equals(code)
                || "998".equals(code)
                || "999".equals(code)
                || "1001".equals(code)
                ;
    }
}
