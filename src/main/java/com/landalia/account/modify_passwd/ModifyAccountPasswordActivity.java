/*
 * Lets the signed-in user change the login password: the save button reads the three fields,
 * validates them on the device, shows a blocking loading dialog and sends the old, new and
 * repeated password through HttpMethods. The server reply decides the outcome. On success the
 * stored login passwords are cleared, and the new password and session ID go back to the caller
 * through setResult. Otherwise the dialog is closed and a toast explains the failure. The loading
 * dialog field is shared between the click handler and the callbacks, and is nulled whenever it is
 * dismissed.
 */
package com.landalia.account.modify_passwd;

import app.http.HttpMethods;

import app.http2.SubscriberCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.landalia.account.mmkv.AccountSPUtils;
import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.base_gw_utils.passwd.PasswdUtils;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.loading.LoadingDialog;
import com.landalia.pass_strength_linearlayout.PassStrengthLinearLayout;
import com.landalia.res_shared.R;
import com.cydara.entity.ModifyLoginPasswordResult;

public class ModifyAccountPasswordActivity extends BaseActivity {

    /**
     * Extra keys and result code that the caller reads in onActivityResult after a successful
     * change; the code is 3, not RESULT_OK.
     */
    public static final String RESULT_INTENT_KEY_SESSION_ID = "sessionId";
    public static final String RESULT_INTENT_KEY_PWD = "pwd";
    public static final int RESULT_CODE_MODIFY_SUCCESS = 3;

    private Button bt_save;
    private ImageView back_btn;
    private EditText old_pwd;
    private EditText new_pwd;
    private EditText re_new_pwd;
    private LoadingDialog mLoadingDialog;
    /**
     * Snapshot of the three fields taken at the latest save click; the request uses these copies
     * rather than re-reading the views.
     */
    private String mOldPwd;
    private String mNewPwd;
    private String mReNewPwd;
    private PassStrengthLinearLayout llPass;




    /**
     * The second argument, despite its name, is handed to Activity.startActivityForResult as the
     * request code, so the caller must match that value in onActivityResult.
     */
    public static void startActivityForResult(@NonNull Activity activity, int resultCode) {
        Intent i = new Intent(activity, ModifyAccountPasswordActivity.class);
        activity.startActivityForResult(i, resultCode);
    }

    @Override
    public int getActivityInfo_2() {
        return 37;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run after setContentView, since it looks up every view in this layout.
        setContentView(com.landalia.compo_impl_account.R.layout.activity_modify_account_password);
        initView();
    }

