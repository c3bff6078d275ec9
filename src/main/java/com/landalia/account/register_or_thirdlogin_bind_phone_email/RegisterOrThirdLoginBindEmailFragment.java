/*
 * Runs a screen that either registers a new account by email and password (type 0) or binds an
 * email and password to the signed-in account (type 2), chosen by the type that newFragment stores
 * in the arguments. onCreateView reads those arguments, wires the views and then registers a
 * broadcast receiver on the application context, which onDestroy unregisters along with the
 * countdown and loading dialog. A submit click validates the inputs, shows a loading dialog and
 * sends one of two requests. The register request's result codes become toasts or a jump to login.
 * The bind request's success is handed to the host through BindSuccessfulCallback. Sending a
 * verification code is rate-limited by counters kept in AccountSPUtils and followed by a
 * 120-second countdown on tx_send_vercode, while district changes arrive through the receiver and
 * can hand control to the host's phone-registration screen.
 */
package com.landalia.account.register_or_thirdlogin_bind_phone_email;

import app.http2.SubscriberCallback;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.account.district_code_list.DistrictCodeListActivity;
import com.landalia.account.login.LoginActivity;
import com.landalia.account.mmkv.AccountSPUtils;
import com.landalia.account.utils.AccountHttpT;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.base_gw_utils.passwd.PasswdUtils;
import com.landalia.base_statistics.ga.kits.GA;
import com.landalia.base_statistics.sa.kits.SA;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.compo_api_account.api.AccountMgrApi;
import com.landalia.compo_api_account.api.private_policy.PrivatePolicyApi;
import com.landalia.compo_api_account.constants.BindType;
import com.landalia.compo_api_account.entity.Account;
import com.landalia.compo_impl_account.api_impl.sp.AccountSPApiImpl;
import com.landalia.lib_base_architecture.trash.BaseFragment;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_district_code.DistrictCodeList;
import com.landalia.lib_district_code.DistrictCodeUtils;
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.loading.LoadingDialog;
import com.landalia.pass_strength_linearlayout.PassStrengthLinearLayout;
import com.landalia.res_shared.R_2;
import com.landalia.t_saas.kits.IoTHttpUtils;
import com.cydara.entity.HttpResult;
import com.fenrevo.iotvideo.http.utils.HttpUtils;
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener;

import java.util.HashMap;
import java.util.Map;

