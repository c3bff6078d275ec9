/*
 * Decides whether to query the app config again, based on a stored fetch time and a stored flag,
 * and logs both. The query runs when more than a day has passed since that time, or when the
 * server region version flag is false.
 */
package com.landalia.account.district_code_list;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.account.utils.QueryAppConfigKt;
import com.landalia.base_utils.time.GwTimeUtils;
import com.landalia.lib_district_code.DistrictCodeSPUtils;

/**
 * description: 国家区域码工具类
 */
public class DistrictCodeListUtils {

    private static final String TAG = "DistrictCodeListUtils";

    public static void requestDistrictCodeListFromServer() {
        long lastTime = DistrictCodeSPUtils.getGetDistrictCodeTime();
        long currentTime = System.currentTimeMillis();
        boolean useServerRegionVersion = DistrictCodeSPUtils.isUpdateUseServerRegionVersion();
        RaltaraLogUtils.i(TAG, "lastTime:" +
                GwTimeUtils.formatTime(lastTime, "yyyy-MM-dd HH:mm:ss")
                + ",currentTime:" +
                GwTimeUtils.formatTime(currentTime, "yyyy-MM-dd HH:mm:ss")
                + ",useServerRegionVersion:" + useServerRegionVersion);
        // 86400000 ms is 24 hours. For example, lastTime 0 and currentTime 90000000 triggers a
        // query; a false flag triggers one whatever the times are.
        if (currentTime - lastTime > 86400000L || !useServerRegionVersion) {
            // The callback only logs the outcome; nothing in this method updates the stored time.
            QueryAppConfigKt.queryAppConfig((success, result) -> {
                RaltaraLogUtils.i(TAG, "queryAppConfig result is success:" + success);
                // Returns null to satisfy the Kotlin lambda's return type when it is called from
                // Java.
                return null;
            });
        }
    }
}
