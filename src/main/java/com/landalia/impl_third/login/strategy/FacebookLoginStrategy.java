/*
 * Runs a Facebook login asking only for the public_profile read permission, then fetches the
 * user's profile through the Graph API and reports it as an FBLoginResult. onStartGrant stores the
 * callback, signals onStart, creates a fresh CallbackManager and starts the login. The hosting
 * activity must then pass its onActivityResult here so the manager can deliver the outcome. A
 * successful login triggers an asynchronous me request, whose parsed JSON gets the token and user
 * id before onSuccess. Failure codes are -1003 for an uninitialised SDK, -1001 for a null result
 * and -1002 for an SDK error.
 */
package com.landalia.impl_third.login.strategy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.impl_third.login.entity.FBLoginResult;
import com.landalia.impl_third.login.listener.ILoginAuthCallback;

import java.util.Collections;

public class FacebookLoginStrategy implements IBaseLoginStrategy<FBLoginResult> {
    private static final String TAG = "FacebookLoginStrategy";
    private static final String PERMISSION_PROFILE = "public_profile";
    private static final String KEY_FIElDS = "fields";
    /**
     * Profile fields requested from the me endpoint. Gson later copies the returned keys into
     * FBLoginResult fields whose names match.
     */
    private static final String VALUE_FIELDS = "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name";
    private CallbackManager callbackManager;
    private ILoginAuthCallback<FBLoginResult> mCallback;

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        RaltaraLogUtils.i(TAG, "onActivityResult(..), requestCode = " + requestCode + ", resultCode = " + resultCode + ", Intent = " + data);
        // callbackManager is only created in startLogin, so this must follow onStartGrant. An
        // earlier call finds it null.
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onStartGrant(Activity context, ILoginAuthCallback<FBLoginResult> callback) {
        RaltaraLogUtils.i(TAG, "onStartGrant(..), context = " + context + ", loginCallback = " + callback);
        mCallback = callback;
        mCallback.onStart();
        startLogin(context);
    }

    private void startLogin(Activity context) {
        RaltaraLogUtils.i(TAG, "startLogin(..), context = " + context);
        // Created before the SDK check, so onActivityResult still has a manager even when the
        // login ends early with -1003.
        callbackManager = CallbackManager.Factory.create();
        if (!FacebookSdk.isInitialized()) {
            RaltaraLogUtils.e(TAG, "facebook sdk not init, can not login");
            mCallback.onFailure(-1003, null);
            return;
        }
        // Each outcome is routed through the mCallback field, so a later onStartGrant sends the
        // results of any login still pending to the newer callback.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                RaltaraLogUtils.i(TAG, "startLogin(..), onSuccess(..), loginResult = " + loginResult);
                if (loginResult != null) {
                    // Success is not reported here. It waits for the profile request that
                    // getLoginInfo starts with this token.
                    getLoginInfo(loginResult.getAccessToken());

                } else {
                    if (null != mCallback) {
                        mCallback.onFailure(-1001, "result is null");
                    }
                }
            }

            @Override
            public void onCancel() {
                RaltaraLogUtils.e(TAG, "startLogin(..), onCancel(..)");
                if (null != mCallback) {
                    mCallback.onCancel();
                }
            }

            @Override
            public void onError(@NonNull FacebookException e) {
                RaltaraLogUtils.e(TAG, "startLogin(..), onError(..), FacebookException = " + e.getMessage());
                if (null != mCallback) {
                    mCallback.onFailure(-1002, e.getMessage());
                }
            }

        });
        LoginManager.getInstance().logInWithReadPermissions(context, Collections.singletonList(PERMISSION_PROFILE));
    }

    private void getLoginInfo(AccessToken accessToken) {
        RaltaraLogUtils.i(TAG, "getLoginInfo(..), accessToken = <not log>");
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (jsonObject, graphResponse) -> {
            // When the response carries no JSON object, none of the callback methods is called.
            if (jsonObject != null) {
                RaltaraLogUtils.i(TAG, "getLoginInfo(..), callback.onCompleted(..), jsonObject = " + jsonObject + ", graphResponse = " + graphResponse);
                Gson gson = new Gson();
                FBLoginResult info = gson.fromJson(jsonObject.toString(), FBLoginResult.class);
                String token = accessToken.getToken();
                String userId = accessToken.getUserId();
                // The token and user id come from the AccessToken, not the JSON, and are set after
                // parsing, so they replace any values Gson mapped into those fields.
                info.setToken(token);
                info.setUserId(userId);
                mCallback.onSuccess(info);
            }
        });
        Bundle parameters = new Bundle();
        parameters.putString(KEY_FIElDS, VALUE_FIELDS);
        request.setParameters(parameters);
        request.executeAsync();
    }

}