    public void initView() {
        back_btn = (ImageView) findViewById(com.landalia.compo_impl_account.R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_save = (Button) findViewById(com.landalia.compo_impl_account.R.id.bt_save);
        // Checks run in a fixed order and stop at the first failure, each with its own toast: old
        // password, new password, new password rules, repeat present, repeat matches. Only when
        // all pass is the request sent.
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOldPwd = old_pwd.getText().toString();
                mNewPwd = new_pwd.getText().toString();
                mReNewPwd = re_new_pwd.getText().toString();
                // trim() is used only for the emptiness checks, so a password of spaces counts as
                // empty, while the length rule and the match check below use the untrimmed text.
                if ("".equals(mOldPwd.trim())) {
                    GwToast.showShort(R.string.input_login_pwd);
                    return;
                }
                if ("".equals(mNewPwd.trim())) {
                    GwToast.showShort(R.string.input_new_pwd);
                    return;
                }
                // Accepted lengths are 8 to 30 characters inclusive, e.g. 7 characters is rejected
                // and 30 accepted; PasswdUtils.isWeakPassword can still reject a password in that
                // range.
                if (mNewPwd.length() > 30 || mNewPwd.length() < 8 || PasswdUtils.isWeakPassword(mNewPwd)) {
                    GwToast.showShort(R.string.device_pwd_format_error);
                    return;
                }
                if ("".equals(mReNewPwd.trim())) {
                    GwToast.showShort(R.string.input_again);
                    return;
                }
                // Exact, case-sensitive comparison, so "abc12345" and "abc12345 " count as
                // different.
                if (!mReNewPwd.equals(mNewPwd)) {
                    GwToast.showShort(R.string.pwd_inconsistence);
                    return;
                }
                // Built lazily and reused; every reply path that ends the request sets it back to
                // null, so the next save builds a new one.
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(ModifyAccountPasswordActivity.this);
                    mLoadingDialog.setLoadingText(GwContextUtils.getString(R.string.loading));
                    mLoadingDialog.visibleLoadTxt(false);
                }
                // Non-cancelable so the user cannot close it with back while the request is in
                // flight.
                mLoadingDialog.setCancelable(false);
                mLoadingDialog.show();
                modifyLoginPassword(mOldPwd, mNewPwd, mReNewPwd);
            }
        });
        old_pwd = (EditText) findViewById(com.landalia.compo_impl_account.R.id.old_pwd);
        old_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());// 设置密码为点状
        new_pwd = (EditText) findViewById(com.landalia.compo_impl_account.R.id.new_pwd);
        new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());// 设置密码为点状
        re_new_pwd = (EditText) findViewById(com.landalia.compo_impl_account.R.id.re_new_pwd);
        re_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());// 设置密码为点状
        // The strength layout is bound to the new-password field only, so it reacts to that
        // field's text.
        llPass = findViewById(com.landalia.compo_impl_account.R.id.ll_p);
        llPass.setEditTextListener(new_pwd);
    }

    private void modifyLoginPassword(final String oldPwd, final String newPwd, final String reNewPwd) {
        HttpMethods.getInstance().modifyLoginPassword(oldPwd, newPwd, reNewPwd, new SubscriberCallback<ModifyLoginPasswordResult>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onNext(ModifyLoginPasswordResult modifyLoginPasswordResult) {
                // The reply's error_code string selects the outcome; "0" is success.
                String errCode = modifyLoginPasswordResult.getError_code();
                switch (errCode) {
                    case "0":
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                            mLoadingDialog = null;
                        }
                        // Both locally saved login passwords are blanked once the server accepts
                        // the change.
                        AccountSPUtils.getInstance().setUserLoginPwd("");
                        AccountSPUtils.getInstance().setUserLoginRecentPwd("");
                        Intent intent = new Intent();
                        // The caller receives the session ID from the reply and the new password
                        // under the public keys, with result code 3.
                        intent.putExtra(RESULT_INTENT_KEY_SESSION_ID, modifyLoginPasswordResult.getSessionID());
                        intent.putExtra(RESULT_INTENT_KEY_PWD, newPwd);
                        setResult(RESULT_CODE_MODIFY_SUCCESS, intent);
                        finish();
                        break;
                    case "10902003"://旧密码错误
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                            mLoadingDialog = null;
                        }
                        GwToast.showShort(R.string.old_pwd_error);
                        break;
                    case "10901060"://系统繁忙
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                            mLoadingDialog = null;
                        }
                        GwToast.showLong(R.string.system_down);
                        break;
                    case "998"://重新请求
                        // Sends the same three values again with a new callback while the loading
                        // dialog stays up; there is no retry limit, so repeated "998" replies keep
                        // re-sending.
                        modifyLoginPassword(oldPwd, newPwd, reNewPwd);
                        break;
                    default:
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                            mLoadingDialog = null;
                        }
                        // Any other code is shown folded into the generic operator_error text
                        // through ErrorCodeUtils.
                        GwToast.showShort(ErrorCodeUtils.getErrorWithCode(R.string.operator_error, modifyLoginPasswordResult.getError_code()));
                        break;
                }

            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                // Failures reported by the callback rather than as a reply are handled the same
                // way as an unknown server code.
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                    mLoadingDialog = null;
                }
                GwToast.showShort(ErrorCodeUtils.getErrorWithCode(R.string.operator_error, errorCode));
            }
        });
    }
}
