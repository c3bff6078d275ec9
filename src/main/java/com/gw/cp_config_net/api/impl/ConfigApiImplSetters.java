/*
 * Assigns the appParamApi and websiteApi fields on an existing ConfigApiImpl. Each method writes
 * one field directly, so the instance must already be built.
 */
package com.gw.cp_config_net.api.impl;

import com.gw.component_website.api.interfaces.IWebsiteApi;
import com.gw.cp_config.api.IAppParamApi;

public abstract class ConfigApiImplSetters {
    public static void setAppParamApi(ConfigApiImpl instance, IAppParamApi appParamApi) {
        instance.appParamApi = appParamApi;
    }

    public static void setWebsiteApi(ConfigApiImpl instance, IWebsiteApi websiteApi) {
        instance.websiteApi = websiteApi;
    }
}
