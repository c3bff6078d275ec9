/*
 * This activity hosts both account registration and phone or email binding, swapping a phone
 * fragment and an email fragment in one container. parseIntent turns the intent extras into
 * mUseType, mDistrictCode and mUnChangeBindWay, and then showFragment picks the fragment from
 * those fields, both in onCreate and in onNewIntent. Each fragment gets a callback for switching
 * to the other one. In bind mode it also gets a BindSuccessfulCallback leading to
 * onBindSuccessful, which stores the account, returns result code 5 and finishes. In bind mode,
 * switching fragments rewrites mUseType to 1 or 2, so the field follows the fragment on screen,
 * and onDestroy passes the active account's access id and token to AccountMgrApi.
 */
package com.landalia.account.register_or_thirdlogin_bind_phone_email;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.account.mmkv.AccountSPUtils;
import com.landalia.common.CommonDialog;
import com.landalia.compo_api_account.api.AccountMgrApi;
import com.landalia.compo_api_account.entity.Account;
import com.landalia.compo_impl_account.api_impl.sp.AccountSPApiImpl;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_district_code.DistrictCodeList;
import com.landalia.lib_district_code.DistrictCodeListManager;
import com.landalia.lib_district_code.DistrictCodeUtils;
import com.landalia.res_shared.R;

/**
 * 注册账号界面，也是第三方登录绑定手机号、邮箱的页面
 */
public class RegisterOrThirdLoginBindPhoneOrEmailActivity extends BaseActivity {
    private static final String TAG = "RegisterActivity";
    private static final String ARG_TYPE = "type"; // 本 Activity 的使用类型
    private static final String ARG_DISTRICT_CODE = "countryCode"; // {@link com.landalia.lib_district_code.DistrictCodeList.DistrictCodeBean}
    private static final String ARG_UN_CHANGE_BIND_WAY = "unChangeBindWay"; // 是否不允许改变 绑定 手机号/邮箱 的方式

    /**
     * Extra key that onBindSuccessful uses to put the bind type into the result intent.
     */
    public static final String RESULT_INTENT_KEY_TYPE = "type";
    /**
     * Result code set only by onBindSuccessful with a non-null account; callers of
     * startActivityForResultForBindPhoneOrEmail check for it.
     */
    public static final int RESULT_CODE_BIND_SUCCESS = 5;

    private TextView titleTV;
    private ImageView iv_back;
    /**
     * parseIntent turns type 3 into 1 or 2, so after parsing, showFragment only accepts 0, 1 or 2
     * and throws on anything else.
     */
    private int mUseType = 0; // 本 Activity 的使用类型:  0 是注册账号; 1 是绑定手机号; 2 是绑定邮箱; 3 是根据区号决定绑定手机号还是邮箱
    /**
     * Set by parseIntent, either from the intent or through iniDistrictCode, and read by
     * showFragment to choose and seed the fragment.
     */
    private DistrictCodeList.DistrictCodeBean mDistrictCode;
    private boolean mUnChangeBindWay;   // 是否不允许改变 绑定 手机号/邮箱 的类型， 即如果是  绑定手机号时，不能转换为 绑定邮箱，是 绑定邮箱时，不能转换为绑定手机号

    /**
     * Each show call replaces these references with a fresh fragment instance.
     */
    private RegisterOrThirdLoginBindEmailFragment mRegisterOrThirdLoginBindEmailFragment;
    private RegisterOrThirdLoginBindPhoneFragment mRegisterOrThirdLoginBindPhoneFragment;

