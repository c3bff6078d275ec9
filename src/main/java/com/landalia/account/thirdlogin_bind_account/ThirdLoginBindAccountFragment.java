/*
 * Links a third-party sign-in, chosen by an integer type and carrying an earlier login result, to
 * an existing account given as email, phone number or user ID plus password. onCreateView reads
 * the arguments, wires the views and registers a broadcast receiver. The district picker result
 * and the receiver both update the shared mDistrictCode, which each bind request sends. A click
 * validates the input in bind(), then bindThirdPartyUser picks a bind mode and posts the request
 * behind a loading dialog. On success the login completes and the host activity finishes; on
 * failure error codes map to toasts, a resend, or a prompt that resends with the new-device flag
 * set.
 */
package com.landalia.account.thirdlogin_bind_account;

import sdk.GlobalIdManager;

import app.http2.SubscriberCallback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.account.district_code_list.activity.DistrictAreaListActivity;
import com.landalia.account.login_utils.LoginSucceededUtils;
import com.landalia.account.reset_pwd.ResetPwdActivity;
import com.landalia.account.utils.AccountHttpT;
import com.landalia.account.widget.AccountInputLayout;
import com.landalia.account.widget.CountryNameLayout;
import com.landalia.account.widget.PasswordInputLayout;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.common.CommonDialog;
import com.landalia.lib_base_architecture.trash.BaseFragment;
import com.landalia.lib_district_code.DistrictCodeList;
import com.landalia.lib_district_code.DistrictCodeUtils;
import com.landalia.lib_district_code._DistrictCodeBeanKt;
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.loading.LoadingDialog;
import com.landalia.res_shared.R;
import com.cydara.entity.LoginResult;

