package com.gw.jalvovel.app;

import com.gw.component_debug.api.interfaces.IAppEvnApi;

/**
 * Field setters used to inject the dependencies of {@link MainProcessApp}.
 */
public abstract class MainProcessAppInjector {

    /**
     * Stores the reference as given; both setters are independent and may run in either order.
     */
    public static void setAppCoreInitTask(MainProcessApp user_obj, AppCoreInitTask app_core_init_task) {
        user_obj.appCoreInitTask = app_core_init_task;
    }

    public static void setAddDebugApi(MainProcessApp user_obj, IAppEvnApi add_debug_api) {
        user_obj.addDebugApi = add_debug_api;
    }

}
