/*
 * Assigns WiFiConfigVM's app and configNetApi fields directly; each static method sets one field
 * from its argument.
 */
package com.gw.cp_config_net.ui.wifi_config;

import android.app.Application;

import com.gw.cp_config_net.datastore.IConfigNetStoreApi;

public abstract class WiFiConfigVMInjector {

    public static void injectApplication(WiFiConfigVM vm, Application application) {
        vm.app = application;
    }

    public static void injectConfigNetApi(WiFiConfigVM vm, IConfigNetStoreApi configNetApi) {
        vm.configNetApi = configNetApi;
    }

}
