/*
 * Creates a new AccountInputVM on each call, passing the AccountApiImpl and AccountMgrImpl to its
 * constructor in that order. AccountInputVMInjector sets the app, repository and config fields
 * afterwards.
 */
package com.peldania.cp_account.ui.fragment.account_input;

import dagger.internal.Factory;

import com.peldania.cp_account.api.impl.AccountApiImpl;
import com.peldania.cp_account.api.impl.AccountMgrImpl;

public abstract class AccountInputVMFactory implements Factory {
public static AccountInputVM createAccountInputVM(AccountApiImpl accountApiImpl, AccountMgrImpl mgr) {
return new AccountInputVM(accountApiImpl, mgr);
}
}
