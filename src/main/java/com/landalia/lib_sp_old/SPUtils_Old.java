/*
 * Static helpers that read and write string, int and long values in named key-value stores taken
 * from GwKeyValueManager's singleton. Every call looks the store up again by its service name,
 * with nothing cached. When that lookup returns null, reads give null or the caller's default and
 * writes give false. The two-argument int and long getters delegate to the three-argument forms
 * with a zero default.
 */
package com.landalia.lib_sp_old;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landalia.lib_key_value.GwKeyValueManager;
import com.landalia.lib_key_value.IKeyValueService;

public class SPUtils_Old {

    @Nullable
    public static String getData(@NonNull String service, @NonNull String key) {
        IKeyValueService serviceInstance = GwKeyValueManager.Companion.getInstance().getService(service);
        if (serviceInstance == null) {
            return null;
        }
        // Here null can only come from the failed lookup above; the empty string is the default
        // handed to the store for this key.
        return serviceInstance.getString(key, "");
    }

    public static int getIntData(String service, String key) {
        return getIntData(service, key, 0);
    }

    public static long getLongData(String service, String key) {
        return getLongData(service, key, 0L);
    }

    public static boolean putData(@NonNull String service,@NonNull String key, @NonNull String value) {
        IKeyValueService serviceInstance = GwKeyValueManager.Companion.getInstance().getService(service);
        if (serviceInstance == null) {
            return false;
        }
        // Returns the store's own write result. The String argument selects the string overload of
        // writeData.
        return serviceInstance.writeData(key, value);
    }

    public static boolean putIntData(String service, String key, int data) {
        IKeyValueService serviceInstance = GwKeyValueManager.Companion.getInstance().getService(service);
        if (serviceInstance == null) {
            return false;
        }
        // The int argument selects the int overload of writeData, so the value is stored as an int
        // rather than as text.
        return serviceInstance.writeData(key, data);

    }

    public static boolean putLongData(@NonNull String service,@NonNull String key, long value) {
        IKeyValueService serviceInstance = GwKeyValueManager.Companion.getInstance().getService(service);
        if (serviceInstance == null) {
            return false;
        }
        return serviceInstance.writeData(key, value);

    }

    /**
     * defaultValue serves twice: as the result when no store is registered, and as the default
     * passed to the store's getInt.
     */
    public static int getIntData(String service, String key, int defaultValue) {
        IKeyValueService serviceInstance = GwKeyValueManager.Companion.getInstance().getService(service);
        if (serviceInstance == null) {
            return defaultValue;
        }
        return serviceInstance.getInt(key, defaultValue);
    }

    public static long getLongData(String service, String key, long defaultValue) {
        IKeyValueService serviceInstance = GwKeyValueManager.Companion.getInstance().getService(service);
        if (serviceInstance == null) {
            return defaultValue;
        }
        return serviceInstance.getLong(key, defaultValue);
    }

}
