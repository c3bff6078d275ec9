/*
 * Creates a fresh AppConfigApiImpl around the given account API on each call to newAppConfigApi.
 */
package com.gw.cp_config.impl;

import dagger.internal.Factory;

import com.peldania.cp_account.api.kapi.IAccountApi;

public abstract class AppConfigApiFactory implements Factory {
    public static AppConfigApiImpl newAppConfigApi(IAccountApi iAccountApi) {
        AppConfigApiImpl configApi = new AppConfigApiImpl(iAccountApi);
        return configApi;
    }
}