public class RegisterOrThirdLoginBindEmailFragment extends BaseFragment {
    private static final int REQUEST_CODE = 102;
    private static final int TYPE_REGISTER = 0;
    private static final int TYPE_BIND_EMAIL = 2;
    private static final String ARG_TYPE = "type";
    private static final String ARG_DISTRICT_CODE = "countryCode";
    private static final String TAG = "RegisterOrThirdLoginBindEmailFragment";
    private EditText et_email;
    private EditText et_again_pwd;
    private CheckBox cb_eye1;
    private CheckBox cb_eye2;
    private EditText et_pwd;
    private EditText et_vercode;
    private Button btn_register;
    private Button bt_send_vercode;
    private PassStrengthLinearLayout ll_p;
    private LinearLayout ll_sended;
    private RelativeLayout rl_email_send;
    private TextView tv_protocol;
    private CheckBox img_protocol;
    private RelativeLayout choose_district;
    private TextView tx_district;
    private TextView tx_agree;
    private TextView tx_send_vercode;
    /**
     * Seconds left before another code may be requested. It is reset to 120 in initView and before
     * each countdown, and mCountDownRunnable lowers it by one per tick.
     */
    private int mCount = 120;
    /**
     * Code typed by the user, read at submit time. Only the bind request sends it; the register
     * request takes just email and password.
     */
    private String mVerifyCode;
    private ShowRegisterByPhoneFragCallback mShowRegisterByPhoneFragCallback;
    private TextView page_name_tv;
    /**
     * Defaults to 0, which is TYPE_REGISTER. parseArgs sets it from the arguments, and initView
     * and the submit path compare it with TYPE_BIND_EMAIL to pick titles, visible rows and which
     * request is sent.
     */
    private int mUseType = 0;
    private String mEmail;
    private String mPwd;
    private TextView tx_user_phone;
    /**
     * Bound to the main looper so the countdown runnable updates tx_send_vercode on the UI thread.
     */
    private Handler mCountDownHandler = new Handler(Looper.getMainLooper());
    /**
     * One tick per second. Starting from 120, the first tick shows "119s" and re-posts itself. The
     * tick that brings mCount to 0 shows the resend text and makes tx_send_vercode clickable
     * again, so the label is blocked for about 120 seconds.
     */
    private Runnable mCountDownRunnable = new Runnable() {
        public void run() {
            --RegisterOrThirdLoginBindEmailFragment.this.mCount;
            if (RegisterOrThirdLoginBindEmailFragment.this.mCount > 0) {
                RegisterOrThirdLoginBindEmailFragment.this.tx_send_vercode.setText(RegisterOrThirdLoginBindEmailFragment.this.mCount + "s");
                RegisterOrThirdLoginBindEmailFragment.this.mCountDownHandler.postDelayed(RegisterOrThirdLoginBindEmailFragment.this.mCountDownRunnable, 1000L);
            } else {
                RegisterOrThirdLoginBindEmailFragment.this.tx_send_vercode.setText(RegisterOrThirdLoginBindEmailFragment.this.getResources().getString(R_2.string.repeate_send));
                RegisterOrThirdLoginBindEmailFragment.this.tx_send_vercode.setClickable(true);
            }

        }
    };
    /**
     * Set only by regFilter. onDestroy unregisters the receiver just when this is true, because
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private boolean mIsRegFilter = false;
    /**
     * When null, the district row is hidden, the phone link stays hidden and register mode refuses
     * to submit. The receiver may replace it at any time.
     */
    private DistrictCodeList.DistrictCodeBean mDistrictCode;
    private TextView page_tips;
    /**
     * Applies a district picked elsewhere. It stores the bean, shows its label, and when that
     * district supports phone registration it reveals the phone link and immediately asks the host
     * to switch to the phone fragment.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.prinodex.ACTION_DISTRICT_CHOOSE")) {
                DistrictCodeList.DistrictCodeBean bean = (DistrictCodeList.DistrictCodeBean) intent.getSerializableExtra("DistrictCodeBean");
                RegisterOrThirdLoginBindEmailFragment.this.mDistrictCode = bean;
                RegisterOrThirdLoginBindEmailFragment.this.tx_district.setText(RegisterOrThirdLoginBindEmailFragment.this.getRealCountry(bean));
                // The null check guards the lookup, since the broadcast's extra can be absent. In
                // that case mDistrictCode becomes null and the label becomes empty.
                if (RegisterOrThirdLoginBindEmailFragment.this.mDistrictCode != null && DistrictCodeUtils.isSupportPhoneRegister(RegisterOrThirdLoginBindEmailFragment.this.mDistrictCode.getDistrictCode())) {
                    RegisterOrThirdLoginBindEmailFragment.this.tx_user_phone.setVisibility(View.VISIBLE);
                    if (RegisterOrThirdLoginBindEmailFragment.this.mShowRegisterByPhoneFragCallback != null) {
                        RegisterOrThirdLoginBindEmailFragment.this.mShowRegisterByPhoneFragCallback.showRegisterByPhoneFrag(RegisterOrThirdLoginBindEmailFragment.this.mDistrictCode);
                    }
                } else {
                    RegisterOrThirdLoginBindEmailFragment.this.tx_user_phone.setVisibility(View.GONE);
                }
            }

        }
    };
    private BindSuccessfulCallback mBindSuccessfulCallback;
    private LoadingDialog mLoadingDialog;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     * Arguments reach the instance through newFragment instead.
     */
    public RegisterOrThirdLoginBindEmailFragment() {
    }

