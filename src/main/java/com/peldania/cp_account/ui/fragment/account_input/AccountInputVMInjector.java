/*
 * Fills the three AccountInputVM fields its constructor does not take: the Application, the
 * AccountInputRepository and the IAppConfigApi. Each method is a single assignment onto an
 * existing instance, such as one built by AccountInputVMFactory. Calling a method twice replaces
 * the earlier value.
 */
package com.peldania.cp_account.ui.fragment.account_input;

import android.app.Application;

import com.gw.cp_config.api.IAppConfigApi;
import com.peldania.cp_account.repository.AccountInputRepository;

 public abstract class AccountInputVMInjector {
 public static void injectApp(AccountInputVM instance, Application app) {
     instance.app = app;
 }

 public static void injectRepository(AccountInputVM instance, AccountInputRepository repository) {
     instance.repository = repository;
 }

 public static void injectConfigApi(AccountInputVM instance, IAppConfigApi configApi) {
     instance.configApi = configApi;
 }

}
