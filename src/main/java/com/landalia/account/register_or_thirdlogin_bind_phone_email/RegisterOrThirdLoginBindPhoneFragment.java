/*
 * Lets a user either register a new account with a phone number, password and SMS code, or bind a
 * phone number and password to the active account, depending on the type passed to newFragment.
 * onCreateView reads the arguments, builds the views and registers a receiver that updates the
 * chosen district when the district list broadcasts a selection. The user first requests a code,
 * which checks the phone and starts a 120-second countdown, then submits. Submitting validates
 * every field and sends either a mobile registration or an account bind request. mDistrictCode,
 * mPhoneNumber, mTime and mLoadingDialog are shared between the click handlers, the network
 * callbacks and the receiver.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.landalia.account.district_code_list.DistrictCodeListActivity;
import com.landalia.account.login.LoginActivity;
import com.landalia.account.utils.AccountHttpT;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_gw_utils.passwd.PasswdUtils;
import com.landalia.base_statistics.ga.kits.GA;
import com.landalia.base_statistics.sa.kits.SA;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.compo_api_account.api.AccountMgrApi;
import com.landalia.compo_api_account.api.private_policy.PrivatePolicyApi;
import com.landalia.compo_api_account.constants.BindType;
import com.landalia.compo_api_account.entity.Account;
import com.landalia.compo_api_account.entity.SendCodeType;
import com.landalia.compo_impl_account.R;
import com.landalia.compo_impl_account.api_impl.sp.AccountSPApiImpl;
import com.landalia.lib_base_architecture.trash.BaseFragment;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_district_code.DistrictCodeList;
import com.landalia.lib_district_code.DistrictCodeUtils;
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.lib_utils.text.GwTextUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.loading.LoadingDialog;
import com.landalia.pass_strength_linearlayout.PassStrengthLinearLayout;
import com.landalia.t_saas.kits.IoTHttpUtils;
import com.cydara.entity.LoginResult;
import com.cydara.entity.PhoneCodeResult;
import com.fenrevo.iotvideo.http.utils.HttpUtils;
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener;

import sdk.GlobalIdManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册/第三方登录后绑定
 */
public class RegisterOrThirdLoginBindPhoneFragment extends BaseFragment {

    /**
     * Tapping this row opens the district list activity; the chosen district comes back through
     * the ACTION_DISTRICT_CHOOSE broadcast, not as an activity result.
     */
    private RelativeLayout choose_district;

    private TextView tx_district;

    /**
     * Mode values stored in the arguments under ARG_TYPE; they decide which code request and which
     * submit request run.
     */
    private static final int TYPE_REGISTER = 0; // 注册
    private static final int TYPE_BIND = 1;     // 绑定

    /**
     * Starts as register and is overwritten by parseArgs before any view reads it.
     */
    private int mUseType = TYPE_REGISTER;

    private EditText et_phone;
    private EditText et_pwd;
    private EditText et_vercode;
    private TextView get_vercode;
    private TextView backtime;

    /**
     * Seconds left on the code countdown; the ticker lowers it once per second while it is above
     * zero, and a successful code send resets it to 120.
     */
    private int mTime = 120;

    private Button btn_register;

    /**
     * Bound to the main looper so the countdown runnable can touch views; onDestroy removes all of
     * its callbacks.
     */
    private Handler mBacktimeHandler = new Handler(Looper.getMainLooper());

    private TextView tx_user_email;

    private TextView page_name_tv;

    private TextView page_tips;

    private TextView tv_protocol;

    private CheckBox img_protocol;

    private CheckBox cb_eye;

    private PassStrengthLinearLayout ll_p;

    /**
     * Receives the updated account after a successful bind, together with the mode; the host sets
     * it through setBindSuccessfulCallback.
     */
    private BindSuccessfulCallback mBindSuccessfulCallback;

    /**
     * Holds at most one dialog: showLoadingDialog dismisses the previous one before creating a new
     * one, and dismissLoading clears the reference.
     */
    private LoadingDialog mLoadingDialog;

