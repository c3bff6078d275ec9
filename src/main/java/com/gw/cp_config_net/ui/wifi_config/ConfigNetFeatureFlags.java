/*
 * isEnabled returns true unconditionally, so every check through it passes.
 */
package com.gw.cp_config_net.ui.wifi_config;

public abstract class ConfigNetFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
