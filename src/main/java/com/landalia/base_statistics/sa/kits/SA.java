/*
 * Static facade over the Sensors Analytics SDK: it turns Java maps into JSONObjects for events,
 * user profile, timers and public properties, and forwards login, logout and location calls to
 * SensorsDataAPI.sharedInstance(). The init overloads start that SDK: the server address is chosen
 * from the debug flag and AppType, auto-tracking and visual tooling are switched on, and language
 * and app version are then registered as public properties.
 */
package com.landalia.base_statistics.sa.kits;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_statistics.GwStatisticsKits;
import com.landalia.base_statistics.sa.utils.SaSpUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SA {

    public interface IEvent {
    }

    private static final String TAG = "GwSa";


    private static final String RELEASE_SA_SERVER_URL = "https://datasink.collector.example/sa?project=production";
    private static final String JALVOVEL_RELEASE_SA_SERVER_URL = "https://datasink.collector.example/sa?project=dophigo";
    private static final String TEST_SA_SERVER_URL = "https://datasink.collector.example/sa?project=default";

    /**
     * Request code sent with the phone-state permission request in trackAppInstall, so the
     * permission result can be matched to it.
     */
    public static final int REQUEST_READ_PHONE_STATE_CODE = 201;

    /**
     * 需要传递一些数据值
     */
    public static <T> void track(String eventName, Map<String, T> map) {
        try {
            JSONObject jsonObject = new JSONObject();
            // A null map is allowed here and yields an event with an empty property object; the
            // other map-taking methods call entrySet directly and need a non-null map.
            if (map != null) {
                Set<Map.Entry<String, T>> entries = map.entrySet();
                for (Map.Entry<String, T> entry : entries) {
                    // Each entry becomes one JSON property; if any put throws JSONException, the
                    // catch skips the track call, so the event is dropped rather than sent with
                    // part of its properties.
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
            SensorsDataAPI.sharedInstance().track(eventName, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void track(String eventName) {
        // Delegates with a null map, which sends the event with no custom properties.
        track(eventName, null);
    }

    /**
     * 需要传递一些数值
     */
    public static <T> void profileSet(Map<String, T> map) {
        try {
            JSONObject jsonObject = new JSONObject();
            // map must be non-null: entrySet on null throws NullPointerException, which the
            // JSONException catch does not handle.
            Set<Map.Entry<String, T>> entries = map.entrySet();
            for (Map.Entry<String, T> entry : entries) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            SensorsDataAPI.sharedInstance().profileSet(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束计时并上报事件
     */
    public static <T> void trackTimerEnd(Map<String, T> map, String title) {
        try {
            JSONObject jsonObject = new JSONObject();
            Set<Map.Entry<String, T>> entries = map.entrySet();
            for (Map.Entry<String, T> entry : entries) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            // title is the event name, the same key given to trackTimerStart, trackTimerPause and
            // trackTimerResume; the map's entries become the properties of the reported event.
            SensorsDataAPI.sharedInstance().trackTimerEnd(title, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始计时
     */
    public static void trackTimerStart(String title) {
        SensorsDataAPI.sharedInstance().trackTimerStart(title);
    }

    public static void trackTimerPause(String title) {
        SensorsDataAPI.sharedInstance().trackTimerPause(title);
    }

    public static void trackTimerResume(String title) {
        SensorsDataAPI.sharedInstance().trackTimerResume(title);
    }

    /**
     * 注册全局公共属性
     */
    public static <T> void registerPublicProperties(Map<String, T> map) {
        try {
            JSONObject jsonObject = new JSONObject();
            Set<Map.Entry<String, T>> entries = map.entrySet();
            for (Map.Entry<String, T> entry : entries) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            // Properties registered here are attached by the SDK to the events tracked afterwards.
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册 语言 和 app版本 为公共属性
     *
     * @param language 语言
     * @param version  版本
     */
    public static void registerLanguageAndAppVersionAsPublicProperties(String language, String version) {
        Map<String, String> map = new HashMap<>();
        map.put("language", language);
        map.put("app_version", version);
        // Uses the same two keys that init registers after starting the SDK.
        SA.registerPublicProperties(map);
    }

    /**
     * 取消 公共属性的注册
     */
    public static void unregisterSuperProperty(String property) {
        SensorsDataAPI.sharedInstance().unregisterSuperProperty(property);
    }

    /**
     * 清空 公共属性
     */
    public static void clearSuperProperties() {
        SensorsDataAPI.sharedInstance().clearSuperProperties();
    }

    /**
     * 注册 动态公共属性  创造广义的动态数据
     */
    public static void registerLoginDynamicSuperProperties(boolean isLogin) {
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(
                () -> {
                    try {
                        // isLogin is captured once when this is registered, so a later login
                        // change needs another call; it is sent as is_login 1 or 0.
                        return new JSONObject().put("is_login", isLogin ? 1 : 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // null is returned only when building the JSON throws.
                    return null;
                });
    }


    public static void setGPSLocation(double latitude, double longitude) {
        SensorsDataAPI.sharedInstance().setGPSLocation(latitude, longitude);
    }


    public enum AppType {
        PRINODEX,
        JALVOVEL
    }

    public static void init(@NonNull Context context, boolean isDebug, String language, String version) {
        // Defaults appType to PRINODEX.
        init(context, isDebug, language, version, AppType.PRINODEX);
    }

    public static void init(@NonNull Context context, boolean isDebug, String language, String version, AppType appType) {
        RaltaraLogUtils.i(TAG, "init(context = " + context + ", debug = " + isDebug + ", language = " + language + ", appVersion = " + version + ", appType = " + appType + ")");
        // Debug builds always use the test server, whatever appType is.
        if (isDebug) {
            SA.init(context, language, version, TEST_SA_SERVER_URL);
        } else {
            // Release builds pick the server per AppType, one address for each of the two values.
            switch (appType) {
                case PRINODEX:
                    SA.init(context, language, version, RELEASE_SA_SERVER_URL);
                    break;
                case JALVOVEL:
                    SA.init(context, language, version, JALVOVEL_RELEASE_SA_SERVER_URL);
                    break;

            }
        }
    }

    public static void init(@NonNull Context context, String language, String version, String url) {
        RaltaraLogUtils.i(TAG, "init(context = " + context + ", language = " + language + ", appVersion = " + version + ")");
        // url is the collection server the SDK sends to; the four auto-track types are OR-ed into
        // one bit mask, and SDK logging is on only when debug mode and the stored log switch are
        // both true.
        SAConfigOptions configOptions = new SAConfigOptions(url);
        // 开启 AutoTrack
        configOptions.setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_CLICK |
                        SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN |
                        SensorsAnalyticsAutoTrackEventType.APP_START |
                        SensorsAnalyticsAutoTrackEventType.APP_END
                )
                // 设置 Web 数据交互 是否支持JS调用SDK 与 JS i true的时候 H5的数据才可以
                .enableJavaScriptBridge(true)
                // 开启可视化
                .enableVisualizedAutoTrack(true)
                // 可以写属性  可视化全埋点进行圈选的时候设置属性
                .enableVisualizedProperties(true)
                // 关闭屏幕方向采集
                .enableTrackScreenOrientation(false)
                // 开启点击热力图
                .enableHeatMap(true)
                .enableTrackAppCrash()
                .enableHeatMap(true)
                // 调试模式下按开关输出 SA SDK 日志
                .enableLog(GwStatisticsKits.isDebugMode() && SaSpUtils.isEnableSaLog());

        // Started before registerPublicProperties, which goes through sharedInstance().
        SensorsDataAPI.startWithConfigOptions(context, configOptions);

        Map<String, String> map = new HashMap<>();
        map.put("language", language);
        map.put("app_version", version);
        SA.registerPublicProperties(map);
    }


    /**
     * 上报 App 安装激活事件
     */
    private static void _trackAppInstall() {
        try {
            // The empty JSONObject gives the install event no custom properties; any exception is
            // printed and swallowed.
            SensorsDataAPI.sharedInstance().trackAppInstall(new JSONObject());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackAppInstall(FragmentActivity activity) {
        // Without READ_PHONE_STATE this call only requests the permission and reports nothing;
        // with it the install event is sent at once.
        if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            //申请READ_PHONE_STATE权限
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_READ_PHONE_STATE_CODE);
        } else {
            _trackAppInstall();
        }
    }

    /**
     * 登录
     */
    public static void login(String account) {
        RaltaraLogUtils.i(TAG, "SensorData login:" + account);
        // account is written to the info log and passed to the SDK login; saLogout calls the SDK
        // logout.
        SensorsDataAPI.sharedInstance().login(account);
    }

    /**
     * 退出登陆清除参数
     */
    public static void saLogout() {
        SensorsDataAPI.sharedInstance().logout();
    }


    public static String getAnonymousId() {
        return SensorsDataAPI.sharedInstance().getAnonymousId();
    }

    public static JSONObject getPresetProperties() {
        return SensorsDataAPI.sharedInstance().getPresetProperties();
    }

}
