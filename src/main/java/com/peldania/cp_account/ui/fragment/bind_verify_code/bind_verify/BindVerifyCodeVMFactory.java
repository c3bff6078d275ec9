/*
 * Builds a new BindVerifyCodeVM on each call from an AccountApiImpl and an AccountMgrImpl. The
 * three repository fields come later from BindVerifyCodeVMInjector.
 */
package com.peldania.cp_account.ui.fragment.bind_verify_code.bind_verify;

import dagger.internal.Factory;

import com.peldania.cp_account.api.impl.AccountApiImpl;
import com.peldania.cp_account.api.impl.AccountMgrImpl;

public abstract class BindVerifyCodeVMFactory implements Factory {
public static BindVerifyCodeVM createBindVerifyCodeVM(AccountApiImpl accountApiImpl, AccountMgrImpl accountMgr) {
return new BindVerifyCodeVM(accountApiImpl, accountMgr);
}
}
