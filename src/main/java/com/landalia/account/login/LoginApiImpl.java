/*
 * Login component API that forwards each call to LoginUtils or to LoginActivity's static starters
 * and keeps no state of its own.
 */
package com.landalia.account.login;

import android.content.Context;

import androidx.annotation.NonNull;

import com.landalia.account.utils.LoginUtils;
import com.landalia.compo_api_account.api.login.LoginApi;

public class LoginApiImpl implements LoginApi {
    private static final String TAG = "LoginApiImpl";

    /**
     * Mount and unmount need no setup or teardown here, so both hooks are empty.
     */
    @Override
    public void onMount() {
    }

    @Override
    public void onUnmount() {

    }

    @Override
    public boolean isLogin() {
        return LoginUtils.isLogin();
    }

    @Override
    public boolean verifyLogin() {
        return LoginUtils.verifyLogin();
    }

    /**
     * Both flags go unchanged to LoginActivity, which decides how they affect the screen.
     */
    @Override
    public void startLoginActivity(@NonNull Context context, boolean isShowAnim, boolean isNotShowMacSelect) {
        LoginActivity.startActivity(context, isShowAnim, isNotShowMacSelect);
    }

    @Override
    public void startLoginActivityForLoginAnother(@NonNull Context context) {
        LoginActivity.startActivityForLoginAnother(context);
    }
}
