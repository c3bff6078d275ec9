package com.peldania.cp_account.ui.fragment.verify_code;

import I7.e;

import com.peldania.cp_account.api.impl.AccountApiImpl;
import com.peldania.cp_account.api.impl.AccountMgrImpl;

public
abstract class VerifyCodeVmFactory implements e {
  /**
   * Builds a new VerifyCodeVM on every call; repository is set separately through
   * VerifyCodeVmInjector.
   */
  public static VerifyCodeVM create(AccountApiImpl accountApi, AccountMgrImpl accountMgr) {
    return new VerifyCodeVM(accountApi, accountMgr);
  }
}
