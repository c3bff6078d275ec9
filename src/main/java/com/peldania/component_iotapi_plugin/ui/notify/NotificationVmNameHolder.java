package com.peldania.component_iotapi_plugin.ui.notify;

/**
 * Holds the fully qualified class name of the notification view model.
 */
public abstract class NotificationVmNameHolder {
    /**
     * Public and non-final, so any code can reassign this class name.
     */
    public static String viewModelClassName =
            "com.peldania.component_iotapi_plugin.ui.notify.NotificationTransparentVM";
}
