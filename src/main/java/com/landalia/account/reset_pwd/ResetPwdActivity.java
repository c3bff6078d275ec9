/*
 * Lets the user enter a phone number or email address and sends them on to the matching
 * password-reset screen. The district bean comes from the launching intent, or from the current
 * district when the intent has none. It sets the country code shown on the input, and the district
 * picker can replace it later. Tapping next tracks a click event, then checks the text against the
 * phone pattern first and the email pattern second. It opens the account-verification screen or
 * the email reset screen and finishes this one.
 */
package com.landalia.account.reset_pwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.account.district_code_list.activity.DistrictAreaListActivity;
import com.landalia.account.reset_pwd.reset_pwd_by_email.ResetPwdByEmailActivity;
import com.landalia.account.account_verification.activity.AccountManagerActivity;
import com.landalia.account.widget.AccountInputLayout;
import com.landalia.account.widget.CountryNameLayout;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_statistics.sa.kits.SA;
import com.landalia.base_utils.keyboard_utils.KeyBoardUtils;
import com.landalia.compo_impl_account.R_2;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_district_code.DistrictCodeList;
import com.landalia.lib_district_code.DistrictCodeUtils;
import com.landalia.lib_district_code._DistrictCodeBeanKt;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.loading.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class ResetPwdActivity extends BaseActivity {
    private static final String ARGUMENTS_KEY_DISTRICT_CODE = "district_code";
    private ImageView iv_back;
    /**
     * Only result code 100 with a non-null bean under "key_district_bean" changes anything: the
     * shown country name, the input's country code and the bean later passed on to the picker and
     * to the phone-reset screen all switch to it.
     */
    private ActivityResultLauncher<Intent> startForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == 100) {
            Intent data = result.getData();
            if (data != null) {
                DistrictCodeList.DistrictCodeBean districtBean = (DistrictCodeList.DistrictCodeBean) data.getSerializableExtra("key_district_bean");
                if (districtBean != null) {
                    this.tx_district.setCountryName(_DistrictCodeBeanKt.getCountryNameAndCode(districtBean));
                    setHintByCountryCode(districtBean.getDistrictCode());
                    mDistrictCodeBean = districtBean;
                }
            }
        }
    });
    private RelativeLayout choose_district;
    private CountryNameLayout tx_district;
    private AccountInputLayout et_account;
    private Button btn_next;
    private static final String TAG = "ResetPwdActivity";
    private String mAccount;
    private DistrictCodeList.DistrictCodeBean mDistrictCodeBean;
    private LoadingDialog mLoadingDialog;

    /**
     * Needs parseArguments to have run first, because mDistrictCodeBean is read here at once for
     * the country name and code.
     */
    private void initView() {
        iv_back = (ImageView) findViewById(R_2.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        choose_district = (RelativeLayout) findViewById(R_2.id.choose_district);
        choose_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DistrictAreaListActivity.startActivityWithDistrictInfo(ResetPwdActivity.this, startForResult, mDistrictCodeBean, false, false, true);
            }
        });
        tx_district = (CountryNameLayout) findViewById(R_2.id.tx_district);
        tx_district.setCountryName(_DistrictCodeBeanKt.getCountryNameAndCode(mDistrictCodeBean));
        et_account = (AccountInputLayout) findViewById(R_2.id.et_account);
        // Keeps the next button enabled only while the field holds at least one character; an
        // empty field disables it and switches it to the disabled background.
        et_account.addTextChangeWatcher(input -> {
            if (!input.isEmpty()) {
                btn_next.setEnabled(true);
                btn_next.setBackgroundResource(com.landalia.res_shared.R.drawable.bg_button_style);
            } else {
                btn_next.setEnabled(false);
                btn_next.setBackgroundResource(com.landalia.res_shared.R.drawable.bg_button_style_disable);
            }
        });
        et_account.showCountryCode(false);
        setHintByCountryCode(mDistrictCodeBean.getDistrictCode());
        btn_next = (Button) findViewById(R_2.id.btn_next);
        // Starts disabled, because the field is empty until the watcher above sees input.
        btn_next.setEnabled(false);
        btn_next.setBackgroundResource(com.landalia.res_shared.R.drawable.bg_button_style_disable);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword(v);
            }
        });
    }

    private boolean isEmail(String email) {
        String regex = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$";
        return email.matches(regex);
    }

    /**
     * Allows an optional "+", an optional short prefix, optional brackets and separators, and ends
     * in at least four digits, spaces, dots or dashes; "13800138000" matches, while anything
     * containing "@" never does.
     */
    private boolean isPhoneNumber(String number) {
        String regex = "^\\+?[0-9]{1,4}?[\\s.-]?\\(?[0-9]{1,3}?\\)?[\\s.-]?[0-9\\s.-]{4,}$";
        return number.matches(regex);
    }

    /**
     * Falls back to DistrictCodeUtils.getCurrentDistrictCodeInfo() when the intent carries no bean
     * under "district_code", so later code can read the bean without a null check.
     */
    private void parseArguments() {
        mDistrictCodeBean = (DistrictCodeList.DistrictCodeBean) getIntent().getSerializableExtra(ARGUMENTS_KEY_DISTRICT_CODE);
        if (mDistrictCodeBean == null) {
            mDistrictCodeBean = DistrictCodeUtils.getCurrentDistrictCodeInfo();
        }
    }

    @Override
    public int getActivityInfo_2() {
        return 112;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initView, which dereferences the bean that this call sets.
        parseArguments();
        setContentView(R_2.layout.activity_reset_pwd);
        initView();
    }

    /**
     * A blank field only shows a toast and stops. On the phone path only the district bean is
     * passed on, not the typed number. On the email path the typed address is passed on. Text that
     * matches neither pattern is only logged, and the screen stays open.
     */
    private void resetPassword(View v) {
        KeyBoardUtils.hindKeyBoard(AppEnv.APP, v);
        mAccount = et_account.getText().toString();
        if (TextUtils.isEmpty(mAccount)) {
            GwToast.showShort(com.landalia.res_shared.R.string.not_empty);
            return;
        }
        //发送验证码按钮点击量-手机号
        Map<String, Object> inSertMap = new HashMap<>();
        inSertMap.put("register_method", "\u624b\u673a\u53f7");
        inSertMap.put("service_type", "\u627e\u56de\u5bc6\u7801");
        SA.track("Register_GetCodeClick", inSertMap);
        if (isPhoneNumber(mAccount)) {
            AccountManagerActivity.startActivityFromForget(ResetPwdActivity.this, mDistrictCodeBean);
            finish();
        } else if (isEmail(mAccount)) {
            ResetPwdByEmailActivity.startActivity(ResetPwdActivity.this, mAccount);
            finish();
        } else {
            RaltaraLogUtils.e(TAG, "It’s neither a mobile phone number nor an email address." + mAccount);
        }
    }

    /**
     * Prefixes the code with "+", so "86" is shown as "+86"; the hint text is the same for every
     * code.
     */
    private void setHintByCountryCode(String countryCode) {
        et_account.setCountryCode("+" + countryCode);
        et_account.setHintText(getResources().getString(com.landalia.res_shared.R.string.input_emailorphone));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start this screen.
     */
    public static void startActivity(@NonNull Context context, @NonNull DistrictCodeList.DistrictCodeBean districtCodeBean) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra(ARGUMENTS_KEY_DISTRICT_CODE, districtCodeBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
