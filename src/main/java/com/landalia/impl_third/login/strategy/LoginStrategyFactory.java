/*
 * Chooses one login strategy from a LoginType when constructed and forwards the activity result
 * and grant calls to it. WeChat, Line, Facebook and Google each get their own strategy. WhatsApp,
 * and any type without a case, leave the strategy null. In that case onStartGrant only logs an
 * error and never calls the callback, and onActivityResult does nothing.
 */
package com.landalia.impl_third.login.strategy;

import android.app.Activity;
import android.content.Intent;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.impl_third.login.entity.LoginType;
import com.landalia.impl_third.login.listener.ILoginAuthCallback;
import com.landalia.impl_third.strategy.GoogleLoginStrategy;

public class LoginStrategyFactory {

    private static final String TAG = "ThirdPartyLoginFactory";

    private IBaseLoginStrategy strategy;

    public LoginStrategyFactory(LoginType type) {
        RaltaraLogUtils.i(TAG,"constructor, ThirdPartyType = " + type);
        // A null type makes this enum switch throw NullPointerException before any strategy is
        // chosen.
        switch (type) {
            case TYPE_WECHAT:
                strategy = new WeChatLoginStrategy();
                break;
            case TYPE_LINE:
                strategy = new LineLoginStrategy();
                break;
            case TYPE_FACEBOOK:
                strategy = new FacebookLoginStrategy();
                break;
            case TYPE_WHATSAPP:
                RaltaraLogUtils.e(TAG, "whatsapp is not support");
                break;
            case TYPE_GOOGLE:
                strategy = new GoogleLoginStrategy();
                break;
        }
    }

    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        RaltaraLogUtils.i(TAG, "onActivityResult: context = " + context + ", requestCode = " + requestCode + ", resultCode = " + resultCode + ", Intent = " + data);
        if (strategy != null) {
            strategy.onActivityResult(context, requestCode, resultCode, data);
        }
    }

    /**
     * The callback is a raw type and is passed on unchecked, so its result type must match the
     * chosen strategy, for example FBLoginResult for Facebook.
     */
    public void onStartGrant(Activity context, ILoginAuthCallback thirdPartyCallback) {
        RaltaraLogUtils.i(TAG, "onStartGrant(..), context = " + context + ", thirdPartyCallback = " + thirdPartyCallback);
        if (strategy != null) {
            strategy.onStartGrant(context, thirdPartyCallback);
        } else {
            RaltaraLogUtils.e(TAG, "onStartGrant failed, strategy is null");
        }
    }

}
