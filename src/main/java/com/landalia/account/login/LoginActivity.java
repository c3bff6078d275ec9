/*
 * Drives the sign-in screen: account and password login, one-key carrier verification through
 * FlyVerify, and WeChat, Facebook and LINE sign-in, plus district selection, policy consent and a
 * hidden debug entry. onCreate resets signed-in state across modules, inflates the layout, wires
 * views in initView, restores the last account and district in initRememberPass and registers a
 * broadcast receiver; in a Chinese language or country it also starts one-key pre-verification.
 * Each login path checks the agreePolicy flag first and, when it is unset, goes through
 * showAgreePolicyDialog, which replays the chosen path after consent. Network results share
 * mLoadingDialog and the mIsDialogCanceled flag, and a success hands the result to
 * LoginSucceededUtils and finishes the activity.
 */
package com.landalia.account.login;

import sdk.GlobalIdManager;
import core.SessionState;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import app.http2.SubscriberCallback;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.OperationCallback;
import cn.fly.verify.VerifyCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.datatype.VerifyResult;

import com.google.gson.JsonObject;
import com.raltara.loglibs.RaltaraLogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.landalia.account.account_verification.activity.AccountManagerActivity;
import com.landalia.account.district_code_list.activity.DistrictAreaListActivity;
import com.landalia.account.district_code_list.activity.RegisterDistrictActivity;
import com.landalia.account.entity.LoginPwdErrorResult;
import com.landalia.account.event.DistrictChangeEvent;
import com.landalia.account.event.OneKeyLoginSuccessEvent;
import com.landalia.account.login_utils.LoginSucceededUtils;
import com.landalia.account.mmkv.AccountKeyValueKit;
import com.landalia.account.mmkv.AccountSPUtils;
import com.landalia.account.one_key_login.login.RaltaraOneKeyLoginAdapter;
import com.landalia.account.private_policy.UpAndDownBtnDialog;
import com.landalia.account.register_set_pwd.activity.RegisterSetPwdActivity;
import com.landalia.account.sa.LoginAuthResult;
import com.landalia.account.sa.LoginMethod;
import com.landalia.account.sa.LoginSAKey;
import com.landalia.account.thirdlogin_bind_account.ThirdLoginBindAccountActivity;
import com.landalia.account.utils.AccountHttpT;
import com.landalia.account.utils.QueryAppConfigKt;
import com.landalia.account.utils.SpannableStringKit;
import com.landalia.account.widget.AccountInputLayout;
import com.landalia.account.widget.CountryNameLayout;
import com.landalia.account.widget.PasswordInputLayout;
import com.landalia.api_backstage_task.api.IBackstageTaskApi;
import com.landalia.api_debug.api.IDebugApi;
import com.landalia.api_debug.api.IDebugDialogApi;
import com.landalia.api_dev_list.api.IDevListApi;
import com.landalia.api_shell.api.IAppShellApi;
import com.landalia.api_webview.shopping_mall.IShoppingMallApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_gw_utils.package_utils.GwPackageUtils;
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager;
import com.landalia.base_statistics.ga.kits.GA;
import com.landalia.base_statistics.sa.kits.SA;
import com.landalia.base_utils.activity_utils.ActivityUtils;
import com.landalia.base_utils.device.DeviceUtils;
import com.landalia.base_utils.keyboard_utils.KeyBoardUtils;
import com.landalia.base_utils.local.LanguageUtils;
import com.landalia.base_utils.network_utils.NetworkUtils;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.base_utils.ui.ViewClickUtils;
import com.landalia.compo_api_account.api.AccountMgrApi;
import com.landalia.compo_api_account.api.mob.IAccountApi;
import com.landalia.compo_api_push.api.INotificationManagerApi;
import com.landalia.compo_api_push.api.IPushSPUtilsApi;
import com.landalia.compo_config_net.api.api.IRandomPwdUtilsApi;
import com.landalia.compo_impl_account.R;
import com.landalia.compo_impl_account.api_impl.sp.AccountSPApiImpl;
import com.landalia.compo_impl_push.kits.ShowNoticeWindowUtil;
import com.landalia.confirm_dialog.ConfirmDialog;
import com.landalia.compo_api_account.constants.ThirdLoginType;
import com.landalia.impl_third.login.entity.LoginType;
import com.landalia.impl_third.login.kits.LoginStrategyKits;
import com.landalia.impl_third.login.listener.ILoginResultListener;
import com.landalia.impl_third.login.strategy.LoginStrategyFactory;
import com.landalia.impl_third.utils.WechatUtils;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_district_code.DistrictCodeList;
import com.landalia.lib_district_code.DistrictCodeListManager;
import com.landalia.lib_district_code.DistrictCodeUtils;
import com.landalia.lib_district_code._DistrictCodeBeanKt;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.lib_utils.receiver.RegisterReceiverUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.loading.LoadingDialog;
import com.landalia.t_saas.kits.IoTHttpUtils;
import com.landalia.t_saas.kits.IoTVideoAppStatus;
import com.fenrano.api_msg_center.notice.INoticeMgrApi;
import com.cydara.entity.LoginResult;
import com.fenrevo.iotvideo.accountmgr.AccountMgr;
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance;
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class LoginActivity extends BaseActivity {
    /**
     * Click-type codes passed to showAgreePolicyDialog so that, after consent, its switch can
     * replay the action the user tapped; the values only need to be distinct from each other.
     */
    public static final int CLICK_TYPE_FACEBOOK_LOGIN = 1;
    public static final int CLICK_TYPE_WECHAT_LOGIN = 2;
    public static final int CLICK_TYPE_LINE_LOGIN = 3;
    public static final int CLICK_TYPE_ONE_KEY_LOGIN = 4;
    public static final int CLICK_TYPE_ACCOUNT_LOGIN = 0;
    /**
     * Third-party type handed to LoginSucceededUtils for a one-key login, in the slot where
     * third-party logins pass mThirdType (1, 4 or 5).
     */
    public static final int TYPE_ONE_KEY_LOGIN = 6;
    /**
     * Caps preVerify attempts in loadSupportPreverify: the counter is compared after each failure,
     * so failures 1 to 3 retry and the fourth stops, giving at most four calls per activity
     * instance.
     */
    private static final int MAX_LOAD_SUPPORT_COUNT = 4;
    private static final String TAG = "LoginActivity";
    /**
     * Intent extra keys; username and password are read by the broadcast receiver and onNewIntent,
     * the two flags by isLoginAnother.
     */
    private static final String KEY_USER_NAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_LOGIN_EXPIRE = "login_expire";
    private static final String KEY_LOGIN_ANOTHER = "LoginAnother";
    private static final long TIME_ONE_SECOND = 1000;


    @Override
    public int getActivityInfo_2() {
        return 2;
    }

    @Override
    public boolean isSetStatusColor() {
        return false;
    }

    private ImageView ivFacebook;

    private ImageView ivWechat;

    private AppCompatImageView ivLogo;

    private RelativeLayout llThirdlogin;

    private AccountInputLayout accountLogin;

    private PasswordInputLayout pwdLogin;

    private AppCompatTextView btnLogin;

    private AppCompatTextView tvForgetPwd;

    private AppCompatTextView tvRegister;

    /**
     * Last account name put into the input; initRememberPass fills it from three stored keys in
     * order of preference.
     */
    private String recentName = "";

    private String recentPwd;

    private ConfirmDialog mConfirmDialog;

    /**
     * Set true only in the plain-digits phone branch of loginByAccount and forwarded to
     * LoginSucceededUtils by the account callback.
     */
    boolean mIsMobileLogin = false;

    /**
     * Raised by the loading dialog's cancel listener or its 30 s timeout; success callbacks check
     * it so a login that answers after the user gave up does not save the session or leave the
     * page.
     */
    private boolean mIsDialogCanceled;

    /**
     * Lets the timeout toast appear once per attempt; loginByAccount clears it before each account
     * login.
     */
    private boolean mIsLoginTimeout;

    private String mAccountName;

    private String mAccountPwd;

    private String mHeadUrl;

    private LoadingDialog mLoadingDialog;

    private ImageView ivPhone;

    /**
     * Set by a successful preVerify; decides whether the phone icon starts one-key verification or
     * falls back to phone registration.
     */
    private boolean supportPreverify;

    private String recentCode = "";
    /**
     * Currently chosen district; its code prefixes phone numbers and its district value goes into
     * the login request. initRememberPass sets it at startup, and picker results, broadcasts and
     * district events replace it.
     */
    private DistrictCodeList.DistrictCodeBean mDistrictCode;

    private CountryNameLayout llCountry;

    /**
     * Keyboard state from checkKeyBoardShowState: a change of more than 150 px in visible height
     * between layouts counts as the keyboard opening or closing, and the last height starts at 0
     * so the first layout only records a baseline.
     */
    private boolean isShowKeyboard;
    private final int MIN_KEYBOARD_HEIGHT_PX = 150;
    private int lastVisibleDecorViewHeight;
    /**
     * Stored last login method; showLastLoginTypeWindow maps "1" to "4" onto the WeChat, Facebook,
     * LINE and phone icons, and startPreverify treats "-1" and "4" as a cue to open one-key
     * verification at once.
     */
    private String mLoginType;
    private LastLoginPopupWindow mLastLoginTypeWindow;

    private int loadSupportPreverifyCount = 0;
    /**
     * Receives the district picked in DistrictAreaListActivity or RegisterDistrictActivity; only
     * result code 100 with a non-null key_district_bean extra updates the label and mDistrictCode,
     * any other code is just logged.
     */
    private ActivityResultLauncher<Intent> startForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == 100) {
            if (result.getData() != null) {
                DistrictCodeList.DistrictCodeBean bean = (DistrictCodeList.DistrictCodeBean) result.getData().getSerializableExtra("key_district_bean");
                if (bean != null) {
                    llCountry.setCountryName(_DistrictCodeBeanKt.getCountryNameAndCode(bean));
                    mDistrictCode = bean;
                }
            }
        } else {
            RaltaraLogUtils.e(TAG, "startForResult: resultCode = " + result.getResultCode());
        }
    });


    /**
     * Binds every view and click handler, then sets icon visibility by package and flavor, the
     * keyboard listeners, the policy toggle and the debug badge; onCreate calls it right after
     * setContentView and before initRememberPass, which writes into the views found here.
     */
    private void initView() {
        llCountry = findViewById(R.id.ll_country_name);
        // Opens the district list with the current selection; the choice comes back through
        // startForResult.
        llCountry.setOnClickListener(v -> {
            RaltaraLogUtils.i(TAG, "Go DistrictAreaListActivity");
            DistrictAreaListActivity.startActivityWithDistrictInfo(this, startForResult, mDistrictCode,
                    true, true, true);
        });

        ivLogo = findViewById(R.id.iv_logo);
        // Each logo tap feeds debugDialog's tap history.
        ivLogo.setOnClickListener(v -> {
            RaltaraLogUtils.i(TAG, "ivLogo clicked");
            debugDialog();
        });

        accountLogin = findViewById(R.id.ai_login);
        // Both watchers re-evaluate the login button on every text change.
        accountLogin.addTextChangeWatcher(s -> {
            enableLoginButton();
        });
        accountLogin.showCountryCode(false);

        pwdLogin = findViewById(R.id.pi_login);
        pwdLogin.addTextChangeWatcher(s -> {
            enableLoginButton();
            return null;
        });

        btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(v -> {
            RaltaraLogUtils.i(TAG, "btn_login clicked");
            loginByAccount();
        });

        tvForgetPwd = findViewById(R.id.tv_forget_pwd);
        tvForgetPwd.setOnClickListener(v -> {
            RaltaraLogUtils.i(TAG, "tv_forget_pwd clicked");
            SA.track("Login_ForgotPasswordButtonClick");
            // Password reset needs the network, so offline taps only show a toast.
            if (NetworkUtils.isNetworkConnected(this)) {
                AccountManagerActivity.startActivityFromForget(this, mDistrictCode);
            } else {
                GwToast.showLong(com.landalia.res_shared.R.string.check_wifi);
            }
        });

        tvRegister = findViewById(R.id.tv_register);
        tvRegister.setOnClickListener(v -> {
            RaltaraLogUtils.d(TAG, "tv_register clicked");
            SA.track("Register_ButtonClick");
            //本地版本仅支持中国
            if (AppEnv.IS_LOCAL_FLAVOR) {
                DistrictCodeList.DistrictCodeBean districtCodeBean = DistrictCodeListManager.getInstance().getChinese();
                AccountManagerActivity.startActivity(this, districtCodeBean, false);
                RaltaraLogUtils.i(TAG, "local flavor, only show chinese area");
            } else {
                getSupportPhoneRegisterRegion();
            }
        });

        llThirdlogin = findViewById(R.id.ll_thirdlogin);

        ivPhone = findViewById(R.id.iv_phone);
        ivPhone.setOnClickListener(v -> {
            // With pre-verify done, the anonymous secret and adapter are set again before
            // verifying, as in the automatic path; without it the icon behaves like the register
            // link.
            if (supportPreverify) {
                AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
                if (accountMgrApi != null) {
                    accountMgrApi.setAnonymousSecureSecretInfo();
                }
                FlyVerify.setAdapterClass(RaltaraOneKeyLoginAdapter.class);
                mobLogin(false);
            } else {
                //本地版本仅支持中国
                if (AppEnv.IS_LOCAL_FLAVOR) {
                    DistrictCodeList.DistrictCodeBean districtCodeBean = DistrictCodeListManager.getInstance().getChinese();
                    AccountManagerActivity.startActivity(this, districtCodeBean, false);
                    RaltaraLogUtils.i(TAG, "ivPhone click local flavor, only show chinese area");
                } else {
                    getSupportPhoneRegisterRegion();
                }
            }
        });

        ivLine = findViewById(R.id.iv_line);
        ivLine.setOnClickListener(view -> {
            RaltaraLogUtils.d(TAG, "iv_line clicked");
            // Each third-party icon starts its login only after consent; otherwise the dialog
            // keeps the click type and replays it on agreement.
            if (agreePolicy) {
                loginByLine();
            } else {
                showAgreePolicyDialog(CLICK_TYPE_LINE_LOGIN, "", false);
            }
        });

        ivWechat = findViewById(R.id.iv_wechat);
        ivWechat.setOnClickListener(v -> {
            RaltaraLogUtils.d(TAG, "iv_wechat clicked");
            // 微信登陆
            if (agreePolicy) {
                loginByWechat();
            } else {
                showAgreePolicyDialog(CLICK_TYPE_WECHAT_LOGIN, "", false);
            }
        });

        ivFacebook = findViewById(R.id.iv_facebook);
        ivFacebook.setOnClickListener(v -> {
            RaltaraLogUtils.d(TAG, "iv_facebook clicked");
            // facebook 登陆
            if (agreePolicy) {
                loginByFacebook();
            } else {
                showAgreePolicyDialog(CLICK_TYPE_FACEBOOK_LOGIN, "", false);
            }
        });

        // Third-party entries are shown only in the Prinodex package. Within it, the flavor decides
        // which icons appear.
        if (!GwPackageUtils.isPrinodexPackage(AppEnv.APP)) {
            llThirdlogin.setVisibility(View.GONE);
        }
        //按渠道显示对应的登录入口
        ivPhone.setVisibility(AppEnv.IS_LOCAL_FLAVOR ? View.VISIBLE : View.GONE);
        // Facebook and LINE icons appear only in the Google flavor, the phone icon only in the
        // local flavor; loginByFacebook repeats the flavor check.
        ivFacebook.setVisibility(AppEnv.IS_GOOGLE_FLAVOR ? View.VISIBLE : View.GONE);
        ivLine.setVisibility(AppEnv.IS_GOOGLE_FLAVOR ? View.VISIBLE : View.GONE);
        // WeChat is always offered in the local flavor; other flavors show it only when
        // WechatUtils reports it available.
        if (AppEnv.IS_LOCAL_FLAVOR) {
            ivWechat.setVisibility(View.VISIBLE);
        } else {
            boolean wechatAvailable = WechatUtils.isWechatAvailable(AppEnv.APP);
            ivWechat.setVisibility(wechatAvailable ? View.VISIBLE : View.GONE);
        }

        // Two keyboard detectors drive the last-login popup: the layout listener compares
        // successive visible heights, the insets listener below compares the visible bottom with
        // the screen height.
        View decorView = getWindow().getDecorView();
        //监听软键盘显示状态，键盘弹起时隐藏上次登录方式的提示窗
        decorView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> checkKeyBoardShowState());

        ViewCompat.setOnApplyWindowInsetsListener(decorView, (v, insets) -> {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            // Treats the keyboard as open when the hidden strip under the visible frame exceeds
            // 15% of the screen: with a 2400 px screen and a frame bottom at 1500 px, keypadHeight
            // is 900, above 360, so the popup is dismissed; otherwise it is shown again.
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            int keypadHeight = screenHeight - r.bottom;

            if (keypadHeight > screenHeight * 0.15) {  // 假设0.15为键盘显示的最小比例
                RaltaraLogUtils.i(TAG, "Keyboard is visible");
                dismissLastLoginTypeWindow();
            } else {
                RaltaraLogUtils.i(TAG, "Keyboard is hidden");
                showLastLoginTypeWindow(mLoginType);
            }

            // Passes the insets on so the default handling still runs.
            return ViewCompat.onApplyWindowInsets(v, insets);
        });

        //用户协议勾选与协议文本
        ivAgree = findViewById(R.id.iv_agree);
        tvAgreement = (TextView) findViewById(R.id.tv_protocol);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        llPolicy = (LinearLayout) findViewById(R.id.ll_protocol);
        tvAgreement.setText(SpannableStringKit.INSTANCE.getAgreement(false, false));
        // Tapping the policy row flips consent and swaps the checkbox image; showAgreePolicyDialog
        // sets the same flag and image.
        llPolicy.setOnClickListener(v -> {
            agreePolicy = !agreePolicy;
            ivAgree.setImageResource(agreePolicy ? com.landalia.res_shared.R.drawable.icon_login_rember : com.landalia.res_shared.R.drawable.icon_login_unrember);
        });
        IDebugApi iDebugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi.class);
        // In develop-server mode a 40 dp debug badge is laid over the content at the end edge; it
        // has no click handler.
        if (iDebugApi != null && iDebugApi.isDevelopServerMode()) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(com.landalia.res_shared.R.drawable.debug_icon);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.dip2px(AppEnv.APP, 40), DensityUtil.dip2px(AppEnv.APP, 40));
            params.gravity = Gravity.END;
            addContentView(imageView, params);
        }

        setFoldDevUI();
    }

    // 折叠屏平板上调整控件尺寸和间距
    private void setFoldDevUI() {
        // Only foldable tablets get a resized logo, inputs and button; the casts require each
        // view's parent to be a ConstraintLayout.
        if (DeviceUtils.isFoldDev(AppEnv.APP) && DeviceUtils.isPad(AppEnv.APP)) {
            ViewGroup.MarginLayoutParams logoParams = (ConstraintLayout.LayoutParams) ivLogo.getLayoutParams();
            logoParams.width = DensityUtil.dip2px(AppEnv.APP, 58);
            logoParams.height = DensityUtil.dip2px(AppEnv.APP, 58);
            logoParams.topMargin = DensityUtil.dip2px(AppEnv.APP, 40);

            ViewGroup.MarginLayoutParams accountParams = (ConstraintLayout.LayoutParams) accountLogin.getLayoutParams();
            accountParams.height = DensityUtil.dip2px(AppEnv.APP, 44);
            accountParams.topMargin = DensityUtil.dip2px(AppEnv.APP, 36);
            accountParams.setMarginStart(DensityUtil.dip2px(AppEnv.APP, 6));
            accountParams.setMarginEnd(DensityUtil.dip2px(AppEnv.APP, 6));

            ViewGroup.MarginLayoutParams pwdParams = (ConstraintLayout.LayoutParams) pwdLogin.getLayoutParams();
            pwdParams.height = DensityUtil.dip2px(AppEnv.APP, 44);
            pwdParams.topMargin = DensityUtil.dip2px(AppEnv.APP, 36);
            pwdParams.setMarginStart(DensityUtil.dip2px(AppEnv.APP, 6));
            pwdParams.setMarginEnd(DensityUtil.dip2px(AppEnv.APP, 6));

            ViewGroup.MarginLayoutParams loginBtnParams = (ConstraintLayout.LayoutParams) btnLogin.getLayoutParams();
            loginBtnParams.height = DensityUtil.dip2px(AppEnv.APP, 46);
            loginBtnParams.topMargin = DensityUtil.dip2px(AppEnv.APP, 40);
        }
    }

    /**
     * Decides whether a failed user-id login is retried as a phone login: the three listed codes
     * return false, so a wrong password or restricted account stops there, and any other code
     * returns true.
     */
    private boolean loginByUserIdRetry(String errorCode) {
        if ("12100".equals(errorCode)
                || "10902011".equals(errorCode)  //密码错误
                || "10902016".equals(errorCode)) { //账号被限制登录
            return false;
        }
        return true;
    }

    /**
     * Restores the last account and district. The name falls back from the login account key to
     * the recent name and then the stored email, stopping at the first non-empty value; the
     * password is looked up the same way but is not written into any field here.
     */
    private void initRememberPass() {
        recentName = AccountSPUtils.getInstance().getUserLoginAccount();
        RaltaraLogUtils.d(TAG, "get recentName_emailorphone: " + recentName);
        if (recentName == null || "".equals(recentName)) {
            recentName = AccountSPUtils.getInstance().getUserLoginRecentName();
            RaltaraLogUtils.d(TAG, "get recentName: " + recentName);
        }
        if (recentName == null || "".equals(recentName)) {
            recentName = AccountSPUtils.getInstance().getUserLoginEmail();
            RaltaraLogUtils.d(TAG, "get recentName_email: " + recentName);
        }

        recentPwd = AccountSPUtils.getInstance().getUserLoginPwd();
        if (recentPwd == null || "".equals(recentPwd)) {
            recentPwd = AccountSPUtils.getInstance().getUserLoginRecentPwd();
        }

        accountLogin.setText(recentName);

        recentCode = AccountSPUtils.getInstance().getUserLoginAreaCode();
        String countryName = AccountSPUtils.getInstance().getUserLoginDistrict();
        // With a stored area code, a stored district name takes priority over the code, and an
        // unresolved lookup falls back to the "AD" entry; with no stored code the current district
        // from DistrictCodeUtils is used. The local flavor then always forces the Chinese entry.
        if (!TextUtils.isEmpty(recentCode)) {
            if (TextUtils.isEmpty(countryName)) {
                mDistrictCode = DistrictCodeListManager.getInstance().getDistrictCodeInfoByCode(recentCode);
            } else {
                mDistrictCode = DistrictCodeListManager.getInstance().getDistrictCodeInfo(countryName);
            }
            if (mDistrictCode == null) {
                mDistrictCode = DistrictCodeListManager.getInstance().getDistrictCodeInfo("AD");
            }
        } else {
            mDistrictCode = DistrictCodeUtils.getCurrentDistrictCodeInfo();
        }
        //本地版本仅支持中国
        if (AppEnv.IS_LOCAL_FLAVOR) {
            mDistrictCode = DistrictCodeListManager.getInstance().getChinese();
        }
        // mDistrictCode must be non-null here, since both the log and the label dereference it.
        RaltaraLogUtils.i(TAG, "mDistrictCode = " + mDistrictCode.toString());
        llCountry.setCountryName(_DistrictCodeBeanKt.getCountryNameAndCode(mDistrictCode));
    }

    // Handle the received data
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // The email action sets both fields even when the password extra is absent, the phone
        // action keeps the current password unless a non-empty one arrives, the district action
        // replaces the selection, and the access-token action sends the received code into the
        // WeChat server login.
        @Override
        public void onReceive(Context context, Intent intent) {
            RaltaraLogUtils.i(TAG, "onReceive(..), Intent = " + intent);
            if (intent.getAction().equals("com.prinodex.REPLACE_EMAIL_LOGIN")) {
                accountLogin.setText(intent.getStringExtra(KEY_USER_NAME));
                pwdLogin.setText(intent.getStringExtra(KEY_PASSWORD));
            } else if (intent.getAction().equals("com.prinodex.REPLACE_PHONE_LOGIN")) {
                accountLogin.setText(intent.getStringExtra(KEY_USER_NAME));
                String pswText = intent.getStringExtra(KEY_PASSWORD);
                if (!TextUtils.isEmpty(pswText)) {
                    pwdLogin.setText(pswText);
                }
            } else if (intent.getAction().equals("com.prinodex.ACTION_DISTRICT_CHOOSE")) {
                DistrictCodeList.DistrictCodeBean districtCodeBean = (DistrictCodeList.DistrictCodeBean) intent.getSerializableExtra("DistrictCodeBean");
                if (districtCodeBean != null) {
                    llCountry.setCountryName(_DistrictCodeBeanKt.getCountryNameAndCode(districtCodeBean));
                    mDistrictCode = districtCodeBean;
                }
            } else if (intent.getAction().equals("com.prinodex.GetAccessTokenTask")) {
                String code = intent.getStringExtra("code");
                requestLoginByThirdCode(code, ThirdLoginType.WECHAT);
            }
        }
    };

    private boolean isRegFilter;

    /**
     * Registers the receiver through RegisterReceiverUtils, tied to this activity's lifecycle, and
     * records that with isRegFilter.
     */
    private void regFilter() {
        // add receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.prinodex.REPLACE_EMAIL_LOGIN");
        filter.addAction("com.prinodex.REPLACE_PHONE_LOGIN");
        filter.addAction("com.prinodex.ACTION_DISTRICT_CHOOSE");
        filter.addAction("com.prinodex.GetAccessTokenTask");
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        RegisterReceiverUtils.INSTANCE.autoRegisterDestroyBroadcastReceiver(getApplicationContext(),
                mReceiver, filter, true, getLifecycle());
        isRegFilter = true;
    }

    /**
     * Order matters: other pages are finished first, mLoginType is read before startPreverify
     * needs it, the popup is built before the layout so focus and keyboard callbacks find it,
     * initView runs before initRememberPass and the receiver, and the LiveEventBus observers are
     * bound to this activity's lifecycle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLifecycleManager.finishAllPageWithoutSelf(this);
        RaltaraLogUtils.d(TAG, "onCreate");
        mLoginType = AccountSPApiImpl.getInstance().getLoginType();

        // In a Chinese language or country, one-key login starts straight away when consent was
        // stored earlier; otherwise the consent dialog asks first and, on agreement, stores
        // consent and starts pre-verification.
        if (isCNLanguageOrCountry()) {
            if (AccountKeyValueKit.INSTANCE.getOneKeyLoginValue()) {
                startPreverify();
            } else {
                showAgreePolicyDialog(CLICK_TYPE_ONE_KEY_LOGIN, "", false);
            }
        }

        RaltaraLogUtils.d(TAG, "onCreate");
        // 打开登录页时重置随机密码
        IRandomPwdUtilsApi iRandomPwdUtilsApi = GwCompoMediator.getInstance().getCompoApi(IRandomPwdUtilsApi.class);
        if (iRandomPwdUtilsApi != null) {
            iRandomPwdUtilsApi.resetRandomPwd();
        }

        // clear message box data
        GwCompoMediator.getInstance().getCompoApi(INoticeMgrApi.class).clearMessage();

        // Entering the login page resets signed-in state in other modules: analytics super
        // properties, ad config, debug manager, custom-service window and message count, and
        // further down shopping-mall cookies, session activity and the AP flag.
        SA.registerLoginDynamicSuperProperties(false);

        IAppShellApi iAppShellApi = GwCompoMediator.getInstance().getCompoApi(IAppShellApi.class);
        if (iAppShellApi != null) {
            iAppShellApi.clearAdConfig(true);
        }

        IDebugApi iDebugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi.class);
        if (iDebugApi != null) {
            iDebugApi.initDebugManager();
        }

        IBackstageTaskApi iBackstageTaskApi = GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi.class);
        IDevListApi iDevListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi.class);
        if (iBackstageTaskApi != null && iDevListApi != null) {
            iBackstageTaskApi.dismissCustomServerWindow();
            iDevListApi.updateCurCustomerMsgCount(0);
        }

        mLastLoginTypeWindow = new LastLoginPopupWindow(this);
        setContentView(R.layout.activity_login);

        IShoppingMallApi iShoppingMallApi = GwCompoMediator.getInstance().getCompoApi(IShoppingMallApi.class);
        if (iShoppingMallApi != null) {
            iShoppingMallApi.clearCookie();
        }
        initView();

        if (ShowNoticeWindowUtil.showNotice(this)) {
            ShowNoticeWindowUtil.showNoticeWindow(this);
        }
        initRememberPass();
        regFilter();
        isLoginAnother();

        INotificationManagerApi notificationManagerApi = GwCompoMediator.getInstance().getCompoApi(INotificationManagerApi.class);
        notificationManagerApi.createNotificationChannel();
        SessionState.getInstance().setActive(false);
        IoTVideoAppStatus.setIsApStatus(false);
        // A one-key login completed elsewhere closes this page; district changes posted on the bus
        // update the label and selection the same way the picker result does.
        LiveEventBus.get("event_login_success", OneKeyLoginSuccessEvent.class).observe(this, event -> {
            finish();
        });
        LiveEventBus.get("district_change_event", DistrictChangeEvent.class).observe(this, event -> {
            DistrictCodeList.DistrictCodeBean districtCodeBean = event.getMDistrictCodeBean();
            llCountry.setCountryName(_DistrictCodeBeanKt.getCountryNameAndCode(districtCodeBean));
            mDistrictCode = districtCodeBean;
        });
    }


    /**
     * Shows a reminder when the intent carries the expire or another-login flag; expire wins when
     * both are set. The dialog is created once, a visible one is closed first, and its confirm
     * button only dismisses it.
     */
    private void isLoginAnother() {
        boolean isLoginAnother = getIntent().getBooleanExtra(KEY_LOGIN_ANOTHER, false);
        boolean isLoginExpire = getIntent().getBooleanExtra(KEY_LOGIN_EXPIRE, false);
        RaltaraLogUtils.i(TAG, "isLoginAnother(), loginAnother = " + isLoginAnother + ", isLoginExpire = " + isLoginExpire);

        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmDialog(this);
        }
        if (mConfirmDialog.isShowing()) {
            mConfirmDialog.dismiss();
        }
        if (isLoginAnother || isLoginExpire) {
            if (isLoginExpire) {
                mConfirmDialog.setTitle(getString(com.landalia.res_shared.R.string.AA938));
            } else if (isLoginAnother) {
                mConfirmDialog.setTitle(getString(com.landalia.res_shared.R.string.reminder_login_another));
            }
            mConfirmDialog.setOnComfirmClickListener(v -> mConfirmDialog.dismiss());
            if (!mConfirmDialog.isShowing()) {
                mConfirmDialog.show();
            }
        }
    }


    /**
     * Uptime stamps of the last six logo taps, oldest first.
     */
    private final long[] mHits = new long[6];

    /**
     * 2秒内连续点击6次且账号和密码均为gw时进入调试页面
     */
    private void debugDialog() {
        String account = accountLogin.getText().trim();
        String pwd = pwdLogin.getText().trim();
        // Shifts the stamps left and appends the new one, so mHits[0] is the tap five taps earlier
        // and stays 0 until six taps exist. Example: taps from 1000 to 2500 ms leave mHits[0] =
        // 1000, above 2500 - 2000 = 500, so with both fields holding gw in any case the debug page
        // opens.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        long currentTimeMillis = SystemClock.uptimeMillis();
        mHits[mHits.length - 1] = currentTimeMillis;
        if (mHits[0] > currentTimeMillis - TIME_ONE_SECOND * 2 && "gw".equalsIgnoreCase(account) && "gw".equalsIgnoreCase(pwd)) {
            RaltaraLogUtils.i(TAG, "go to DebugActivity");
            IDebugDialogApi iDebugDialogApi = GwCompoMediator.getInstance().getCompoApi(IDebugDialogApi.class);
            iDebugDialogApi.startDebugActivity(this);
            GwToast.showShort(getString(com.landalia.res_shared.R.string.enter_debug_mode));
        }
    }

    private void dismissLastLoginTypeWindow() {
        if (mLastLoginTypeWindow != null && mLastLoginTypeWindow.isShowing()) {
            mLastLoginTypeWindow.dismiss();
        }
    }

    /**
     * Anchors the last-login hint to the icon of the stored method, only when that icon is visible
     * and the popup is not already up; other values such as "-1" show nothing. The type is
     * switched on directly, so it must not be null.
     */
    private void showLastLoginTypeWindow(String loginType) {
        if (mLastLoginTypeWindow == null) {
            mLastLoginTypeWindow = new LastLoginPopupWindow(this);
        }
        if (mLastLoginTypeWindow.isShowing()) {
            return;
        }
        RaltaraLogUtils.d(TAG, "showLastLoginTypeWindow: loginType = " + loginType);

        switch (loginType) {
            case "1":
                if (ivWechat.getVisibility() == View.VISIBLE) {
                    mLastLoginTypeWindow.show(ivWechat);
                }
                break;
            case "2":
                if (ivFacebook.getVisibility() == View.VISIBLE) {
                    mLastLoginTypeWindow.show(ivFacebook);
                }
                break;
            case "3":
                if (ivLine.getVisibility() == View.VISIBLE) {
                    mLastLoginTypeWindow.show(ivLine);
                }
                break;
            case "4":
                if (ivPhone.getVisibility() == View.VISIBLE) {
                    mLastLoginTypeWindow.show(ivPhone);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Re-reads the stored login type, resets analytics properties, closes any third-party spinner,
     * copies only non-empty username and password extras into the fields, and re-runs the reminder
     * check.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        RaltaraLogUtils.d(TAG, "onNewIntent: intent = " + intent);
        mLoginType = AccountSPApiImpl.getInstance().getLoginType();
        SA.registerLoginDynamicSuperProperties(false);
        closeThirdPartyLoginDialog();
        if (intent != null && intent.getExtras() != null) {
            String name = intent.getExtras().getString(KEY_USER_NAME);
            if (!TextUtils.isEmpty(name)) {
                accountLogin.setText(name);
            }
            String pwd = intent.getExtras().getString(KEY_PASSWORD);
            if (!TextUtils.isEmpty(pwd)) {
                pwdLogin.setText(pwd);
            }
        }
        isLoginAnother();
    }

    /**
     * Reapplies the anonymous secret on every resume; without the component the method only logs.
     */
    @Override
    public void onResume() {
        super.onResume();
        RaltaraLogUtils.d(TAG, "onResume");
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        if (accountMgrApi == null) {
            RaltaraLogUtils.e(TAG, "accountMgrApi is null");
            return;
        }
        accountMgrApi.setAnonymousSecureSecretInfo();
    }

    /**
     * Shows the last-login hint when the window gains focus while the layout listener last saw the
     * keyboard closed.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        RaltaraLogUtils.d(TAG, "onWindowFocusChanged hasFocus:" + hasFocus + ", isShowKeyboard:" + isShowKeyboard + ", loginType:" + mLoginType);
        if (hasFocus && !isShowKeyboard) {
            showLastLoginTypeWindow(mLoginType);
        }
    }

    /**
     * Closes the loading dialog together with its timeout, the reminder and the hint popup so none
     * of them outlives the window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RaltaraLogUtils.i(TAG, "onDestroy()");
        closeDialog();
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            mConfirmDialog.dismiss();
        }
        if (isRegFilter) {
            isRegFilter = false;
        }
        dismissLastLoginTypeWindow();
    }

    /**
     * Classifies the trimmed input. Digits starting with 0 are a user id of at most 10 characters;
     * other digits must pass isMobileNO and get the district prefix; an email or a number that
     * already carries a country code is sent as typed; anything else shows a format error. Each
     * accepted form is tracked, then sent or held behind the consent dialog.
     */
    private void loginByAccount() {
        // Double taps are dropped before any field is read.
        if (ViewClickUtils.isFastDoubleClick()) {
            return;
        }
        GA.onEvent("account_login", "account login");
        KeyBoardUtils.hindKeyBoard(AppEnv.APP, btnLogin);
        mIsLoginTimeout = false;
        mAccountName = accountLogin.getText().trim();
        mAccountPwd = pwdLogin.getText().trim();
        if (TextUtils.isEmpty(mAccountName)) {
            GwToast.showShort(com.landalia.res_shared.R.string.input_emailorphone);
        } else if (TextUtils.isEmpty(mAccountPwd)) {
            GwToast.showShort(com.landalia.res_shared.R.string.AA580);
        } else {
            if (GwStringUtils.isNumeric(mAccountName)) {
                if (mAccountName.charAt(0) == '0') {//prinodex_id
                    // The 10-character limit keeps the id within 31 bits: the largest, 0999999999,
                    // parses to 999999999, below 2147483647, so setting the top bit in
                    // requestLoginByAccount leaves the id bits intact.
                    if (mAccountName.length() > 10) {
                        GwToast.showShort(com.landalia.res_shared.R.string.account_no_exist);
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put(LoginSAKey.LOGIN_METHOD.getKey(), LoginMethod.PRINODEX_ID.getMethod());
                        SA.track("Login_AccountButtonClick", params);
                        if (!agreePolicy) {
                            showAgreePolicyDialog(CLICK_TYPE_ACCOUNT_LOGIN, mAccountName, true);
                        } else {
                            requestLoginByAccount(mAccountName, mAccountPwd, true);

                        }
                    }
                } else {//手机
                    if (!GwStringUtils.isMobileNO(mAccountName)) {
                        GwToast.showShort(com.landalia.res_shared.R.string.phone_or_email_format_error);
                        return;
                    }
                    mIsMobileLogin = true;
                    String name;
                    // The prefix is dropped only when the district name is "other". Example:
                    // district code 1 and input 5551234 send "+1-5551234".
                    String countryCode = "+" + mDistrictCode.getDistrictCode();
                    if (!mDistrictCode.getDistrictName().equals("other")) {
                        name = countryCode + "-" + mAccountName;
                    } else {
                        name = mAccountName;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put(LoginSAKey.LOGIN_METHOD.getKey(), LoginMethod.PHONE.getMethod());
                    SA.track("Login_AccountButtonClick", params);
                    if (!agreePolicy) {
                        showAgreePolicyDialog(CLICK_TYPE_ACCOUNT_LOGIN, name, false);
                    } else {
                        requestLoginByAccount(name, mAccountPwd, false);
                    }
                }
            } else if (GwStringUtils.isEmail_2(mAccountName)) {
                Map<String, String> params = new HashMap<>();
                params.put(LoginSAKey.LOGIN_METHOD.getKey(), LoginMethod.EMAIL.getMethod());
                SA.track("Login_AccountButtonClick", params);
                if (!agreePolicy) {
                    showAgreePolicyDialog(CLICK_TYPE_ACCOUNT_LOGIN, mAccountName, false);
                } else {
                    requestLoginByAccount(mAccountName, mAccountPwd, false);
                }
            } else if (GwStringUtils.isMobileNOAddCountryCode(mAccountName)) {
                Map<String, String> params = new HashMap<>();
                params.put(LoginSAKey.LOGIN_METHOD.getKey(), LoginMethod.PHONE.getMethod());
                SA.track("Login_AccountButtonClick", params);
                if (!agreePolicy) {
                    showAgreePolicyDialog(CLICK_TYPE_ACCOUNT_LOGIN, mAccountName, false);
                } else {
                    requestLoginByAccount(mAccountName, mAccountPwd, false);
                }
            } else {
                GwToast.showShort(com.landalia.res_shared.R.string.phone_or_email_format_error);
            }
        }
    }

    /**
     * Sends the login with the global unique id and the selected district. The callback shows the
     * loading dialog on start, saves the login and closes the page on success unless the dialog
     * was cancelled or timed out, and on failure may resend once as a phone login for a user id,
     * or with the same arguments when the code contains 998.
     */
    private void requestLoginByAccount(String username, String password, boolean isUserIdLogin) {
        RaltaraLogUtils.i(TAG, "requestLoginByAccount(username = " + username + ", password = <not log>, isLoginByUID = " + isUserIdLogin + ")");
        String id;
        if (isUserIdLogin) {
            //prinodexId 设置最高位
            GwNumUtils gwNumUtils = GwNumUtils.INSTANCE;
            String intUsername = username;
            int intId = gwNumUtils.parseInt(intUsername);
            // A user id is sent with the top bit set. Example: "0123" parses to 123, and 1 << 31 |
            // 123 is -2147483525, sent as that decimal string.
            int result = 1 << 31 | intId;
            String encodeId = result + "";
            id = encodeId;
        } else {
            id = username;
        }

        SubscriberCallback subscriberCallback = new SubscriberCallback() {

            // Untyped entry point; casts and delegates to the LoginResult overload below.
            @Override
            public void onNext(Object o) {
                onNext((LoginResult) o);
            }

            @Override
            public void onStart() {
                RaltaraLogUtils.i(TAG, "requestLoginByAccount(..), SubscriberListener<LoginResult>.onStart()");
                showDialog();
            }

            // A toast-command result only shows the server message; any other result closes the
            // spinner and, unless cancelled, saves the login and leaves the page without
            // animation. Login_Result is tracked as a success in both cases.
            public void onNext(LoginResult result) {
                RaltaraLogUtils.i(TAG, "requestLoginByAccount(..), SubscriberListener<LoginResult>.onNext(..)");
                if (ErrorCodeUtils.isToastCmd(result)) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                        mLoadingDialog = null;
                    }
                    GwToast.showLong(ErrorCodeUtils.GetToastCMDString(result));
                } else {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                        mLoadingDialog = null;
                    }
                    if (!mIsDialogCanceled) {
                        GwToast.showShort(com.landalia.res_shared.R.string.AA3055);
                        LoginSucceededUtils.onLoginSucceeded(result, username, password, false, mThirdType, mIsMobileLogin, mDistrictCode, false);
                        LoginActivity.this.finish();
                        overridePendingTransition(com.landalia.res_shared.R.anim.anim_no, com.landalia.res_shared.R.anim.anim_no);
                    }
                }
                Map<String, String> params = new HashMap<>();
                params.put(LoginSAKey.LOGIN_METHOD.getKey(), getLoginMethodByUserName(username));
                params.put(LoginSAKey.IS_SUCCESS.getKey(), LoginAuthResult.SUCCESS.getResult());
                SA.track("Login_Result", params);

            }

            @Override
            public void onError(String error_code, Throwable throwable) {
                RaltaraLogUtils.i(TAG, "requestLoginByAccount(..), SubscriberListener<LoginResult>.onError(..), error_code = " +
                        error_code + ", throwable = " + throwable.toString());

                // 先判断userid登录再判断手机号 若userid登录错误则再次尝试手机号登录
                if(isUserIdLogin && loginByUserIdRetry(error_code)){
                    RaltaraLogUtils.i(TAG, "userId login error, login again by phone");
                    String loginPhone = username;
                    if (username.charAt(0) == '0') {
                        loginPhone = "+" + mDistrictCode.getDistrictCode() + "-" + username;
                    }
                    requestLoginByAccount(loginPhone,password,false);
                    return;
                }


                // Checks in order: the two network codes get a fixed tip, codes containing 998
                // resend the identical request, the two password-limit codes get their own
                // message, and everything else goes through HttpErrorToastUtils.
                if (error_code.equals("30401003")||error_code.equals("30401002")){
                    GwToast.showShort(getResources().getString(com.landalia.res_shared.R.string.net_error_tip));
                }else if (error_code.contains("998")) {//重试登录
                    requestLoginByAccount(username, password, isUserIdLogin);
                } else if(!showErrorPwdLimitMsg(error_code,throwable)) {
                    HttpErrorToastUtils.showErrorToast(error_code);
                }
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                    mLoadingDialog = null;
                }
                Map<String, String> params = new HashMap<>();
                params.put(LoginSAKey.LOGIN_METHOD.getKey(), getLoginMethodByUserName(username));
                params.put(LoginSAKey.IS_SUCCESS.getKey(), LoginAuthResult.SERVER_FAILED.getResult());
                SA.track("Login_Result", params);
            }
        };
        // mDistrictCode must be set, because its district is read here.
        AccountHttpT.login(id, password, GlobalIdManager.getInstance().getGlobalUniqueId(), mDistrictCode.getDistrict(), subscriberCallback);
    }

    /**
     * Analytics label from the username form: a valid email is EMAIL, a string starting with '-'
     * is PRINODEX_ID, everything else, prefixed phone numbers included, is PHONE.
     */
    private String getLoginMethodByUserName(String username) {
        if (GwStringUtils.isEmailValid(username)) {
            return LoginMethod.EMAIL.getMethod();
        } else {
            if (username.startsWith("-")) {
                return LoginMethod.PRINODEX_ID.getMethod();
            } else {
                return LoginMethod.PHONE.getMethod();
            }
        }
    }

    /**
     * Joins district name and code with '+', name first; a null bean gives an empty string.
     */
    private String getRealCountry(DistrictCodeList.DistrictCodeBean bean) {
        if (bean != null) {
            return bean.getDistrictName() + "+" + bean.getDistrictCode();
        }
        return "";
    }

    private LoadingDialog preverifyLoading;

    /**
     * Parses the error message as a LoginPwdErrorResult and shows a count; returns true when it
     * handled the code so the caller skips the generic toast. Both counts default to 1 when the
     * body cannot be parsed or has no data.
     */
    private boolean showErrorPwdLimitMsg(String errorCode, Throwable throwable) {
            String msg = throwable.getMessage();
            if (errorCode.equals("10902011")) {
                LoginPwdErrorResult pwdResult = GsonKit.Companion.jsonToEntity(msg, LoginPwdErrorResult.class);
                int remainTime = 1;
                if (pwdResult != null && pwdResult.getData() != null) {
                    remainTime = pwdResult.getData().getSurplusTimes();
                }
                GwToast.showShort(GwStringUtils.formatStr(getString(com.landalia.res_shared.R.string.prinodex_login_pwd_error_remain_attempts), remainTime));
                return true;
            }
            if (errorCode.equals("10902016")) {
                LoginPwdErrorResult pwdResult = GsonKit.Companion.jsonToEntity(msg, LoginPwdErrorResult.class);
                int remainTime = 1;
                if (pwdResult != null && pwdResult.getData() != null) {
                    // Divides the span by 3600 and rounds up: 5400 gives 1.5, shown as 2, any
                    // positive span below 3600 shows 1, and 0 shows 0.
                    double count = pwdResult.getData().getDisableTimespan() / 60.0 / 60;
                    remainTime = (int) Math.ceil(count);
                }
                GwToast.showShort(GwStringUtils.formatStr(getString(com.landalia.res_shared.R.string.prinodex_login_unban_remain_time), remainTime));
                return true;
            }
            return false;
    }


    /**
     * Spinner for the region query; skipped on a finishing or destroyed page, reused between
     * calls, and closed by itself after 10 s if the query never answers.
     */
    private void showPreverifyLoading() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (preverifyLoading == null) {
            preverifyLoading = new LoadingDialog(this);
        }
        preverifyLoading.visibleLoadTxt(false);
        preverifyLoading.showWithTimeout(10 * TIME_ONE_SECOND, () -> {
            preverifyLoading.dismiss();
        });
    }

    /**
     * Nothing to close when it was never created or the page is finishing.
     */
    private void dismissPreverifyLoading() {
        if (preverifyLoading == null || isFinishing()) {
            return;
        }
        preverifyLoading.dismiss();
    }

    //去查询支持手机注册的区域
    private void getSupportPhoneRegisterRegion() {
        // The query's success flag and data are not read; once it answers, the spinner closes and
        // the region-aware register page opens with the current district code, reporting back
        // through startForResult.
        showPreverifyLoading();
        QueryAppConfigKt.queryAppConfig((isSuccess, data) -> {
            dismissPreverifyLoading();
            RegisterDistrictActivity.startActivityWithCode(this, AccountManagerActivity.class, mDistrictCode.getDistrictCode(), startForResult, false);
            return null;
        });
    }

    /**
     * Pre-fetches the carrier number with a 3 s timeout and keeps the authorisation page open
     * until mobLogin calls finishOAuthPage. Success sets supportPreverify and, for a first check,
     * sets the anonymous secret and opens verification at once; each failure counts toward
     * MAX_LOAD_SUPPORT_COUNT before retrying with the same flag.
     */
    private void loadSupportPreverify(boolean firstCheck) {
        RaltaraLogUtils.i(TAG, "loadSupportPreverify:" + firstCheck);
        FlyVerify.setAdapterClass(RaltaraOneKeyLoginAdapter.class);
        IAccountApi iAccountApi = GwCompoMediator.getInstance().getCompoApi(IAccountApi.class);
        if (iAccountApi != null) {
            iAccountApi.submitMobPolicy();
        }
        FlyVerify.setTimeOut(3000);
        FlyVerify.autoFinishOAuthPage(false);  //不自动关闭授权页，需要手动关闭
        FlyVerify.preVerify(new OperationCallback<Object>() {
            @Override
            public void onComplete(Object data) {
                supportPreverify = true;
                RaltaraLogUtils.i(TAG, "preVerify onComplete");
                if (firstCheck) {//帮用户主动唤起获取token的方法
                    AccountMgrApi mAccountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
                    if (mAccountMgrApi != null){
                        mAccountMgrApi.setAnonymousSecureSecretInfo();
                    }
                    mobLogin(true);
                }
            }

            @Override
            public void onFailure(VerifyException e) {
                RaltaraLogUtils.e(TAG, "preVerify onFailure:" + e.getMessage() + ",errorCode:" + e.getCode());
                loadSupportPreverifyCount++;
                // 预取号失败时有限次重试
                if (MAX_LOAD_SUPPORT_COUNT > loadSupportPreverifyCount) {
                    loadSupportPreverify(firstCheck);
                }
            }
        });
    }

    /**
     * The Google flavor never pre-verifies. A stored type of "-1" or "4" opens one-key
     * verification as soon as pre-verify succeeds; any other type pre-verifies quietly so the
     * phone icon can use it later.
     */
    private void startPreverify() {
        if (AppEnv.IS_GOOGLE_FLAVOR) {
            RaltaraLogUtils.i(TAG, "startPreverify is google flavor doNothing");
            return;
        }

        if ("-1".equals(mLoginType) || "4".equals(mLoginType)) {
            loadSupportPreverify(true);
        } else {
            //后台获取
            loadSupportPreverify(false);
        }
    }

    /**
     * isAutoVerify is true when started from pre-verify: a failure then is only tracked, while a
     * failure after the user tapped the phone icon falls back to phone registration. Success
     * tracks the click, closes the authorisation page and exchanges the tokens in oneKeyLogin.
     */
    private void mobLogin(boolean isAutoVerify) {
        FlyVerify.verify(new VerifyCallback() {
            @Override
            public void onFailure(VerifyException e) {
                if (e != null) {
                    RaltaraLogUtils.e(TAG, "mobLogin error:" + e.getCode() + ",errorMsg:" + e.getMessage() + ", errCause = " + e.getCause());
                }

                Map<String, String> params = new HashMap<>();
                params.put(LoginSAKey.LOGIN_METHOD.getKey(), LoginMethod.ONEKEY_LOGIN.getMethod());
                params.put(LoginSAKey.IS_SUCCESS.getKey(), LoginAuthResult.THIRD_AUTH_FAILED.getResult());
                SA.track("Login_Result", params);
                //主动发起登陆授权失败则直接使用手机号注册
                if (!isAutoVerify) {
                    //本地版本仅支持中国
                    if (AppEnv.IS_LOCAL_FLAVOR) {
                        DistrictCodeList.DistrictCodeBean districtCodeBean = DistrictCodeListManager.getInstance().getChinese();
                        AccountManagerActivity.startActivity(LoginActivity.this, districtCodeBean, false);
                        RaltaraLogUtils.i(TAG, "flyVerify onFailure local flavor, only show chinese area");
                    } else {
                        getSupportPhoneRegisterRegion();
                    }
                }
            }

            @Override
            public void onOtherLogin() {
                RaltaraLogUtils.i(TAG, "onOtherLogin");

            }

            @Override
            public void onUserCanceled() {
                RaltaraLogUtils.i(TAG, "onUserCanceled");
                Map<String, String> params = new HashMap<>();
                params.put(LoginSAKey.LOGIN_METHOD.getKey(), LoginMethod.ONEKEY_LOGIN.getMethod());
                params.put(LoginSAKey.IS_SUCCESS.getKey(), LoginAuthResult.THIRD_AUTH_CANCEL.getResult());
                SA.track("Login_Result", params);

            }

            @Override
            public void onComplete(VerifyResult verifyResult) {
                if (verifyResult != null) {
                    RaltaraLogUtils.i(TAG, "onComplete verifyResult token:<not log>"
                            + ",opToken:<not log>" + ",operator:" + verifyResult.getOperator());
                    Map<String, String> params = new HashMap<>();
                    params.put(LoginSAKey.LOGIN_METHOD.getKey(), LoginMethod.ONEKEY_LOGIN.getMethod());
                    SA.track("Login_ThirdAccountButtonClick", params);
                    // Closed by hand because loadSupportPreverify turned off automatic closing.
                    FlyVerify.finishOAuthPage();
                    oneKeyLogin(verifyResult.getToken(), verifyResult.getOpToken(), verifyResult.getOperator());
                } else {
                    RaltaraLogUtils.e(TAG, "mobLogin error: verifyResult = null ");
                }
            }
        });
    }

    /**
     * Exchanges the carrier tokens for a session, using the account manager from AccountMgrApi
     * when present and AccountMgrInstance.YOSEE otherwise. Error 12016 opens
     * RegisterSetPwdActivity with the tokens and district; other errors toast; success saves the
     * login with TYPE_ONE_KEY_LOGIN and closes the page.
     */
    private void oneKeyLogin(String token, String opToken, String operator) {
        showDialog();
        AccountMgrApi accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        AccountMgr mAccountMgr = AccountMgrInstance.YOSEE.get();
        if (accountMgrApi != null) {
            mAccountMgr = accountMgrApi.getAccountMgr();
        }
        mAccountMgr.getHttpService().oneKeyLogin(1, token, opToken, operator, "", GlobalIdManager.getInstance().getGlobalUniqueId(), new SubscriberListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                closeDialog();
                String errorCode = IoTHttpUtils.getErrorCode(throwable);
                RaltaraLogUtils.e(TAG, "onFail: errorCode = " + errorCode + ", throwable = " + throwable.getMessage());
                if ("12016".equals(errorCode)) {
                    RegisterSetPwdActivity.startActivityWithOKey(LoginActivity.this, token, opToken, operator, mDistrictCode);
                } else {
                    HttpErrorToastUtils.showErrorToast(IoTHttpUtils.getErrorCode(throwable));
                }
            }

            @Override
            public void onSuccess(@NonNull JsonObject jsonObject) {
                closeDialog();
                LoginResult result = GsonKit.Companion.jsonToEntity(jsonObject.toString(), LoginResult.class);
                GwToast.showShort(com.landalia.res_shared.R.string.AA3055);
                LoginSucceededUtils.onLoginSucceeded(result, null, null, true, TYPE_ONE_KEY_LOGIN, true, mDistrictCode, false);
                LoginActivity.this.finish();
                overridePendingTransition(com.landalia.res_shared.R.anim.anim_no, com.landalia.res_shared.R.anim.anim_no);
            }
        });
    }

    /**
     * True for a zh-CN app language or a CN default-locale country, compared case-insensitively.
     */
    private boolean isCNLanguageOrCountry() {
        String country = Locale.getDefault().getCountry();
        return LanguageUtils.isZhCn(this) || "CN".equalsIgnoreCase(country);

    }

    /**
     * Enables the button when both raw fields are non-empty; whitespace alone enables it, and
     * loginByAccount's trim then rejects it with a toast.
     */
    private void enableLoginButton() {
        String username = accountLogin.getText();
        String password = pwdLogin.getText();
        btnLogin.setEnabled(!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password));
    }

    /**
     * Compares the visible frame height with the previous layout. Example: 2200 then 1400 px
     * differs by 800, more than 150, so the keyboard counts as shown; growing back by more than
     * 150 counts as hidden. Smaller changes keep the old state, and the first call only stores the
     * height.
     */
    private void checkKeyBoardShowState() {
        View decorView = getWindow().getDecorView();
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        int visibleDecorViewHeight = r.height();
        RaltaraLogUtils.d(TAG, "OnLayoutChangeListener:" + lastVisibleDecorViewHeight + ",visibleDecorViewHeight:" + visibleDecorViewHeight);
        if (0 != lastVisibleDecorViewHeight) {
            if (lastVisibleDecorViewHeight > visibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX) {
                isShowKeyboard = true;
                RaltaraLogUtils.d(TAG, "keyboard is show");
                dismissLastLoginTypeWindow();
            } else if ((lastVisibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX) < visibleDecorViewHeight) {
                isShowKeyboard = false;
                RaltaraLogUtils.d(TAG, "keyboard is hide");
                if (mLastLoginTypeWindow != null && !mLastLoginTypeWindow.isShowing()) {
                    showLastLoginTypeWindow(mLoginType);
                }
            }
        }
        lastVisibleDecorViewHeight = visibleDecorViewHeight;
    }


    /**
     * Tracks the click, clears the push-bound flag, registers a one-shot listener and starts the
     * WeChat strategy. Unlike Facebook and LINE, a spinner is shown first and closed on failure;
     * the receiver's access-token action feeds the same requestLoginByThirdCode path.
     */
    private void loginByWechat() {
        RaltaraLogUtils.i(TAG, "loginByWechat()");

        Map<String, String> params = new HashMap<>();
        params.put(LoginSAKey.LOGIN_METHOD.getKey(), LoginMethod.WECHAT.getMethod());
        SA.track("Login_ThirdAccountButtonClick", params);
        IPushSPUtilsApi iPushSPUtilsApi = GwCompoMediator.getInstance().getCompoApi(IPushSPUtilsApi.class);
        if (iPushSPUtilsApi != null) {
            iPushSPUtilsApi.saveIsPushBind(false);
        }
        GA.onEvent("wechat_login", "wechat login");

        LoginStrategyKits.addLoginListener(new ILoginResultListener() {
            @Override
            public void onSuccess(@NonNull String token, @Nullable String extraMsg) {
                RaltaraLogUtils.i(TAG, "onSuccess: token = <not log>");
                requestLoginByThirdCode(token, ThirdLoginType.WECHAT);
                LoginStrategyKits.removeLoginListener();
            }

            @Override
            public void onFailure(int errCode, @NonNull String errInfo) {
                RaltaraLogUtils.e(TAG, "onFailure: errCode = " + errCode + ", errString = " + errInfo);
                GwToast.showLong(errInfo);
                Map<String, String> params = new HashMap<>();
                params.put(LoginSAKey.LOGIN_METHOD.getKey(), LoginMethod.WECHAT.getMethod());
                // Error -2025 is tracked as a user cancel, any other code as an authorisation
                // failure; Facebook and LINE use the same mapping.
                params.put(LoginSAKey.IS_SUCCESS.getKey(), -2025 == errCode ? LoginAuthResult.THIRD_AUTH_CANCEL.getResult() : LoginAuthResult.THIRD_AUTH_FAILED.getResult());
                SA.track("Login_Result", params);
                LoginStrategyKits.removeLoginListener();
                closeThirdPartyLoginDialog();
            }
        });

        showThirdPartyLoginDialog();
        LoginStrategyKits.startLogin(this, LoginType.TYPE_WECHAT);
    }

    /**
     * Maps the third-party type to its analytics label; a type without a case gives an empty
     * string.
     */
    private String getSALoginMethodByType(ThirdLoginType thirdPartyType) {
        String methodStr = "";
        switch (thirdPartyType) {
            case WECHAT:
                methodStr = LoginMethod.WECHAT.getMethod();
                break;
            case FACEBOOK:
                methodStr = LoginMethod.FACE_BOOK.getMethod();
                break;
            case LINE:
                methodStr = LoginMethod.LINE.getMethod();
                break;
        }
        return methodStr;
    }

    /**
     * Returns outside the Google flavor, matching the icon visibility set in initView; otherwise
     * the same steps as loginByWechat without the spinner.
     */
    private void loginByFacebook() {
        if (!AppEnv.IS_GOOGLE_FLAVOR) {
            return;
        }
        RaltaraLogUtils.i(TAG, "loginByFacebook()");
        Map<String, String> params = new HashMap<>();
        params.put(LoginSAKey.LOGIN_METHOD.getKey(), LoginMethod.FACE_BOOK.getMethod());
        SA.track("Login_ThirdAccountButtonClick", params);

        IPushSPUtilsApi iPushSPUtilsApi = GwCompoMediator.getInstance().getCompoApi(IPushSPUtilsApi.class);
        if (iPushSPUtilsApi != null) {
            iPushSPUtilsApi.saveIsPushBind(false);
        }

        LoginStrategyKits.addLoginListener(new ILoginResultListener() {
            @Override
            public void onSuccess(@NonNull String token, @Nullable String extraMsg) {
                RaltaraLogUtils.i(TAG, "onSuccess: token = <not log>");
                requestLoginByThirdCode(token, ThirdLoginType.FACEBOOK);
                LoginStrategyKits.removeLoginListener();
            }

            @Override
            public void onFailure(int errCode, @NonNull String errInfo) {
                RaltaraLogUtils.e(TAG, "onFailure: errCode = " + errCode + ", errString = " + errInfo);
                GwToast.showShort(errInfo);
                Map<String, String> params = new HashMap<>();
                params.put(LoginSAKey.LOGIN_METHOD.getKey(), LoginMethod.FACE_BOOK.getMethod());
                params.put(LoginSAKey.IS_SUCCESS.getKey(), -2025 == errCode ? LoginAuthResult.THIRD_AUTH_CANCEL.getResult() : LoginAuthResult.THIRD_AUTH_FAILED.getResult());
                SA.track("Login_Result", params);
                LoginStrategyKits.removeLoginListener();
            }
        });

        LoginStrategyKits.startLogin(this, LoginType.TYPE_FACEBOOK);
    }


    /**
     * Same listener pattern as loginByFacebook, without a flavor check.
     */
    private void loginByLine() {
        RaltaraLogUtils.i(TAG, "loginByLine()");
        Map<String, String> params = new HashMap<>();
        params.put(LoginSAKey.LOGIN_METHOD.getKey(), LoginMethod.LINE.getMethod());
        SA.track("Login_ThirdAccountButtonClick", params);

        IPushSPUtilsApi iPushSPUtilsApi = GwCompoMediator.getInstance().getCompoApi(IPushSPUtilsApi.class);
        if (iPushSPUtilsApi != null) {
            iPushSPUtilsApi.saveIsPushBind(false);
        }

        LoginStrategyKits.addLoginListener(new ILoginResultListener() {
            @Override
            public void onSuccess(@NonNull String token, @Nullable String extraMsg) {
                requestLoginByThirdCode(token, ThirdLoginType.LINE);
                LoginStrategyKits.removeLoginListener();
            }

            @Override
            public void onFailure(int errCode, @NonNull String errInfo) {
                RaltaraLogUtils.e(TAG, "loginByLine failed: errCode = " + errCode + ", errString = " + errInfo);
                Map<String, String> params = new HashMap<>();
                params.put(LoginSAKey.LOGIN_METHOD.getKey(), LoginMethod.LINE.getMethod());
                params.put(LoginSAKey.IS_SUCCESS.getKey(), -2025 == errCode ? LoginAuthResult.THIRD_AUTH_CANCEL.getResult() : LoginAuthResult.THIRD_AUTH_FAILED.getResult());
                SA.track("Login_Result", params);
                GwToast.showLong(errInfo);
                LoginStrategyKits.removeLoginListener();
            }
        });

        LoginStrategyKits.startLogin(this, LoginType.TYPE_LINE);
    }

    private void requestLoginByThirdCode(final String code, final ThirdLoginType thirdPartyType) {
        RaltaraLogUtils.i(TAG, "requestLoginByThirdCode(..), code = <not log>, thirdPartyType = " + thirdPartyType);

        String appId = GlobalIdManager.getInstance().getGlobalUniqueId();

        mThirdType = 1;

        if (thirdPartyType == ThirdLoginType.WECHAT) {
            mThirdType = 1;
        } else if (thirdPartyType == ThirdLoginType.FACEBOOK) {
            mThirdType = 4;
        } else if (thirdPartyType == ThirdLoginType.LINE) {
            mThirdType = 5;
        }

        mIsThirdLogin = true;
        // Cleared here because the third-party spinner has no cancel listener, so nothing else
        // resets a flag left set by an earlier account attempt.
        mIsDialogCanceled = false;
        SubscriberCallback subscriberCallback = new SubscriberCallback() {

            @Override
            public void onNext(Object o) {
                onNext((LoginResult) o);
            }

            @Override
            public void onStart() {
                RaltaraLogUtils.i(TAG, "requestLoginByThirdCode(..), SubscriberListener<LoginResult>.onStart()");
                showThirdPartyLoginDialog();
            }

            public void onNext(LoginResult result) {
                RaltaraLogUtils.i(TAG, "requestLoginByThirdCode(..), SubscriberListener<LoginResult>.onNext(..)");
                closeThirdPartyLoginDialog();
                // Requires a result with data; a first login with this third-party account opens
                // the bind page with the result, otherwise the login is saved with empty account
                // and password and the page closes.
                if (!mIsDialogCanceled && result != null && result.getData() != null) {
                    RaltaraLogUtils.d(TAG, "third login success:" + result);

                    Map<String, String> params = new HashMap<>();
                    params.put(LoginSAKey.LOGIN_METHOD.getKey(), getSALoginMethodByType(thirdPartyType));
                    params.put(LoginSAKey.IS_SUCCESS.getKey(), LoginAuthResult.SUCCESS.getResult());
                    SA.track("Login_Result", params);

                    if (TextUtils.isEmpty(result.getData().getHeadUrl())) {
                        result.getData().setHeadUrl(mHeadUrl);
                    }
                    if (result.getData().isFirstLogin()) {//第一次绑定登录，进入绑定结果
                        RaltaraLogUtils.d(TAG, "服务器没有该用户");
                        ThirdLoginBindAccountActivity.startActivity(LoginActivity.this, mThirdType, result);
                    } else {//曾经绑定过，直接登陆
                        String account = "";
                        String pwd = "";
                        GwToast.showShort(com.landalia.res_shared.R.string.AA3055);
                        LoginSucceededUtils.onLoginSucceeded(result, account, pwd, true, mThirdType, false, mDistrictCode, false);
                        LoginActivity.this.finish();
                        overridePendingTransition(com.landalia.res_shared.R.anim.anim_no, com.landalia.res_shared.R.anim.anim_no);
                    }
                }
            }

            @Override
            public void onError(String error_code, Throwable e) {
                RaltaraLogUtils.i(TAG, "requestLoginByThirdCode(..), SubscriberListener<LoginResult>.onError(..), error_code = " +
                        error_code + ", Throwable = " + e.toString());
                closeThirdPartyLoginDialog();

                Map<String, String> params = new HashMap<>();
                params.put(LoginSAKey.LOGIN_METHOD.getKey(), getSALoginMethodByType(thirdPartyType));
                params.put(LoginSAKey.IS_SUCCESS.getKey(), LoginAuthResult.SERVER_FAILED.getResult());
                SA.track("Login_Result", params);
                // An empty code shows the generic operator error; a non-empty code toasts only
                // when it is a toast command, so other server errors show nothing beyond the
                // tracked result.
                if (TextUtils.isEmpty(error_code)) {
                    GwToast.showShort(ErrorCodeUtils.getErrorWithCode(com.landalia.res_shared.R.string.operator_error, error_code));
                } else {
                    if (ErrorCodeUtils.isToastCmd(error_code)) {
                        GwToast.showShort(ErrorCodeUtils.GetToastCMDString(error_code, e.getMessage()));
                    }
                }
            }
        };
        if (mThirdType == 1) {
            AccountHttpT.thirdLogin(mThirdType, appId, code, TimeZone.getDefault().getRawOffset() / 1000, subscriberCallback);
        } else {
            AccountHttpT.overSeaThirdLogin(mThirdType, appId, code, TimeZone.getDefault().getRawOffset() / 1000, subscriberCallback);
        }
    }

    private boolean mIsThirdLogin = false;

    /**
     * Spinner for account and one-key logins: replaces any previous dialog, is not created on a
     * finishing page, and after 30 s marks the attempt cancelled and timed out, toasting only the
     * first time. mIsDialogCanceled is reset after show so a flag from a previous attempt cannot
     * block this one.
     */
    private void showDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (isFinishing()) {
            return;
        }
        mLoadingDialog = new LoadingDialog(LoginActivity.this);
        mLoadingDialog.visibleLoadTxt(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setOnCancelListener(dialog -> mIsDialogCanceled = true);
        mLoadingDialog.showWithTimeout(30 * TIME_ONE_SECOND, () -> {
            if (!mIsLoginTimeout) {
                GwToast.showShort(com.landalia.res_shared.R.string.other_was_checking);
            }
            mIsLoginTimeout = true;
            mIsDialogCanceled = true;
        });
        mIsDialogCanceled = false;
    }

    /**
     * Spinner without timeout or cancel listener for third-party logins; it stays up until
     * closeThirdPartyLoginDialog runs or another dialog replaces it.
     */
    private void showThirdPartyLoginDialog() {
        RaltaraLogUtils.i(TAG, "showThirdPartyLoginDialog");
        if (!ActivityUtils.isActivityUsable(this)) {
            return;
        }

        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = new LoadingDialog(LoginActivity.this);
        mLoadingDialog.visibleLoadTxt(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    private void closeThirdPartyLoginDialog() {
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Unlike closeThirdPartyLoginDialog, also cancels the pending 30 s timeout so it cannot fire
     * after the dialog is gone.
     */
    private void closeDialog() {
        if (null != mLoadingDialog) {
            mLoadingDialog.cancelTimeout();
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Server code of the current third-party login (1, 4 or 5); the account path also passes it to
     * LoginSucceededUtils, holding whatever the last third-party attempt set, or 0.
     */
    private int mThirdType;
    private LinearLayout llPolicy;
    /**
     * Policy consent; false for each new activity and changed only by the row toggle and the
     * consent dialog.
     */
    private boolean agreePolicy;
    private ImageView ivAgree;
    private TextView tvAgreement;
    private ImageView ivLine;

    /**
     * Action 1 means agree; any other action clears consent and just closes. On agree the switch
     * re-runs the blocked action: account login reuses the already formatted userName and the
     * stored mAccountPwd, and one-key login also stores consent so a later Chinese-locale start
     * skips this dialog.
     */
    private void showAgreePolicyDialog(int clickType, String userName, boolean isUserIdLogin) {
        UpAndDownBtnDialog dialog = new UpAndDownBtnDialog(this);
        dialog.setDownText(getString(com.landalia.res_shared.R.string.AA2506));
        dialog.setUpText(getString(com.landalia.res_shared.R.string.AA2505));
        dialog.setMsg(SpannableStringKit.INSTANCE.getAgreement(false, true));
        dialog.setImageRes(R.drawable.icon_login_user_agreement);
        dialog.setOnDialogClickListener(actionId -> {
            agreePolicy = actionId == 1;
            ivAgree.setImageResource(agreePolicy ? com.landalia.res_shared.R.drawable.icon_login_rember : com.landalia.res_shared.R.drawable.icon_login_unrember);
            if (agreePolicy) {
                switch (clickType) {
                    case CLICK_TYPE_ACCOUNT_LOGIN:
                        requestLoginByAccount(userName, mAccountPwd, isUserIdLogin);
                        break;
                    case CLICK_TYPE_WECHAT_LOGIN:
                        loginByWechat();
                        break;
                    case CLICK_TYPE_FACEBOOK_LOGIN:
                        loginByFacebook();
                        break;
                    case CLICK_TYPE_LINE_LOGIN:
                        loginByLine();
                        break;
                    case CLICK_TYPE_ONE_KEY_LOGIN:
                        AccountKeyValueKit.INSTANCE.setOneKeyLoginValue(true);
                        startPreverify();
                        break;
                }
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Forwards results to the active login strategy so sign-in screens started by
     * LoginStrategyKits can deliver their outcome; with no strategy the result is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RaltaraLogUtils.i(TAG, "onActivityResult: requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);
        LoginStrategyFactory loginStrategy = LoginStrategyKits.getStrategy();
        if (loginStrategy != null) {
            loginStrategy.onActivityResult(this, requestCode, resultCode, data);
        }
    }


    // 通用启动
    public static void startActivity(@NonNull Context context, String username, String pwd) {
        // The username and password extras are copied into the fields only by onNewIntent; a newly
        // created instance shows the stored account from initRememberPass instead.
        Intent startIntent = new Intent();
        startIntent.setClass(context, LoginActivity.class);
        startIntent.putExtra(KEY_USER_NAME, username);
        startIntent.putExtra(KEY_PASSWORD, pwd);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startIntent);
    }

    /**
     * Launch that makes isLoginAnother show the another-login reminder.
     */
    public static void startActivityForLoginAnother(@NonNull Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_LOGIN_ANOTHER, true);
        context.startActivity(intent);
    }

    /**
     * isExpire selects the expiry reminder and takes precedence when both flags are true.
     */
    public static void startActivity(@NonNull Context context, boolean isExpire, boolean isFromAnother) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(KEY_LOGIN_EXPIRE, isExpire);
        intent.putExtra(KEY_LOGIN_ANOTHER, isFromAnother);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityWithCleanTask(@NonNull Context context) {
        // Sets only FLAG_ACTIVITY_NEW_TASK; other pages are closed by finishAllPageWithoutSelf in
        // onCreate.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
