/*
 * Runs once an account has been deleted. Every way off this screen, whether the back arrow, the
 * system back press or the confirm button, runs the same teardown. That teardown replaces the
 * active account with an empty one, unregisters the video SDKs on a background thread, and blanks
 * the saved login fields. It then opens the login screen in a clean task and finishes this screen.
 */
package com.landalia.account.unregist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.landalia.account.login.LoginActivity;
import com.landalia.account.mmkv.AccountSPUtils;
import com.landalia.api_shell.api.IAppShellApi;
import com.landalia.compo_api_account.entity.Account;
import com.landalia.compo_impl_account.R_2;
import com.landalia.compo_impl_account.api_impl.sp.AccountSPApiImpl;
import com.landalia.iotvideo.init.IoTVideoInitializer;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.p2p.GwVideoSdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UnregisterAccountSuccessActivity extends BaseActivity {
    private static final String TAG = "UnregisterAccountSuccessActivity";
    private ImageView back_btn;
    private Button getted_btn;

    /**
     * Saves a new Account as the active one, copying over only logintype from the previous active
     * account; when there is none, logintype keeps Account's default.
     */
    private void clearLoginAccount() {
        Account activeAccountInfo = AccountSPApiImpl.getInstance().getActiveAccountInfo();
        Account account = new Account();
        if (activeAccountInfo != null) {
            account.logintype = activeAccountInfo.logintype;
        }
        AccountSPApiImpl.getInstance().setActiveAccount(account);
    }

    /**
     * The local account state is cleared before the login screen is started, so that screen opens
     * with no active user.
     */
    private void onUnregisterAccountSuccess() {
        clearLoginAccount();
        // Unregister the P2P and IoT video SDKs off the main thread
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // When the app shell component is available, its unRegisterGSDK is used; otherwise P2P is
        // unregistered directly, and the IoT video SDK is unregistered in both cases.
        executor.submit(() -> {
            IAppShellApi iAppShellApi = GwCompoMediator.getInstance().getCompoApi(IAppShellApi.class);
            if (iAppShellApi != null) {
                iAppShellApi.unRegisterGSDK();
            } else {
                GwVideoSdk.INSTANCE.unRegisterP2P();
            }
            IoTVideoInitializer.INSTANCE.unregister();
        });
        // shutdown lets the submitted task finish but accepts no new work, so the thread ends once
        // the task is done.
        executor.shutdown();
        // Clears the remembered account name, recent name and email, and turns off
        // remember-password, so none are carried into the next login.
        AccountSPUtils.getInstance().setUserLoginAccount("");
        AccountSPUtils.getInstance().setUserLoginRecentName("");
        AccountSPUtils.getInstance().setUserLoginEmail("");
        AccountSPUtils.getInstance().setIsRememberPwd(false);
        LoginActivity.startActivityWithCleanTask(this);
        finish();
    }

    public static void startActivity(@NonNull Context context) {
        Intent intent = new Intent(context, UnregisterAccountSuccessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // A back press runs the full teardown instead of just finishing, so the user cannot return
        // to screens from the deleted account.
        onUnregisterAccountSuccess();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R_2.layout.activity_unregister_account_success);
        initView();
    }

    private void initView() {
        this.back_btn = (ImageView) findViewById(R_2.id.back_btn);
        this.back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UnregisterAccountSuccessActivity.this.onUnregisterAccountSuccess();
            }
        });
        Button button = (Button) findViewById(R_2.id.getted_btn);
        this.getted_btn = button;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UnregisterAccountSuccessActivity.this.onUnregisterAccountSuccess();
            }
        });
    }

    @Override
    public int getActivityInfo_2() {
        return 156;
    }
}
