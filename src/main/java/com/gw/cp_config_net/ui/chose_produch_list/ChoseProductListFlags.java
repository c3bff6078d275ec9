/*
 * Static flag holder whose isSupported check always returns true.
 */
package com.gw.cp_config_net.ui.chose_produch_list;

public abstract class ChoseProductListFlags {
    public static boolean isSupported() {
        return true;
    }
}
