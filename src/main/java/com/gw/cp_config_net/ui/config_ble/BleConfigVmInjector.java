/*
 * Static setters that write the Application and the ConfigNetRepository into a BleConfigVM, one
 * field per call.
 */
package com.gw.cp_config_net.ui.config_ble;

import android.app.Application;

import com.gw.cp_config_net.datasource.ConfigNetRepository;

public abstract class BleConfigVmInjector {
    public static void setApp(BleConfigVM vm, Application app) { vm.app = app; }

    public static void setRepository(BleConfigVM vm, ConfigNetRepository repository) { vm.repository = repository; }
}
