/*
 * Returns a fresh AreaListVM built from the config API and the account data store, passed to the
 * constructor in that order. AreaListVMInjector supplies the remaining fields.
 */
package com.peldania.cp_account.ui.fragment.area_list;

import dagger.internal.Factory;

import com.gw.cp_config.api.IAppConfigApi;
import com.peldania.cp_account.datastore.AccountDataStoreApi;

public abstract class AreaListVMFactory implements Factory {
public static AreaListVM createAreaListVM(IAppConfigApi configApi, AccountDataStoreApi accountDataStoreApi) {
return new AreaListVM(configApi, accountDataStoreApi);
}
}
