/*
 * Answers whether the active account counts as logged in, and sends the logout request. Both
 * checks read the active Account from AccountSPApi through GwCompoMediator. They reject a missing
 * account, an empty or "0" SessionId2, or one fixed three_number value. exitApplication picks an
 * AccountMgr and sends userLogout with the stored terminalId. It converts the JSON reply into an
 * HttpResult and hands it to a local callback, whose switch on the error code picks cleanup, a
 * retry, silence or a toast.
 */
package com.landalia.account.utils;

import app.http2.SubscriberCallback;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.compo_api_account.api.AccountMgrApi;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_account.entity.Account;
import com.landalia.compo_dev_setting.api.IDevModelInfoApi;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.lib_saas.utils.IoTAlarmPushManager;
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.res_shared.R_2;
import com.cydara.entity.HttpResult;
import com.fenrevo.iotvideo.accountmgr.AccountMgr;
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance;
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener;

public class LoginUtils {
    private static final String TAG = "LoginUtils";

    public static boolean isLogin() {
        AccountSPApi api = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        Account account = api.getActiveAccountInfo();

        // The conditions run left to right, so three_number is read only for a non-null account
        // whose SessionId2 is neither empty nor "0". An account with that exact three_number is
        // treated as not logged in.
        if (account == null || TextUtils.isEmpty(account.SessionId2) || "0".equals(account.SessionId2) || account.three_number.equals("0517401")) {
            return false;
        }

        return true;
    }

    /**
     * Applies the same test as isLogin and returns the same answer for the same stored account.
     */
    public static boolean verifyLogin() {
        AccountSPApi api = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        Account account = api.getActiveAccountInfo();

        if (account == null || TextUtils.isEmpty(account.SessionId2) || "0".equals(account.SessionId2) || account.three_number.equals("0517401")) {
            return false;
        }
        return true;
    }

    /**
     * Sends the logout request for the active account. A successful answer removes the device
     * model info and unregisters push; a failure is only logged, and no local account state is
     * cleared here.
     */
    public static void exitApplication(boolean isShowErrorToast) {
        // This method calls only the callback's onNext, and only from the success listener below.
        SubscriberCallback<HttpResult> callback = new SubscriberCallback<HttpResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(HttpResult httpResult) {
                // error_code holds the numeric code that onSuccess copies in. A reply with code 0
                // therefore arrives as "0" and takes the success branch.
                switch (httpResult.getError_code()) {
                    case "0":
                        // success退出

                        IDevModelInfoApi devModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi.class);
                        // Model info is cleared only when that component is registered, but push
                        // unregistration runs either way.
                        if (devModelInfoApi != null) {
                            devModelInfoApi.removeAllDevModelInfo();
                        }
                        IoTAlarmPushManager.instance().unRegisterPush(true);
                        break;
                    case "998":
                        // Resends the whole logout with the same toast flag, building a new
                        // callback and listener. Each "998" reply triggers one more request.
                        exitApplication(isShowErrorToast);
                        break;
                    // These two codes end the logout quietly, with no cleanup and no toast.
                    case "10901020":
                    case "10902012":
                        break;
                    default:
                        if (isShowErrorToast) {
                            // For any other code, and only when the caller asked for error toasts,
                            // shows a short toast built from the shared operator_error string and
                            // the code.
                            GwToast.showShort(ErrorCodeUtils.getErrorWithCode(R_2.string.operator_error, httpResult.getError_code()));
                        }
                        break;
                }
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                if (isShowErrorToast) {
                    GwToast.showShort(ErrorCodeUtils.getErrorWithCode(R_2.string.operator_error, errorCode));
                }
            }
        };
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        // Starts from the default AccountMgrInstance entry and switches to the AccountMgrApi's
        // manager when that component is registered.
        AccountMgr accountMgr = AccountMgrInstance.YOSEE.get();
        if (accountMgrApi != null) {
            accountMgr = accountMgrApi.getAccountMgr();
        }
        AccountSPApi accountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        // Stays empty when the SP component or the active account is missing, and the request is
        // still sent with the empty token.
        String terminalToken = "";
        if (accountSPApi != null && accountSPApi.getActiveAccountInfo() != null) {
            terminalToken = accountSPApi.getActiveAccountInfo().terminalId;
        }
        accountMgr.getHttpService().userLogout(terminalToken, new SubscriberListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                HttpResult httpResult = GsonKit.Companion.jsonToEntity(jsonObject.toString(), HttpResult.class);
                // A nonzero code is only logged here; the reply still goes on to the callback,
                // whose switch decides what to do with it.
                if (httpResult.code != 0) {
                    RaltaraLogUtils.e(TAG, "onSuccess: code = " + httpResult.code + " msg = " + httpResult.msg);
                }
                httpResult.setError_code(String.valueOf(httpResult.getCode()));
                callback.onNext(httpResult);
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                // Transport failures are only logged. The callback's onError is not invoked, so
                // this path shows no toast.
                RaltaraLogUtils.e(TAG, "onFail: throwable = " + throwable.getMessage());
            }
        });
    }

}