    private static final String TAG = "RegisterOrThirdLoginBindPhoneFragment";

    /**
     * Invoked by the email link and by the receiver when the chosen district does not support
     * phone registration.
     */
    private ShowRegisterByEmailFragCallback mShowRegisterByEmailFragCallback;
    /**
     * Read by both code requests and by submit; replaced whenever the district broadcast delivers
     * a non-null bean.
     */
    private DistrictCodeList.DistrictCodeBean mDistrictCode;
    private static final String ARG_DISTRICT_CODE = "districtCode";
    private static final String ARG_TYPE = "type";

    // 绑定方式不可切换
    private boolean mUnChangeBindWay;

    /**
     * Captured on each code request and each submit; the bind code request reads this field, not
     * the edit text.
     */
    private String mPhoneNumber;
    private String mPwd;

    /**
     * Puts the district (as a Serializable) and the mode into the arguments so both survive
     * fragment recreation; parseArgs reads them back.
     */
    public static RegisterOrThirdLoginBindPhoneFragment newFragment(DistrictCodeList
                                                                            .DistrictCodeBean districtCode, int type) {
        RegisterOrThirdLoginBindPhoneFragment registerOrThirdLoginBindPhoneFragment = new RegisterOrThirdLoginBindPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_DISTRICT_CODE, districtCode);
        bundle.putInt(ARG_TYPE, type);
        registerOrThirdLoginBindPhoneFragment.setArguments(bundle);
        return registerOrThirdLoginBindPhoneFragment;
    }

    /**
     * A missing type key falls back to register; a missing district leaves mDistrictCode null,
     * which getRealDistrict turns into empty text.
     */
    private void parseArgs() {
        mDistrictCode = (DistrictCodeList.DistrictCodeBean) getArguments().getSerializable
                (ARG_DISTRICT_CODE);
        mUseType = getArguments().getInt(ARG_TYPE, TYPE_REGISTER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before initView, because initView reads mUseType and mDistrictCode.
        parseArgs();
        View inflate = inflater.inflate(R.layout.fragment_register_or_thirdlogin_bind_phone, container, false);
        initView(inflate);
        // Registered on each view creation and unregistered only in onDestroy; mIsRegFilter
        // records whether it is currently registered.
        regFilter();
        return inflate;
    }

    private void initView(View rootView) {
        page_name_tv = (TextView) rootView.findViewById(R.id.page_name_tv);
        if (TYPE_BIND == mUseType) {
            page_name_tv.setText(com.landalia.res_shared.R.string.phone_bind_account);
        }
        page_tips = (TextView) rootView.findViewById(R.id.page_tips);
        if (TYPE_BIND == mUseType) {
            page_tips.setVisibility(View.VISIBLE);
        } else {
            page_tips.setVisibility(View.GONE);
        }

        choose_district = (RelativeLayout) rootView.findViewById(R.id.choose_district);
        tx_district = (TextView) rootView.findViewById(R.id.tx_district);
        // For a bean named "China" with code "86" the label reads "China+86".
        tx_district.setText(getRealDistrict(mDistrictCode));
        choose_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GA.onEvent("register_choose_country", "register choose country");
                // Started with the application context; the result reaches mBroadcastReceiver
                // instead of this listener.
                DistrictCodeListActivity.startActivity(AppEnv.APP);
            }
        });

        et_phone = rootView.findViewById(R.id.et_phone);
        et_pwd = rootView.findViewById(R.id.et_pwd);
        cb_eye = rootView.findViewById(R.id.cb_eye);
        cb_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Changing the transformation method moves the cursor, so both branches place it
                // after the trimmed text again.
                if (isChecked) {
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    String pwd = et_pwd.getText().toString().trim();
                    et_pwd.setSelection(pwd.length());
                } else {
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    String pwd = et_pwd.getText().toString().trim();
                    et_pwd.setSelection(pwd.length());
                }
            }
        });
        ll_p = rootView.findViewById(R.id.ll_p);
        // The strength indicator uses 8, the same minimum length that submit enforces.
        ll_p.setLength(8);
        ll_p.setEditTextListener(et_pwd);
        et_vercode = rootView.findViewById(R.id.et_vercode);
        get_vercode = rootView.findViewById(R.id.get_vercode);
        get_vercode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, Object> map = new HashMap<>();
                map.put("register_method", "手机号");
                map.put("service_type", "注册");
                SA.track("Register_GetCodeClick", map);

                // Stored in the field because requestGetPhoneCodeForBindPhoneNumber reads
                // mPhoneNumber rather than the edit text.
                mPhoneNumber = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(mPhoneNumber)) {
                    GwToast.showShort(com.landalia.res_shared.R.string.input_phone);
                    return;
                }

                // District code "86" uses the stricter mainland number check; every other district
                // uses the generic mobile check.
                if ("86".equals(mDistrictCode.getDistrictCode())) {
                    if (!GwStringUtils.isZhMobileNO(mPhoneNumber)) {
                        GwToast.showShort(com.landalia.res_shared.R.string.phone_format_error);
                        return;
                    }
                } else if (!GwStringUtils.isMobileNO(mPhoneNumber)) {
                    GwToast.showShort(com.landalia.res_shared.R.string.phone_format_error);
                    return;
                }

                GA.onEvent("phone_register_get_vercode", "register get phone vercode");
                // The register path starts without validation id and string; the bind path builds
                // its request from fields alone.
                if (mUseType == TYPE_REGISTER) {
                    requestGetPhoneCodeForRegisterPhoneAccount(mPhoneNumber, null, null);
                } else {
                    requestGetPhoneCodeForBindPhoneNumber();
                }
            }
        });
        backtime = rootView.findViewById(R.id.backtime);
        // Reposts itself every second for as long as the fragment lives, but changes the views
        // only while mTime is above zero. Because mTime starts at 120 it counts down from view
        // creation too; after a code is sent it restarts at 120, and after 120 ticks reaches 0,
        // which shows get_vercode again and hides the label.
        mBacktimeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTime > 0) {
                    mTime = mTime - 1;
                    if (mTime == 0) {
                        get_vercode.setVisibility(View.VISIBLE);
                        backtime.setVisibility(View.GONE);
                    }
                    // Also runs on the tick that reaches zero, so the hidden label ends on "0s".
                    backtime.setText(mTime + "s");
                }
                mBacktimeHandler.postDelayed(this, 1000);
            }
        }, 1000);
        btn_register = rootView.findViewById(R.id.btn_register);
        if (TYPE_BIND == mUseType) {
            btn_register.setText(com.landalia.res_shared.R.string.bind);
        }
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("register_method", "手机号");
                SA.track("Register_ResultClick", map);
                // Validation, the loading dialog and the choice between register and bind all
                // happen in the called method.
                registerPhoneAccountOrBindPhoneNumber();
            }
        });
        tv_protocol = (TextView) rootView.findViewById(R.id.tv_protocol);
        // Builds a two-style label from the lead-in text and the protocol name; the protocol name
        // passes through Html.fromHtml and then toString.
        tv_protocol.setText(GwTextUtils.getTwoColorSizeStyleString(getResources().getString(com.landalia.res_shared.R
                .string.before_user_pro), Html.fromHtml("<u>" + getString(com.landalia.res_shared.R.string.user_protocol) + "</u>").toString()));
        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when no PrivatePolicyApi is registered with the mediator.
                PrivatePolicyApi compoApi = GwCompoMediator.getInstance().getCompoApi(PrivatePolicyApi.class);
                if (compoApi != null) {
                    compoApi.gotoUserProtocolPage();
                }
            }
        });
        // Submit refuses to proceed unless this box is checked.
        img_protocol = (CheckBox) rootView.findViewById(R.id.img_protocol);

        tx_user_email = (TextView) rootView.findViewById(R.id.tx_user_email);
        // mUnChangeBindWay is read only here, so setUnChangeBindWay has an effect only if it is
        // called before the view is created.
        tx_user_email.setVisibility(mUnChangeBindWay ? View.GONE : View.VISIBLE);

        tx_user_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShowRegisterByEmailFragCallback != null) {
                    mShowRegisterByEmailFragCallback.showRegisterByEmailFrag(mDistrictCode);
                }
            }
        });
        // The second part of the link names email binding in bind mode and email registration in
        // register mode.
        if (TYPE_BIND == mUseType) {
            tx_user_email.setText(GwTextUtils.getTwoColorSizeStyleString(getResources().getString(com.landalia.res_shared.R.string.no_receive_vercode), getResources().getString(com.landalia.res_shared.R.string.user_email_bind)));
        } else {
            tx_user_email.setText(GwTextUtils.getTwoColorSizeStyleString(getResources().getString(com.landalia.res_shared.R.string.no_receive_vercode), getResources().getString(com.landalia.res_shared.R.string.user_email_register)));
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure with a toast: phone empty, password
     * empty, code empty, phone format, password rules, protocol accepted. Only then does it show
     * the loading dialog and send the request for the current mode.
     */
    private void registerPhoneAccountOrBindPhoneNumber() {
        mPhoneNumber = et_phone.getText().toString().trim();
        String vercode = et_vercode.getText().toString().trim();
        mPwd = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(mPhoneNumber)) {
            GwToast.showShort(com.landalia.res_shared.R.string.not_empty);
            return;
        }

        if (TextUtils.isEmpty(mPwd)) {
            GwToast.showShort(com.landalia.res_shared.R.string.passwd_not_empty);
            return;
        }

        if (TextUtils.isEmpty(vercode)) {
            GwToast.showShort(com.landalia.res_shared.R.string.input_vercode);
            return;
        }

        // Same district-dependent phone check as the get-code handler, repeated because the phone
        // may have been edited after the code was sent.
        if ("86".equals(mDistrictCode.getDistrictCode())) {
            if (!GwStringUtils.isZhMobileNO(mPhoneNumber)) {
                GwToast.showShort(com.landalia.res_shared.R.string.phone_format_error);
                return;
            }
        } else if (!GwStringUtils.isMobileNO(mPhoneNumber)) {
            GwToast.showShort(com.landalia.res_shared.R.string.phone_format_error);
            return;
        }

        // Accepts lengths 8 to 30 inclusive that PasswdUtils does not flag as weak; for example, a
        // 7-character password fails, and a 12-character password that is not weak passes.
        if (mPwd.length() > 30 || mPwd.length() < 8 || PasswdUtils.isWeakPassword(mPwd)) {
            GwToast.showShort(com.landalia.res_shared.R.string.device_pwd_format_error);
            return;
        }

        if (!img_protocol.isChecked()) {
            GwToast.showShort(getString(com.landalia.res_shared.R.string.confirm_accept_protocol));
            return;
        }
        // Shown before the request is sent; the request callbacks dismiss it.
        showLoadingDialog();

        if (mUseType == TYPE_REGISTER) {
            if (mDistrictCode == null || TextUtils.isEmpty(mDistrictCode.getDistrictCode()))
                return;
            requestRegisterPhoneAccount(mDistrictCode.getDistrictCode(),
                    mDistrictCode.getDistrict(), mPhoneNumber, mPwd, vercode);
        } else if (TYPE_BIND == mUseType) {
            if (mDistrictCode == null || TextUtils.isEmpty(mDistrictCode.getDistrictCode()))
                return;
            requestBindPhoneAndPwd(mDistrictCode.getDistrictCode(), mPhoneNumber, mPwd, vercode);
        }
    }

    /**
     * Needs an active account and returns without a request if there is none. The password is sent
     * as its MD5 hash from HttpUtils. On success it fills the phone, the country code and reserve
     * on that same account object and hands it to the bind callback.
     */
    private void requestBindPhoneAndPwd(String districtCode, String phoneNumber, String pwd,
                                        String vercode) {
        Account account = AccountSPApiImpl.getInstance().getActiveAccountInfo();
        if (account == null) return;
        showLoadingDialog();

        AccountMgrApi compoApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        if (compoApi == null) {
            return;
        }
        // Runs on the mediator's account API before the bind request goes out on its HTTP service.
        compoApi.setAnonymousSecureSecretInfo();
        compoApi.getAccountMgr().getHttpService()
                .accountBind(BindType.Mobile.getType(), districtCode, phoneNumber, null, HttpUtils.md5(pwd), vercode, new SubscriberListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(@NonNull Throwable e) {
                        dismissLoading();
                        // The error code is extracted from the throwable, because this listener
                        // receives no separate code.
                        HttpErrorToastUtils.showErrorToast(IoTHttpUtils.getErrorCode(e));
                    }

                    @Override
                    public void onSuccess(@NonNull JsonObject object) {
                        dismissLoading();
                        // Only the local account object is updated, and only with the values that
                        // were sent; nothing is fetched back from the server.
                        account.phone = phoneNumber;
                        account.countryCode = districtCode;
                        account.reserve = 1;
                        mBindSuccessfulCallback.onBindSuccessful(account, mUseType);
                    }
                });
    }

    /**
     * Returns without a request unless the district code and mPhoneNumber are both numeric. It
     * parses them into an int and a long, so "86" becomes 86 and leading zeros in the phone are
     * lost, with "0123" becoming 123.
     */
    private void requestGetPhoneCodeForBindPhoneNumber() {
        if (mDistrictCode == null || mDistrictCode.getDistrictCode() == null)
            return;
        if (!GwStringUtils.isNumberEX(mDistrictCode.getDistrictCode()))
            return;

        if (!GwStringUtils.isNumberEX(mPhoneNumber))
            return;

        int countryCode = GwNumUtils.INSTANCE.parseInt(mDistrictCode.getDistrictCode());
        long phoneNumberL = GwNumUtils.INSTANCE.parseLong(mPhoneNumber);
        // The closing lambda is the validation-dialog close listener; it only dismisses the
        // loading dialog.
        AccountHttpT.getPhoneCodeNew(countryCode, phoneNumberL, SendCodeType.REGISTER_BIND,
                null, null, new SubscriberCallback<PhoneCodeResult>() {
                                     @Override
                                     public void onStart() {
                                         showLoadingDialog();
                                     }

                                     @Override
                                     public void onNext(PhoneCodeResult result) {
                                         dismissLoading();
                                         GwToast.showShort(com.landalia.res_shared.R.string.vercode_hassend);
                                         // A successful send restarts the countdown, and
                                         // setRefreshEnAble hides the get-code button.
                                         mTime = 120;
                                         setRefreshEnAble();
                                     }

                                     @Override
                                     public void onError(String code, Throwable error) {
                                         dismissLoading();
                                         HttpErrorToastUtils.showErrorToast(code);
                                     }
                                 }, () -> {
                    dismissLoading();
                }
        );
    }

    /**
     * validateId and validateStr are passed through unchanged to getPhoneCodeNew; the click
     * handler passes null for both.
     */
    private void requestGetPhoneCodeForRegisterPhoneAccount(String phone, String validateId,
                                                            String validateStr) {
        if (mDistrictCode == null || TextUtils.isEmpty(mDistrictCode.getDistrictCode()))
            return;

        SubscriberCallback<PhoneCodeResult> callback = new SubscriberCallback<PhoneCodeResult>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onNext(PhoneCodeResult result) {
                dismissLoading();
                GwToast.showShort(com.landalia.res_shared.R.string.vercode_hassend);
                mTime = 120;
                setRefreshEnAble();
            }

            @Override
            public void onError(String code, Throwable error) {
                dismissLoading();
                HttpErrorToastUtils.showErrorToast(code);
            }
        };
        // Parsing and the request sit inside a try, so a parse failure prints the stack trace and
        // sends no request.
        try {
            int countryCode = GwNumUtils.INSTANCE.parseInt(mDistrictCode.getDistrictCode());
            long phoneNumberL = GwNumUtils.INSTANCE.parseLong(phone);
            AccountHttpT.getPhoneCodeNew(countryCode, phoneNumberL, SendCodeType.REGISTER_BIND,
                    validateId, validateStr, callback, new AccountHttpT
                            .OnValidationDialogCloseListener() {
                        @Override
                        public void onDialogClose() {
                            dismissLoading();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestRegisterPhoneAccount(String districtCode, String registRegion, String
            phoneNumber, String pwd, String vercode) {
        // Results carry their own error_code; onNext branches on it, and onError handles
        // transport-level failures.
        SubscriberCallback<LoginResult> callback = new SubscriberCallback<LoginResult>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(LoginResult result) {
                // Results marked as a toast command show the server's text as a long toast instead
                // of going through the code switch.
                if (ErrorCodeUtils.isToastCmd(result)) {
                    if (null != mLoadingDialog) {
                        mLoadingDialog.dismiss();
                        GwToast.showLong(ErrorCodeUtils.GetToastCMDString(result));
                    }
                } else {
                    // Every branch except "998" acts only while mLoadingDialog is non-null; "0"
                    // shows a toast, opens login with the phone and password, and finishes the
                    // host activity if it is still running.
                    switch (result.getError_code()) {
                        case "0":
                            if (null != mLoadingDialog) {
                                mLoadingDialog.dismiss();
                                GwToast.showShort(com.landalia.res_shared.R.string.regist_success);
                                LoginActivity.startActivity(AppEnv.APP, phoneNumber, pwd);
                                Activity topActivity = getActivity();
                                if (topActivity != null && !topActivity.isFinishing()) {
                                    topActivity.finish();
                                }
                            }
                            break;
                        case "10901023":
                            if (null != mLoadingDialog) {
                                mLoadingDialog.dismiss();
                                GwToast.showShort(com.landalia.res_shared.R.string.email_format_error);
                            }
                            break;
                        case "10902021":
                            if (null != mLoadingDialog) {
                                mLoadingDialog.dismiss();
                                GwToast.showShort(com.landalia.res_shared.R.string.email_used);
                            }
                            break;

                        case "998":
                            // Sends the same registration again with identical arguments and no
                            // counter, so it repeats for as long as the server answers "998".
                            requestRegisterPhoneAccount(districtCode, registRegion, phoneNumber, pwd, vercode);
                            break;
                        case "999":
                            if (null != mLoadingDialog) {
                                mLoadingDialog.dismiss();
                                GwToast.showShort(com.landalia.res_shared.R.string.other_was_checking);
                            }
                            break;
                        default:
                            if (null != mLoadingDialog) {
                                mLoadingDialog.dismiss();
                                GwToast.showShort(ErrorCodeUtils.getErrorWithCode(com.landalia.res_shared.R.string.operator_error, result.getError_code()));
                            }
                            break;
                    }
                }
            }

            @Override
            public void onError(String code, Throwable error) {
                if (null != mLoadingDialog) {
                    mLoadingDialog.dismiss();
                }
                // Code "10035" dismisses the dialog without a toast; every other code is shown.
                if ("10035".equals(code)) return;
                HttpErrorToastUtils.showErrorToast(code);
            }
        };

        // Sends the district code, the district name as the registration region, and the device's
        // global unique id from GlobalIdManager.
        AccountHttpT.mobileRegister(districtCode, phoneNumber, pwd, vercode, GlobalIdManager.getInstance().getGlobalUniqueId(), registRegion, callback);
    }

    /**
     * INVISIBLE keeps the get-code button's space in the layout; the label starts at "120s", and
     * the ticker counts it down from there.
     */
    private void setRefreshEnAble() {
        mTime = 120;
        get_vercode.setVisibility(View.INVISIBLE);
        backtime.setText("120s");
        backtime.setVisibility(View.VISIBLE);
    }

    /**
     * Removing all handler callbacks stops the countdown runnable from reposting itself. The flag
     * ensures the receiver is unregistered once and only if regFilter registered it.
     */
    @Override
    public void onDestroy() {
        dismissLoading();
        mBacktimeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (mIsRegFilter) {
            AppEnv.APP.unregisterReceiver(mBroadcastReceiver);
            mIsRegFilter = false;
        }
    }

    /**
     * Handles only the district-choose action. A non-null bean updates the label and
     * mDistrictCode. If that district does not support phone registration, the host is asked to
     * show the email form.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.prinodex.ACTION_DISTRICT_CHOOSE")) {
                DistrictCodeList.DistrictCodeBean districtCodeBean = (DistrictCodeList.DistrictCodeBean) intent.getSerializableExtra("DistrictCodeBean");
                if (districtCodeBean != null) {
                    tx_district.setText(getRealDistrict(districtCodeBean));
                    mDistrictCode = districtCodeBean;
                    if (!DistrictCodeUtils.isSupportPhoneRegister(mDistrictCode.getDistrictCode()) && mShowRegisterByEmailFragCallback != null) {
                        mShowRegisterByEmailFragCallback.showRegisterByEmailFrag(mDistrictCode);
                    }
                }
            }

        }
    };

    /**
     * Must be set before a bind succeeds, because the bind success path calls it without a null
     * check.
     */
    public void setBindSuccessfulCallback(BindSuccessfulCallback bindSuccessfulCallback) {
        mBindSuccessfulCallback = bindSuccessfulCallback;
    }

    /**
     * Clears the reference only when the dialog is showing; a dialog already hidden, for example
     * after its timeout, stays referenced until showLoadingDialog replaces it.
     */
    private void dismissLoading() {
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Replaces any existing dialog with a new one. showWithTimeout gets 20 * 1000 = 20000 ms,
     * after which the lambda shows the other_was_checking toast.
     */
    public void showLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.setLoadingText(GwContextUtils.getString(com.landalia.res_shared.R.string.registering));
        mLoadingDialog.visibleLoadTxt(false);
        mLoadingDialog.showWithTimeout(20 * 1000, () -> {
            GwToast.showShort(com.landalia.res_shared.R.string.other_was_checking);
        });
    }

    /**
     * True from regFilter until onDestroy unregisters the receiver.
     */
    private boolean mIsRegFilter = false;

    /**
     * From Android 13 (TIRAMISU), registerReceiver needs an explicit export flag; earlier versions
     * use the two-argument form.
     */
    private void regFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.prinodex.ACTION_DISTRICT_CHOOSE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 适配 android 13 需显式声明导出标识，该广播仅由本应用发送，注册为不导出的广播接收器。
            AppEnv.APP.registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppEnv.APP.registerReceiver(mBroadcastReceiver, intentFilter);
        }
        mIsRegFilter = true;
    }

    /**
     * Implemented by the host to replace this form with the email one, carrying over the current
     * district.
     */
    public interface ShowRegisterByEmailFragCallback {
        void showRegisterByEmailFrag(DistrictCodeList.DistrictCodeBean districtCode);
    }

    public void setShowRegisterByEmailFragCallback(ShowRegisterByEmailFragCallback
                                                           showRegisterByEmailFragCallback) {
        mShowRegisterByEmailFragCallback = showRegisterByEmailFragCallback;
    }

    /**
     * 格式化区域
     *
     * @param bean 地区
     * @return 格式化后的地区
     */
    private String getRealDistrict(DistrictCodeList.DistrictCodeBean bean) {
        // Joins name and code with "+", for example name "France" and code "33" give "France+33";
        // a null bean gives an empty string.
        if (bean != null) {
            return new StringBuilder(bean.getDistrictName()).append("+").append(bean.getDistrictCode()).toString();
        }
        return "";
    }

    /**
     * Call before the view is created; initView reads the value once to hide or show the email
     * link.
     */
    public void setUnChangeBindWay(boolean unChangeBindWay) {
        mUnChangeBindWay = unChangeBindWay;
    }
}
