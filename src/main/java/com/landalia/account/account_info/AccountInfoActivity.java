/*
 * Shows the signed-in user's account page and routes each account action from it. onCreate binds
 * the views and click handlers once through initView, and onResume refills the labels from the
 * cached active Account through loadAccountInfo, so returning from any child screen shows fresh
 * data. Phone and email rows send the user either to the bind flow or to the modify flow,
 * depending on login type, password state and stored contact fields. Nickname edits go straight to
 * the server, then update the cached Account and the label. onActivityResult takes results back
 * from the password and bind screens by request code.
 */
package com.landalia.account.account_info;

import app.http.HttpMethods;

import app.http2.SubscriberCallback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.account.mmkv.AccountSPUtils;
import com.landalia.account.modify_account_email.ModifyAccountEmailActivity;
import com.landalia.account.modify_bind_account.ModifyBindAccountActivity;
import com.landalia.account.modify_passwd.ModifyAccountPasswordActivity;
import com.landalia.account.register_or_thirdlogin_bind_phone_email.RegisterOrThirdLoginBindPhoneOrEmailActivity;
import com.landalia.account.unregist.ConfirmUnregisterAccountDialog;
import com.landalia.account.utils.QueryAppConfigKt;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.base_statistics.ga.kits.GA;
import com.landalia.base_statistics.sa.kits.SA;
import com.landalia.base_utils.clipboard.ClipboardUtils;
import com.landalia.base_utils.network_utils.NetworkUtils;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.common.CommonDialog;
import com.landalia.compo_api_account.api.AccountInfoApi;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_account.entity.Account;
import com.landalia.compo_impl_account.api_impl.sp.AccountSPApiImpl;
import com.landalia.input_dialog.InputDialog;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_district_code.DistrictCodeList;
import com.landalia.lib_district_code.DistrictCodeListManager;
import com.landalia.lib_district_code.DistrictCodeUtils;
import com.landalia.lib_saas.utils.ApUtils2;
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils;
import com.landalia.lib_utils.image.ImageLoaderUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.loading.LoadingDialog;
import com.landalia.res_shared.R;
import com.landalia.widget_common.circle_img.CircleImageView;
import com.cydara.entity.HttpResult;

import java.io.UnsupportedEncodingException;

/**
 * An Activity with no instance state beyond views and dialogs; the data shown always comes back
 * from AccountSPApiImpl's cached active Account.
 */
public class AccountInfoActivity extends BaseActivity {
    private static final String TAG = "AccountInfoActivity";
    /**
     * 绑定手机
     */
    public static final int TYPE_BIND_PHONE = 1;

    /**
     * 绑定邮箱
     */
    public static final int TYPE_BIND_EMAIL = 2;

    /**
     * 修改密码请求码
     */
    public static final int REQUEST_CODE_MODIFY_PWD = 2;

    /**
     * 绑定手机或邮箱请求码
     */
    public static final int REQUEST_CODE_THIRD_LOGIN_BIND_PHONE_OR_EMAIL = 4;

    private RelativeLayout change_3c;
    private ImageView back_btn;
    private ImageView ivCopy;
    private CircleImageView iv_headimg;
    private TextView tx_account, tx_account_number;
    private ImageView iv_modify_nickname;

    private RelativeLayout modify_login_pwd;
    private TextView email_text, phone_text;
    private TextView tv_mail, tv_phone; // 标题
    private ImageView iv_phone_not_set, iv_email_not_set; // 手机/邮箱未设置写

    private ImageView iv_change_pwd;
    private RelativeLayout change_phone;
    private RelativeLayout change_email;

    private ImageView iv_red_point;

    private RelativeLayout unregisted_rl;
    private ImageView unregisted_iv;

    private Button btn_logout;
    /**
     * Kept as a field so showModifyNickNameDialog can refuse to open a second copy while one is
     * showing.
     */
    private InputDialog mModifyNickNameDialog;

    /**
     * 显示加载动画的dialog
     */
    private LoadingDialog mLoadingDialog;

