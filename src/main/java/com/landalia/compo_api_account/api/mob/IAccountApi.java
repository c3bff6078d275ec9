/*
 * Declares the account component's contract, which the CompoApiClass annotation binds to an
 * implementation path. Callers either submit the policy screen or open a graphic captcha dialog.
 * That dialog reports back through onValidationCallback with either a validation result or a close
 * event.
 */
package com.landalia.compo_api_account.api.mob;

import com.landalia.lib_compo_mediator.IBaseCompoApi;
import com.landalia.lib_compo_mediator.annotation.CompoApiClass;
import com.landalia.widget_webview.entity.ValidationResult;

@CompoApiClass(apiImplPath = "com.landalia.compo_impl_account.api_impl.mob.AccountImpl")
public interface IAccountApi extends IBaseCompoApi {


    /**
     * 提交协议界面
     */
    void submitMobPolicy();

    void showGraphicCaptchaDialog(onValidationCallback onValidationCallback);

    interface onValidationCallback {
        void onValidationFinish(ValidationResult validationResult);

        void onCloseDialog();
    }
}
