package com.gw.cp_config_net.ui.wifi_config;

import I7.e;

public abstract class WiFiConfigVMProvider implements e {

    /**
     * Each call returns a new WiFiConfigVM, so no instance is shared.
     */
    public static WiFiConfigVM createWiFiConfigVM() {
        return new WiFiConfigVM();
    }

}