    /**
     * 邮箱验证未完成提示dialog
     */
    private CommonDialog mCheckEmailDialog;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity Context, such as the application,
     * without the start failing.
     */
    public static void startActivity(@NonNull Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AccountInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Called once from onCreate after setContentView; it must run first, because every later
     * method writes to the view fields it assigns.
     */
    public void initView() {
        // 返回图标
        back_btn = findViewById(com.landalia.compo_impl_account.R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivCopy = findViewById(com.landalia.compo_impl_account.R.id.iv_copy_user_id);
        // Copies the id from AccountSPApi, not the text on screen; if the mediator returns no
        // AccountSPApi, nothing is copied and no toast appears.
        ivCopy.setOnClickListener(v -> {
            AccountSPApi accountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
            if (null != accountSPApi) {
                ClipboardUtils.setClipboard(AppEnv.APP, accountSPApi.getUserId());
                GwToast.showShort(R.string.copy_success);
            }
        });

        change_3c = findViewById(com.landalia.compo_impl_account.R.id.change_3c);
        change_3c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // 头像
        iv_headimg = findViewById(com.landalia.compo_impl_account.R.id.iv_headimg);
        tx_account = findViewById(com.landalia.compo_impl_account.R.id.tx_account);
        tx_account_number = findViewById(com.landalia.compo_impl_account.R.id.tx_account_number);
        iv_modify_nickname = findViewById(com.landalia.compo_impl_account.R.id.iv_modify_nickname);
        iv_modify_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showModifyNickNameDialog();
            }
        });