public class ThirdLoginBindAccountFragment extends BaseFragment {
    private static final String TAG = "ThirdLoginBindAccount";
    /**
     * Argument keys shared by newFragment and parseArguments; both must use the same strings.
     */
    private static final String KEY_THIRD_TYPE = "thirdType";
    private static final String KEY_THIRDLOGIN_RESULT = "LoginResult";
    /**
     * Provider type: 1, 4 and 5 choose the texts shown, and it defaults to 1 when the argument is
     * absent.
     */
    private int mThirdType;
    private Button btn_bind;
    private AccountInputLayout et_account;
    private PasswordInputLayout et_pwd;
    /**
     * Set once regFilter has registered mReceiver, so onDestroy unregisters only a receiver that
     * was registered.
     */
    private boolean mIsRegFilter;
    /**
     * Result of the earlier third-party login; its data supplies the union-id token sent with the
     * bind and the head URL copied onto the bind result.
     */
    private LoginResult mLoginResult;
    /**
     * District sent with each bind request; it starts as the stored current district and is
     * replaced by picker results or broadcasts, and must be set before bindThirdPartyUser runs.
     */
    private DistrictCodeList.DistrictCodeBean mDistrictCode;
    private String mRecentCode;
    private TextView tv_forgetpwd;
    private TextView tx_relate_account;
    private LoadingDialog mLoadingDialog;
    /**
     * Inputs captured by bind(); the success callback and the re-bind prompt read these fields
     * rather than the method parameters.
     */
    private String mAccountName;
    private String mAccountPwd;
    private CountryNameLayout choose_district;
    private TextView tvAreaTip;
    private CommonDialog commonDialog;
    /**
     * Receives district choices and account prefill requests broadcast within the app while this
     * view exists.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.prinodex.ACTION_DISTRICT_CHOOSE")) {
                DistrictCodeList.DistrictCodeBean districtCodeBean = (DistrictCodeList.DistrictCodeBean) intent.getSerializableExtra("DistrictCodeBean");
                if (districtCodeBean != null) {
                    // Label, account country code and mDistrictCode are updated together so the
                    // shown district matches the one sent.
                    choose_district.setCountryName(_DistrictCodeBeanKt.getCountryNameAndCode(districtCodeBean));
                    et_account.setCountryCode(districtCodeBean.getDistrictCode());
                    mDistrictCode = districtCodeBean;
                }
            } else if (intent.getAction().equals("com.prinodex.REPLACE_PHONE_LOGIN")) {
                // Prefills both fields; the user still has to press the bind button.
                et_account.setText(intent.getStringExtra("username"));
                et_pwd.setText(intent.getStringExtra("password"));
            } else if (intent.getAction().equals("com.prinodex.REPLACE_EMAIL_LOGIN")) {
                et_account.setText(intent.getStringExtra("username"));
                et_pwd.setText(intent.getStringExtra("password"));
            }

        }
    };
    private ActivityResultLauncher<Intent> startForResult;


    public ThirdLoginBindAccountFragment(){
        // registerForActivityResult has to be called before the fragment is created, so the
        // launcher is set up in the constructor rather than in onCreateView.
        startForResult =  registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only result code 100 with a district bean under key_district_bean is
                    // applied; any other result leaves the current district unchanged.
                    if (result.getResultCode() == 100) {
                        Intent data = result.getData();
                        if (data != null) {
                            DistrictCodeList.DistrictCodeBean district = (DistrictCodeList.DistrictCodeBean) data.getSerializableExtra("key_district_bean");
                            if (district != null) {
                                choose_district.setCountryName(_DistrictCodeBeanKt.getCountryNameAndCode(district));
                                // Picking a district here also hides the area tip.
                                showAreaTip(false,"");
                                et_account.setCountryCode(district.getDistrictCode());
                                mDistrictCode = district;
                            }
                        }
                    }
                });
    }

    /**
     * Checks the account and password locally, showing a toast and stopping at the first failure,
     * then starts the bind with the new-device flag cleared.
     */
    private void bind() {
        mAccountName = et_account.getText();
        mAccountPwd = et_pwd.getText();

        if (mAccountName == null || mAccountName.equals(""))
        {
            // With no account, a typed password gets the more specific input_account hint, while
            // both empty gets not_empty.
            if (mAccountPwd != null && !mAccountPwd.equals(""))
                GwToast.showShort(R.string.input_account);
            else
                GwToast.showShort(R.string.not_empty);
            return;
        }

        // An empty password shows not_empty whatever the account field holds.
        if (mAccountPwd == null || mAccountPwd.equals("")) {

            if (mAccountName != null && !mAccountName.equals(""))
                GwToast.showShort(R.string.not_empty);
            else
                GwToast.showShort(R.string.not_empty);
            return;
        }

        // charAt(0) is only reached after the emptiness check above; input is rejected unless it
        // is all digits, an email, or starts with '+'.
        if ((!GwStringUtils.isNumeric(mAccountName)) && (!GwStringUtils.isEmail_2(mAccountName))
                && mAccountName.charAt(0)!='+')
        {
            GwToast.showShort(R.string.phone_or_email_format_error);
            return;
        }
        // Digits must start with '0' or pass isMobileNO; for example "0123" passes here and later
        // binds by user ID.
        if (GwStringUtils.isNumeric(mAccountName) ){
            if(!(mAccountName.charAt(0)=='0')&&!GwStringUtils.isMobileNO(mAccountName)){
                GwToast.showShort(R.string.phone_or_email_format_error);
                return;
            }
        }
        else if (!GwStringUtils.isEmail_2(mAccountName) && !GwStringUtils.isMobileNOAddCountryCode(mAccountName))
        {
            GwToast.showShort(R.string.phone_or_email_format_error);
            return;
        }

        bindThirdPartyUser(mAccountName,mAccountPwd,false);
    }

