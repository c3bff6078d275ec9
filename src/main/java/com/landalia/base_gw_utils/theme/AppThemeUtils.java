/*
 * Switches which of two activity components is enabled, depending on whether the current time
 * falls in a fixed window and the default locale's country is CN. changeTenYearLogo asks
 * isNeedChangeTheme, then enables one component and disables the other through PackageManager
 * without killing the running app.
 */
package com.landalia.base_gw_utils.theme;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.time.GwTimeUtils;

import java.util.Locale;

public class AppThemeUtils {
    private static final String TIME_TEN_YEAR_START = "2022-03-21";
    private static final String TIME_TEN_YEAR_END = "2022-04-01";
    private static final String TAG = "AppThemeUtils";
    private static final String ALIAS_TEN_YEAR_LOGO = "com.landalia.logo.ResetLogoActivity";
    public static final String ALIAS_DEFAULT_LOGO = "com.landalia.activity.LogoActivity";
    public static final String COUNTRY_CHINA = "CN";

    /**
     * The new component is enabled before the old one is disabled, so at no point between the two
     * calls are both disabled.
     */
    public static void changeTenYearLogo(Context context) {
        PackageManager pm = context.getPackageManager();
        if (isNeedChangeTheme()) {
            enableAlias(pm, new ComponentName(context, ALIAS_TEN_YEAR_LOGO));
            disableAlias(pm, new ComponentName(context, "com.landalia.activity.LogoActivity"));
        } else {
            enableAlias(pm, new ComponentName(context, "com.landalia.activity.LogoActivity"));
            disableAlias(pm, new ComponentName(context, ALIAS_TEN_YEAR_LOGO));
        }
    }

    private static void disableAlias(PackageManager pm, ComponentName cName) {
        // DONT_KILL_APP keeps the app's process running while the component state changes.
        pm.setComponentEnabledSetting(cName,PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

    }

    private static void enableAlias(PackageManager pm, ComponentName cName) {
        pm.setComponentEnabledSetting(cName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * 是否需要切换主题
     */
    public static boolean isNeedChangeTheme() {
        // The window is half-open, including the start stamp and excluding the end stamp. The
        // country check is case-insensitive against the default locale, so a locale with an empty
        // country always returns false.
        try {
            long startTime = GwTimeUtils.dateToStamp(TIME_TEN_YEAR_START);
            long endTime = GwTimeUtils.dateToStamp(TIME_TEN_YEAR_END);
            long currentTime = System.currentTimeMillis();
            String country = Locale.getDefault().getCountry();
            RaltaraLogUtils.i(TAG, String.format("isNeedChangeTheme,startTime:%s,endTime:%s," +
                    "currentTime:%s,country:%s", startTime, endTime, currentTime, country));
            //在指定时间区间，且地区为中国，才需要切换主题
            return currentTime >= startTime && currentTime < endTime
                    && country.equalsIgnoreCase(COUNTRY_CHINA);
        } catch (Exception e) {
            // Any failure to convert the dates is logged and treated as outside the window.
            RaltaraLogUtils.e(TAG, "dateFormat error:" + e.getMessage());
        }
        return false;
    }
}
