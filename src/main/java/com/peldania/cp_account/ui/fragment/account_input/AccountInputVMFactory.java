package com.peldania.cp_account.ui.fragment.account_input;

import I7.e;

import com.peldania.cp_account.api.impl.AccountApiImpl;
import com.peldania.cp_account.api.impl.AccountMgrImpl;

public abstract class AccountInputVMFactory implements e {
/**
 * Argument order follows the AccountInputVM constructor; each call creates a fresh instance.
 */
public static AccountInputVM createAccountInputVM(AccountApiImpl accountApiImpl, AccountMgrImpl mgr) {
return new AccountInputVM(accountApiImpl, mgr);
}
}
