/*
 * Registers the device's push tokens with the server for the active account and records locally
 * whether a push binding exists. bindThirdPush needs an active account with a non-empty
 * three_number, picks a phone-brand code and sends both tokens in one request. A reply with an
 * accepted error code stores a bind flag based on the token the build flavor uses.
 */
package com.landalia.compo_impl_push.kits;

import app.http.HttpMethods;

import policy.PrivacyPolicyUrls;

import app.http2.SubscriberCallback;

import android.content.Context;
import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.device.DeviceUtils;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_account.entity.Account;
import com.landalia.compo_api_push.api.IPushSPUtilsApi;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.cydara.entity.HttpResult;

import java.util.Objects;

public class PushBindKits {
    public static final String TAG = "PushBindKits";
    private static PushBindKits mPushBindKits;

    private PushBindKits() {
    }

    public static PushBindKits getInstance() {
        // The whole check runs under the class lock, so concurrent first calls create only one
        // instance.
        synchronized (PushBindKits.class) {
            if (null == mPushBindKits) {
                mPushBindKits = new PushBindKits();
            }
        }
        return mPushBindKits;
    }

    public void bindThirdPush(Context context, String googleRegistrationId, String regId) {
        RaltaraLogUtils.i(TAG, "bindThirdPush googleId = " + googleRegistrationId + ", JPushToken = " + regId);

        AccountSPApi mAccountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        // requireNonNull throws NullPointerException when the account component is not registered,
        // before any request is made.
        Account activeAccountInfo = Objects.requireNonNull(mAccountSPApi).getActiveAccountInfo();
        // With no account, or an empty three_number, nothing is sent and the stored bind flag is
        // left as it was.
        if (activeAccountInfo == null || TextUtils.isEmpty(activeAccountInfo.three_number)) {
            RaltaraLogUtils.e(TAG, "account is null");
            return;
        }
        // Brand code sent to the server: 3 for Meizu, 2 for Huawei, 1 for Xiaomi and 0 for all
        // others. Meizu is tested first, so a device matching several checks gets the earlier
        // code.
        String mobileType = "0";
        if (DeviceUtils.isMeiZu()) {
            mobileType = "3";
            RaltaraLogUtils.d(TAG, "魅族手机");
        } else if (DeviceUtils.isHuaWei()) {
            mobileType = "2";
        } else if (DeviceUtils.isXiaoMi()) {
            mobileType = "1";
        } else {
            RaltaraLogUtils.d(TAG, "其他手机");
        }
        // The first argument is "1" when the privacy policy check passes for the app and "0"
        // otherwise; regId and googleRegistrationId follow in that order.
        HttpMethods.getInstance().bindPushToken(PrivacyPolicyUrls.isEnabled(AppEnv.APP) ? "1" : "0", "", "", "", mobileType, "", "1", regId, googleRegistrationId, new SubscriberCallback<HttpResult>() {
            @Override
            public void onStart() {
                RaltaraLogUtils.e(TAG, "bindThirdPush start");
            }

            @Override
            public void onNext(HttpResult result) {
                RaltaraLogUtils.i(TAG, "bindThirdPush onNext：" + result);
                // Error codes "0" and "10901070" are both treated as success; any other code
                // leaves the stored flag unchanged.
                if ("0".equals(result.getError_code()) ||
                        "10901070".equals(result.getError_code())) {
                    // The flag reflects only the token this flavor relies on, so a Google build
                    // with an empty Google ID saves false even though the request succeeded.
                    if (AppEnv.IS_GOOGLE_FLAVOR) {
                        IPushSPUtilsApi pushSPUtilsApi = GwCompoMediator.getInstance().getCompoApi(IPushSPUtilsApi.class);
                        if (pushSPUtilsApi != null) {
                            // google三方id为空则未绑定
                            pushSPUtilsApi.saveIsPushBind(!TextUtils.isEmpty(googleRegistrationId));
                        }
                    } else {
                        IPushSPUtilsApi pushSPUtilsApi = GwCompoMediator.getInstance().getCompoApi(IPushSPUtilsApi.class);
                        if (pushSPUtilsApi != null) {
                            // 极光token为空则未绑定
                            pushSPUtilsApi.saveIsPushBind(!TextUtils.isEmpty(regId));
                        }
                    }
                }
            }

            @Override
            public void onError(String error, Throwable throwable) {
                // Failures are only logged: there is no retry and the bind flag is not touched.
                RaltaraLogUtils.e(TAG, "bindThirdPush onError：" + error + "\t" + throwable);
            }
        });
    }
}
