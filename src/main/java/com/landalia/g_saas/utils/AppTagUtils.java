/*
 * Builds an app tag by appending the integer-string version to the configured app ID, and caches
 * it with double-checked locking so the build runs only until a tag is stored.
 */
package com.landalia.g_saas.utils;

import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.version.VersionUtils;
import com.landalia.g_saas.config.GHttpAppConfig;

public class AppTagUtils {
    private static final String TAG = "AppTagUtils";
    /**
     * Being volatile lets the unlocked null check see a tag written inside the lock.
     */
    private static volatile String sAppTag;
    private static final Object sAppTagLock = new Object();

    public static String getAppTag() {
        if (sAppTag == null) {
            synchronized (sAppTagLock) {
                if (sAppTag == null) {
                    String version = VersionUtils.syncGetIntStringVersionNoException(AppEnv.VERSION_NAME);
                    // Version "9999" is returned uncached, so each call re-locks and rebuilds it;
                    // app ID "A" gives "A9999".
                    if (TextUtils.equals(version, "9999")) {
                        if (GHttpAppConfig.isInitConfig()) {
                            return GHttpAppConfig.getAppID() + "9999";
                        } else {
                            RaltaraLogUtils.e(TAG, "GHttpAppConfig is not init");
                        }
                    } else {
                        // Without initialized config nothing is cached and null is returned, so a
                        // later call retries.
                        if (GHttpAppConfig.isInitConfig()) {
                            // App ID "A" with version "123" caches "A123".
                            sAppTag = GHttpAppConfig.getAppID() + version;
                        } else {
                            RaltaraLogUtils.e(TAG, "GHttpAppConfig is not init");
                        }
                    }
                }
            }
        }
        return sAppTag;
    }
}
