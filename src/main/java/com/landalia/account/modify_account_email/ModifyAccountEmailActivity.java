/*
 * Lets the user bind, verify or unbind the email on the active account. onCreate reads the verify
 * flag from the launch intent and loads the stored active account, then initCompent picks one of
 * two layouts: an unbind form with only a password field when not verifying and an email is
 * already set, or otherwise a bind form that first asks for a code. Sending a code reveals the
 * code field, bind button and password row, and starts a 120-second resend countdown on the
 * handler. The bind click either checks the code for the current email or binds a new one. Each
 * network call shows the shared loading dialog, and on success writes the updated account back
 * through AccountSPApi and finishes.
 */
package com.landalia.account.modify_account_email;

import app.http.HttpMethods;

import app.http2.SubscriberCallback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.landalia.account.mmkv.AccountSPUtils;
import com.landalia.account.utils.AccountHttpT;
import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.compo_api_account.api.AccountMgrApi;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_account.constants.BindType;
import com.landalia.compo_api_account.entity.Account;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.lib_utils.receiver.RegisterReceiverUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.loading.LoadingDialog;
import com.landalia.res_shared.R;
import com.landalia.t_saas.kits.IoTHttpUtils;
import com.cydara.entity.HttpResult;
import com.fenrevo.iotvideo.http.utils.HttpUtils;
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener;

/** 绑定邮箱 */
public class ModifyAccountEmailActivity extends BaseActivity {

    private ImageView mBack;
    private Button bt_save;

    /**
     * Holds the email to bind; initCompent fills it with the stored address and disables it in
     * unbind mode.
     */
    private EditText mEmail;
    private EditText et_vercode;
    private String old_email;
    /**
     * Trimmed input captured by the send-code and bind clicks, and read later by the request
     * methods.
     */
    private String email;
    /**
     * Read only by the bind click; setAccountInfo and checkEmailVerCode send whatever value it
     * last held.
     */
    private String vercode; //邮箱验证码

    private Context mContext;
    private Account account;
    private boolean isRegFilter = false;

    /**
     * Created during construction, so it posts to the thread that built the activity; it drives
     * the resend countdown.
     */
    private Handler handler = new Handler();

    /**
     * Taken from the launch intent in onCreate and defaults to false. When true and the entered
     * email equals the stored one, the code is checked rather than a new email bound.
     */
    private boolean isVerifyEmail = false;
    private boolean isNext = false;

