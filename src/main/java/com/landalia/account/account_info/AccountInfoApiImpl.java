/*
 * Account component implementation: opens the account info screen, refreshes account data from the
 * server into the stored active account, and logs out. refreshAccountInfo shows a toast for every
 * failure path and only writes the account when the error code is "0". logout ends the shopping
 * mall session, broadcasts a user-switch action, clears the customer service window and message
 * count, then finishes the activity.
 */
package com.landalia.account.account_info;

import app.http.HttpMethods;

import app.http2.SubscriberCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_backstage_task.api.IBackstageTaskApi;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_webview.shopping_mall.IShoppingMallApi;
import com.landalia.compo_api_account.api.AccountInfoApi;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_account.entity.Account;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.res_shared.R;
import com.cydara.entity.AccountInfoResult;

public class AccountInfoApiImpl implements AccountInfoApi {

    private static final String TAG = "AccountInfoApiImpl";

    /**
     * No setup or teardown is needed on mount or unmount.
     */
    @Override
    public void onMount() {

    }

    @Override
    public void onUnmount() {

    }

    @Override
    public void startAccountInfoActivity(@NonNull Context context) {
        AccountInfoActivity.startActivity(context);
    }

    @Override
    public void refreshAccountInfo() {
        SubscriberCallback<AccountInfoResult> callback = new SubscriberCallback<AccountInfoResult>() {
            @Override
            public void onError(String error_code, Throwable ex) {
                GwToast.showShort(ErrorCodeUtils.getErrorWithCode(R.string.operator_error, error_code));
            }

            @Override
            public void onNext(AccountInfoResult result) {

                // A null response shows a fixed code string as the toast text.
                if (result == null) {
                    GwToast.showShort("30403004");
                    return;
                }

                // Toast commands take precedence over error codes.
                if (ErrorCodeUtils.isToastCmd(result)) {
                    GwToast.showLong(ErrorCodeUtils.GetToastCMDString(result));
                    return;
                }

                //处理错误码
                switch (result.getError_code()) {
                    // Re-issues the whole request, repeating for as long as the server answers
                    // "998".
                    case "998":
                        refreshAccountInfo();
                        break;
                    case "0":
                        try {
                            String email = result.getEmail();
                            String phone = result.getPhone();

                            // Updates the stored account, or a new one when none exists; fields
                            // not taken from the result keep their old values. Any exception here,
                            // including a missing AccountSPApi component, is only printed and the
                            // account is not saved.
                            Account account = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class).getActiveAccountInfo();
                            final Account finalAccount = account != null ? account : new Account();

                            finalAccount.email = email;
                            finalAccount.phone = phone;

                            // reserve is 1 when either phone or email is non-empty, otherwise 0.
                            if (phone != null && !TextUtils.isEmpty(phone) || email != null && !TextUtils.isEmpty(email)) {
                                finalAccount.reserve = 1;
                            } else {
                                finalAccount.reserve = 0;
                            }
                            finalAccount.emailValided = result.getEmailValided();
                            finalAccount.countryCode = result.CountryCode;
                            GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class).setActiveAccount(finalAccount);
                            // three_number is not set here, so this logs whatever the stored
                            // account already held.
                            RaltaraLogUtils.d(TAG, "getAccountInfo mThreeNum：" + finalAccount.three_number);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        GwToast.showShort(ErrorCodeUtils.getErrorWithCode(R.string.operator_error, result.getError_code()));
                        break;
                }
            }

            @Override
            public void onStart() {

            }
        };

        HttpMethods.getInstance().getAccountInfo(callback);
    }

    @Override
    public void logout(@NonNull Activity activity) {
        IShoppingMallApi iShoppingMallApi = GwCompoMediator.getInstance().getCompoApi(IShoppingMallApi.class);
        if (iShoppingMallApi != null) {
            iShoppingMallApi.logoutShoppingMall();
        }

        final Intent intent = new Intent();
        intent.setAction("com.prinodex.ACTION_SWITCH_USER");
        activity.sendBroadcast(intent);
        IBackstageTaskApi backstageTaskApi = GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi.class);
        IDevListApi devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        // Both components are required; if either is missing, neither call runs.
        if (backstageTaskApi != null && devListApi != null) {
            backstageTaskApi.dismissCustomServerWindow();
            devListApi.updateCurCustomerMsgCount(0);
        }
        // Finished last, after the broadcast has been sent.
        activity.finish();
    }
}
