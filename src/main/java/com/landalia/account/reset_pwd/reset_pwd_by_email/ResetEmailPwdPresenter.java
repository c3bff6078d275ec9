/*
 * Sends the email reset request with the new password and reports the outcome to the attached
 * view. modifyEmailPwd calls AccountHttpT.emailCheckCode. A result with code 0 is passed to the
 * view as success, and a transport error is passed on with its message.
 */
package com.landalia.account.reset_pwd.reset_pwd_by_email;

import app.http2.SubscriberCallback;

import com.landalia.account.utils.AccountHttpT;
import com.landalia.lib_base_architecture.trash.base.IotBasePresenter;
import com.cydara.entity.HttpResult;

class ResetEmailPwdPresenter extends IotBasePresenter<ResetEmailPwdPresenter.ModifyEmailPwdView> {

    public ResetEmailPwdPresenter(ModifyEmailPwdView modifyEmailPwdView) {
        super(modifyEmailPwdView);
    }

    public void modifyEmailPwd(String email, String newPwd){
        AccountHttpT.emailCheckCode(email, newPwd, 1, null, null, new SubscriberCallback<HttpResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(HttpResult t) {
                // A reply whose code is not 0 calls neither view method, so the caller receives no
                // callback for it.
                if (t.code == 0) {
                    if (view != null) {
                        view.sendEmailSuccess();
                    }
                }
            }

            @Override
            public void onError(String message, Throwable throwable) {
                if (view != null) {
                    view.sendEmailError(message);
                }

            }
        });
    }

    /**
     * Implemented by the email reset screen; each method is called only after view is checked for
     * non-null.
     */
    public interface ModifyEmailPwdView extends IView{
        void sendEmailSuccess();
        void sendEmailError(String errorInfo);
    }
}
