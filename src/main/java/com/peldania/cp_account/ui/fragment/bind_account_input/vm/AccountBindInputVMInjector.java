/*
 * Completes an AccountBindInputVM by writing three fields: the Application, an AccountDataStoreApi
 * held as api, and the AccountInputRepository. Each method is one assignment, so calling it again
 * simply replaces the earlier value.
 */
package com.peldania.cp_account.ui.fragment.bind_account_input.vm;

import android.app.Application;

import com.peldania.cp_account.datastore.AccountDataStoreApi;
import com.peldania.cp_account.repository.AccountInputRepository;

 public abstract class AccountBindInputVMInjector {
 public static void injectApp(AccountBindInputVM instance, Application app) {
     instance.app = app;
 }

 /**
  * api holds the data store, separate from the AccountApiImpl the constructor receives.
  */
 public static void injectApi(AccountBindInputVM instance, AccountDataStoreApi api) {
     instance.api = api;
 }

 public static void injectRepository(AccountBindInputVM instance,
     AccountInputRepository repository) {
     instance.repository = repository;
 }

}
