/*
 * Static helpers that read the application's info, resources, package manager, uid and strings.
 * Each one goes through the shared application context `AppEnv.APP`. So `AppEnv.APP` must be set
 * before any of them is called. The package info for `AppEnv.APPLICATION_ID` is looked up once and
 * cached in a volatile field behind a lock. Later calls share that result.
 */
package com.landalia.base_gw_utils.context;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.landalia.base_appenv.AppEnv;

/**
 * 应用 Context 辅助工具类
 *
 */
public class GwContextUtils {
    /**
     * Log tag for the package-info lookup failure.
     */
    private static String TAG = "GwContextUtils";

    /**
     * 获取应用中所有封装好的常用静态配置项
     *
     * @return {@link ApplicationInfo}
     */
    public static ApplicationInfo getApplicationInfo() {
        return AppEnv.APP.getApplicationInfo();
    }

    /**
     * 获取应用内定义的颜色资源
     *
     * @param colorId 颜色资源 ID
     */
    public static int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(AppEnv.APP, colorId);
    }

    /**
     * 获取应用内定义的尺寸资源
     */
    public static float getDimen(@DimenRes int dimenId) {
        // `Resources.getDimension` returns the value converted to pixels as a float, unrounded.
        return AppEnv.APP.getResources().getDimension(dimenId);
    }

    /**
     * 获取资源文件中定义的 Drawable 图片资源
     *
     * @param drawableId Drawable 图片资源 ID
     */
    public static Drawable getDrawable(@DrawableRes int drawableId) {
        return ContextCompat.getDrawable(AppEnv.APP, drawableId);
    }

    /**
     * 获取应用包管理器
     *
     * @return {@link PackageManager}
     */
    public static PackageManager getPackageManager() {
        return AppEnv.APP.getPackageManager();
    }

    /**
     * 获取应用资源集合管理器
     *
     * @return {@link Resources}
     */
    public static Resources getResources() {
        return AppEnv.APP.getResources();
    }

    /**
     * Lock object used only by `getSelfPackageInfo` to guard the one-time lookup.
     */
    private static final Object sLock4SelfPackageInfo = new Object();

    /**
     * It is volatile so that a thread skipping the lock sees the fully assigned `PackageInfo`.
     */
    private static volatile PackageInfo sSelfPackageInfo;

    /**
     * 返回自身的 Package 信息
     *
     * @return PackageInfo
     */
    public static PackageInfo getSelfPackageInfo() {
        // The first check skips the lock once the cache is filled. The second check, inside the
        // lock, stops two threads that both saw null from both querying.
        if (sSelfPackageInfo == null) {
            synchronized (sLock4SelfPackageInfo) {
                if (sSelfPackageInfo == null) {
                    try {
                        sSelfPackageInfo = getPackageManager().getPackageInfo(AppEnv.APPLICATION_ID, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        Log.e(TAG, "an error occured when collect package info", e);
                    }
                }
            }
        }
        return sSelfPackageInfo;
    }

    /**
     * 获取应用内定义的字符串资源
     *
     * @param stringId 字符串资源 ID
     */
    public static String getString(@StringRes int stringId) {
        // Goes through `getResources()`, so it uses the same `AppEnv.APP` resources.
        return getResources().getString(stringId);
    }

    /**
     * 获取应用程序的 UID
     *
     * @return {@link ApplicationInfo#uid}
     */
    public static int getUid() {
        // Reads `uid` afresh on each call, with no caching.
        return AppEnv.APP.getApplicationInfo().uid;
    }
}
