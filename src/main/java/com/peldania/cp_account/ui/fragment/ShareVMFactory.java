/*
 * Builds a ShareVM by passing the given AccountDataStoreApi straight to its constructor, so each
 * call returns a new instance.
 */
package com.peldania.cp_account.ui.fragment;

import dagger.internal.Factory;

import com.peldania.cp_account.datastore.AccountDataStoreApi;

public abstract class ShareVMFactory implements Factory {
public static ShareVM createShareVM(AccountDataStoreApi accountDataStoreApi) {
return new ShareVM(accountDataStoreApi);
}
}
