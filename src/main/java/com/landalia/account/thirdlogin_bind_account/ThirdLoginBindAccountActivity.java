/*
 * Hosts a two-step screen shown after a third-party login. It reads the login type and the
 * serialized LoginResult from the launching intent, shows the avatar and a greeting, and then
 * places a bind-or-create fragment in one container. That fragment gets a callback that swaps in
 * the bind fragment. Each swap also resets the title and moves the avatar and name margins. Back,
 * from the arrow or the system key, goes from the bind step to the first step and otherwise
 * finishes, and activity results are passed recursively to every hosted fragment.
 */
package com.landalia.account.thirdlogin_bind_account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.fly.verify.FlyVerify;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.account.one_key_login.login.RaltaraOneKeyLoginAdapter;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.compo_impl_account.R_2;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_utils.image.ImageLoaderUtils;
import com.landalia.widget_common.circle_img.CircleImageView;
import com.cydara.entity.LoginResult;

import java.util.List;

public class ThirdLoginBindAccountActivity extends BaseActivity {
    private static final String TAG = "ThirdLoginBindAccountActivity";
    private static final String ARGUMENT_KEY_THIRD_TYPE = "thirdType";
    private static final String ARGUMENT_KEY_LOGIN_RESULT = "loginResult";
    private TextView tv_title;
    private ImageView iv_back;
    private CircleImageView iv_headimg;
    private TextView tx_name;

