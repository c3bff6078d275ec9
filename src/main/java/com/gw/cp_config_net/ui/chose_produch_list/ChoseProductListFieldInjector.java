/*
 * Static setters that write the config API and the toast helper into a ChoseProductListActivity.
 * The fields must be visible to this package. Neither setter checks for null.
 */
package com.gw.cp_config_net.ui.chose_produch_list;

import com.gw.cp_config_net.api.interfaces.IConfigApi;
import com.peldania.lib_utils.toast.IToast;

public abstract class ChoseProductListFieldInjector {
    public static void setConfigApi(ChoseProductListActivity activity, IConfigApi configApi) { activity.configApi = configApi; }

    public static void setIToast(ChoseProductListActivity activity, IToast iToast) { activity.iToast = iToast; }
}
