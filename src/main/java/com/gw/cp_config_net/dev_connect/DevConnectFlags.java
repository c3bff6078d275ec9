/*
 * Static flag holder whose isSupported check always returns true, taking no input and reading no
 * state.
 */
package com.gw.cp_config_net.dev_connect;

public abstract class DevConnectFlags {
    public static boolean isSupported() {
        return true;
    }
}
