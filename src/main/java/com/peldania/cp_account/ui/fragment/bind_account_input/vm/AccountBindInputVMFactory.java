/*
 * Constructs a new AccountBindInputVM on each call from an AccountApiImpl and an AccountMgrImpl.
 * AccountBindInputVMInjector then sets its app, api and repository fields.
 */
package com.peldania.cp_account.ui.fragment.bind_account_input.vm;

import dagger.internal.Factory;

import com.peldania.cp_account.api.impl.AccountApiImpl;
import com.peldania.cp_account.api.impl.AccountMgrImpl;

public abstract class AccountBindInputVMFactory implements Factory {
public static AccountBindInputVM createAccountBindInputVM(AccountApiImpl accountApiImpl, AccountMgrImpl mgr) {
return new AccountBindInputVM(accountApiImpl, mgr);
}
}
