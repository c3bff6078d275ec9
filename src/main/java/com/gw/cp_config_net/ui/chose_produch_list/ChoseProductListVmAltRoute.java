/*
 * Public, reassignable static field holding a ViewModel's fully qualified class name.
 */
package com.gw.cp_config_net.ui.chose_produch_list;

public abstract class ChoseProductListVmAltRoute {
    // ViewModel 完整类名
    public static String vmClassName = "com.gw.cp_config_net.ui.chose_produch_list.ChoseProductListVM";
}
