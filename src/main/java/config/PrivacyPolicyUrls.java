package config;

import android.content.Context;

import com.landalia.api_monitor.api.IMonitorCompoApi;
import com.landalia.lib_compo_mediator.GwCompoMediator;

/**
 * The Wi-Fi info sent to a G device found on its hotspot: the payload
 * wificonfig.WifiPayloadBuilder builds; whether a panorama device's live view can open.
 */
public class PrivacyPolicyUrls {
    public static byte[] buildWifiInfo(Context context, String deviceId, String ssid, String pwd,
                                       int wifiType, String devPwd) {
        return wificonfig.WifiPayloadBuilder.buildWifiPayload(context, deviceId, ssid, pwd, wifiType, devPwd);
    }

    /**
     * A panorama device's live view opens through the monitor component: there when it is mounted.
     */
    public static boolean isPanoramaMonitorEnabled() {
        return GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi.class) != null;
    }
}
