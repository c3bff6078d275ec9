/*
 * Exposes the PC login confirmation screen through PCLoginApi, forwarding the request code and
 * login session to PCLoginConfirmActivity; mount and unmount hooks do nothing.
 */
package com.landalia.account.pc_login_confirm;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.landalia.compo_api_account.api.login.PCLoginApi;

public class PCLoginApiImpl implements PCLoginApi {
    @Override
    public void startPCLoginConfirmActivityForResult(@NonNull Activity activity, int requestCode, @NonNull String loginSession) {
        PCLoginConfirmActivity.Companion.startActivityForResult(activity,requestCode,loginSession);
    }

    @Override
    public void onMount() {

    }

    @Override
    public void onUnmount() {

    }
}
