/*
 * Static setters that assign LogoActivity's language manager, app parameter API and account API
 * fields, one field each. They do no null check and need no set order.
 */
package com.gw.jalvovel.ui.logo;

import com.gw.cp_config.api.IAppParamApi;
import com.gw.cp_mine.kits.LanguageMgr;
import com.peldania.cp_account.api.kapi.IAccountApi;

/**
 * Field setters used to inject the dependencies of {@link LogoActivity}.
 */
public abstract class LogoActivityFieldSetter {

    /**
     * A direct field write, so the field must be visible from this package.
     */
    public static void setLanguageMgr(LogoActivity user_obj, LanguageMgr language_mgr) {
        user_obj.languageMgr = language_mgr;
    }

    public static void setAppParamApi(LogoActivity user_obj, IAppParamApi app_param_api) {
        user_obj.appParamApi = app_param_api;
    }

    public static void setAccountApi(LogoActivity user_obj, IAccountApi account_api) {
        user_obj.accountApi = account_api;
    }
}
