/*
 * Reports the notification feature as enabled, unconditionally.
 */
package com.peldania.component_iotapi_plugin.ui.notify;

public abstract class NotificationFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
