/*
 * Reports one analytics event through SA.track, with the given device id as the only entry in the
 * attached map under a fixed key; the event name and key are constants.
 */
package com.landalia.impl_monitor.sa;

import com.landalia.base_statistics.sa.kits.SA;

import java.util.HashMap;
import java.util.Map;

public class ApMonitorSAUtils {

    private static final String SENSOR_KEY_AP_MONITOR = "DevEnterSingleMode";

    private static final String SENSOR_KEY_AP_MONITOR_DEVICE_ID = "deviceid";

    public static void statisticsApMonitor(String deviceId) {
        Map<String, String> map = new HashMap<>();
        map.put(SENSOR_KEY_AP_MONITOR_DEVICE_ID, deviceId);
        SA.track(SENSOR_KEY_AP_MONITOR, map);
    }

}
