/*
 * Static setters that each assign one dependency (account API, account and user info repositories,
 * application, app parameter API, district code manager and plugin manager) directly onto a
 * UserInfoVM field.
 */
package com.peldania.cp_account.ui.activity.user_info.vm;

import android.app.Application;

import com.gw.component_plugin_service.api.IPluginManager;
import com.gw.cp_config.api.IAppParamApi;
import com.peldania.cp_account.api.kapi.IAccountMgrApi;
import com.peldania.cp_account.repository.AccountRepository;
import com.peldania.cp_account.repository.UserInfoRepository;
import com.peldania.cp_account.utils.DistrictCodeListManager;

/**
 * Abstract with only static members, so it is used without creating instances.
 */
public abstract class UserInfoVMInjector {
    /**
     * Each setter overwrites any earlier value and does no null check.
     */
    public static void injectAccountMgrApi(UserInfoVM vm, IAccountMgrApi accountMgrApi) {
        vm.accountMgrApi = accountMgrApi;
    }

    public static void injectAccountRepo(UserInfoVM vm, AccountRepository accountRepo) {
        vm.accountRepo = accountRepo;
    }

    public static void injectApp(UserInfoVM vm, Application app) {
        vm.app = app;
    }

    public static void injectAppParamApi(UserInfoVM vm, IAppParamApi appParamApi) {
        vm.appParamApi = appParamApi;
    }

    public static void injectManager(UserInfoVM vm, DistrictCodeListManager manager) {
        // The DistrictCodeListManager goes into the field named manager.
        vm.manager = manager;
    }

    public static void injectPluginMgr(UserInfoVM vm, IPluginManager pluginMgr) {
        vm.pluginMgr = pluginMgr;
    }

    public static void injectUserInfoRepo(UserInfoVM vm, UserInfoRepository userInfoRepo) {
        vm.userInfoRepo = userInfoRepo;
    }
}
