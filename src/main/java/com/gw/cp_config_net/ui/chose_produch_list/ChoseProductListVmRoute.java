/*
 * Same ViewModel class name as the alt route, kept in a separate, reassignable static field.
 */
package com.gw.cp_config_net.ui.chose_produch_list;

public abstract class ChoseProductListVmRoute {
    public static String vmClassName = "com.gw.cp_config_net.ui.chose_produch_list.ChoseProductListVM"; // ViewModel 完整类名
}