    /**
     * Must run after setContentView because it looks up views in the inflated layout; showFragment
     * and setCurrentTitle later write to titleTV.
     */
    public void initCompenet() {
        titleTV = findViewById(com.landalia.compo_impl_account.R.id.title_tv);
        iv_back = findViewById(com.landalia.compo_impl_account.R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog dialog = new CommonDialog.Builder(RegisterOrThirdLoginBindPhoneOrEmailActivity.this)
                        .leftBtn(getString(R.string.cancel_txt))
                        .rightBtn(getString(R.string.confirm))
                        .build();
                // Bind types get the quit-bind message and register (0) gets the give-up-register
                // message.
                if(1 == mUseType
                        || 2 == mUseType
                        || 3 == mUseType){
                    dialog.setMsg(getString(R.string.quit_bind));
                }else {
                    dialog.setMsg(getString(R.string.give_up_register));
                }

                dialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
                    @Override
                    public void onLeftBtnClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClick() {
                        // Finishes without setting a result, so a caller waiting for one gets
                        // RESULT_CANCELED instead of RESULT_CODE_BIND_SUCCESS.
                        finish();
                    }
                });
                dialog.show();
                return;
            }
        });
    }

    @Override
    public int getActivityInfo_2() {
        return 87;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout and fragments are set up, because showFragment depends on
        // mUseType and mDistrictCode.
        parseIntent();
        setContentView(com.landalia.compo_impl_account.R.layout.activity_register_or_thirdlogin_bind_phone_email);
        // 设置匿名的 SecureSecretInfo
        AccountMgrApi registerMgr = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
        // When the mediator returns no AccountMgrApi, the anonymous secret info is simply not set.
        if (registerMgr != null) {
            registerMgr.setAnonymousSecureSecretInfo();
        }

        initCompenet();
        // Depends on initCompenet having assigned titleTV, since the bind branches set the title.
        showFragment();
    }

    private void parseIntent(){
        Intent intent = getIntent();
        // With no intent the fields keep their current values, which are the defaults on the first
        // call.
        if(null != intent){
            mUnChangeBindWay = intent.getBooleanExtra(ARG_UN_CHANGE_BIND_WAY, false);

            // A failed cast is treated the same as a missing extra, so the code falls back to
            // iniDistrictCode.
            try {
                mDistrictCode = (DistrictCodeList.DistrictCodeBean) intent.getSerializableExtra(ARG_DISTRICT_CODE);
            } catch (Exception e) {
                e.printStackTrace();
                mDistrictCode = null;
            }
            if(null == mDistrictCode){ // 为 null, 即没有传递过来，就使用默认的
                iniDistrictCode();
            }

            // Falls back to 0 (register) when the extra is missing; startActivity never sets it,
            // so that entry point always opens registration.
            mUseType = intent.getIntExtra(ARG_TYPE, 0);
            // Example: type 3 with a district that supports phone registration becomes 1 (bind
            // phone); any other district gives 2 (bind email).
            if (mUseType == 3){
                // 根据 区号, 计算 本 Activity 应该使用的 类型 mUseType
                if(DistrictCodeUtils.isSupportPhoneRegister(mDistrictCode.getDistrictCode())){
                    mUseType = 1;
                }else {
                    mUseType = 2;
                }
            }
        }
    }

    /**
     * With a saved area code, this looks up the saved nation code (e.g. CN) if one exists, or
     * otherwise the area code (e.g. 86), and uses "AD" if the lookup finds nothing. With no saved
     * area code it uses DistrictCodeUtils' current default.
     */
    private void iniDistrictCode(){
        String districtCode = AccountSPUtils.getInstance().getUserLoginAreaCode();  // 如  86
        String nationCode = AccountSPUtils.getInstance().getUserLoginDistrict();    // 如  CN

        if(!TextUtils.isEmpty(districtCode)){

            if(TextUtils.isEmpty(nationCode)){ // nationCode 为空时，根据 districtCode 获取 DistrictCodeBean
                mDistrictCode = DistrictCodeListManager.getInstance().getDistrictCodeInfoByCode(districtCode);
            }else { // nationCode 不为空时，根据 nationCode 获取 DistrictCodeBean
                mDistrictCode = DistrictCodeListManager.getInstance().getDistrictCodeInfo(nationCode);
            }

            if(null == mDistrictCode){ // 还是没有找到对应的 DistrictCodeBean,  使用 AD
                mDistrictCode = DistrictCodeListManager.getInstance().getDistrictCodeInfo("AD");
            }
        }else { // 没有 districtCode 值时, 使用当前默认的 districtCode
            mDistrictCode = DistrictCodeUtils.getCurrentDistrictCodeInfo();
        }
    }

    /**
     * For register (0), the district's phone-registration support decides between the phone and
     * email fragment. For 1 and 2 it sets the bind title and shows the matching fragment.
     */
    private void showFragment(){
        if(0 == mUseType){ // 本 Activity 的 类型是 注册账号的 类型
            if(DistrictCodeUtils.isSupportPhoneRegister(mDistrictCode.getDistrictCode())){
                showRegisterByPhoneFrag(mDistrictCode);
            }else {
                showRegisterByEmailFrag(mDistrictCode);
            }
        }else if(1 == mUseType){
            titleTV.setText(getString(R.string.phone_bind_account));
            showRegisterByPhoneFrag(mDistrictCode); // 本 Activity 的类型是 绑定手机号的 类型
        }else if(2 == mUseType){
            titleTV.setText(getString(R.string.email_bind_account));
            showRegisterByEmailFrag(mDistrictCode); // 本 Activity 的类型是 绑定邮箱的 类型
        }else throw new IllegalArgumentException("mUseType 值 为 " + mUseType + ". mUseType必须 是 0/1/2 中的 一个");

        // The lock flag is passed only to the phone fragment here.
        if(null != mRegisterOrThirdLoginBindPhoneFragment){
            mRegisterOrThirdLoginBindPhoneFragment.setUnChangeBindWay(mUnChangeBindWay);
        }
    }

    /**
     * 设置当前界面标题，为空时不设置
     * @param title
     */
    public void setCurrentTitle(String title)
    {
        if(TextUtils.isEmpty(title)){
            return;
        }
        titleTV.setText(title);
    }

    /**
     * commitAllowingStateLoss lets the swap happen even after the state has been saved; any
     * exception is only printed.
     */
    public void replaceFragment(int containerViewId, Fragment fragment) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(com.landalia.compo_impl_account.R.id.fragContainer,fragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In bind mode this forces type 2 before the fragment is created, so the fragment receives 2
     * and gets the success callback. In register mode the type stays 0 and no success callback is
     * attached.
     */
    public void showRegisterByEmailFrag(DistrictCodeList.DistrictCodeBean districtCode){
        if(0 != mUseType){ //  本 Activity 的类型是 绑定的 类型, 切换为绑定邮箱
            mUseType = 2;
            setCurrentTitle(getString(R.string.email_bind_account));
        }

        mRegisterOrThirdLoginBindEmailFragment = RegisterOrThirdLoginBindEmailFragment.newFragment(districtCode, mUseType);
        // Lets the email fragment request a switch to the phone fragment, passing the district
        // code it holds.
        mRegisterOrThirdLoginBindEmailFragment.setShowRegisterByPhoneFragCallback(new RegisterOrThirdLoginBindEmailFragment.ShowRegisterByPhoneFragCallback() {
            @Override
            public void showRegisterByPhoneFrag(DistrictCodeList.DistrictCodeBean districtCode) {
                RegisterOrThirdLoginBindPhoneOrEmailActivity.this.showRegisterByPhoneFrag(districtCode);
            }
        });

        if(2 == mUseType){ // 绑定邮箱时，需要监听 绑定成功的操作
            mRegisterOrThirdLoginBindEmailFragment.setBindSuccessfulCallback(new BindSuccessfulCallback() {
                @Override
                public void onBindSuccessful(Account account, int type) {
                    RegisterOrThirdLoginBindPhoneOrEmailActivity.this.onBindSuccessful(account, type);
                }
            });
        }

        replaceFragment(com.landalia.compo_impl_account.R.id.fragContainer, mRegisterOrThirdLoginBindEmailFragment);
    }

    /**
     * Mirror of showRegisterByEmailFrag: bind mode becomes type 1, and only then is the success
     * callback attached.
     */
    public void showRegisterByPhoneFrag(DistrictCodeList.DistrictCodeBean districtCode){
        if(0 != mUseType){ //  本 Activity 的类型是 绑定的 类型, 切换为绑定手机号
            mUseType = 1;
            setCurrentTitle(getString(R.string.phone_bind_account));
        }

        mRegisterOrThirdLoginBindPhoneFragment = RegisterOrThirdLoginBindPhoneFragment.newFragment(districtCode, mUseType);
        mRegisterOrThirdLoginBindPhoneFragment.setShowRegisterByEmailFragCallback(new RegisterOrThirdLoginBindPhoneFragment.ShowRegisterByEmailFragCallback() {
            @Override
            public void showRegisterByEmailFrag(DistrictCodeList.DistrictCodeBean districtCode) {
                RegisterOrThirdLoginBindPhoneOrEmailActivity.this.showRegisterByEmailFrag(districtCode);
            }
        });
        if(1 == mUseType){ // 绑定手机号时，需要监听 绑定成功的操作
            mRegisterOrThirdLoginBindPhoneFragment.setBindSuccessfulCallback(new BindSuccessfulCallback() {
                @Override
                public void onBindSuccessful(Account account, int type) {
                    RegisterOrThirdLoginBindPhoneOrEmailActivity.this.onBindSuccessful(account, type);
                }
            });
        }

        replaceFragment(com.landalia.compo_impl_account.R.id.fragContainer, mRegisterOrThirdLoginBindPhoneFragment);
    }

    /**
     *  绑定成功后保存 account，并以 5 作为结果码返回
     *
     * @param account
     */
    public void onBindSuccessful(Account account, int type){
        if(null == account){
            finish();
            return;
        }

        // 设置并保存 account
        AccountSPApiImpl.getInstance().setActiveAccount(account);

        Intent okInent = getIntent();
        okInent.putExtra(RESULT_INTENT_KEY_TYPE, type);
        setResult(RESULT_CODE_BIND_SUCCESS, okInent);
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent();

        showFragment();
    }

    @Override
    public void onDestroy() {
        // Only when an active account is stored are its access id and token handed to
        // AccountMgrApi before teardown.
        Account accountInfo = AccountSPApiImpl.getInstance().getActiveAccountInfo();
        if(null != accountInfo){
            RaltaraLogUtils.d(TAG, "setAccessId:" + accountInfo.iotVideoAccessId);
            AccountMgrApi registerMgr = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi.class);
            if (registerMgr != null) {
                registerMgr.setAccessInfo(accountInfo.iotVideoAccessId, accountInfo.iotVideoAccessToken);
            }
        }

        super.onDestroy();
    }

    /**
     * 注册账号流程入口
     * @param context
     * @param districtCode
     */
    public static void startActivity(@NonNull Context context, DistrictCodeList.DistrictCodeBean districtCode){
        // No type extra is set, so parseIntent reads 0 and this opens registration;
        // FLAG_ACTIVITY_NEW_TASK allows starting it from a non-Activity context.
        Intent intent = new Intent(context, RegisterOrThirdLoginBindPhoneOrEmailActivity.class);
        intent.putExtra(ARG_UN_CHANGE_BIND_WAY, false);
        intent.putExtra(ARG_DISTRICT_CODE, districtCode);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到该界面进行绑定手机号码或者邮箱操作，使用   startActivityForResult  进行绑定手机号/邮箱 操作
     *
     * @param activity
     * @param type      绑定类型
     * @param districtCode  区号信息
     * @param requestCode  requestCode
     */
    public static void startActivityForResultForBindPhoneOrEmail(@NonNull Activity activity , int type, DistrictCodeList.DistrictCodeBean districtCode, int requestCode){
        Intent intent = new Intent(activity, RegisterOrThirdLoginBindPhoneOrEmailActivity.class);
        intent.putExtra(ARG_UN_CHANGE_BIND_WAY, true); // 固定写 true
        intent.putExtra(ARG_TYPE, type);
        intent.putExtra(ARG_DISTRICT_CODE, districtCode);
        // The caller receives RESULT_CODE_BIND_SUCCESS with the type extra only after a bind
        // reports a non-null account.
        activity.startActivityForResult(intent, requestCode);
    }
}