        // 手机布局
        change_phone = findViewById(com.landalia.compo_impl_account.R.id.change_phone);
        // The phone row is shown or hidden only when a login district bean exists; if it is null,
        // the row keeps the visibility set in the layout.
        DistrictCodeList.DistrictCodeBean infoBean = QueryAppConfigKt.getUserLoginDistrictCode();
        if (infoBean != null) {
            boolean supportBindPhone = DistrictCodeUtils.regionSupportBindPhone(
                    infoBean.getDistrictCode());
            change_phone.setVisibility(supportBindPhone ? View.VISIBLE : View.GONE);
        }
        // For login types "1", "2" or "3", the bind flow opens when the password is not
        // initialised or the phone is empty or "0"; every other case opens
        // ModifyBindAccountActivity with false.
        change_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Account accountInfo = AccountSPApiImpl.getInstance().getActiveAccountInfo();
                if (accountInfo != null) {
                    if ((accountInfo.logintype.equals("1")
                            || accountInfo.logintype.equals("2")
                            || accountInfo.logintype.equals("3"))
                            && (!accountInfo.isInitPwd()
                            || "0".equals(accountInfo.phone)
                            || TextUtils.isEmpty(accountInfo.phone))) {
                        thirdLoginBindPhoneOrEmail(AccountInfoActivity.TYPE_BIND_PHONE);
                    } else {
                        ModifyBindAccountActivity.startActivity(AccountInfoActivity.this, false);
                    }
                }
            }
        });
        tv_phone = findViewById(com.landalia.compo_impl_account.R.id.tv_phone);
        phone_text = findViewById(com.landalia.compo_impl_account.R.id.phone_text);
        iv_phone_not_set = findViewById(com.landalia.compo_impl_account.R.id.iv_phone_not_set);

        // 邮箱
        change_email = findViewById(com.landalia.compo_impl_account.R.id.change_email);
        // For login types "1"–"3", any missing email, missing or "0" emailValided, or
        // uninitialised password goes to the bind flow, so the verify-email dialog in the middle
        // branch is reached only by other login types whose emailValided is "0".
        change_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Account account = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class).getActiveAccountInfo();
                if (account != null) {
                    if ((account.logintype.equals("1")
                            || account.logintype.equals("2")
                            || account.logintype.equals("3"))
                            && (!account.isInitPwd()
                            || TextUtils.isEmpty(account.email)
                            || TextUtils.isEmpty(account.emailValided)
                            || account.emailValided.equals("0"))) {
                        thirdLoginBindPhoneOrEmail(AccountInfoActivity.TYPE_BIND_EMAIL);
                    } else if (!TextUtils.isEmpty(account.emailValided) && account.emailValided.equals("0")) {
                        showCheckEmailDialog();
                    } else {
                        ModifyBindAccountActivity.startActivity(AccountInfoActivity.this, true);
                    }
                }
            }
        });
        tv_mail = findViewById(com.landalia.compo_impl_account.R.id.tv_mail);
        email_text = findViewById(com.landalia.compo_impl_account.R.id.email_text);
        iv_red_point = findViewById(com.landalia.compo_impl_account.R.id.iv_red_point);
        iv_email_not_set = findViewById(com.landalia.compo_impl_account.R.id.iv_email_not_set);

        // 修改密码布局
        modify_login_pwd = findViewById(com.landalia.compo_impl_account.R.id.modify_login_pwd);
        // The outcome comes back through onActivityResult with REQUEST_CODE_MODIFY_PWD.
        modify_login_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyAccountPasswordActivity.startActivityForResult(AccountInfoActivity.this, REQUEST_CODE_MODIFY_PWD);
            }
        });
        iv_change_pwd = findViewById(com.landalia.compo_impl_account.R.id.iv_chang_pwd);

        //注销账号
        unregisted_rl = findViewById(com.landalia.compo_impl_account.R.id.unregisted_rl);
        // The dialog reads the visibility of modify_login_pwd, so it depends on loadAccountInfo
        // having already run in onResume.
        unregisted_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnregisterAccountDialog();
            }
        });
        unregisted_iv = findViewById(com.landalia.compo_impl_account.R.id.unregisted_iv);

        // 退出账号
        btn_logout = findViewById(com.landalia.compo_impl_account.R.id.btn_logout);
        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Account account = AccountSPApiImpl.getInstance().getActiveAccountInfo();
                if (account != null && TextUtils.equals(account.logintype, "2")
                        && (account.phone == null || account.email == null)) {
                    showLogoutDialog(account);
                } else {
                    logout(account);
                }
            }
        });

        // The Wi-Fi check comes last in initView because its early return on an empty name skips
        // only the logout-button visibility, which then stays as the layout sets it.
        String wifiName = NetworkUtils.getConnectWifiName(AppEnv.APP);
        if (wifiName.length() <= 0) {
            return;
        }
        // 去掉 SSID 两端的引号
        if (wifiName.charAt(0) == '"') {
            wifiName = wifiName.substring(1, wifiName.length() - 1);
        }
        btn_logout.setVisibility(ApUtils2.isApWifi(wifiName) ? View.GONE : View.VISIBLE);
    }

    /**
     * Login type "2" accounts with neither phone nor email get the bind prompt instead of logging
     * out. Otherwise the statistics logout runs before the account component's logout, and that
     * second step is skipped if the mediator returns no AccountInfoApi.
     */
    private void logout(Account account) {
        if (facebookRebind(account)) {
            showBindTipDialog();
            return;
        }
        SA.saLogout();
        AccountInfoApi accountInfoApi = GwCompoMediator.getInstance().getCompoApi(AccountInfoApi.class);
        if (null != accountInfoApi) {
            accountInfoApi.logout(AccountInfoActivity.this);
        }
    }

    private static boolean facebookRebind(Account account) {
        return account != null && TextUtils.equals(account.logintype, "2")
                && notBindPhoneOrEmail(account);
    }

    /**
     * A phone equal to "0" counts as unbound, the same as empty, matching how loadAccountInfo
     * shows it; a null account counts as unbound too.
     */
    private static boolean notBindPhoneOrEmail(Account account) {
        return account == null
                || ((TextUtils.isEmpty(account.phone) || "0".equals(account.phone))
                && TextUtils.isEmpty(account.email));
    }

    /**
     * 显示不能退出登录提示dialog
     */
    private void showLogoutDialog(final Account account) {
        // Non-cancelable, so the user must choose: the left button only dismisses, while the right
        // button continues into logout with the same Account.
        final CommonDialog commonDialog = new CommonDialog.Builder(this).isNoTitle(true)
                .msg(GwContextUtils.getString(R.string.facebook_logout_tip))
                .rightBtn(GwContextUtils.getString(R.string.confirm))
                .leftBtn(GwContextUtils.getString(R.string.cancel_logout)).noMindTip(false).build();
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            @Override
            public void onLeftBtnClick() {
                if (commonDialog.isShowing()) {
                    commonDialog.dismiss();
                }

            }

            @Override
            public void onRightBtnClick() {
                if (commonDialog.isShowing()) {
                    commonDialog.dismiss();
                }

                logout(account);
            }
        });

        commonDialog.show();
    }

    /**
     * Runs on every onResume; a null active Account sets both contact labels to the unbound text
     * and leaves every other view as it was.
     */
    private void loadAccountInfo() {
        Account accountInfo = AccountSPApiImpl.getInstance().getActiveAccountInfo();
        if (accountInfo == null) {
            email_text.setText(R.string.unbound);
            phone_text.setText(R.string.unbound);
        } else {
            if (TextUtils.isEmpty(accountInfo.email)) {
                email_text.setText(R.string.unbound);
            } else {
                email_text.setText(accountInfo.email);
            }

            // A phone of "0" is treated as unset; otherwise it shows as "+<countryCode> <phone>",
            // e.g. "+1 5551234".
            if (TextUtils.isEmpty(accountInfo.phone) || "0".equals(accountInfo.phone)) {
                phone_text.setText(R.string.unbound);
            } else {
                phone_text.setText("+" + accountInfo.countryCode + " " + accountInfo.phone);
            }

            // userId stays "" if the mediator returns no AccountSPApi, so the label still ends in
            // a colon.
            String userId = "";
            AccountSPApi accountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
            if (null != accountSPApi) {
                userId = accountSPApi.getUserId();
            }
            tx_account_number
                    .setText(GwStringUtils.formatStr(getResources().getString(R.string.appname_account),
                            getResources().getString(R.string.AA18)) + ":" + userId);
            RaltaraLogUtils.d("AccountInfoActivity", "loginType:" + accountInfo.logintype + ",account:" + accountInfo.toString());
            // With no nickname, login types "1"–"3" load the head image with a default drawable;
            // the other types fall back to the email, then the masked phone, then the masked
            // three_number.
            if (TextUtils.isEmpty(accountInfo.nickName)) {
                if (accountInfo.logintype != null && (accountInfo.logintype.equals("1") ||
                        accountInfo.logintype.equals("2") || accountInfo.logintype.equals("3"))) {
                    tx_account.setText(accountInfo.nickName);
                    // 加载头像
                    ImageLoaderUtils.getInstance().loadImgUriToImageView(accountInfo.wxheadimgurl, iv_headimg, R.drawable.wx_user_default_img);
                    RaltaraLogUtils.d(TAG, "account：" + accountInfo.isInitPwd());
                } else if (!TextUtils.isEmpty(accountInfo.email)) {
                    tx_account.setText(accountInfo.email);
                } else if (!TextUtils.isEmpty(accountInfo.phone)) {
                    tx_account.setText("+" + accountInfo.countryCode + " " + GwStringUtils.getStringFourAsterisk(accountInfo.phone));
                } else {
                    tx_account.setText(GwStringUtils.getStringFourAsterisk(accountInfo.three_number));
                }
            } else {
                tx_account.setText(accountInfo.nickName);
                if (!TextUtils.isEmpty(accountInfo.logintype) && (accountInfo.logintype.equals("1")
                        || accountInfo.logintype.equals("2") || accountInfo.logintype.equals("3"))) {
                    // 加载头像
                    ImageLoaderUtils.getInstance().loadImgUriToImageView(accountInfo.wxheadimgurl, iv_headimg, R.drawable.wx_user_default_img);
                }
            }
            // Hiding this row also changes the flag showUnregisterAccountDialog passes on, since
            // that method reads the row's visibility.
            if (!accountInfo.isInitPwd()) {
                modify_login_pwd.setVisibility(View.GONE);
            } else {
                modify_login_pwd.setVisibility(View.VISIBLE);
            }
        }

        if (accountInfo != null) {
            // INVISIBLE rather than GONE keeps the dot's layout space, so the email row does not
            // shift when verification state changes.
            if (!TextUtils.isEmpty(accountInfo.email) && !TextUtils.isEmpty(accountInfo.emailValided) && TextUtils.equals(accountInfo.emailValided, "0")) {
                iv_red_point.setVisibility(View.VISIBLE);
            } else {
                iv_red_point.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * The loading dialog from showLoadDialog is dismissed in both onNext and onError. A toast
     * command from the server takes priority over the error code; "0" updates the cached Account
     * and the label, and any other code shows a toast.
     */
    private void requestModifyUserNickname(final String nickName) {
        HttpMethods.getInstance().modifyUserNickname(nickName, new SubscriberCallback<HttpResult>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(HttpResult result) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                if (ErrorCodeUtils.isToastCmd(result)) {
                    GwToast.showLong(ErrorCodeUtils.GetToastCMDString(result));

                } else {
                    switch (result.getError_code()) {
                        case "0":
                            Account account = AccountSPApiImpl.getInstance().getActiveAccountInfo();
                            if (account != null) {
                                account.nickName = nickName;
                                AccountSPApiImpl.getInstance().setActiveAccount(account);
                            }
                            tx_account.setText(nickName);
                            GwToast.showShort(R.string.nickname_set_success);
                            return;
                        case "10902003":
                            GwToast.showShort(R.string.password_error);
                            return;
                        default:
                            GwToast.showLong(ErrorCodeUtils.getErrorWithCode(R.string.operator_error, result.getError_code()));
                            return;

                    }
                }
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                GwToast.showLong(ErrorCodeUtils.getErrorWithCode(R.string.operator_error, errorCode));

            }
        });
    }

    /**
     * 显示修改昵称对话框
     */
    private void showModifyNickNameDialog() {
        // The current label text is captured now, before the dialog opens, and used later to skip
        // a request when the user confirms the same name.
        String nickName = tx_account.getText().toString();
        if (mModifyNickNameDialog != null && mModifyNickNameDialog.isShowing()) {
            return;
        }

        mModifyNickNameDialog = new InputDialog(this, InputDialog.SELECTOR_GARY_TEXT, InputDialog.SELECTOR_BLUE_TEXT);
        mModifyNickNameDialog.setText(getResources().getString(R.string.editor_nickname),
                getResources().getString(R.string.input_nickname), nickName,
                getResources().getString(R.string.cancel_txt), getResources().getString(R.string.confirm));
        // Caps input at 24 characters inside the dialog; needCheckLength(false) turns off the
        // dialog's own length validation.
        mModifyNickNameDialog.setEdiTestMaxLength(24);
        mModifyNickNameDialog.needCheckLength(false);
        mModifyNickNameDialog.setOnMyInputClickListener(new InputDialog.MyInputClickListener() {
            @Override
            public void onLeftClick(Dialog dialog, View view, String nickName) {
                if (mModifyNickNameDialog != null && mModifyNickNameDialog.isShowing()) {
                    mModifyNickNameDialog.inputDialogDismiss();
                }
            }

            @Override
            public void onRightClick(Dialog dialog, View view, String inputNickName) {
                // An empty input leaves the dialog open with a toast, so the user can retry
                // without reopening it.
                if (TextUtils.isEmpty(inputNickName)) {
                    GwToast.showShort(R.string.input_nickname);
                    return;
                }

                if (mModifyNickNameDialog != null && mModifyNickNameDialog.isShowing()) {
                    mModifyNickNameDialog.inputDialogDismiss();
                }

                if (inputNickName.equals(nickName)) {
                    return;
                }

                // The loading dialog is shown before the request so onNext or onError can dismiss
                // it. The input is round-tripped through UTF-8 bytes before sending, and if that
                // throws, no request is made and only the 20-second timeout closes the loader.
                showLoadDialog();
                String modiff8NickName;
                try {
                    modiff8NickName = new String(inputNickName.getBytes("UTF-8"), "UTF-8");
                    requestModifyUserNickname(modiff8NickName);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        mModifyNickNameDialog.show();
    }

    /**
     * 显示加载动画
     */
    private void showLoadDialog() {
        // Dismisses any earlier loader so repeated calls never stack dialogs; the field always
        // points to the newest one.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.visibleLoadTxt(false);
        // 20000L ms is a 20-second limit, after which a toast appears if no response has dismissed
        // the dialog.
        mLoadingDialog.showWithTimeout(20000L, new LoadingDialog.OnTimeoutListener() {
            @Override
            public void onTimeOut() {
                GwToast.showShort(R.string.other_was_checking);
            }
        });
    }

    /**
     * 显示注销账号提示
     */
    private void showUnregisterAccountDialog() {
        //显示 账号密码注销弹窗，0为普通注销
        String loginTypeFlag = modify_login_pwd.getVisibility() == View.VISIBLE ? "0" : null;
        //显示 账号密码确认注销流弹窗
        ConfirmUnregisterAccountDialog UnregisterDialog = new ConfirmUnregisterAccountDialog(this, loginTypeFlag);
        UnregisterDialog.show();
    }

    @Override
    public boolean isSetStatusColor() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.landalia.compo_impl_account.R.layout.activity_account_info);
        initView();
    }

    @Override
    public int getActivityInfo_2() {
        int resoult = 5;

        return resoult;
    }

    /**
     * Refreshing here covers returns from every child screen. Any exception from loadAccountInfo
     * is logged and swallowed, so a bad cached field cannot crash the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            loadAccountInfo();
        } catch (Exception e) {
            e.printStackTrace();
            RaltaraLogUtils.d(TAG, "loadAccountInfo e:" + e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android calls onActivityResult before onResume, so loadAccountInfo runs again right
        // after these branches and refills the labels.
        switch (requestCode) {
            case REQUEST_CODE_MODIFY_PWD:
                // On success the new session id replaces the cached one. The switch-user broadcast
                // is then sent and this screen finishes, so it is not shown with stale state.
                if (resultCode == 3 && data != null) {
                    String sessionId = data.getStringExtra("sessionId");
                    String pwd = data.getStringExtra("pwd");
                    if (!TextUtils.isEmpty(sessionId)) {
                        Account accountInfo = AccountSPApiImpl.getInstance().getActiveAccountInfo();
                        accountInfo.sessionId = sessionId;
                        AccountSPApiImpl.getInstance().setActiveAccount(accountInfo);
                        GwToast.showShort(R.string.modify_pwd_success);
                        Intent intent = new Intent();
                        intent.setAction("com.prinodex.ACTION_SWITCH_USER");
                        sendBroadcast(intent);
                        finish();
                    }
                }
                break;
            case REQUEST_CODE_THIRD_LOGIN_BIND_PHONE_OR_EMAIL:
                /** 第三方登录绑定手机、邮箱请求码 */
                if (5 == resultCode) {
                    thirdLoginBindPhoneOrEmailSuccessful();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 第三方登录绑定手机邮箱
     *
     * @param type 1.绑定手机 2.绑定邮箱
     */
    private void thirdLoginBindPhoneOrEmail(int type) {
        // Types other than TYPE_BIND_PHONE or TYPE_BIND_EMAIL do nothing.
        if (AccountInfoActivity.TYPE_BIND_EMAIL == type || AccountInfoActivity.TYPE_BIND_PHONE == type) {
            String dcId = AccountSPUtils.getInstance().getUserLoginAreaCode();
            String districtCode = AccountSPUtils.getInstance().getUserLoginDistrict();
            DistrictCodeList.DistrictCodeBean districtCodeBean = null;
            // With a stored area code, the stored district code is preferred and the area code is
            // the lookup fallback, and a failed lookup uses a fixed district entry. Without a
            // stored area code, the current district is used.
            if (!TextUtils.isEmpty(dcId)) {
                if (TextUtils.isEmpty(districtCode)) {
                    districtCodeBean = DistrictCodeListManager.getInstance().getDistrictCodeInfoByCode(dcId);
                } else {
                    districtCodeBean = DistrictCodeListManager.getInstance().getDistrictCodeInfo(districtCode);
                }
                if (districtCodeBean == null) {
                    districtCodeBean = DistrictCodeListManager.getInstance().getDistrictCodeInfo("AD");
                }

            } else {
                districtCodeBean = DistrictCodeUtils.getCurrentDistrictCodeInfo();
            }
            RegisterOrThirdLoginBindPhoneOrEmailActivity.startActivityForResultForBindPhoneOrEmail(this, type, districtCodeBean, REQUEST_CODE_THIRD_LOGIN_BIND_PHONE_OR_EMAIL);
        }
    }

    /**
     * 第三方登录绑定手机或邮箱成功
     */
    private void thirdLoginBindPhoneOrEmailSuccessful() {
        // Updates only fields that are now non-empty, so an already-shown value is never blanked;
        // a "0" phone here is shown as is until loadAccountInfo reformats it.
        Account account = AccountSPApiImpl.getInstance().getActiveAccountInfo();
        if (null != account) {
            if (!TextUtils.isEmpty(account.phone)) {
                phone_text.setText("+" + account.countryCode + " " + account.phone);
            }
            if (!TextUtils.isEmpty(account.email)) {
                email_text.setText(account.email);
            }
        }
    }

    /**
     * 显示查看邮箱状态的提示框
     */
    public void showCheckEmailDialog() {
        // Reuses the guard pattern of the nickname dialog so repeated taps show one dialog.
        if (mCheckEmailDialog != null && mCheckEmailDialog.isShowing()) {
            return;
        }

        mCheckEmailDialog = new CommonDialog.
                Builder(this).
                title(getString(R.string.email_not_verified)).
                msg(getString(R.string.for_privacy_verify_email)).
                leftBtn(getString(R.string.unbind_email)).
                rightBtn(getString(R.string.verify_email)).
                build();
        mCheckEmailDialog.setLeftBtnColor(getResources().getColor(R.color.selector_gray_text_button));
        mCheckEmailDialog.setRightBtnColor(getResources().getColor(R.color.selector_blue_text_button));
        mCheckEmailDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            @Override
            public void onLeftBtnClick() {
                // Both buttons open ModifyAccountEmailActivity and differ only in the boolean:
                // false for the unbind button, true for the verify button.
                mCheckEmailDialog.dismiss();
                ModifyAccountEmailActivity.startActivity(AccountInfoActivity.this, false);
            }

            @Override
            public void onRightBtnClick() {
                mCheckEmailDialog.dismiss();
                ModifyAccountEmailActivity.startActivity(AccountInfoActivity.this, true);
            }
        });
        mCheckEmailDialog.show();
    }

    /**
     * Shown by logout when a login type "2" account has no phone or email; it cannot be dismissed
     * by back press or outside touch.
     */
    private void showBindTipDialog() {
        final CommonDialog commonDialog = new CommonDialog.Builder(
                this).isNoTitle(true)
                .msg(GwContextUtils.getString(R.string.intercept_sign_out))
                .rightBtn(GwContextUtils.getString(R.string.binding_email))
                .leftBtn(GwContextUtils.getString(R.string.cancel_logout)).noMindTip(false).build();
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            @Override
            public void onLeftBtnClick() {
                if (commonDialog.isShowing()) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void onRightBtnClick() {
                // The analytics event is logged before dismissing. The bind screen gets a null
                // district bean, unlike thirdLoginBindPhoneOrEmail, and still returns through
                // REQUEST_CODE_THIRD_LOGIN_BIND_PHONE_OR_EMAIL.
                GA.onEvent("facebook_logout_bind_email", "facebook logout bind email");
                if (commonDialog.isShowing()) {
                    commonDialog.dismiss();
                }
                RegisterOrThirdLoginBindPhoneOrEmailActivity.startActivityForResultForBindPhoneOrEmail(AccountInfoActivity.this, AccountInfoActivity.TYPE_BIND_EMAIL, null, REQUEST_CODE_THIRD_LOGIN_BIND_PHONE_OR_EMAIL);
            }
        });

        commonDialog.show();
    }
}
