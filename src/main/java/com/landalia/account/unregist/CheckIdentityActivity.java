/*
 * Confirms the user's password and then asks the server to unregister the account, along with the
 * reason type and description it received in its launch intent. startActivity puts both values
 * into the intent, and onCreate reads them back before building the view. The next button is
 * enabled only while the password field has text. Pressing it opens a confirmation dialog whose
 * right button logs out of the shopping mall component and sends the unregister request. A loading
 * dialog held in mLoadingDialog is shown when the request starts and is dismissed when it fails or
 * returns; success opens UnregisterAccountSuccessActivity.
 */
package com.landalia.account.unregist;

import app.http2.SubscriberCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.landalia.account.utils.AccountHttpT;
import com.landalia.api_webview.shopping_mall.IShoppingMallApi;
import com.landalia.common.CommonDialog;
import com.landalia.compo_impl_account.R_2;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.loading.LoadingDialog;
import com.cydara.entity.HttpResult;

public class CheckIdentityActivity extends BaseActivity {
    private EditText et_pwd;
    private CheckBox cb_eye;
    private Button next_btn;
    private ImageView back_btn;

    private final static String ARG_KEY_REASON_TYPE = "ReasonType";
    private final static String ARG_KEY_REASON_DESC = "ReasonDesc";

    /**
     * Bit mask of the chosen reasons, built by ConfirmUnregisterAccountDialog; it defaults to 0
     * when the extra is absent.
     */
    private int mReasonType;
    /**
     * This may be null if the extra was not supplied, and it is passed to the request unchanged.
     */
    private String mReasonDesc;

    private LoadingDialog mLoadingDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the view is built, so the reason fields are already set before the user can
        // send a request.
        parseIntent();

        setContentView(R_2.layout.activity_check_identify);

        initView();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        mReasonType = intent.getIntExtra(ARG_KEY_REASON_TYPE, 0);
        mReasonDesc = intent.getStringExtra(ARG_KEY_REASON_DESC);
    }

    private void initView() {
        back_btn = findViewById(R_2.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_pwd = findViewById(R_2.id.et_pwd);
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check uses the raw text, so a password of only spaces still enables the
                // button; the dialog's right-button handler trims the text and rejects that case
                // with a toast.
                if (TextUtils.isEmpty(s)) {
                    next_btn.setEnabled(false);
                    next_btn.setBackground(getResources().getDrawable(com.landalia.res_shared.R.drawable.shape_next_default));
                } else {
                    next_btn.setEnabled(true);
                    next_btn.setBackground(getResources().getDrawable(com.landalia.res_shared.R.drawable.shape_next));
                }

            }
        });

        cb_eye = findViewById(R_2.id.cb_eye);
        cb_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the transformation method moves the cursor, so both branches place it
                // again after the text. They use the trimmed length, which can never be longer
                // than the text, so the index stays in range.
                if (isChecked) {//显示密码
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    String pwd = et_pwd.getText().toString().trim();
                    et_pwd.setSelection(pwd.length());
                } else {//隐藏密码
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    String pwd = et_pwd.getText().toString().trim();
                    et_pwd.setSelection(pwd.length());
                }
            }
        });

        next_btn = findViewById(R_2.id.next_btn);
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImportantTipDialog();
            }
        });

    }

    /**
     * The callbacks drive the loading dialog. onStart creates it, and onError and onNext both
     * dismiss it before showing a toast or opening the success screen.
     */
    private void requestUnregisterAccount(String pwd) {
        AccountHttpT.unRegister(pwd, 0, mReasonType, mReasonDesc, new SubscriberCallback<HttpResult>() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onError(String message, Throwable e) {
                // The null guard matters because the dialog only exists once showDialog has run
                // from onStart.
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }

                HttpErrorToastUtils.showErrorToast(message);
            }

            @Override
            public void onNext(HttpResult data) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }

                // This activity is not finished here; only the success screen is opened on top of
                // it.
                UnregisterAccountSuccessActivity.startActivity(CheckIdentityActivity.this);
            }
        });
    }

    public static void startActivity(@NonNull Context context, int reasonType, String reasonDesc) {
        Intent intent = new Intent(context, CheckIdentityActivity.class);
        intent.putExtra(ARG_KEY_REASON_TYPE, reasonType);
        intent.putExtra(ARG_KEY_REASON_DESC, reasonDesc);
        // This flag lets callers pass a non-Activity context, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getActivityInfo_2() {
        return 155;
    }

    /**
     * Nothing is sent until the user confirms. Cancel does nothing more than the dialog's own
     * behaviour, and only the right button continues.
     */
    private void showImportantTipDialog() {
        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .title(getResources().getString(com.landalia.res_shared.R.string.important_reminder))
                .isNoTitle(false)
                .msg(getResources().getString(com.landalia.res_shared.R.string.unregisted_account_tip))
                .rightBtn(getResources().getString(com.landalia.res_shared.R.string.unregisted))
                .leftBtn(getResources().getString(com.landalia.res_shared.R.string.cancel_txt))
                .build();
        commonDialog.setRightBtnColor(getResources().getColor(com.landalia.res_shared.R.color.continue_bg));
        commonDialog.setLeftBtnColor(getResources().getColor(com.landalia.res_shared.R.color.share_link));
        commonDialog.setCommonDialogClickListener(new CommonDialog.OnCommonDialogClickListener() {
            @Override
            public void onLeftBtnClick() {

            }

            @Override
            public void onRightBtnClick() {
                // The password is trimmed before the empty check and before sending. For example,
                // "  abc " is sent as "abc", and "   " is stopped here with a toast.
                String pwd = et_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    GwToast.showLong(com.landalia.res_shared.R.string.passwd_not_empty);
                    return;
                }

                // The mediator may return no implementation, and in that case the logout is
                // skipped. When the logout runs, it happens before the unregister request,
                // whatever the request's outcome.
                IShoppingMallApi shoppingMallApi = GwCompoMediator.getInstance().getCompoApi(IShoppingMallApi.class);
                if (shoppingMallApi != null) {
                    shoppingMallApi.logoutShoppingMall();
                }

                requestUnregisterAccount(pwd);
            }
        });
        commonDialog.show();
    }


    /**
     * Any earlier loading dialog is dismissed first, so mLoadingDialog refers to only one visible
     * instance. A touch outside cannot close it; it closes only through the request callbacks.
     */
    public void showDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.visibleLoadTxt(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }
}