    /**
     * 第三方登陆绑定帐号
     * @param accountValue 绑定的手机或者邮箱
     * @param appAccountPwd 设备帐号密码
     */
    private void bindThirdPartyUser(String accountValue, final String appAccountPwd,boolean isBindNewAuthDevice) {
        String appId = GlobalIdManager.getInstance().getGlobalUniqueId();
        final String account;
        final String bindMode;
        // Mode is chosen in this order: any '@' means email, digits not starting with '0' or a
        // number with country code mean mobile, and anything else is sent as a user ID.
        if(accountValue.contains("@")){
            account = accountValue;
            bindMode = "email";
        } else if((GwStringUtils.isNumeric(accountValue) && !accountValue.startsWith("0"))|| GwStringUtils.isMobileNOAddCountryCode(accountValue)){
            account = accountValue;
            bindMode = "mobile";
        } else {// 按用户ID绑定,ID需置最高位
            bindMode = "userId";
            String userIdText = accountValue;
            try {
                int userIdInt = GwNumUtils.INSTANCE.parseInt(userIdText);
                // Sets bit 31, so the decimal text becomes negative: 12345 becomes -2147471303. If
                // parsing throws, the raw text is sent unchanged and only an error is logged.
                userIdInt = userIdInt | 0x80000000;
                userIdText = "" + userIdInt;
            } catch (Exception e) {
                RaltaraLogUtils.e(TAG, "string format error");
            }
            account = userIdText;
        }
        // The same account string fills all three account slots of the request, along with the
        // district code and the earlier login's union-id token.
        AccountHttpT.thirdBindAccount(mThirdType, appId, bindMode, mDistrictCode.getDistrictCode(),account, account,account, appAccountPwd, isBindNewAuthDevice, mLoginResult.getData().getUnionIdToken(), new SubscriberCallback<LoginResult>() {
            @Override
            public void onStart() {
                showThirdPartyLoginDialog();
            }

            @Override
            public void onNext(LoginResult entity) {
                closeThirdPartyLoginDialog();
                if (entity != null&&entity.getData()!=null) {
                    // The bind response gets the head URL from the earlier third-party login
                    // before the login is saved.
                    entity.getData().setHeadUrl(mLoginResult.getData().getHeadUrl());
                    // Completes the login with the inputs stored by bind(), passing whether mobile
                    // mode was used and the current district.
                    LoginSucceededUtils.onLoginSucceeded(entity, mAccountName, mAccountPwd, true, mThirdType, TextUtils.equals(bindMode, "mobile"), mDistrictCode, false);
                    // The host activity is closed only if it is still attached and not already
                    // finishing.
                    if (getActivity() != null && !getActivity().isFinishing())
                        getActivity().finish();
                } else {
                    RaltaraLogUtils.e(TAG, "login result is null");
                }
            }

            @Override
            public void onError(String code, Throwable e) {
                closeThirdPartyLoginDialog();
                // An empty code falls back to the generic operator_error message.
                if (TextUtils.isEmpty(code)) {
                    GwToast.showShort(ErrorCodeUtils.getErrorWithCode(R.string.operator_error,code));
                } else if(ErrorCodeUtils.isToastCmd(code)){
                    GwToast.showShort(ErrorCodeUtils.GetToastCMDString(code,e.getMessage()));
                } else
                    switch (code) {
                        case "999":
                            GwToast.showShort(R.string.other_was_checking);
                            break;
                        case "10902003":
                        case "10902005":
                            GwToast.showShort(R.string.password_error);
                            break;
                        case "10902004":
                            GwToast.showShort(R.string.account_no_exist);
                            break;
                        case "10902011":
                            GwToast.showShort(R.string.account_pwd_wrong);
                            break;
                        case "10903021":
                            // The prompt built in onViewCreated lets the user leave or resend with
                            // the new-device flag set.
                            commonDialog.show();
                            break;
                        case "10902007":
                            GwToast.showLong(R.string.input_countrycode);
                            break;
                        case "998": // 重新发起绑定
                            // Resends with the already resolved account and the same password,
                            // new-device flag cleared; each 998 reply starts another request.
                            bindThirdPartyUser(account,appAccountPwd,false);
                            break;
                        default:
                            GwToast.showShort(ErrorCodeUtils.getErrorWithCode(R.string.operator_error,code));
                    }
            }
        });
    }

