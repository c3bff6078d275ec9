/*
 * Static setters that each assign one dependency straight onto a ModifyPwdVM field, so code
 * outside the view model can supply them.
 */
package com.peldania.cp_account.ui.activity.modify_pwd.vm;

import com.gw.component_plugin_service.api.IPluginManager;
import com.peldania.cp_account.api.kapi.IAccountMgrApi;
import com.peldania.cp_account.repository.UserInfoRepository;

public abstract class ModifyPwdVMInjector {
    public static void injectAccountMgrApi(ModifyPwdVM vm, IAccountMgrApi accountMgrApi) {
        vm.accountMgrApi = accountMgrApi;
    }

    public static void injectPluginMgr(ModifyPwdVM vm, IPluginManager pluginMgr) {
        vm.pluginMgr = pluginMgr;
    }

    public static void injectUserInfoRepo(ModifyPwdVM vm, UserInfoRepository userInfoRepo) {
        // The user info repository lands in the field named userResp; any earlier value is
        // overwritten.
        vm.userResp = userInfoRepo;
    }
}
