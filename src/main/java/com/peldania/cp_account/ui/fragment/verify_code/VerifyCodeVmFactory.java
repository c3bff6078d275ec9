/*
 * Builds a new VerifyCodeVM on each create call, passing the account API and account manager
 * straight to its constructor unchanged.
 */
package com.peldania.cp_account.ui.fragment.verify_code;

import dagger.internal.Factory;

import com.peldania.cp_account.api.impl.AccountApiImpl;
import com.peldania.cp_account.api.impl.AccountMgrImpl;

public
abstract class VerifyCodeVmFactory implements Factory {
  public static VerifyCodeVM create(AccountApiImpl accountApi, AccountMgrImpl accountMgr) {
    return new VerifyCodeVM(accountApi, accountMgr);
  }
}
