/*
 * Singleton wrapper over two private SharedPreferences files: "raltara_http_mode" for mode strings
 * and "raltara_http" for general booleans and strings. Each method first checks the context, and
 * when it is null logs an error and returns null, false or nothing. Writes use apply, so they
 * reach memory at once and disk in the background.
 */
package net.dravetec;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltara.loglibs.RaltaraLogUtils;

public class SharedPrefsHelper {
    /**
     * Returns the one instance, created when SharedPrefsHolder is first initialised.
     */
    public static SharedPrefsHelper getInstance() {
        return SharedPrefsHolder.getInstance();
    }

    public abstract static class SharedPrefsHolder {
        public static final SharedPrefsHelper INSTANCE = new SharedPrefsHelper();

        public static SharedPrefsHelper getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns "" for a missing key but null for a null context, so callers must tell the two
     * apart.
     */
    public String getHttpMode(Context context, String mode) {
        if (context == null) {
            RaltaraLogUtils.e("SharedPrefreUtils", "getHttpMode failure, context is null");
            return null;
        }
        return context.getSharedPreferences("raltara_http_mode", Context.MODE_PRIVATE)
                .getString(mode, "");
    }

    public void putHttpMode(Context context, String mode, String values) {
        if (context == null) {
            RaltaraLogUtils.e("SharedPrefreUtils", "putHttpMode failure, context is null");
            return;
        }
        // Values written here are read back only by getHttpMode, since the other methods use the
        // second file.
        SharedPreferences.Editor editor = context.getSharedPreferences("raltara_http_mode", Context.MODE_PRIVATE).edit();
        editor.putString(mode, values);
        editor.apply();
    }

    /**
     * A missing key and a null context both return false.
     */
    public boolean getBoolean(Context context, String key) {
        if (context == null) {
            RaltaraLogUtils.e("SharedPrefreUtils", "getBooleanData failure, context is null");
            return false;
        }
        return context.getSharedPreferences("raltara_http", Context.MODE_PRIVATE)
                .getBoolean(key, false);
    }

    public void putBoolean(Context context, String key, boolean values) {
        if (context == null) {
            RaltaraLogUtils.e("SharedPrefreUtils", "putBooleanData failure, context is null");
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("raltara_http", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, values);
        editor.apply();
    }

    /**
     * Like getHttpMode: "" when the key is absent, null when the context is null.
     */
    public String getString(Context context, String key) {
        if (context == null) {
            RaltaraLogUtils.e("SharedPrefreUtils", "getStringData failure, context is null");
            return null;
        }
        return context.getSharedPreferences("raltara_http", Context.MODE_PRIVATE)
                .getString(key, "");
    }

    public void putString(Context context, String key, String values) {
        if (context == null) {
            RaltaraLogUtils.e("SharedPrefreUtils", "putStringData failure, context is null");
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("raltara_http", Context.MODE_PRIVATE).edit();
        editor.putString(key, values);
        editor.apply();
    }
}
