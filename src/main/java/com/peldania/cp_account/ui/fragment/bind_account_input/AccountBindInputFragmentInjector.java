/*
 * Sets the single appParamApi field of an AccountBindInputFragment to the given IAppParamApi,
 * unchanged.
 */
package com.peldania.cp_account.ui.fragment.bind_account_input;

import com.gw.cp_config.api.IAppParamApi;

public abstract class AccountBindInputFragmentInjector {
    public static void injectAppParamApi(AccountBindInputFragment instance, IAppParamApi appParamApi) {
        instance.appParamApi = appParamApi;
    }
}