    /**
     * 第三方登陆dialog显示关闭
     */
    public void closeThirdPartyLoginDialog() {
        // Clearing the reference after dismissing makes the next show create a fresh dialog.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Finds the views, sets the initial district and the provider texts, and attaches the click
     * handlers; it needs mThirdType already parsed.
     */
    public void initComponent(View mView){
        choose_district=mView.findViewById(com.landalia.compo_impl_account.R.id.choose_district);
        tvAreaTip = mView.findViewById(com.landalia.compo_impl_account.R.id.tv_district_tip);
        choose_district.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(getActivity()!=null){
                    // Opens the district list with the current district; the choice comes back
                    // through startForResult.
                    DistrictAreaListActivity.startActivityWithDistrictInfo(getActivity(),startForResult,mDistrictCode,false,true,true);
                }
            }
        });
        // The initial district comes from the stored current district, so a bind can be sent
        // without opening the picker.
        mDistrictCode = DistrictCodeUtils.getCurrentDistrictCodeInfo();
        choose_district.setCountryName(_DistrictCodeBeanKt.getCountryNameAndCode(mDistrictCode));
        showAreaTip(false,"");
        et_account=mView.findViewById(com.landalia.compo_impl_account.R.id.et_account);
        et_account.showCountryCode(false);
        et_pwd=mView.findViewById(com.landalia.compo_impl_account.R.id.et_pwd);
        tx_relate_account=mView.findViewById(com.landalia.compo_impl_account.R.id.tx_relate_account);
        btn_bind=mView.findViewById(com.landalia.compo_impl_account.R.id.btn_bind);
        // Provider texts: 1 uses the wechat string, 5 the share_to_line string and 4 the literal
        // Facebook; any other type keeps the layout's texts.
        if(mThirdType==1){
            tx_relate_account.setText(GwStringUtils.formatStr(getResources().
                    getString(R.string.relate_account_prompt),getResources().getString(R.string.AA18),
                    getResources().getString(R.string.AA18),getResources().getString(R.string.AA18)));

            btn_bind.setText(GwStringUtils.formatStr(getResources().getString(R.string.login_and_relate_account),
                    getString(R.string.wechat)));
        }else if(mThirdType==5){
            tx_relate_account.setText(GwStringUtils.formatStr(getResources().
                            getString(R.string.relative_account_prompt),getResources().getString(R.string.AA18),
                    getResources().getString(R.string.AA18),getResources().getString(R.string.share_to_line),getResources().getString(R.string.AA18)));
            btn_bind.setText(GwStringUtils.formatStr(getResources().getString(R.string.relative_account),
                    getResources().getString(R.string.share_to_line)));
        }else if(mThirdType==4){
            tx_relate_account.setText(GwStringUtils.formatStr(getResources().
                            getString(R.string.relative_account_prompt),getResources().getString(R.string.AA18),
                    getResources().getString(R.string.AA18),"Facebook",getResources().getString(R.string.AA18)));
            btn_bind.setText(GwStringUtils.formatStr(getResources().getString(R.string.relative_account),
                    "Facebook"));
        }
        btn_bind.setOnClickListener(v -> {
            bind();
        });
        tv_forgetpwd=mView.findViewById(com.landalia.compo_impl_account.R.id.tv_forgetpwd);
        tv_forgetpwd.setOnClickListener(v -> {
            if(getActivity()!=null){
                ResetPwdActivity.startActivity(getActivity(),mDistrictCode);
            }
        });
    }


    /**
     * Puts the type and the earlier login result into the arguments, so parseArguments can read
     * them again when the fragment is recreated.
     */
    public static ThirdLoginBindAccountFragment newFragment(int thirdType, LoginResult loginResult){
        Bundle bundle =new Bundle();
        bundle.putInt(KEY_THIRD_TYPE,thirdType);
        bundle.putSerializable(KEY_THIRDLOGIN_RESULT, loginResult);
        ThirdLoginBindAccountFragment fragment =new ThirdLoginBindAccountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void parseArguments() {
        // getArguments() must be non-null here, which holds for fragments built by newFragment.
        mThirdType = getArguments().getInt(KEY_THIRD_TYPE, 1);
        mLoginResult = (LoginResult) getArguments().getSerializable(KEY_THIRDLOGIN_RESULT);
    }

    private void regFilter(){
        IntentFilter f = new IntentFilter();
        f.addAction("com.prinodex.ACTION_DISTRICT_CHOOSE");
        f.addAction("com.prinodex.REPLACE_PHONE_LOGIN");
        f.addAction("com.prinodex.REPLACE_EMAIL_LOGIN");
        // From API 33 a receiver flag is required; RECEIVER_NOT_EXPORTED limits it to broadcasts
        // from within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mReceiver, f, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mReceiver, f);
        }
        mIsRegFilter=true;
    }

    /**
     * Shows or hides the tip under the district chooser and switches the chooser's text color
     * between the black_40 and black_90 resources.
     */
    private void showAreaTip(boolean isShow,String tip){
        tvAreaTip.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvAreaTip.setText(tip);
        choose_district.setTextColor(isShow?R.color.black_40:R.color.black_90);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are parsed before initComponent picks provider texts, and the receiver is
        // registered after the views it writes to exist.
        parseArguments();
        View view=inflater.inflate(com.landalia.compo_impl_account.R.layout.fragment_thirdlogin_bind_account, container, false);
        initComponent(view);
        regFilter();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mIsRegFilter){
            // Unregisters from the activity it was registered on, guarded by mIsRegFilter.
            getActivity().unregisterReceiver(mReceiver);
            mIsRegFilter=false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLoadingDialog != null) {
            // Dismisses without clearing the reference; showThirdPartyLoginDialog dismisses it
            // again before creating a new one.
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen hides the loading dialog without clearing the reference.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String commonDialogMsg;
        // Message for the re-bind prompt: types 1 and 5 use the wechat and share_to_line strings,
        // and any other type, 4 included, uses Facebook.
        if(mThirdType==1){
            commonDialogMsg=GwStringUtils.formatStr(getString(R.string.AA1982),getString(R.string.wechat),
                    getString(R.string.wechat),getString(R.string.wechat));
        }else if(mThirdType==5){
            commonDialogMsg=GwStringUtils.formatStr(getString(R.string.AA1982),getString(R.string.share_to_line),
                    getString(R.string.share_to_line),getString(R.string.share_to_line));
        } else{
            commonDialogMsg=GwStringUtils.formatStr(getString(R.string.AA1982),"Facebook",
                    "Facebook","Facebook");
        }
        // Built here, after the view exists, and shown by the 10903021 error branch of the bind
        // callback.
        commonDialog = new CommonDialog.Builder(getActivity())
                .title(getString(R.string.prompt))
                .msg(commonDialogMsg)
                .build();
        // 绑定账号时,已有授权的登录设备,是否重新绑定账号
        commonDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            @Override
            public void onLeftBtnClick() {
                // The left button gives up and closes the host activity.
                getActivity().finish();
            }

            @Override
            public void onRightBtnClick() {
                // The right button resends the inputs stored by bind() with the new-device flag
                // set.
                bindThirdPartyUser(mAccountName,mAccountPwd,true);
            }
        });
    }

    /**
     * 第三方登录显示
     */
    public void showThirdPartyLoginDialog() {
        // A dialog still showing is dismissed first so only one loading dialog is visible.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.visibleLoadTxt(false);
        // A tap outside cannot dismiss it while the request runs.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }
}
