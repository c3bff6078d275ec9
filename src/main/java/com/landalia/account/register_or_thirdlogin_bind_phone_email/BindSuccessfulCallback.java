/*
 * Lets a bind fragment hand the bound account and type back.
 */
package com.landalia.account.register_or_thirdlogin_bind_phone_email;

import com.landalia.compo_api_account.entity.Account;

public interface BindSuccessfulCallback {
    void onBindSuccessful(Account account, int type);
}
