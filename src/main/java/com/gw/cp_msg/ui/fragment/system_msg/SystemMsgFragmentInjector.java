/*
 * Assigns an app parameter API instance directly to the appParamApi field of a SystemMsgFragment.
 */
package com.gw.cp_msg.ui.fragment.system_msg;

import com.gw.cp_config.api.IAppParamApi;

public abstract class SystemMsgFragmentInjector {

    public static void setAppParamApi(SystemMsgFragment fragment, IAppParamApi appParamApi) {
        fragment.appParamApi = appParamApi;
    }
}
