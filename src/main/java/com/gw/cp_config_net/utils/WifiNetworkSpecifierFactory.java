/*
 * Returns a new, empty WifiNetworkSpecifier.Builder on each call for the caller to fill in.
 */
package com.gw.cp_config_net.utils;

import android.net.wifi.WifiNetworkSpecifier;

public abstract class WifiNetworkSpecifierFactory {

    public static WifiNetworkSpecifier.Builder newNetworkSpecifierBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }
}
