/*
 * Lets the user set a new password for an email account. The screen shows the address it received
 * from the intent, checks the two password fields and sends the request through the presenter.
 * initView finds the widgets and builds both dialogs, and initListener needs them, so initView
 * must run first. A loading dialog covers the request. On success a confirm dialog is shown, and
 * tapping confirm broadcasts the email as the login username and closes the screen.
 */
package com.landalia.account.reset_pwd.reset_pwd_by_email;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.base_gw_utils.passwd.PasswdUtils;
import com.landalia.compo_api_account.api.AccountMgrApi;
import com.landalia.confirm_dialog.ConfirmDialog;
import com.landalia.lib_base_architecture.trash.base.IotBaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.loading.LoadingDialog;
import com.landalia.pass_strength_linearlayout.PassStrengthLinearLayout;
import com.landalia.res_shared.R_2;

public class ResetPwdByEmailActivity extends IotBaseActivity<ResetEmailPwdPresenter> {

    public static final String ARGUMENT_KEY_EMAIL_ACCOUNT = "email_account";
    private static final String TAG = "ResetEmailPwdActivity";

    private EditText etEmail;
    private EditText etPwd;
    private EditText etVerifyPwd;

    private Button btnConfirm;
    private ImageView ivBack;
    private PassStrengthLinearLayout llPassLayout;
    private TextView tvTitle;
    private String mEmail;
    private LoadingDialog mLoadingDialog;
    private ConfirmDialog emailConfirmDialog;

    @Override
    public int getLayoutId() {
        return com.landalia.compo_impl_account.R_2.layout.activity_reset_pwd_by_email;
    }

    @Override
    public void initListener() {
        super.initListener();
        ivBack.setOnClickListener((v)->{
            finish();
        });
        llPassLayout.setEditTextListener(etPwd);
        btnConfirm.setOnClickListener((v)->{
            String pwd = etPwd.getText().toString();
            String verifyPwd = etVerifyPwd.getText().toString();
            boolean isCheck = checkPwd(pwd,verifyPwd);
            if (isCheck){
                // The dialog gets a 30000 ms (30 s) limit and a callback that shows a toast; the
                // presenter callbacks dismiss it when a result arrives.
                mLoadingDialog.showWithTimeout(30000L, ()->{
                    GwToast.showShort(R_2.string.other_was_checking);
                });
                presenter.modifyEmailPwd(mEmail,pwd);
            }
        });
        // Broadcasts "com.prinodex.REPLACE_EMAIL_LOGIN" with the email under "username" and then
        // finishes.
        emailConfirmDialog.setOnComfirmClickListener((v)->{
            Intent intent = new Intent();
            intent.setAction("com.prinodex.REPLACE_EMAIL_LOGIN");
            intent.putExtra("username",mEmail);
            sendBroadcast(intent);
            finish();
        });
    }

    @Override
    public void initView() {
        ivBack = $(com.landalia.compo_impl_account.R_2.id.back_btn);
        tvTitle = $(com.landalia.compo_impl_account.R_2.id.tv_setting);
        tvTitle.setText(R_2.string.find_password);

        etEmail = $(com.landalia.compo_impl_account.R_2.id.et_email);
        // mEmail is read from the intent here and used later both for the request and for the
        // broadcast.
        mEmail = getIntent().getStringExtra(ARGUMENT_KEY_EMAIL_ACCOUNT);
        etEmail.setText(mEmail);
        etPwd = $(com.landalia.compo_impl_account.R_2.id.et_pwd);
        etVerifyPwd = $(com.landalia.compo_impl_account.R_2.id.et_pwd_verify);
        llPassLayout = $(com.landalia.compo_impl_account.R_2.id.ll_p);
        btnConfirm = $(com.landalia.compo_impl_account.R_2.id.btn_confirm);
        initDialog();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If the mediator has no AccountMgrApi the call below is skipped with a log entry, but the
        // screen still opens because super.onCreate has already run.
        super.onCreate(savedInstanceState);
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        if (accountMgrApi == null) {
            RaltaraLogUtils.e(TAG, "accountMgrApi is null");
            return;
        }
        accountMgrApi.setAnonymousSecureSecretInfo();
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. A new password
     * that is blank after trimming is rejected first. Next come a length outside 8..30 or a weak
     * password. Then a blank confirmation, and last a confirmation that is not exactly equal to
     * the new password. A 7-character entry fails the length check before the confirmation is
     * looked at.
     */
    private boolean checkPwd(String pwd,String verifyPwd){
        if("".equals(pwd.trim())){
            GwToast.showShort(R_2.string.input_new_pwd);
            return false;
        }else if(pwd.length() > 30 || pwd.length() < 8 || PasswdUtils.isWeakPassword(pwd)){
            GwToast.showShort(R_2.string.device_pwd_format_error);
            return false;
        }else if("".equals(verifyPwd.trim())){
            GwToast.showShort(R_2.string.input_again);
            return false;
        }else if(!verifyPwd.equals(pwd)){
            GwToast.showShort(R_2.string.pwd_inconsistence);
            return false;
        }
        return true;
    }

    /**
     * Dismisses any earlier loading dialog before replacing it, so a second call does not leave an
     * old dialog on screen.
     */
    private void initDialog(){
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setLoadingText(GwContextUtils.getString(R_2.string.send_email));
        mLoadingDialog.visibleLoadTxt(false);
        emailConfirmDialog = new ConfirmDialog(this);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start this screen.
     */
    public static void startActivity(@NonNull Context context, String emailAccount) {
        Intent intent = new Intent();
        intent.putExtra(ARGUMENT_KEY_EMAIL_ACCOUNT, emailAccount);
        intent.setClass(context, ResetPwdByEmailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public ResetEmailPwdPresenter getPresenter() {
        // Every call builds a new presenter. Both callbacks dismiss the loading dialog first.
        // Success then shows the confirm dialog, and an error is turned into a toast by
        // HttpErrorToastUtils.
        return new ResetEmailPwdPresenter(new ResetEmailPwdPresenter.ModifyEmailPwdView() {
            @Override
            public void sendEmailSuccess() {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                emailConfirmDialog.show();
                GwToast.showShort(R_2.string.AA1957);
            }

            @Override
            public void sendEmailError(String errorInfo) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                HttpErrorToastUtils.showErrorToast(errorInfo);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
