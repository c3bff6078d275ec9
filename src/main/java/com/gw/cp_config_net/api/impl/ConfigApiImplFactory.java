/*
 * Builds a ConfigApiImpl by passing its three constructor dependencies straight through. The two
 * remaining fields are assigned separately by ConfigApiImplSetters.
 */
package com.gw.cp_config_net.api.impl;

import dagger.internal.Factory;

import com.gw.cp_config.api.IAppConfigApi;
import com.gw.cp_config_net.repository.DeviceQRCodeRepository;
import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt;

public abstract class ConfigApiImplFactory implements Factory {
    public static ConfigApiImpl create(IGWIotOpt iOpt, IAppConfigApi configApi, DeviceQRCodeRepository deviceQRCode) {
        return new ConfigApiImpl(iOpt, configApi, deviceQRCode);
    }
}
