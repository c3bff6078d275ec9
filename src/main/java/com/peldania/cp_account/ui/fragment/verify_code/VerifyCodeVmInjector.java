/*
 * Assigns the given AccountInputRepository to a VerifyCodeVM's repository field, replacing any
 * earlier value, null included.
 */
package com.peldania.cp_account.ui.fragment.verify_code;

import com.peldania.cp_account.repository.AccountInputRepository;

public abstract class VerifyCodeVmInjector
{
  public static void setRepository(VerifyCodeVM instance,
                                   AccountInputRepository provider) {
    instance.repository = provider;
  }

}
