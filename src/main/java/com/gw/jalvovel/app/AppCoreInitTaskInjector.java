/*
 * Static setters that write each dependency of an AppCoreInitTask into its matching field, one
 * setter per field. Each takes the task first and the value second, assigns it directly and
 * returns. None reads another field or calls another setter, so the caller chooses the order. No
 * setter checks for null: a null argument is stored as is and only shows up when the task later
 * uses that field.
 */
package com.gw.jalvovel.app;

import android.content.Context;

import com.gw.component_plugin_service.api.IPluginManager;
import com.gw.component_push.api.interfaces.IPushApi;
import com.gw.component_website.api.interfaces.IWebsiteApi;
import com.gw.cp_config.api.IAppConfigApi;
import com.gw.cp_config.api.IAppParamApi;
import com.gw.cp_mine.api.kapi.ILocaleApi;
import com.peldania.cp_account.api.kapi.IAccountApi;
import com.peldania.cp_account.api.kapi.IAccountMgrApi;
import com.peldania.cp_account.api.kapi.IInterfaceSignApi;
import com.peldania.lib_iotvideo.IoTSdkInitMgr;
import com.peldania.lib_utils.toast.IToast;
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt;
import com.fenrevo.iotvideo.accountmgr.AccountMgr;

/**
 * Field setters used to inject the dependencies of {@link AppCoreInitTask}.
 */
public abstract class AppCoreInitTaskInjector {

    /**
     * A plain field write, so the field must be visible from this package for the setter to
     * compile.
     */
    public static void setAppParamApi(AppCoreInitTask user_obj, IAppParamApi app_param_api) {
        user_obj.appParamApi = app_param_api;
    }

    public static void setContext(AppCoreInitTask user_obj, Context context) {
        user_obj.context = context;
    }

    /**
     * The setter name follows the field it fills, globalApi, not the IAppConfigApi type it stores.
     */
    public static void setGlobalApi(AppCoreInitTask user_obj, IAppConfigApi global_api) {
        user_obj.globalApi = global_api;
    }

    public static void setIoTSdkInitMgr(AppCoreInitTask user_obj, IoTSdkInitMgr iotsdk_init_mgr) {
        user_obj.ioTSdkInitMgr = iotsdk_init_mgr;
    }

    public static void setLocaleApi(AppCoreInitTask user_obj, ILocaleApi locale_api) {
        user_obj.localeApi = locale_api;
    }

    /**
     * Same rule as setGlobalApi: an IGWIotOpt is stored in optApi.
     */
    public static void setOptApi(AppCoreInitTask user_obj, IGWIotOpt opt_api) {
        user_obj.optApi = opt_api;
    }

    public static void setPluginManager(AppCoreInitTask user_obj, IPluginManager plugin_manager) {
        user_obj.pluginManager = plugin_manager;
    }

    public static void setPushApi(AppCoreInitTask user_obj, IPushApi push_api) {
        user_obj.pushApi = push_api;
    }

    /**
     * The IInterfaceSignApi goes into signApi, again named after the field.
     */
    public static void setSignApi(AppCoreInitTask user_obj, IInterfaceSignApi sign_api) {
        user_obj.signApi = sign_api;
    }

    public static void setWebsiteApi(AppCoreInitTask user_obj, IWebsiteApi website_api) {
        user_obj.websiteApi = website_api;
    }

    public static void setAccountApi(AppCoreInitTask user_obj, IAccountApi account_api) {
        user_obj.accountApi = account_api;
    }

    public static void setAccountMgr(AppCoreInitTask user_obj, AccountMgr account_mgr) {
        user_obj.accountMgr = account_mgr;
    }

    public static void setAccountMgrApi(AppCoreInitTask user_obj, IAccountMgrApi account_mgr_api) {
        user_obj.accountMgrApi = account_mgr_api;
    }

    public static void setToast(AppCoreInitTask user_obj, IToast toast) {
        user_obj.toast = toast;
    }
}
