/*
 * Static setter that assigns an IAppConfigApi directly to BleConfigActivity's appConfigApi field.
 */
package com.gw.cp_config_net.ui.config_ble;

import com.gw.cp_config.api.IAppConfigApi;

public abstract class BleConfigActivityInjector {
    public static void setAppConfigApi(BleConfigActivity activity, IAppConfigApi appConfigApi) { activity.appConfigApi = appConfigApi; }
}