    /**
     * Has an empty onReceive, so any broadcast it gets has no effect.
     */
    private BroadcastReceiver mReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                }
            };
    private EditText input_pwd;
    private TextView txTitle;
    private CheckBox cb_eye;

    private LinearLayout ll_vercode;
    private Button bt_send_vercode;
    private RelativeLayout rl_pwd;
    private TextView tx_send_vercode;
    private Button bt_bind;
    private Button btnClearBundEmail;
    /**
     * Seconds left before the code can be resent. sendVercodeUI resets it to 120 and the runnable
     * counts it down.
     */
    private int count = 120; //邮箱验证码的时间
    /**
     * Shared by the unbind and bind clicks with the request methods, so it must be set before
     * setAccountInfo or checkEmailVerCode runs.
     */
    private String pwd;
    /**
     * One dialog is reused across requests and set back to null whenever it is dismissed, so
     * showLoadDialog builds a fresh one next time.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Runs once a second after sendVercodeUI posts it. The first run, one second in, shows "119s".
     * When count reaches 0, after about 120 runs, it shows the resend text and makes the label
     * clickable again instead of reposting.
     */
    Runnable runnable =
            new Runnable() {
                @Override
                public void run() {
                    count--;
                    if (count > 0) {
                        tx_send_vercode.setText(count + "s");
                        handler.postDelayed(this, 1000);
                    } else {
                        tx_send_vercode.setText(getResources().getString(R.string.repeate_send));
                        tx_send_vercode.setClickable(true);
                    }
                }
            };
    /**
     * Intent extra key written by startActivity and read in onCreate.
     */
    public static final String ARG_KEY_IS_VERIFY_EMAIL = "isVerifyEmail";

    /**
     * Binds views and listeners and picks the bind or unbind layout. It reads account.email
     * without a null check, so onCreate must load account before calling it.
     */
    public void initCompent() {
        mBack = (ImageView) findViewById(com.landalia.compo_impl_account.R.id.back_btn);
        mBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        bt_save = (Button) findViewById(com.landalia.compo_impl_account.R.id.bt_save);
        mEmail = (EditText) findViewById(com.landalia.compo_impl_account.R.id.email);
        input_pwd = (EditText) findViewById(com.landalia.compo_impl_account.R.id.input_pwd);
        input_pwd.setTypeface(Typeface.DEFAULT);
        txTitle = (TextView) findViewById(com.landalia.compo_impl_account.R.id.tx_title);
        btnClearBundEmail = (Button) findViewById(com.landalia.compo_impl_account.R.id.btn_clear_bundemail);
        cb_eye = (CheckBox) findViewById(com.landalia.compo_impl_account.R.id.cb_eye);
        ll_vercode = (LinearLayout) findViewById(com.landalia.compo_impl_account.R.id.ll_vercode);
        bt_send_vercode = (Button) findViewById(com.landalia.compo_impl_account.R.id.bt_send_vercode);
        rl_pwd = (RelativeLayout) findViewById(com.landalia.compo_impl_account.R.id.rl_pwd);
        tx_send_vercode = (TextView) findViewById(com.landalia.compo_impl_account.R.id.tx_send_vercode);
        bt_bind = (Button) findViewById(com.landalia.compo_impl_account.R.id.bt_bind);
        et_vercode = (EditText) findViewById(com.landalia.compo_impl_account.R.id.et_vercode);

        btnClearBundEmail.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unbinding needs only the password: setAccountInfo is sent an empty
                        // email, and its success path then marks the email as not validated.
                        pwd = input_pwd.getText().toString().trim();
                        if (TextUtils.isEmpty(pwd)) {
                            GwToast.showShort(R.string.input_login_pwd);
                            return;
                        }

                        setAccountInfo(pwd, "");

                        //显示加载框
                        if (mLoadingDialog == null) {
                            mLoadingDialog = new LoadingDialog(mContext);
                            mLoadingDialog.setLoadingText(GwContextUtils.getString(R.string.loading));
                            mLoadingDialog.visibleLoadTxt(false);
                        }
                        mLoadingDialog.show();
                    }
                });

        //显示当前的绑定信息
        old_email = account.email;
        mEmail.setText(old_email);
        mEmail.setSelection(account.email.length());
        // The code row, bind button and password row start hidden in both modes; sendVercodeUI
        // reveals them once a code has been sent.
        ll_vercode.setVisibility(View.GONE);
        bt_bind.setVisibility(View.GONE);
        rl_pwd.setVisibility(View.GONE);
        //非验证模式且已绑定邮箱时显示解绑界面
        if (!isVerifyEmail && !TextUtils.isEmpty(account.email)) {
            btnClearBundEmail.setVisibility(View.VISIBLE);
            bt_save.setVisibility(View.GONE);
            rl_pwd.setVisibility(View.VISIBLE);
            bt_send_vercode.setVisibility(View.GONE);
            txTitle.setText(R.string.unbind);
            mEmail.setEnabled(false);
            input_pwd.requestFocus();
        } else {
            //绑定
            btnClearBundEmail.setVisibility(View.INVISIBLE);
            bt_save.setVisibility(View.GONE);
            rl_pwd.setVisibility(View.GONE);
            bt_send_vercode.setVisibility(View.VISIBLE);
            txTitle.setText(R.string.binding_email);
            mEmail.setEnabled(true);
        }

        bt_send_vercode.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSendVercode();
                    }
                });

        // The countdown label also resends once the runnable makes it clickable again at the end
        // of the countdown.
        tx_send_vercode.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSendVercode();
                    }
                });

        bt_bind.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order (email present, valid format, 3 to 32 characters,
                        // code present, password present) and stop at the first failure with its
                        // toast. For example, a valid 40-character address fails the length check.
                        email = mEmail.getText().toString().trim();
                        vercode = et_vercode.getText().toString().trim();
                        if ("".equals(email.trim())) {
                            GwToast.showShort(R.string.email_address);
                            return;
                        } else if (!GwStringUtils.isEmailValid(email)) {
                            GwToast.showShort(R.string.email_format_error);
                            return;
                        } else if (email.length() > 32 || email.length() < 3) {
                            GwToast.showShort(R.string.email_format_error);
                            return;
                        }

                        if (TextUtils.isEmpty(vercode)) {
                            GwToast.showShort(R.string.input_vercode);
                            return;
                        }

                        pwd = input_pwd.getText().toString().trim();
                        if (TextUtils.isEmpty(pwd)) {
                            GwToast.showShort(R.string.input_login_pwd);
                            return;
                        }

                        showLoadDialog();

                        // When verifying the already-stored email, only the code is checked; any
                        // other address goes through a full bind, which replaces the account
                        // email.
                        if (isVerifyEmail && account != null && email.equals(account.email)) {
                            checkEmailVerCode();
                        } else {
                            setAccountInfo(pwd, email);
                        }
                    }
                });

        cb_eye.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Both branches move the cursor to the end of the trimmed text after the
                        // transformation change, so it doesn't jump to the start.
                        if (isChecked) {
                            //如果选中，显示密码
                            input_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            String pwd = input_pwd.getText().toString().trim();
                            input_pwd.setSelection(pwd.length());
                        } else {
                            //否则隐藏密码
                            input_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            String pwd = input_pwd.getText().toString().trim();
                            input_pwd.setSelection(pwd.length());
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.landalia.compo_impl_account.R.layout.activity_modify_account_email);
        // Read before initCompent because the layout choice depends on it.
        isVerifyEmail = getIntent().getBooleanExtra(ARG_KEY_IS_VERIFY_EMAIL, false);
        mContext = this;
        // Fetched once here. The request callbacks fetch the active account again before writing
        // it back.
        account = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class).getActiveAccountInfo();
        initCompent();
        regFilter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegFilter) {
            isRegFilter = false;
        }
        // Stops a running countdown so the runnable doesn't touch views after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
    }

    /** 注册广播 */
    public void regFilter() {
        IntentFilter btFilter = new IntentFilter();

        // Hands the receiver, an empty filter and this activity's lifecycle to the helper.
        RegisterReceiverUtils.INSTANCE.autoRegisterDestroyBroadcastReceiver(
                mContext, mReceiver, btFilter, true, getLifecycle());
        isRegFilter = true;
    }

    @Override
    public int getActivityInfo_2() {
        return 14;
    }

    /**
     * Validates the email, applies the local rate limit, then requests a code. The action string
     * is "2" for the stored email in verify mode and "1" otherwise.
     */
    private void onSendVercode() {
        email = mEmail.getText().toString().trim();

        if (TextUtils.isEmpty(email)) {
            GwToast.showShort(R.string.input_email);
            return;
        }

        //判断邮箱是否正确
        if (!GwStringUtils.isEmailValid(email)) {
            GwToast.showShort(R.string.email_format_error);
            return;
        }

        // This local count shadows the countdown field and holds the number of sends stored in
        // AccountSPUtils.
        int count = AccountSPUtils.getInstance().getVerCodeCount();
        long codetime = AccountSPUtils.getInstance().getEmailCodeTime();
        long curTime = System.currentTimeMillis();

        // Blocks a send when at least 5 are on record and the stored window start is under 30
        // minutes old. For example, count 5 and a window started 12 minutes ago gives the "try
        // again" toast; once 30 minutes pass, a send is allowed again.
        if (count >= 5 && ((curTime - codetime) < 30 * 60 * 1000)) {
            GwToast.showShort(R.string.frequently_try_again);
            return;
        }

        showLoadDialog();

        if (isVerifyEmail && account != null && email.equals(account.email)) {
            sendEmailVerCode("2");
            return;
        }

        sendEmailVerCode("1");
    }

    /** 验证新邮箱 */
    private void checkEmailVerCode() {

        HttpMethods.getInstance()
                .checkEmailVerCode(
                        pwd,
                        email,
                        vercode,
                        new SubscriberCallback<HttpResult>() {
                            @Override
                            public void onStart() {}

                            @Override
                            public void onError(String s, Throwable throwable) {
                                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                    mLoadingDialog.dismiss();
                                    mLoadingDialog = null;
                                    GwToast.showShort(
                                            ErrorCodeUtils.getErrorWithCode(
                                                    R.string.operator_error, s));
                                }
                            }

                            @Override
                            public void onNext(HttpResult httpResult) {
                                // A toast-command result is handled before any error code is
                                // looked at.
                                if (ErrorCodeUtils.isToastCmd(httpResult)) {
                                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                        mLoadingDialog.dismiss();
                                        mLoadingDialog = null;
                                        GwToast.showLong(ErrorCodeUtils.GetToastCMDString(httpResult));
                                    }
                                    return;
                                }
                                switch (httpResult.getError_code()) {
                                    // Codes 10902003, 10902030 and 10902029 always show their
                                    // toast. 10901023, the default case and onError show theirs
                                    // only if the dialog was still showing.
                                    case "10902003":
                                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                            mLoadingDialog.dismiss();
                                            mLoadingDialog = null;
                                        }
                                        GwToast.showShort(R.string.password_error);
                                        break;
                                    case "10901023":
                                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                            mLoadingDialog.dismiss();
                                            mLoadingDialog = null;
                                            GwToast.showShort(R.string.email_end);
                                        }
                                        break;
                                    case "10902030":
                                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                            mLoadingDialog.dismiss();
                                            mLoadingDialog = null;
                                        }
                                        GwToast.showShort(R.string.vfcode_timeout);
                                        break;
                                    case "10902029":
                                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                            mLoadingDialog.dismiss();
                                            mLoadingDialog = null;
                                        }
                                        GwToast.showShort(R.string.verification_code_error);
                                        break;
                                    case "0":
                                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                            mLoadingDialog.dismiss();
                                            mLoadingDialog = null;
                                        }
                                        //验证成功,更新本地邮箱验证状态
                                        Account account =
                                                GwCompoMediator.getInstance()
                                                        .getCompoApi(AccountSPApi.class)
                                                        .getActiveAccountInfo();

                                        if (account != null) {
                                            account.emailValided = "1";
                                            GwCompoMediator.getInstance()
                                                    .getCompoApi(AccountSPApi.class)
                                                    .setActiveAccount(account);
                                        }
                                        GwToast.showShort(R.string.gpio_success);
                                        finish();
                                        break;
                                    default:
                                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                            mLoadingDialog.dismiss();
                                            mLoadingDialog = null;
                                            GwToast.showShort(ErrorCodeUtils.getErrorWithCode(R.string.operator_error, httpResult.getError_code()));
                                        }
                                        break;
                                }
                            }
                        });
    }

    /**
     * Requests a code for email and, on success, updates the send count and window before showing
     * the code-entry UI.
     */
    private void sendEmailVerCode(String action) {
        AccountHttpT.emailCheckCode(
                email,
                null,
                3,
                null,
                null,
                new SubscriberCallback<HttpResult>() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onError(String s, Throwable throwable) {
                        dismissLoading();
                        HttpErrorToastUtils.showErrorToast(s);
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        dismissLoading();
                        long codetime = AccountSPUtils.getInstance().getEmailCodeTime();
                        int count = AccountSPUtils.getInstance().getVerCodeCount();
                        long curTime = System.currentTimeMillis();
                        // Starts a new window if more than 30 minutes have passed since the stored
                        // window start: the time is saved and the count is reset to 0. Otherwise
                        // the count goes up by one. For example, a window started 10 minutes ago
                        // with count 4 becomes 5, which blocks the next send in onSendVercode.
                        if ((curTime - codetime) > 30 * 60 * 1000) {
                            AccountSPUtils.getInstance().putEmailCodeTime(curTime);
                            AccountSPUtils.getInstance().putVerCodeCount(0);
                        } else {
                            count++;
                            AccountSPUtils.getInstance().putVerCodeCount(count);
                        }
                        sendVercodeUI();
                    }
                });
    }

    /**
     * Dismisses only a showing dialog and drops the reference, so showLoadDialog creates a new one
     * next time.
     */
    private void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Switches to the code-entry state and starts the countdown. The send button hides and the
     * label becomes the only resend control until the countdown ends.
     */
    private void sendVercodeUI() {
        ll_vercode.setVisibility(View.VISIBLE);
        bt_bind.setVisibility(View.VISIBLE);
        rl_pwd.setVisibility(View.VISIBLE);
        bt_send_vercode.setVisibility(View.GONE);

        // Resets the countdown field. The first runnable run decrements it before showing
        // anything, so the label starts at 119s.
        count = 120;
        tx_send_vercode.setClickable(false);
        //设置倒计时,重新发送验证码
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Binds email to the account, or unbinds it when email is empty. The request sends the MD5 of
     * the password and the vercode field. On success the local account is updated and saved, and
     * the activity finishes.
     */
    private void setAccountInfo(String pwd, String email) {
        // Returns early if a dialog is already showing, so callers that showed one before calling
        // this reuse it.
        showLoadDialog();
        Account account =
                GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class).getActiveAccountInfo();
        AccountMgrApi accountMgrApi =
                GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        // With no AccountMgrApi available, no request is sent.
        if (accountMgrApi != null) {
            accountMgrApi.getAccountMgr().getHttpService().accountBind(
                    BindType.Email.getType(),
                    null,
                    null,
                    email,
                    HttpUtils.md5(pwd),
                    vercode,
                    new SubscriberListener() {
                        @Override
                        public void onStart() {}

                        @Override
                        public void onFail(@NonNull Throwable throwable) {
                            dismissLoading();
                            HttpErrorToastUtils.showErrorToast(IoTHttpUtils.getErrorCode(throwable));
                        }

                        @Override
                        public void onSuccess(@NonNull JsonObject jsonObject) {
                            dismissLoading();
                            // Writes to the account fetched when the request was made, then stores
                            // it as the active account. Its emailValided becomes "0" for an unbind
                            // (empty email) and "1" otherwise.
                            account.email = email;
                            if (TextUtils.isEmpty(email)) {
                                account.emailValided = "0";
                            } else {
                                //修改成功,更新本地邮箱
                                account.emailValided = "1";
                            }
                            GwCompoMediator.getInstance()
                                    .getCompoApi(AccountSPApi.class)
                                    .setActiveAccount(account);
                            GwToast.showShort(R.string.set_wifi_success);
                            finish();
                        }
                    });
        }
    }

    /**
     * Leaves a showing dialog alone, so calling this repeatedly within one request shows only one
     * dialog.
     */
    private void showLoadDialog() {
        //显示加载框
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.setLoadingText(GwContextUtils.getString(R.string.loading));
        mLoadingDialog.visibleLoadTxt(false);
        mLoadingDialog.show();
    }

    /**
     * Launch helper that passes the verify flag through the intent extra read in onCreate.
     */
    public static void startActivity(@NonNull Context context, boolean isVerifyEmail){
        Intent intent = new Intent(context, ModifyAccountEmailActivity.class);
        intent.putExtra(ARG_KEY_IS_VERIFY_EMAIL,isVerifyEmail);
        // NEW_TASK lets context be an application or service context rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
