/*
 * Screen for changing the phone number or email bound to the signed-in account, in one of two
 * modes chosen by a boolean launch extra. In phone mode the user enters a number, requests an SMS
 * code and then binds with that code. In email mode the same button first sends a code to the
 * typed address, then reveals the code field and the protocol checkbox and from then on performs
 * the bind. A successful bind writes the new value into the active Account through AccountSPApi
 * and closes the screen. Each successful code request starts a 120-second countdown driven by
 * delayed WeakHandler messages, and email requests are also rate-limited by a counter and window
 * start time kept in AccountSPUtils.
 */
package com.landalia.account.modify_bind_account;

import app.http2.SubscriberCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.landalia.account.mmkv.AccountSPUtils;
import com.landalia.account.utils.AccountHttpT;
import com.landalia.account.widget.AccountInputLayout;
import com.landalia.account.widget.CountryNameLayout;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_statistics.ga.kits.GA;
import com.landalia.base_utils.handler.WeakHandler;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.common.CommonDialog;
import com.landalia.compo_api_account.api.AccountMgrApi;
import com.landalia.compo_api_account.api.private_policy.PrivatePolicyApi;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_account.constants.BindType;
import com.landalia.compo_api_account.entity.Account;
import com.landalia.compo_api_account.entity.SendCodeType;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_district_code.DistrictCodeList;
import com.landalia.lib_district_code.DistrictCodeListManager;
import com.landalia.lib_district_code.DistrictCodeUtils;
import com.landalia.lib_district_code._DistrictCodeBeanKt;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.loading.LoadingDialog;
import com.landalia.res_shared.R_2;
import com.landalia.t_saas.kits.IoTHttpUtils;
import com.cydara.entity.HttpResult;
import com.cydara.entity.PhoneCodeResult;
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener;

public class ModifyBindAccountActivity extends BaseActivity implements WeakHandler.IHandler {

    private boolean isRegFilter = false;
    private TextView tv_protocol;
    private CheckBox img_protocol;
    /**
     * District the phone number belongs to; its district code is sent with phone requests and
     * decides which phone-number validator applies.
     */
    private DistrictCodeList.DistrictCodeBean countryCode;
    private LinearLayout protocol_ll;
    private ImageView iv_back;
    private TextView page_name_tv;
    private TextView email_tip_tv;
    private LinearLayout email_vercode_rl;
    private AccountInputLayout layoutAccount;
    private EditText et_vercode;
    private TextView get_vercode, backtime, btn_register,title_tv;
    /**
     * Message code for the one-second countdown tick; handleMsg reacts only to this value.
     */
    private static final int REFRESH_TIME = 17;
    /**
     * Seconds left before another code may be requested; reset to 120 by setRefreshEnAble and
     * lowered by one per tick in handleMsg.
     */
    private int time = 120;