    /**
     * Read from the intent extra, defaulting to 1 when absent, and passed unchanged to both
     * fragments.
     */
    private int mLoginType;//登录方式
    /**
     * May be null if the extra was missing; initComponent guards for that, but the fragments
     * receive it as is.
     */
    private LoginResult mLoginResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initComponent, which reads mLoginResult to fill the avatar and greeting.
        parseIntent();
        setContentView(R_2.layout.activity_thirdlogin_bind_account);
        // Views must be bound before the fragment is shown, because showRegisterViewSpace changes
        // tv_title and the margins of iv_headimg and tx_name.
        initComponent();
        if(!AppEnv.IS_GOOGLE_FLAVOR) {
            RaltaraLogUtils.i(TAG, "google flavor do not load onekey login");
            // The one-key-login adapter is registered only when the build is not the Google
            // flavor.
            FlyVerify.setAdapterClass(RaltaraOneKeyLoginAdapter.class);
        }
        showThirdLoginBindOrCreateAccountFragment();
    }

    private void parseIntent() {
        mLoginType = getIntent().getIntExtra(ARGUMENT_KEY_THIRD_TYPE, 1);
        mLoginResult = (LoginResult) getIntent().getSerializableExtra(ARGUMENT_KEY_LOGIN_RESULT);
    }


    private void initComponent() {
        iv_headimg=findViewById(R_2.id.iv_headimg);
        tx_name=findViewById(R_2.id.tx_name);
        iv_back = (ImageView) findViewById(R_2.id.iv_back);
        // The arrow uses the same goBack logic as the system back key, so it can step back within
        // the flow instead of always closing.
        iv_back.setOnClickListener(view -> goBack());


        tv_title = (TextView) findViewById(R_2.id.tv_title);
        tv_title.setText(GwStringUtils.formatStr(getResources().getString(com.landalia.res_shared.R.string.ralate_account), getResources().getString(com.landalia.res_shared.R.string.AA18)));

        if (mLoginResult != null) {
            // Stays empty when the result has no data object; the loader is then given the default
            // drawable to fall back on.
            String headUrl="";
            if(mLoginResult.getData()!=null){
                headUrl= mLoginResult.getData().getHeadUrl();
            }
            ImageLoaderUtils.getInstance().loadImgUriToImageView(headUrl, iv_headimg, com.landalia.res_shared.R.drawable.wx_user_default_img);
            // The greeting is set only for a non-empty nickname, so the layout's own text stays
            // otherwise.
            if(!TextUtils.isEmpty(mLoginResult.getNickName())){
                tx_name.setText(GwStringUtils.formatStr(getResources().getString(com.landalia.res_shared.R.string.hello),mLoginResult.getNickName()));
            }
        }
    }
    private void showThirdLoginBindAccountFragment() {
        showBindViewSpace();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        ThirdLoginBindAccountFragment fragment = ThirdLoginBindAccountFragment.newFragment(mLoginType, mLoginResult);
        fragmentTransaction.replace(R_2.id.frag_bind_account_container, fragment);
        fragmentTransaction.commit();
    }

    private void showThirdLoginBindOrCreateAccountFragment() {
        showRegisterViewSpace();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The method reference lets the first-step fragment move the flow to the bind step without
        // knowing about this activity.
        ThirdLoginBindOrCreateAccountFragment fragment = ThirdLoginBindOrCreateAccountFragment.newFragment(mLoginType, mLoginResult, this::showThirdLoginBindAccountFragment);
        fragmentTransaction.replace(R_2.id.frag_bind_account_container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * 显示真正绑定的界面
     */
    private void showBindViewSpace(){
        tv_title.setText(com.landalia.res_shared.R.string.main_register);
        // The cast assumes the avatar's parent is a LinearLayout; any other parent would throw
        // ClassCastException here.
        ViewGroup.MarginLayoutParams marginLayoutParams=(LinearLayout.LayoutParams)iv_headimg.getLayoutParams();
        // The bind step uses tighter spacing (20dp above the avatar, 8dp above the name) than the
        // first step (76dp and 16dp).
        marginLayoutParams.setMargins(0, DensityUtil.dip2px(AppEnv.APP, 20),0,0);
        iv_headimg.setLayoutParams(marginLayoutParams);
        ViewGroup.MarginLayoutParams marginLayoutParamsName=(LinearLayout.LayoutParams)tx_name.getLayoutParams();
        marginLayoutParamsName.setMargins(0, DensityUtil.dip2px(AppEnv.APP, 8),0,0);
        tx_name.setLayoutParams(marginLayoutParamsName);
    }

    /**
     * 显示第一步创建和绑定的界面
     */
    private void showRegisterViewSpace() {
        tv_title.setText(GwStringUtils.formatStr(getResources().getString(com.landalia.res_shared.R.string.ralate_account), getResources().getString(com.landalia.res_shared.R.string.AA18)));
        ViewGroup.MarginLayoutParams marginLayoutParams=(LinearLayout.LayoutParams)iv_headimg.getLayoutParams();
        marginLayoutParams.setMargins(0, DensityUtil.dip2px(AppEnv.APP, 76),0,0);
        iv_headimg.setLayoutParams(marginLayoutParams);
        ViewGroup.MarginLayoutParams marginLayoutParamsName=(LinearLayout.LayoutParams)tx_name.getLayoutParams();
        marginLayoutParamsName.setMargins(0, DensityUtil.dip2px(AppEnv.APP, 16),0,0);
        tx_name.setLayoutParams(marginLayoutParamsName);
    }


    /**
     * 跳转到当前界面
     *
     * @param context
     * @param thirdType 第三方登录类型
     * @param loginResult 第三方登录返回信息
     */
    public static void startActivity(@NonNull Context context, int thirdType, LoginResult loginResult) {
        Intent intent = new Intent(context, ThirdLoginBindAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT_KEY_THIRD_TYPE, thirdType);
        bundle.putSerializable(ARGUMENT_KEY_LOGIN_RESULT, loginResult);
        intent.putExtras(bundle);
        // NEW_TASK lets callers start this screen from a non-activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R_2.id.frag_bind_account_container);
        // Only the bind step is treated as nested; from it, back rebuilds the first-step fragment,
        // and from any other state the activity closes.
        if (fragment instanceof ThirdLoginBindAccountFragment){
            showThirdLoginBindOrCreateAccountFragment();
        }else{
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        // Each top-level fragment, and through handleResult each of its descendants, gets the
        // result.
        if (fragmentList.size() > 0) {
            for (Fragment fragment : fragmentList) {
                handleResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * 向Activity中的所有Fragment传递result
     * 不论是主动调用startActivityForResult还是嵌套Fragment中调用startActivityForResult，
     * 都需要传递到当前Activity中所有的Fragment，所以此处采取递归方式传递
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Each fragment is called first and then its children, depth-first, so a nested fragment
        // hears the result even when its parent does not forward it.
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
        if (fragmentList.size() > 0) {
            for (Fragment fragment1 : fragmentList) {
                // Null entries in a child list are skipped; the top-level loop has no such check.
                if (fragment1 != null) {
                    handleResult(fragment1, requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public int getActivityInfo_2() {
        // Override of the base-class hook, returning the fixed value 95.
        return 95;
    }
}
