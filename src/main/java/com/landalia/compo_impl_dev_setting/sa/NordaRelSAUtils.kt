/*
 * Reports two analytics events for the custom-system entry: an icon click and an icon exposure.
 * Each builds a property map holding trigger type 1, the device id converted by strToLong, the
 * entry id and a language code, then passes it to SA.track. Any exception is caught and logged, so
 * tracking problems never reach the caller.
 */
package com.landalia.compo_impl_dev_setting.sa

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_statistics.sa.kits.SA
import com.landalia.base_utils.local.LanguageUtils

object NordaRelSAUtils {

    private const val TAG = "NordaRelSAUtils";

    object CSLanguage {
        const val LANGUAGE_ZH = 1 //简体中文
        const val LANGUAGE_EN = 2 //英文
    }

    object CustomSystem {
        const val SA_PRESS_CUSTOM_SYSTEM = "CS2_Click";//点击进入定制系统的触发点
        const val SA_SHOW_CUSTOM_SYSTEM = "CS2_View";//显示定制系统图标的触发点

        //点击事件属性
        const val KEY_CLICK_DEVICE_ID = "CS2Click_Deviceid";//设备ID
        const val KEY_CLICK_ENT_ID = "CS2Click_Entid";//热门活动入口ID
        const val KEY_CLICK_LANGUAGE = "CS2Click_Language";//语言
        const val KEY_CLICK_TYPE = "CS2_ClickType";//触发类型 1:点击图标

        //定制系统图标曝光属性
        const val KEY_VIEW_DEVICE_ID = "CS2view_Deviceid";//设备ID
        const val KEY_VIEW_ENT_ID = "CS2view_Entid";//热门活动入口ID
        const val KEY_VIEW_LANGUAGE = "CS2view_Language";//语言
        const val KEY_VIEW_TYPE = "CS2_ViewType";//触发类型 1:入口曝光
    }

    /**
     * Any locale that is not Chinese reports code 2, so every non-Chinese language is counted as
     * English.
     */
    private fun getLanguage(): Int {
        return if (LanguageUtils.isZh(AppEnv.APP)) CSLanguage.LANGUAGE_ZH else CSLanguage.LANGUAGE_EN;
    }

    /**
     * 官方 APP 点击进入定制系统的触发点
     */
    fun saPressCustomSys(deviceId: String, entId: String) {
        try {
            val paramsMap: MutableMap<String, Any> = HashMap();
            paramsMap[CustomSystem.KEY_CLICK_TYPE] = 1;
            // The device id is sent in the form strToLong returns, not as the original string.
            paramsMap[CustomSystem.KEY_CLICK_DEVICE_ID] = deviceId.strToLong();
            paramsMap[CustomSystem.KEY_CLICK_ENT_ID] = entId;
            paramsMap[CustomSystem.KEY_CLICK_LANGUAGE] = getLanguage();
            SA.track(CustomSystem.SA_PRESS_CUSTOM_SYSTEM, paramsMap);
        } catch (e: java.lang.Exception) {
            // Covers both building the map and SA.track. The error is only logged and the event is
            // lost.
            RaltaraLogUtils.e(TAG, "saPressCustomSys error:" + e.message);
        }

    }

    /**
     * 官方 APP 中显示定制系统图标的曝光触发点
     */
    fun saShowCustomSys(deviceId: String, entId: String) {
        try {
            val map: MutableMap<String, Any> = HashMap();
            // Uses the view-specific key names. The click keys here would file these properties
            // under the click event's schema.
            map[CustomSystem.KEY_VIEW_TYPE] = 1;
            map[CustomSystem.KEY_VIEW_DEVICE_ID] = deviceId.strToLong();
            map[CustomSystem.KEY_VIEW_ENT_ID] = entId;
            map[CustomSystem.KEY_VIEW_LANGUAGE] = getLanguage();
            SA.track(CustomSystem.SA_SHOW_CUSTOM_SYSTEM, map);
        } catch (e: Exception) {
            // Any failure in building or tracking the exposure event is only logged, and that
            // event is not recorded.
            RaltaraLogUtils.e(TAG, "saShowCustomSys error:" + e.message);
        }

    }


}