    private LoadingDialog mLoadingDialog;
    private CountryNameLayout layoutCountry;
    private WeakHandler weakHandler;
    private Context context;
    /**
     * True for email mode, false for phone mode; read once from the launch intent and used by
     * every click handler to pick the branch.
     */
    private boolean modifyEmail;
    /**
     * Holds the last text read from the account input, which is an email address in email mode
     * despite the name.
     */
    private String phone;
    private static final String ARG_KEY_MODIFY_EMAIL = "modifyEmail";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.landalia.compo_impl_account.R_2.layout.activity_modify_bind_account);
        initView();
        initData();
    }


    private void initView() {
        iv_back = findViewById(com.landalia.compo_impl_account.R_2.id.iv_back);
        title_tv = findViewById(com.landalia.compo_impl_account.R_2.id.title_tv);
        page_name_tv = findViewById(com.landalia.compo_impl_account.R_2.id.page_name_tv);
        email_tip_tv = findViewById(com.landalia.compo_impl_account.R_2.id.email_tip_tv);
        email_vercode_rl = findViewById(com.landalia.compo_impl_account.R_2.id.email_vercode_rl);
        layoutCountry = findViewById(com.landalia.compo_impl_account.R_2.id.choose_district);
        layoutAccount = findViewById(com.landalia.compo_impl_account.R_2.id.layout_account);
        et_vercode = findViewById(com.landalia.compo_impl_account.R_2.id.et_vercode);
        // The divider under the code field is local because only the focus listener below uses it:
        // it turns blue while the field has focus and grey otherwise.
        View divider = findViewById(com.landalia.compo_impl_account.R_2.id.view_vercode_divider);
        get_vercode = findViewById(com.landalia.compo_impl_account.R_2.id.get_vercode);
        backtime = findViewById(com.landalia.compo_impl_account.R_2.id.backtime);
        btn_register = findViewById(com.landalia.compo_impl_account.R_2.id.btn_register);
        img_protocol = findViewById(com.landalia.compo_impl_account.R_2.id.img_protocol);
        tv_protocol = findViewById(com.landalia.compo_impl_account.R_2.id.tv_protocol);
        protocol_ll = findViewById(com.landalia.compo_impl_account.R_2.id.protocol_ll);
        et_vercode.setOnFocusChangeListener((v, hasFocus) -> divider.setBackgroundColor(getResources().getColor(
                hasFocus ? R_2.color.color_2976FF : R_2.color.color_cccccc)));
    }


    private void initData() {
        Intent intent = getIntent();
        context = ModifyBindAccountActivity.this;
        // A missing extra yields false, so the screen opens in phone mode unless the caller asks
        // for email.
        modifyEmail = intent.getBooleanExtra(ARG_KEY_MODIFY_EMAIL, false);
        if (modifyEmail) {
            layoutCountry.setVisibility(View.GONE);
        }
        // startActivity below puts only the mode flag, so when launched through it this extra is
        // absent, the cast yields null and initCountryCode supplies the district.
        try {
            countryCode = (DistrictCodeList.DistrictCodeBean) intent.getSerializableExtra("countryCode");
        } catch (Exception e) {
            e.printStackTrace();
            countryCode = null;
        }
        if (countryCode == null) {
            initCountryCode();
        }
        // The arrow is hidden because the district is shown for reference only and cannot be
        // picked on this screen.
        layoutCountry.setArrowVisibility(false);
        layoutCountry.setCountryName(_DistrictCodeBeanKt.getCountryNameAndCode(countryCode));
        // Back asks for confirmation first: the left button only closes the dialog, the right one
        // finishes the activity and drops any entered data.
        iv_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final CommonDialog commonDialog = new CommonDialog.Builder(
                        ModifyBindAccountActivity.this)
                        .isNoTitle(true)
                        .msg(getString(R_2.string.quit_bind))
                        .leftBtn(getString(R_2.string.cancel_txt))
                        .rightBtn(getString(R_2.string.confirm)).build();
                commonDialog
                        .setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
                            @Override
                            public void onLeftBtnClick() {
                                commonDialog.dismiss();
                            }

                            @Override
                            public void onRightBtnClick() {
                                ModifyBindAccountActivity.this.finish();
                            }
                        });
                commonDialog.show();
            }
        });
        // LinkMovementMethod is what lets the ClickableSpan added by setPolicy receive taps;
        // without it the protocol text would not react.
        tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());
        setPolicy(getString(R_2.string.before_user_pro),
                getString(R_2.string.user_policy),
                getResources().getColor(R_2.color.color_2976FF));
        get_vercode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code button branches on mode; in email mode this is the same request the
                // main button sends before the code field is revealed.
                if (modifyEmail) {
                    getEmailVerCode();
                } else {
                    getMobileVerCode();
                }
            }
        });

        btn_register.setOnClickListener(view -> {
            // In email mode the main button either sends a code or binds, depending on which step
            // of the email flow is showing.
            if (modifyEmail) {
                registEmailOrSend();
            } else {
                registMobile();
            }
        });
        // Logs one analytics event for the chosen mode and lays out the matching initial view.
        if (modifyEmail) {
            GA.onEvent("modify_bound_email","modify_bound_email");
            showEmailViewBefore();
        } else {
            GA.onEvent("modify_bound_phone_number","modify_bound_phone_number");
            showMobileView();
        }
        // The handler must exist before any countdown starts; setRefreshEnAble is only called from
        // request callbacks, which run after onCreate has finished.
        weakHandler = new WeakHandler(this);
    }

    /**
     * Picks a default district from the stored login data: the stored district key wins, then the
     * stored area code, and if either lookup finds nothing the district keyed "AD" is used; with
     * no stored area code at all, the district comes from DistrictCodeUtils instead.
     */
    private void initCountryCode() {
        String countryCodeStr = AccountSPUtils.getInstance().getUserLoginAreaCode();
        String district = AccountSPUtils.getInstance().getUserLoginDistrict();
        // The district key is only consulted when an area code is also stored; a stored district
        // with an empty area code falls through to the else branch.
        if (!TextUtils.isEmpty(countryCodeStr)) {
            if (!TextUtils.isEmpty(district)) {
                countryCode = DistrictCodeListManager.getInstance()
                        .getDistrictCodeInfo(district);
            } else {
                countryCode =
                        DistrictCodeListManager.getInstance().getDistrictCodeInfoByCode(countryCodeStr);
            }
            if (countryCode == null) {
                countryCode = DistrictCodeListManager.getInstance().getDistrictCodeInfo("AD");
            }
        } else {
            countryCode = DistrictCodeUtils.getCurrentDistrictCodeInfo();
        }
    }

    /**
     * Builds the protocol line as plain text followed by a tappable, recolored part; for example,
     * with normalTxt of length 12 and colorText of length 8, both spans cover characters 12 to 20.
     */
    private void setPolicy(String normalTxt, String colorText, int color) {
        SpannableString spannableString = new SpannableString(normalTxt + colorText);
        int colorTextStart = normalTxt.length();
        int colorTextEnd = colorTextStart + colorText.length();
        // Tapping the colored part opens the user protocol page through the mediator; when no
        // PrivatePolicyApi is registered the tap does nothing.
        spannableString.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        PrivatePolicyApi privatePolicyApi = GwCompoMediator.getInstance().getCompoApi(PrivatePolicyApi.class);
                        if (privatePolicyApi != null) {
                            privatePolicyApi.gotoUserProtocolPage();
                        }
                    }
                },
                colorTextStart,
                colorTextEnd,
                android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // UnderlineSpan is subclassed only to paint the text in the given color, and the override
        // switches the underline off.
        spannableString.setSpan(
                new UnderlineSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                },
                colorTextStart,
                colorTextEnd,
                android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_protocol.setText(spannableString);
    }

    /**
     * Phone mode shows the code row and the protocol checkbox from the start, because phone
     * binding is a single step.
     */
    private void showMobileView() {
        title_tv.setText(getResources().getString(R_2.string.change_phone));
        page_name_tv.setText(getResources().getString(R_2.string.phone_bind_account));
        layoutAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
        layoutAccount.setHintText(getResources().getString(
                R_2.string.input_phone));
        email_tip_tv.setVisibility(View.GONE);
        email_vercode_rl.setVisibility(View.VISIBLE);
        btn_register.setText(getResources().getString(R_2.string.bind));
        protocol_ll.setVisibility(View.VISIBLE);
    }

    /**
     * First email step: the code row and protocol are hidden and the main button sends a code, so
     * registEmailOrSend sees protocol_ll as gone.
     */
    private void showEmailViewBefore() {
        title_tv.setText(getResources().getString(R_2.string.change_email));
        page_name_tv.setText(getResources().getString(R_2.string.email_bind_account));
        layoutAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        layoutAccount.setHintText(getResources().getString(
                R_2.string.input_email));
        email_vercode_rl.setVisibility(View.GONE);
        email_tip_tv.setVisibility(View.GONE);
        btn_register.setText(getResources().getString(R_2.string.send_email_vercode));
        protocol_ll.setVisibility(View.GONE);
    }

    /**
     * Second email step, shown only after a code was sent successfully; making protocol_ll visible
     * is what switches the main button to binding.
     */
    private void showEmailViewAfter() {
        email_tip_tv.setVisibility(View.VISIBLE);
        email_vercode_rl.setVisibility(View.VISIBLE);
        btn_register.setText(getResources().getString(R_2.string.bind));
        protocol_ll.setVisibility(View.VISIBLE);
    }

    /**
     * The protocol row's visibility serves as the step marker of the email flow: visible means a
     * code was already sent, so the bind is attempted.
     */
    private void registEmailOrSend() {
        if (protocol_ll.getVisibility() == View.VISIBLE) {
            registEmail();
        } else {
            getEmailVerCode();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: empty address,
     * address format, empty code, then the unchecked protocol box; only then is the bind request
     * sent.
     */
    private void registEmail() {
        phone = layoutAccount.getText();
        String vercode = et_vercode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            GwToast.showShort(R_2.string.not_empty);
            return;
        }
        if (!GwStringUtils.isEmail_2(phone)) {
            GwToast.showShort(R_2.string.email_format_error);
            return;
        }
        if (TextUtils.isEmpty(vercode)) {
            GwToast.showShort(R_2.string.input_vercode);
            return;
        }
        if (!img_protocol.isChecked()) {
            GwToast.showShort(getString(R_2.string.confirm_accept_protocol));
            return;
        }
        showLoadingDialog();
        bindEmial(phone, vercode);
    }

    /**
     * Sends an email bind request with no country or phone, and the code the user typed.
     */
    private void bindEmial(String email, String vercode) {
        showLoadingDialog();
        // The active account is read before the request goes out, and the success callback writes
        // the new email into this same object before storing it back.
        Account account = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class).getActiveAccountInfo();
        AccountMgrApi accountInterface = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        // When no AccountMgrApi is registered no request is sent and the loading dialog that was
        // shown stays open.
        if (accountInterface != null) {
            accountInterface.getAccountMgr().getHttpService().accountBind(BindType.Email.getType(),
                    null, null,
                    email, "", vercode, new SubscriberListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFail(@NonNull Throwable throwable) {
                            dismissLoading();
                            HttpErrorToastUtils.showErrorToast(IoTHttpUtils.getErrorCode(throwable));
                        }

                        @Override
                        public void onSuccess(@NonNull JsonObject jsonObject) {
                            dismissLoading();
                            // email passed the empty and format checks, so emailValided is set to
                            // "1" here.
                            account.email = email;
                            if (TextUtils.isEmpty(email)) {
                                account.emailValided = "0";
                            } else {
                                account.emailValided = "1";
                            }
                            // Storing the updated account makes the new email the active account's
                            // value for the rest of the app; the screen then closes.
                            GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class).setActiveAccount(account);
                            GwToast.showShort(R_2.string.set_wifi_success);
                            finish();
                        }
                    });
        }
    }

    /**
     * Same check order as registEmail, except the code is checked before the number format, and
     * the validator depends on the selected district.
     */
    private void registMobile() {
        phone = layoutAccount.getText();
        String vercode = et_vercode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            GwToast.showShort(R_2.string.not_empty);
            return;
        }
        if (TextUtils.isEmpty(vercode)) {
            GwToast.showShort(R_2.string.input_vercode);
            return;
        }
        // A district code equal to "86" selects isZhMobileNO; every other district uses the
        // general isMobileNO check.
        if ("86".equals(countryCode.getDistrictCode())) {
            if (!GwStringUtils.isZhMobileNO(phone)) {
                GwToast.showShort(R_2.string.phone_format_error);
                return;
            }
        } else {
            if (!GwStringUtils.isMobileNO(phone)) {
                GwToast.showShort(R_2.string.phone_format_error);
                return;
            }
        }
        if (!img_protocol.isChecked()) {
            GwToast.showShort(getString(R_2.string.confirm_accept_protocol));
            return;
        }
        showLoadingDialog();
        bindPhone(countryCode.getDistrictCode(), phone, vercode);
    }

    /**
     * Phone counterpart of bindEmial: sends country and number with no email, and on success
     * stores both on the active account.
     */
    private void bindPhone(String countryId, String phoneNumber, String vercode) {
        Account account = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class).getActiveAccountInfo();
        AccountMgrApi accountInterface = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        if (accountInterface != null) {
            showLoadingDialog();
            accountInterface.getAccountMgr().getHttpService().accountBind(BindType.Mobile.getType(), countryId,
                    phoneNumber, null, "", vercode, new SubscriberListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFail(@NonNull Throwable throwable) {
                            dismissLoading();
                            HttpErrorToastUtils.showErrorToast(IoTHttpUtils.getErrorCode(throwable));
                        }

                        @Override
                        public void onSuccess(@NonNull JsonObject jsonObject) {
                            dismissLoading();
                            // The country code is saved together with the number so later reads of
                            // the account pair the number with its district.
                            account.phone = phoneNumber;
                            account.countryCode = countryId;
                            GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class).setActiveAccount(account);
                            GwToast.showShort(R_2.string.set_wifi_success);
                            finish();
                        }
                    });
        }
    }


    /**
     * Validates the typed address and enforces the send limit before sending: sending is refused
     * while five or more codes were counted and the stored window start is less than 30 minutes
     * (1,800,000 ms) old.
     */
    private void getEmailVerCode() {
        phone = layoutAccount.getText();
        if (TextUtils.isEmpty(phone)) {
            GwToast.showShort(R_2.string.input_email);
            return;
        }
        if (!GwStringUtils.isEmail_2(phone)) {
            GwToast.showShort(R_2.string.email_format_error);
            return;
        }
        // The local time shadows the countdown field of the same name; the field is untouched
        // here.
        int count = AccountSPUtils.getInstance().getVerCodeCount();
        long emailCodeTime = AccountSPUtils.getInstance().getEmailCodeTime();
        long time = System.currentTimeMillis();
        // Example: the window starts at minute 0 with count 0 and five sends at minutes 1 to 5
        // raise it to 5, so a tap at minute 10 is refused; at minute 31 the elapsed time is no
        // longer under 30 minutes and the send proceeds.
        if (count >= 5 && (time - emailCodeTime < 30 * 60 * 1000)) {
            GwToast.showShort(R_2.string.frequently_try_again);
            return;
        }
        sendEmailVerCode(phone);
    }


    /**
     * Validates the number for the selected district, then requests an SMS code for changing the
     * binding; the district code is parsed as an int and the number as a long for the request.
     */
    private void getMobileVerCode() {
        phone = layoutAccount.getText();
        if (TextUtils.isEmpty(phone)) {
            GwToast.showShort(R_2.string.input_phone);
            return;
        }
        // Uses the same district-based validator as registMobile, so a number accepted here is
        // also accepted when binding.
        if ("86".equals(countryCode.getDistrictCode())) {
            if (!GwStringUtils.isZhMobileNO(phone)) {
                GwToast.showShort(R_2.string.phone_format_error);
                return;
            }
        } else {
            if (!GwStringUtils.isMobileNO(phone)) {
                GwToast.showShort(R_2.string.phone_format_error);
                return;
            }
        }
        if (countryCode == null || TextUtils.isEmpty(countryCode.getDistrictCode())) {
            return;
        }
        // Exceptions thrown while building or sending the request are caught and printed, so a
        // failure here shows no toast.
        try {
            AccountHttpT.getPhoneCodeNew(GwNumUtils.INSTANCE.parseInt(countryCode.getDistrictCode()),
                    GwNumUtils.INSTANCE.parseLong(phone), SendCodeType.CHANGE_BIND, null, null, new SubscriberCallback<PhoneCodeResult>() {
                        @Override
                        public void onStart() {
                            showLoadingDialog();
                        }

                        @Override
                        public void onNext(PhoneCodeResult phoneCodeResult) {
                            dismissLoading();
                            // A null result dismisses the dialog without a toast or countdown, so
                            // the code button stays available.
                            if (phoneCodeResult != null) {
                                GwToast.showShort(R_2.string.vercode_hassend);
                                setRefreshEnAble();
                            }

                        }

                        @Override
                        public void onError(String errorMsg, Throwable throwable) {
                            dismissLoading();
                            HttpErrorToastUtils.showErrorToast(errorMsg);
                        }
                    }, () -> dismissLoading());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an email code request; on success it moves to the second email step, updates the
     * rate-limit window and starts the countdown.
     */
    private void sendEmailVerCode(String email) {
        showLoadingDialog();
        AccountHttpT.emailCheckCode(email, null, 3, null, null, new SubscriberCallback<HttpResult>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(HttpResult httpResult) {
                dismissLoading();
                showEmailViewAfter();
                long emailCodeTime = AccountSPUtils.getInstance().getEmailCodeTime();
                int count = AccountSPUtils.getInstance().getVerCodeCount();
                long time = System.currentTimeMillis();
                // More than 30 minutes since the stored window start opens a new window that
                // starts now, with count 0; otherwise the send is added to the current window. So
                // a send at minute 40 resets the window, while a send at minute 20 raises the
                // count by one.
                if (time - emailCodeTime > 30 * 60 * 1000) {
                    AccountSPUtils.getInstance().putEmailCodeTime(time);
                    AccountSPUtils.getInstance().putVerCodeCount(0);
                } else {
                    AccountSPUtils.getInstance().putVerCodeCount(count + 1);
                }
                setRefreshEnAble();
            }

            @Override
            public void onError(String errorMsg, Throwable throwable) {
                dismissLoading();
                HttpErrorToastUtils.showErrorToast(errorMsg);
            }

        });
    }

    /**
     * Any dialog already showing is dismissed before a new one is created, so repeated calls, such
     * as registEmail followed by bindEmial, leave a single dialog on screen.
     */
    public void showLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.visibleLoadTxt(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    /**
     * Clearing the reference makes later calls no-ops, which matters because some paths call this
     * more than once per request.
     */
    private void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }


    /**
     * End of countdown: the code button comes back with resend text and the countdown label is
     * hidden.
     */
    private void setRefreshAble() {
        get_vercode.setVisibility(View.VISIBLE);
        get_vercode.setText(getResources().getString(R_2.string.repeate_send));
        backtime.setVisibility(View.GONE);
    }

    /**
     * Starts a 120-second countdown: the code button becomes invisible, keeping its space in the
     * layout, and the first tick is posted one second later.
     */
    private void setRefreshEnAble() {
        time = 120;
        get_vercode.setVisibility(View.INVISIBLE);
        backtime.setText("120s");
        backtime.setVisibility(View.VISIBLE);
        weakHandler.sendEmptyMessageDelayed(REFRESH_TIME, 1000);
    }

    /**
     * One tick per second; the label shows the remaining seconds, and when time reaches 0
     * setRefreshAble restores the code button.
     */
    @Override
    public void handleMsg(Message msg) {

        switch (msg.what) {
            case REFRESH_TIME:
                // Example: right after setRefreshEnAble time is 120; the first tick makes it 119
                // and posts the next one, and the tick that lowers it from 1 to 0 calls
                // setRefreshAble and posts nothing more.
                if (time > 0) {
                    time--;
                    if (time == 0) {
                        setRefreshAble();
                    }
                    backtime.setText(time + "s");
                    // The tick is re-posted only while time remains, so the loop stops at 0.
                    if (time > 0) {
                        weakHandler.sendEmptyMessageDelayed(REFRESH_TIME, 1000);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending message stops a running countdown from touching the views after
        // the activity is destroyed.
        if (weakHandler != null) {
            weakHandler.removeCallbacksAndMessages(null);
        }
        if (isRegFilter) {
            isRegFilter = false;
        }
    }


    /**
     * Puts only the mode flag on the intent; the district then comes from initCountryCode.
     */
    public static void startActivity(@NonNull Context context, boolean modifyEmail) {
        Intent intent = new Intent(context, ModifyBindAccountActivity.class);
        intent.putExtra(ARG_KEY_MODIFY_EMAIL, modifyEmail);
        // FLAG_ACTIVITY_NEW_TASK is added so the screen can also be started from a Context that is
        // not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getActivityInfo_2() {
        return 160;
    }
}
