/*
 * Static setters that write a CloseVerifyVM's three repository and manager fields directly. No
 * null checks are made, and the order of calls does not matter. A VM made by create needs all
 * three calls before it can use these fields.
 */
package com.peldania.cp_account.ui.activity.close_verify.vm;

import com.peldania.cp_account.api.impl.AccountMgrImpl;
import com.peldania.cp_account.repository.AccountRepository;
import com.peldania.cp_account.repository.UserInfoRepository;

public abstract class CloseVerifyVmInjector {
    public static void injectUserInfoRepository(CloseVerifyVM instanceObject, UserInfoRepository userInfoResp) {
        instanceObject.userInfoResp = userInfoResp;
    }

    public static void injectAccountRepository(CloseVerifyVM instanceObject, AccountRepository accountResp) {
        instanceObject.accountResp = accountResp;
    }

    public static void injectAccountMgr(CloseVerifyVM instanceObject, AccountMgrImpl accountMgrImpl) {
        instanceObject.accountMgrImpl = accountMgrImpl;
    }
}
