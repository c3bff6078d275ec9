/*
 * Implements the account component API with two actions: it shows a graphic captcha in a web view
 * dialog over the currently resumed activity and passes the dialog's result and close events to
 * the caller's callback, and it reports privacy-policy consent to FlyVerify. Neither method keeps
 * state between calls, and the mount hooks do nothing.
 */
package com.landalia.compo_impl_account.api_impl.mob;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cn.fly.verify.CustomController;
import cn.fly.verify.FlyVerify;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_debug.api.IDebugApi;
import com.landalia.api_webview.IWebViewApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.compo_api_account.api.mob.IAccountApi;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.widget_webview.entity.ValidationResult;
import com.landalia.widget_webview.jsinterface.WebViewJSCallbackImpl;

public class AccountImpl implements IAccountApi {

    private static final String TAG = "MobOneKeyImpl";

    //是否同意mob隐私协议。-1：未知，0：未同意，1：同意
    private static final int STATUS_UNKNOWN_MOB_PRIVACY = -1;
    private static final int STATUS_UNAGREE_MOB_PRIVACY = 0;
    private static final int STATUS_AGREE_MOB_PRIVACY = 1;

    @Override
    public void showGraphicCaptchaDialog(onValidationCallback callback) {
        // The dialog needs a FragmentActivity. If none is resumed, or either component API is not
        // registered with the mediator, the method returns without opening a dialog and without
        // ever calling the callback.
        Activity context = ActivityLifecycleManager.getResumeActivity();
        IWebViewApi iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
        IDebugApi iDebugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi.class);
        if (iWebViewApi == null || !(context instanceof FragmentActivity) || iDebugApi == null) {
            return;
        }
        // The dialog takes the full screen width and height and loads the captcha page URL taken
        // from the debug API's web server settings.
        iWebViewApi.showWebViewDialog((FragmentActivity) context,
                DensityUtil.getScreenWidth(AppEnv.APP),
                DensityUtil.getScreenHeight(AppEnv.APP),
                iDebugApi.getWebServerUrl().getGraphicCaptchaUrl(),null,
                new WebViewJSCallbackImpl() {
                    @Override
                    public void onValidationFinish(@NonNull ValidationResult validationResult) {
                        if (callback != null) {
                            callback.onValidationFinish(validationResult);
                        }
                    }

                    @Override
                    public void close() {
                        // The base close runs first, so the dialog has already been handled by the
                        // web view side before the caller hears about it through onCloseDialog.
                        super.close();
                        if (callback != null) {
                            callback.onCloseDialog();
                        }
                    }
                });
    }

    @Override
    public void submitMobPolicy() {

        //google包不执行mob提交隐私政策
        boolean shouldUseOwnPrivacy = AppEnv.IS_GOOGLE_FLAVOR;
        // Otherwise consent is reported as granted (true) with a new default CustomController, and
        // each call submits it again.
        if (shouldUseOwnPrivacy) {
            RaltaraLogUtils.i(TAG, "submitMobPolicy is google flavor, return");
            return;
        }
        RaltaraLogUtils.i(TAG, "submitMobPolicy");
        FlyVerify.submitPolicyGrantResult(new CustomController(), true);
    }

    @Override
    public void onMount() {

    }

    @Override
    public void onUnmount() {

    }
}