    /**
     * Packs the district and the use type into the arguments so that parseArgs can read them back
     * in onCreateView, including after recreation.
     */
    public static RegisterOrThirdLoginBindEmailFragment newFragment(DistrictCodeList.DistrictCodeBean countryCode, int type) {
        RegisterOrThirdLoginBindEmailFragment fragment = new RegisterOrThirdLoginBindEmailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DISTRICT_CODE, countryCode);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears the reference only while the dialog is still showing. A dialog that is no longer
     * showing stays referenced in mLoadingDialog.
     */
    private void dismissLoading() {
        if (this.mLoadingDialog != null && this.mLoadingDialog.isShowing()) {
            this.mLoadingDialog.dismiss();
            this.mLoadingDialog= null;
        }

    }

    /**
     * A failed cast or read of the district falls back to null rather than aborting view creation.
     * A missing type reads as 0, which is register mode.
     */
    private void parseArgs() {
        try {
            this.mDistrictCode = (DistrictCodeList.DistrictCodeBean) this.getArguments().getSerializable(ARG_DISTRICT_CODE);
        } catch (Exception e) {
            this.mDistrictCode = null;
        }

        this.mUseType = this.getArguments().getInt(ARG_TYPE, 0);
    }

    /**
     * The receiver is attached to the application context. That is why onDestroy must remove it
     * and why mIsRegFilter records that it is attached.
     */
    private void regFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.prinodex.ACTION_DISTRICT_CHOOSE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 a receiver flag is passed. The
            // receiver is held by the application context, so it outlives this fragment unless
            // onDestroy unregisters it.
            AppEnv.APP.registerReceiver(this.mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppEnv.APP.registerReceiver(this.mBroadcastReceiver, intentFilter);
        }
        this.mIsRegFilter = true;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // parseArgs must run first, because initView reads mUseType and mDistrictCode to decide
        // titles and visibility.
        this.parseArgs();
        View view = inflater.inflate(com.landalia.compo_impl_account.R_2.layout.fragment_register_or_thirdlogin_bind_email, viewGroup, false);
        this.initView(view);
        // Registered after initView, because the receiver writes to tx_district and tx_user_phone,
        // which initView assigns.
        this.regFilter();
        return view;
    }

    private void initView(View view) {
        this.page_name_tv = (TextView) view.findViewById(com.landalia.compo_impl_account.R_2.id.page_name_tv);
        if (this.mUseType == TYPE_BIND_EMAIL) {
            this.page_name_tv.setText(R_2.string.email_bind_account);
        } else {
            this.page_name_tv.setText(R_2.string.email_register);
        }

        this.page_tips = (TextView) view.findViewById(com.landalia.compo_impl_account.R_2.id.page_tips);
        if (this.mUseType == TYPE_BIND_EMAIL) {
            this.page_tips.setVisibility(View.VISIBLE);
        } else {
            this.page_tips.setVisibility(View.GONE);
        }

        this.choose_district = (RelativeLayout) view.findViewById(com.landalia.compo_impl_account.R_2.id.choose_district);
        // Starts the district list from the application context. No result is read back here; the
        // new district is applied only when mBroadcastReceiver gets a matching broadcast.
        this.choose_district.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DistrictCodeListActivity.startActivity(AppEnv.APP);
            }
        });
        // The district row is shown only when a district was passed in. The receiver does not
        // change this visibility later.
        if (this.mDistrictCode == null) {
            this.choose_district.setVisibility(View.GONE);
        } else {
            this.choose_district.setVisibility(View.VISIBLE);
        }

        this.tx_district = (TextView) view.findViewById(com.landalia.compo_impl_account.R_2.id.tx_district);
        if (this.mDistrictCode != null) {
            this.tx_district.setText(this.getRealCountry(this.mDistrictCode));
        }

        this.et_email = (EditText) view.findViewById(com.landalia.compo_impl_account.R_2.id.et_email);
        this.bt_send_vercode = (Button) view.findViewById(com.landalia.compo_impl_account.R_2.id.bt_send_vercode);
        this.bt_send_vercode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegisterOrThirdLoginBindEmailFragment.this.sendVerifyCode();
            }
        });
        // The button is hidden and ll_sended is shown, so tx_send_vercode is the control the user
        // actually taps to request a code.
        this.bt_send_vercode.setVisibility(View.GONE);
        this.ll_sended = (LinearLayout) view.findViewById(com.landalia.compo_impl_account.R_2.id.ll_sended);
        this.ll_sended.setVisibility(View.VISIBLE);
        this.rl_email_send = (RelativeLayout) view.findViewById(com.landalia.compo_impl_account.R_2.id.rl_email_send);
        // The verification-code row is visible only in bind mode. This matches the fact that only
        // requestBindEmailAndPwd sends mVerifyCode.
        if (this.mUseType == TYPE_BIND_EMAIL) {
            this.rl_email_send.setVisibility(View.VISIBLE);
        } else {
            this.rl_email_send.setVisibility(View.GONE);
        }

        this.et_vercode = (EditText) view.findViewById(com.landalia.compo_impl_account.R_2.id.et_vercode);
        this.tx_send_vercode = (TextView) view.findViewById(com.landalia.compo_impl_account.R_2.id.tx_send_vercode);
        // Clickable from the start. A successful send disables it, and the final countdown tick
        // enables it again.
        this.tx_send_vercode.setClickable(true);
        this.tx_send_vercode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RegisterOrThirdLoginBindEmailFragment.this.sendVerifyCode();
            }
        });
        this.mCount = 120;
        this.et_pwd = (EditText) view.findViewById(com.landalia.compo_impl_account.R_2.id.et_pwd);
        this.cb_eye1 = (CheckBox) view.findViewById(com.landalia.compo_impl_account.R_2.id.cb_eye1);
        // Toggles between plain and masked password display. Each branch moves the cursor back to
        // the end of the text after the transformation is reapplied.
        this.cb_eye1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String pwd;
                if (isChecked) {
                    RegisterOrThirdLoginBindEmailFragment.this.et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwd = RegisterOrThirdLoginBindEmailFragment.this.et_pwd.getText().toString().trim();
                    RegisterOrThirdLoginBindEmailFragment.this.et_pwd.setSelection(pwd.length());
                } else {
                    RegisterOrThirdLoginBindEmailFragment.this.et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwd = RegisterOrThirdLoginBindEmailFragment.this.et_pwd.getText().toString().trim();
                    RegisterOrThirdLoginBindEmailFragment.this.et_pwd.setSelection(pwd.length());
                }

            }
        });
        this.ll_p = (PassStrengthLinearLayout) view.findViewById(com.landalia.compo_impl_account.R_2.id.ll_p);
        // Minimum length 8 for the strength indicator, the same lower bound that
        // registerEmailAccountOrBindEmail enforces.
        this.ll_p.setLength(8);
        this.ll_p.setEditTextListener(this.et_pwd);
        this.btn_register = (Button) view.findViewById(com.landalia.compo_impl_account.R_2.id.btn_register);
        if (this.mUseType == TYPE_BIND_EMAIL) {
            this.btn_register.setText(R_2.string.bind);
        } else {
            this.btn_register.setText(R_2.string.btn_register);
        }

        // Records the analytics event before validation, so every tap is counted even when
        // validation later stops the submit.
        this.btn_register.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("register_method", "邮箱");
                SA.track("Register_ResultClick", map);
                RegisterOrThirdLoginBindEmailFragment.this.registerEmailAccountOrBindEmail();
            }
        });
        this.tv_protocol = (TextView) view.findViewById(com.landalia.compo_impl_account.R_2.id.tv_protocol);
        // Wraps the existing label in <u> tags and parses it as HTML to render it underlined.
        this.tv_protocol.setText(Html.fromHtml("<u>" + this.tv_protocol.getText().toString() + "</u>"));
        this.tv_protocol.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PrivatePolicyApi compoApi = GwCompoMediator.getInstance().getCompoApi(PrivatePolicyApi.class);
                if (compoApi != null) {
                    compoApi.gotoUserProtocolPage();
                }

            }
        });
        this.tx_agree = (TextView) view.findViewById(com.landalia.compo_impl_account.R_2.id.tx_agree);
        // Opens the same user-protocol page as tv_protocol. Both do nothing when PrivatePolicyApi
        // is not available from the mediator.
        this.tx_agree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PrivatePolicyApi compoApi = GwCompoMediator.getInstance().getCompoApi(PrivatePolicyApi.class);
                if (compoApi != null) {
                    compoApi.gotoUserProtocolPage();
                }

            }
        });
        this.img_protocol = (CheckBox) view.findViewById(com.landalia.compo_impl_account.R_2.id.img_protocol);
        this.tx_user_phone = (TextView) view.findViewById(com.landalia.compo_impl_account.R_2.id.tx_user_phone);
        // The literal 2 equals TYPE_BIND_EMAIL, so the link text follows the same mode split as
        // the title.
        if (2 == this.mUseType) {
            this.tx_user_phone.setText(R_2.string.user_phone_bind);
        } else {
            this.tx_user_phone.setText(R_2.string.user_phone_register);
        }

        // The phone-registration link appears only for a district whose code DistrictCodeUtils
        // accepts for phone registration.
        if (this.mDistrictCode != null && DistrictCodeUtils.isSupportPhoneRegister(this.mDistrictCode.getDistrictCode())) {
            this.tx_user_phone.setVisibility(View.VISIBLE);
        } else {
            this.tx_user_phone.setVisibility(View.GONE);
        }

        this.tx_user_phone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (RegisterOrThirdLoginBindEmailFragment.this.mShowRegisterByPhoneFragCallback != null) {
                    RegisterOrThirdLoginBindEmailFragment.this.mShowRegisterByPhoneFragCallback.showRegisterByPhoneFrag(RegisterOrThirdLoginBindEmailFragment.this.mDistrictCode);
                }

            }
        });
    }

    /**
     * Tears down everything that can outlive the view: the dialog, the application-level receiver
     * and any pending countdown tick.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mLoadingDialog != null) {
            this.mLoadingDialog.dismiss();
        }

        if (this.mIsRegFilter) {
            AppEnv.APP.unregisterReceiver(this.mBroadcastReceiver);
            this.mIsRegFilter = false;
        }

        // Without this, a queued tick would run after destruction and write to tx_send_vercode.
        this.mCountDownHandler.removeCallbacks(this.mCountDownRunnable);
    }

    /**
     * Builds the district label as name, "+", code; for example, name "A" with code "1" gives
     * "A+1". A null bean gives an empty string.
     */
    private String getRealCountry(DistrictCodeList.DistrictCodeBean contry_code) {
        return contry_code != null ? contry_code.getDistrictName() + "+" + contry_code.getDistrictCode() : "";
    }

    /**
     * Reads and trims all three inputs, then checks them in order and stops at the first failure
     * with a toast: empty email, empty password, email format, password rules, then protocol
     * consent. The request is sent only after every check passes.
     */
    private void registerEmailAccountOrBindEmail() {
        this.mEmail = this.et_email.getText().toString().trim();
        this.mPwd = this.et_pwd.getText().toString().trim();
        this.mVerifyCode = this.et_vercode.getText().toString().trim();
        if (TextUtils.isEmpty(this.mEmail)) {
            GwToast.showShort(R_2.string.not_empty);
            return;
        }

        if (TextUtils.isEmpty(this.mPwd)) {
            GwToast.showShort(R_2.string.passwd_not_empty);
            return;
        }

        if (!GwStringUtils.isEmail_2(this.mEmail)) {
            GwToast.showShort(R_2.string.email_format_error);
            return;
        }

        // The password must be 8 to 30 characters and not flagged by PasswdUtils.isWeakPassword. A
        // 7-character or 31-character password is rejected here, while a 30-character one reaches
        // the weakness check.
        if (this.mPwd.length() > 30 || this.mPwd.length() < 8 || PasswdUtils.isWeakPassword(this.mPwd)) {
            GwToast.showShort(R_2.string.device_pwd_format_error);
            return;
        }

        if (!this.img_protocol.isChecked()) {
            GwToast.showShort(this.getString(R_2.string.confirm_accept_protocol));
            return;
        }

        GA.onEvent("china_email_register", "china email register");
        // The dialog is shown before the mode branch. The district check below dismisses it again
        // without a toast.
        this.showLoadingDialog();
        if (this.mUseType == TYPE_REGISTER) {
            // Register mode needs a non-empty district code. Bind mode does not consult the
            // district.
            if (this.mDistrictCode == null || TextUtils.isEmpty(this.mDistrictCode.getDistrictCode())) {
                this.dismissLoading();
                return;
            }

            this.requestRegisterEmailAccount(this.mEmail, this.mPwd);
        } else if (TYPE_BIND_EMAIL == this.mUseType) {
            this.requestBindEmailAndPwd(this.mEmail, this.mPwd, this.mVerifyCode);
        }

    }

    /**
     * Does nothing when there is no active account. Otherwise it sends the email, the password
     * passed through HttpUtils.md5 and the verification code as an email-type bind.
     */
    private void requestBindEmailAndPwd(final String email, final String pwd, final String verifyCode) {
        final Account accountInfo = AccountSPApiImpl.getInstance().getActiveAccountInfo();
        if (accountInfo != null) {
            this.showLoadingDialog();
            AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
            if (accountMgrApi == null) {
                RaltaraLogUtils.e(TAG, "accountMgrApi == null");
                return;
            }

            // The two nulls fill the bind fields this email bind does not use. The result arrives
            // through SubscriberListener's onSuccess or onFail.
            accountMgrApi.getAccountMgr().getHttpService().accountBind(BindType.Email.getType(), null, null, email, HttpUtils.md5(pwd), verifyCode, new SubscriberListener() {
                public void onSuccess(@NonNull JsonObject jsonObject) {
                    RegisterOrThirdLoginBindEmailFragment.this.dismissLoading();
                    // Marks the Account obtained from getActiveAccountInfo as having this email,
                    // validated, before handing it on.
                    accountInfo.email = email;
                    accountInfo.emailValided = "1";
                    accountInfo.reserve = 1;
                    // mBindSuccessfulCallback is called without a null check, so
                    // setBindSuccessfulCallback must be called before a bind can succeed.
                    RegisterOrThirdLoginBindEmailFragment.this.mBindSuccessfulCallback.onBindSuccessful(accountInfo, RegisterOrThirdLoginBindEmailFragment.this.mUseType);
                }

                public void onFail(@NonNull Throwable throwable) {
                    RegisterOrThirdLoginBindEmailFragment.this.dismissLoading();
                    HttpErrorToastUtils.showErrorToast(IoTHttpUtils.getErrorCode(throwable));
                }

                public void onStart() {
                }
            });
        }

    }

    /**
     * Sends the registration check with mode 0. Unlike the bind path, the password is passed as
     * entered. The outcome is decided entirely by the result's error code.
     */
    private void requestRegisterEmailAccount(final String email, final String pwd) {
        AccountHttpT.emailCheckCode(email, pwd, 0, null, null, new SubscriberCallback() {
            public void onStart() {
            }

            // The untyped callback casts to HttpResult and delegates to the typed overload below.
            @Override
            public void onNext(Object o) {
                onNext((HttpResult) o);
            }

            public void onNext(HttpResult commonResult) {
                // A result flagged as a toast command shows the server-provided text and skips the
                // code switch.
                if (ErrorCodeUtils.isToastCmd(commonResult)) {
                    if (RegisterOrThirdLoginBindEmailFragment.this.mLoadingDialog != null) {
                        RegisterOrThirdLoginBindEmailFragment.this.mLoadingDialog.dismiss();
                        GwToast.showLong(ErrorCodeUtils.GetToastCMDString(commonResult));
                    }
                } else {
                    // Each listed code dismisses the dialog and shows its own message. Every
                    // branch acts only while mLoadingDialog is non-null, so a result that arrives
                    // after the dialog reference was cleared shows nothing.
                    switch (commonResult.getError_code()) {
                        case "10901023":
                            if (RegisterOrThirdLoginBindEmailFragment.this.mLoadingDialog != null) {
                                RegisterOrThirdLoginBindEmailFragment.this.mLoadingDialog.dismiss();
                                GwToast.showShort(R_2.string.email_format_error);
                                return;
                            }
                            break;
                        case "10902021":
                            if (RegisterOrThirdLoginBindEmailFragment.this.mLoadingDialog != null) {
                                RegisterOrThirdLoginBindEmailFragment.this.mLoadingDialog.dismiss();
                                GwToast.showShort(R_2.string.email_used);
                                return;
                            }
                            break;
                        case "10902029":
                            if (RegisterOrThirdLoginBindEmailFragment.this.mLoadingDialog != null) {
                                RegisterOrThirdLoginBindEmailFragment.this.mLoadingDialog.dismiss();
                                GwToast.showShort(R_2.string.verification_code_error);
                                return;
                            }
                            break;
                        case "10902030":
                            if (RegisterOrThirdLoginBindEmailFragment.this.mLoadingDialog != null) {
                                RegisterOrThirdLoginBindEmailFragment.this.mLoadingDialog.dismiss();
                                GwToast.showShort(R_2.string.vfcode_timeout);
                                return;
                            }
                            break;
                        // The dialog is left up while the request is re-sent with the same email
                        // and password.
                        case "998": {
                            // retry the same request
                            RegisterOrThirdLoginBindEmailFragment.this.requestRegisterEmailAccount(email, pwd);
                            return;
                        }
                        case "999":
                            if (RegisterOrThirdLoginBindEmailFragment.this.mLoadingDialog != null) {
                                RegisterOrThirdLoginBindEmailFragment.this.mLoadingDialog.dismiss();
                                GwToast.showShort(R_2.string.other_was_checking);
                                return;
                            }
                            break;
                        // Success: shows the confirmation toast, opens login prefilled with the
                        // same email and password, then finishes the host activity unless it is
                        // already finishing.
                        case "0":
                            if (RegisterOrThirdLoginBindEmailFragment.this.mLoadingDialog != null) {
                                RegisterOrThirdLoginBindEmailFragment.this.mLoadingDialog.dismiss();
                                GwToast.showShort(R_2.string.AA2016);
                                LoginActivity.startActivity(AppEnv.APP, email, pwd);
                                Activity activity = RegisterOrThirdLoginBindEmailFragment.this.getActivity();
                                if (activity != null && !activity.isFinishing()) {
                                    activity.finish();
                                }
                            }
                            break;
                        default:
                            if (RegisterOrThirdLoginBindEmailFragment.this.mLoadingDialog != null) {
                                RegisterOrThirdLoginBindEmailFragment.this.mLoadingDialog.dismiss();
                                GwToast.showShort(ErrorCodeUtils.getErrorWithCode(R_2.string.operator_error, commonResult.getError_code()));
                            }
                    }

                }
            }

            // Network or parse failures show a toast only while the dialog is still referenced.
            public void onError(String errorMsg, Throwable e) {
                if (RegisterOrThirdLoginBindEmailFragment.this.mLoadingDialog != null) {
                    RegisterOrThirdLoginBindEmailFragment.this.mLoadingDialog.dismiss();
                    HttpErrorToastUtils.showErrorToast(errorMsg);
                }

            }
        });
    }

    /**
     * Records the code-request event first, then validates the email, then applies the rate limit
     * before any request is made.
     */
    private void sendVerifyCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("register_method", "邮箱");
        map.put("service_type", "注册");
        SA.track("Register_GetCodeClick", map);
        this.mEmail = this.et_email.getText().toString().trim();
        if (TextUtils.isEmpty(this.mEmail)) {
            GwToast.showShort(R_2.string.input_email);
            return;
        }

        if (!GwStringUtils.isEmail_2(this.mEmail)) {
            GwToast.showShort(R_2.string.email_format_error);
            return;
        }

        // at most 5 codes within a 30 minute window
        int verCodeCount = AccountSPUtils.getInstance().getVerCodeCount();
        long emailCodeTime = AccountSPUtils.getInstance().getEmailCodeTime();
        long currentTimeMillis = System.currentTimeMillis();
        // A request goes through when fewer than 5 codes have been counted or at least 30 minutes
        // (1,800,000 ms) have passed since the stored window start. For example, count 5 with a
        // window start 10 minutes ago gives 600,000 < 1,800,000, so the request is refused.
        if (verCodeCount < 5 || currentTimeMillis - emailCodeTime >= 1800000L) {
            this.requestSendEmailVerifyCode();
        } else {
            GwToast.showShort(R_2.string.frequently_try_again);
        }

    }

    /**
     * Mode 3 with a null password asks the server to email a code to mEmail.
     */
    private void requestSendEmailVerifyCode() {
        this.showLoadingDialog();
        AccountHttpT.emailCheckCode(this.mEmail, null, 3, null, null, new SubscriberCallback() {
            public void onStart() {
            }

            @Override
            public void onNext(Object o) {
                onNext((HttpResult) o);
            }

            public void onNext(HttpResult commonResult) {
                // Every onNext, whatever its error code, updates the counters and starts the
                // countdown.
                RegisterOrThirdLoginBindEmailFragment.this.dismissLoading();
                long emailCodeTime = AccountSPUtils.getInstance().getEmailCodeTime();
                int verCodeCount = AccountSPUtils.getInstance().getVerCodeCount();
                long currentTimeMillis = System.currentTimeMillis();
                // More than 30 minutes since the stored start opens a new window, storing now and
                // a count of 0. Otherwise the count rises by one; for example, a count of 3 five
                // minutes into the window becomes 4.
                if (currentTimeMillis - emailCodeTime > 1800000L) {
                    AccountSPUtils.getInstance().putEmailCodeTime(currentTimeMillis);
                    AccountSPUtils.getInstance().putVerCodeCount(0);
                } else {
                    ++verCodeCount;
                    AccountSPUtils.getInstance().putVerCodeCount(verCodeCount);
                }

                // Removing any queued tick first keeps a second send from running two timers at
                // once, which would lower mCount twice per second.
                RegisterOrThirdLoginBindEmailFragment.this.mCountDownHandler.removeCallbacks(RegisterOrThirdLoginBindEmailFragment.this.mCountDownRunnable);
                RegisterOrThirdLoginBindEmailFragment.this.mCount = 120;
                RegisterOrThirdLoginBindEmailFragment.this.tx_send_vercode.setClickable(false);
                RegisterOrThirdLoginBindEmailFragment.this.mCountDownHandler.postDelayed(RegisterOrThirdLoginBindEmailFragment.this.mCountDownRunnable, 1000L);
            }

            public void onError(String errorMsg, Throwable e) {
                RegisterOrThirdLoginBindEmailFragment.this.dismissLoading();
                HttpErrorToastUtils.showErrorToast(errorMsg);
            }
        });
    }

    /**
     * Required before a bind can succeed; see the onSuccess in requestBindEmailAndPwd.
     */
    public void setBindSuccessfulCallback(BindSuccessfulCallback bindSuccessfulCallback) {
        this.mBindSuccessfulCallback = bindSuccessfulCallback;
    }

    /**
     * Used by the phone link and by the district receiver. Both skip the call when it is unset.
     */
    public void setShowRegisterByPhoneFragCallback(ShowRegisterByPhoneFragCallback showRegisterByPhoneFragCallback) {
        this.mShowRegisterByPhoneFragCallback = showRegisterByPhoneFragCallback;
    }

    /**
     * Keeps a single dialog by dismissing any previous one before creating another. The dialog
     * needs getActivity(), so this must run while the fragment is attached.
     */
    public void showLoadingDialog() {
        if (this.mLoadingDialog != null) {
            this.mLoadingDialog.dismiss();
        }

        this.mLoadingDialog = new LoadingDialog(this.getActivity());
        this.mLoadingDialog.setLoadingText(GwContextUtils.getString(R_2.string.registering));
        this.mLoadingDialog.visibleLoadTxt(false);
        // After 20,000 ms the dialog's timeout listener shows a busy toast. The register callbacks
        // still act later if mLoadingDialog is non-null.
        this.mLoadingDialog.showWithTimeout(20000L, new LoadingDialog.OnTimeoutListener() {
            public void onTimeOut() {
                GwToast.showShort(R_2.string.other_was_checking);
            }
        });
    }

    /**
     * Implemented by the host to switch to phone registration for the given district, which may be
     * null when none was passed in.
     */
    public interface ShowRegisterByPhoneFragCallback {
        void showRegisterByPhoneFrag(DistrictCodeList.DistrictCodeBean districtCode);
    }
}
