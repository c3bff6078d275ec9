/*
 * createWiFiConfigVM builds a new WiFiConfigVM with its no-argument constructor on each call.
 */
package com.gw.cp_config_net.ui.wifi_config;

import dagger.internal.Factory;

public abstract class WiFiConfigVMProvider implements Factory {

    public static WiFiConfigVM createWiFiConfigVM() {
        return new WiFiConfigVM();
    }

}
