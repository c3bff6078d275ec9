/*
 * Sets the three repositories a BindVerifyCodeVM needs beyond its constructor arguments: the
 * AccountInputRepository as repository, the UserInfoRepository as userInfoResp, and the
 * AccountRepository as accountResp. Each method writes exactly one field, so the methods are
 * independent and can run in any order.
 */
package com.peldania.cp_account.ui.fragment.bind_verify_code.bind_verify;

import com.peldania.cp_account.repository.AccountInputRepository;
import com.peldania.cp_account.repository.AccountRepository;
import com.peldania.cp_account.repository.UserInfoRepository;

 public abstract class BindVerifyCodeVMInjector {
 public static void injectRepository(BindVerifyCodeVM instance,
     AccountInputRepository repository) {
     instance.repository = repository;
 }

 public static void injectUserInfoResp(BindVerifyCodeVM instance, UserInfoRepository userInfoResp) {
     instance.userInfoResp = userInfoResp;
 }

 public static void injectAccountResp(BindVerifyCodeVM instance, AccountRepository accountResp) {
     instance.accountResp = accountResp;
 }

}
