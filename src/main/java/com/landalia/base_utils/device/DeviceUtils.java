/*
 * Reports build facts about the device, its vendor family and form factor, and stops a runtime
 * watchdog thread. The vendor checks pass name lists to isManufacturer, which matches any name
 * against either Build.MANUFACTURER or Build.BRAND, ignoring case, so a sub-brand phone counts as
 * its group. isFoldDev and isPad read from the given context; the rest read static Build fields.
 */
package com.landalia.base_utils.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Facts about the phone the app runs on.
 */
public class DeviceUtils {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceInfo() {
        // The result has the form "brand:<b>, model:<m>, manufacturer:<f>, os:Android
        // <release>(<sdk>)".
        return "brand:" + getDeviceBrand() + ", model:" + getDeviceModel() + ", manufacturer:"
                + getDeviceManufacturer() + ", os:Android " + getOsVersion() + "(" + getApiLevel() + ")";
    }

    private static boolean isManufacturer(String... names) {
        for (String name : names) {
            // Either field may match; a null field simply fails equalsIgnoreCase for that name.
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isXiaoMi() {
        return isManufacturer("xiaomi", "redmi");
    }

    public static boolean isHuaWei() {
        return isManufacturer("huawei", "honor");
    }

    public static boolean isOppo() {
        return isManufacturer("oppo", "realme", "oneplus");
    }

    public static boolean isMeiZu() {
        return isManufacturer("meizu");
    }

    /** A phone with a hinge (a foldable). */
    public static boolean isFoldDev(Context context) {
        // The SDK check comes first, so on releases before R the PackageManager is never asked
        // about the hinge sensor.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }

    /** A screen whose smallest side is at least 600dp. */
    public static boolean isPad(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // smallestScreenWidthDp does not change with rotation, so a tablet tests true in both
        // orientations.
        return configuration.smallestScreenWidthDp >= 600;
    }

    /**
     * Stops the finalizer watchdog, so a slow finalize() does not kill the process with a
     * TimeoutException.
     */
    public static void fixFinalizerThreadTimeoutException() {
        try {
            // Each member is found by name and opened with setAccessible. stop is declared on the
            // superclass, and INSTANCE is static, hence get(null). If any lookup or call fails,
            // the catch below prints it and the watchdog keeps running.
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method stop = clazz.getSuperclass().getDeclaredMethod("stop");
            stop.setAccessible(true);
            Field instance = clazz.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            stop.invoke(instance.get(null));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
