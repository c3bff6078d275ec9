/*
 * Static setters that put dependencies into a CloseSuccessVM by writing its fields directly.
 * Nothing is checked for null, and the calls may come in any order. A VM built through create has
 * these fields empty until the setters run.
 */
package com.peldania.cp_account.ui.activity.close_success.vm;

import com.gw.component_plugin_service.api.IPluginManager;
import com.peldania.cp_account.api.impl.AccountMgrImpl;
import com.peldania.cp_account.repository.UserInfoRepository;

public abstract class CloseSuccessVmInjector {
    public static void injectUserRepository(CloseSuccessVM instanceObject, UserInfoRepository userResp) {
        instanceObject.userResp = userResp;
    }

    public static void injectPluginManager(CloseSuccessVM instanceObject, IPluginManager pluginMgr) {
        instanceObject.pluginMgr = pluginMgr;
    }

    public static void injectAccountMgr(CloseSuccessVM instanceObject, AccountMgrImpl accountMgrImpl) {
        instanceObject.accountMgrImpl = accountMgrImpl;
    }
}
