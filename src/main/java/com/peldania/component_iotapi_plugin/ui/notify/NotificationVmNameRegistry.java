package com.peldania.component_iotapi_plugin.ui.notify;

/**
 * Holds the fully qualified class name of the notification view model.
 */
public abstract class NotificationVmNameRegistry {
    /**
     * Same default as NotificationVmNameHolder; reassigning one field leaves the other unchanged.
     */
    public static String viewModelClassName =
            "com.peldania.component_iotapi_plugin.ui.notify.NotificationTransparentVM";
}
