/*
 * Lets the user confirm deleting their account, using a reason type, a reason description and a
 * login type passed in through the Intent. When the next button is tapped, a login type of exactly
 * "0" sends the user to CheckIdentityActivity with the reason. Any other login type opens a
 * confirmation dialog instead. Confirming that dialog logs out of the shopping mall component, if
 * one is present, and then sends the unregister request. The request callback shows a loading
 * dialog while it runs, then either opens the success screen or shows an error toast.
 */
package com.landalia.account.unregist;

import app.http2.SubscriberCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.landalia.account.utils.AccountHttpT;
import com.landalia.api_webview.shopping_mall.IShoppingMallApi;
import com.landalia.common.CommonDialog;
import com.landalia.compo_impl_account.R_2;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.loading.LoadingDialog;
import com.cydara.entity.HttpResult;

public class UnregisterAccountActivity extends BaseActivity {
    /**
     * Names of the extras that startActivity stores and parseIntent reads back, for the login
     * type, reason description and reason type.
     */
    private static final String ARG_KEY_LOGIN_TYPE = "LoginType";
    private static final String ARG_KEY_REASON_DESC = "ReasonDesc";
    private static final String ARG_KEY_REASON_TYPE = "ReasonType";
    private ImageView back_btn;
    /**
     * Stays null until the first request starts, which is why both callbacks check it for null
     * before dismissing.
     */
    private LoadingDialog mLoadingDialog;
    private String mLoginType;
    private String mReasonDesc;
    private int mReasonType;
    private Button next_btn;

    private void requestUnregisterAccount() {
        // onStart puts up the loading dialog, and both onNext and onError take it down before
        // moving on, so a second request starts with a fresh dialog.
        AccountHttpT.unRegister("", 1, this.mReasonType, this.mReasonDesc, new SubscriberCallback<HttpResult>() {
            @Override
            public void onStart() {
                UnregisterAccountActivity.this.showDialog();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                if (UnregisterAccountActivity.this.mLoadingDialog != null) {
                    UnregisterAccountActivity.this.mLoadingDialog.dismiss();
                }
                // This screen is not finished here, so it stays on the back stack below the
                // success screen.
                UnregisterAccountSuccessActivity.startActivity(UnregisterAccountActivity.this);
            }

            @Override
            public void onError(String s, Throwable throwable) {
                if (UnregisterAccountActivity.this.mLoadingDialog != null) {
                    UnregisterAccountActivity.this.mLoadingDialog.dismiss();
                }
                // Shows the error message from the callback as a toast; the user stays on this
                // screen and can confirm again.
                HttpErrorToastUtils.showErrorToast(s);
            }
        });
    }

    private void showImportantTipDialog() {
        // The right button confirms the deletion and the left button cancels it.
        CommonDialog commonDialog = new CommonDialog.Builder(this).isNoTitle(false).title(getResources().getString(com.landalia.res_shared.R.string.important_reminder)).msg(getResources().getString(com.landalia.res_shared.R.string.unregisted_account_tip)).rightBtn(getResources().getString(com.landalia.res_shared.R.string.unregisted)).leftBtn(getResources().getString(com.landalia.res_shared.R.string.cancel_txt)).noMindTip(false).build();
        commonDialog.setRightBtnColor(getResources().getColor(com.landalia.res_shared.R.color.continue_bg));
        commonDialog.setLeftBtnColor(getResources().getColor(com.landalia.res_shared.R.color.share_link));
        commonDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            @Override
            public void onLeftBtnClick() {
            }

            @Override
            public void onRightBtnClick() {
                // The lookup returns null when no shopping mall component is available; the logout
                // is then skipped and the unregister request still goes ahead.
                IShoppingMallApi iShoppingMallApi = GwCompoMediator.getInstance().getCompoApi(IShoppingMallApi.class);
                if (iShoppingMallApi != null) {
                    iShoppingMallApi.logoutShoppingMall();
                }
                UnregisterAccountActivity.this.requestUnregisterAccount();
            }
        });
        commonDialog.show();
    }

    public static void startActivity(@NonNull Context context, int reasonType, String reasonDesc, String loginType) {
        Intent intent = new Intent(context, UnregisterAccountActivity.class);
        intent.putExtra("ReasonType", reasonType);
        intent.putExtra("ReasonDesc", reasonDesc);
        intent.putExtra("LoginType", loginType);
        // A new task, so a non-Activity context can start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * If an extra is missing, mReasonType falls back to 0 and the two strings stay null.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        this.mReasonType = intent.getIntExtra("ReasonType", 0);
        this.mReasonDesc = intent.getStringExtra("ReasonDesc");
        this.mLoginType = intent.getStringExtra("LoginType");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills the fields before the buttons are wired, so the click handlers read the values
        // from the Intent.
        parseIntent();
        setContentView(R_2.layout.activity_unregister_account);
        initView();
    }

    private void initView() {
        this.back_btn = (ImageView) findViewById(R_2.id.back_btn);
        this.back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UnregisterAccountActivity.this.finish();
            }
        });
        Button button = (Button) findViewById(R_2.id.next_btn);
        this.next_btn = button;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, a login type of "0" opens the identity check with the reason, while
                // null or "1" shows the confirmation dialog.
                if (UnregisterAccountActivity.this.mLoginType == null || !UnregisterAccountActivity.this.mLoginType.equals("0")) {
                    UnregisterAccountActivity.this.showImportantTipDialog();
                } else {
                    CheckIdentityActivity.startActivity(UnregisterAccountActivity.this, UnregisterAccountActivity.this.mReasonType, UnregisterAccountActivity.this.mReasonDesc);
                }
            }
        });
    }

    public void showDialog() {
        // Dismisses any earlier dialog first, so repeated requests never leave two loading dialogs
        // on screen.
        LoadingDialog loadingDialog = this.mLoadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        LoadingDialog loadingDialog2 = new LoadingDialog(this);
        this.mLoadingDialog = loadingDialog2;
        loadingDialog2.visibleLoadTxt(false);
        // The dialog cannot be closed by touching outside it, so it stays up until a callback
        // dismisses it.
        this.mLoadingDialog.setCanceledOnTouchOutside(false);
        this.mLoadingDialog.show();
    }

    @Override
    public int getActivityInfo_2() {
        return 154;
    }
}
