/*
 * Hosts one of three web pages about updating a device password, chosen by the page_type extra: 1
 * is the update guide, 2 the failure page and 3 the success page, each with its own title and
 * button text. initView binds the views and click handlers. initData then reads the page type,
 * localizes the page address through LocalizedUrls and loads it into a CommonWebView, whose
 * callback drives the progress bar and the action button. The button shows only after a page
 * finishes at an address ending in "#last", and tapping it returns the page type as the result
 * code to the caller of startForResult. The back key walks the web history, or follows
 * backOptConfig when it names a back way.
 */
package com.landalia.device_setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.contact.Contact;
import com.landalia.lib_base_architecture.trash.BaseActivity;
import com.landalia.lib_utils.view.GwToast;
import com.landalia.res_shared.R_2;
import com.landalia.widget_webview.webview.CommonWebView;
import com.landalia.widget_webview.webview.NetErrorConfig;
import com.landalia.widget_webview.webview.WebViewCallbackImpl;
import com.prinodex.impl_main.R;
import com.prinodex.impl_main.R;

import app.nordarel.LoadingDialog2;
import app.nordarel.BackOptConfig;

import weburl.LocalizedUrls;

import org.jetbrains.annotations.Nullable;

public class UpdatePwdH5Activity extends BaseActivity {

    private Context mContext;

    /**
     * Extra key for the page type; initData falls back to 1 when the extra is absent.
     */
    private static final String PAGE_TYPE = "page_type";

    private ProgressBar progressBar;

    private static final int TOTAL_PROGRESS = 100;

    private CommonWebView webView;

    private String targetUrl = "";

    private TextView tvTitle;
    private TextView tvRight;
    private Button btGoToNext;

    private String titleText = "";

    private Contact contact;

    private static final String CONTACT_FLAG = "contact";

    private static final String UPDATE_DEVICE_PWD_UPDATE_URL = "https://faq.example/upgrade/upgrade.html";

    private static final String UPDATE_DEVICE_PWD_SUCCESS_URL = "https://faq.example/upgrade/upgradeSuccess.html";

    private static final String UPDATE_DEVICE_PWD_FAIL_URL = "https://faq.example/upgrade/upgradeFail.html";

    private static final String TAG = "UpdatePwdH5Activity";

    private BackOptConfig backOptConfig;

    /**
     * Current page type, set from the intent in initData and reused by goToNext as the result
     * code.
     */
    int webPageType = 1;

    /**
     * result is only the request code for startActivityForResult; the result code that comes back
     * later is the page type, not this value.
     */
    public static void startForResult(Activity activity, int pageType, Contact contact, int result) {
        Intent intent = new Intent(activity, UpdatePwdH5Activity.class);
        intent.putExtra(PAGE_TYPE, pageType);
        intent.putExtra(CONTACT_FLAG, contact);
        activity.startActivityForResult(intent, result);
    }

    /**
     * Only page types 1, 2 and 3 finish the activity. For type 2, for example, setResult(2) is
     * sent and the page closes, while any other type is logged and the page stays open.
     */
    private void goToNext() {
        RaltaraLogUtils.i(TAG, "goToNext pageType:" + webPageType);
        switch (webPageType) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            default:
                RaltaraLogUtils.i(TAG, "goToNext:other page type");
                return;
        }
        setResult(webPageType);
        finish();
    }

    @Override
    public int getActivityInfo_2() {
        return 142;
    }

    /**
     * initView must run before initData, because initData writes to the title, button and web view
     * that initView looks up.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_device_pwd_web_layout);
        mContext = this;
        backOptConfig = new BackOptConfig();
        initView();
        initData();
    }

    private void initData() {
        // Each known type picks its title, its button label and its page constant. The default
        // branch leaves both texts as the layout defines them.
        webPageType = getIntent().getIntExtra(PAGE_TYPE, 1);
        String pageUrl;
        switch (webPageType) {
            case 1:
                tvTitle.setText(R_2.string.go_to_update_pwd_web_title);
                btGoToNext.setText(R_2.string.update_device_pwd_nowly);
                pageUrl = LocalizedUrls.getUrl(this, UPDATE_DEVICE_PWD_UPDATE_URL);
                break;
            case 2:
                tvTitle.setText(R_2.string.update_pwd_failure_web_title);
                btGoToNext.setText(R_2.string.now_go_to_add_again);
                pageUrl = LocalizedUrls.getUrl(this, UPDATE_DEVICE_PWD_FAIL_URL);
                break;
            case 3:
                tvTitle.setText(R_2.string.update_pwd_success_web_title);
                btGoToNext.setText(R_2.string.share_device_nowly);
                pageUrl = LocalizedUrls.getUrl(this, UPDATE_DEVICE_PWD_SUCCESS_URL);
                break;
            default:
                pageUrl = "";
                break;
        }
        // The right header item becomes a refresh control. setBounds with the drawable's minimum
        // size is needed because setCompoundDrawables, unlike its WithIntrinsicBounds variant,
        // draws nothing without bounds.
        tvRight.setVisibility(View.VISIBLE);
        Drawable rightDrawable = getResources().getDrawable(R_2.drawable.selector_update_device_web_refresh_page);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        tvRight.setCompoundDrawables(rightDrawable, null, null, null);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadWebUrl();
            }
        });
        webView.setWebViewCallback(new WebViewCallbackImpl() {
            @Override
            public void onProgressChange(@Nullable WebView view, int newProgress) {
                RaltaraLogUtils.d(TAG, "onProgressChange:" + newProgress);
                if (webView != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                    if (newProgress == TOTAL_PROGRESS) {
                        progressBar.setVisibility(View.GONE);

                    }
                }
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
                if (!TextUtils.isEmpty(webView.getWebUrl()) && webView.getWebUrl().endsWith("#last")) {
                    btGoToNext.setVisibility(View.VISIBLE);
                } else {
                    btGoToNext.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStart(@Nullable String currentUrl) {
                super.onStart(currentUrl);
                RaltaraLogUtils.d(TAG, "currentUrl:" + currentUrl);
            }

            @Override
            public void onError(@Nullable WebView webView, @Nullable WebResourceRequest request, @Nullable WebResourceError error) {
                btGoToNext.setVisibility(View.GONE);
            }
        }).loadWebUrl(pageUrl);
    }

    private void initView() {
        webView = findViewById(R.id.cwv_webview);
        webView.setNetErrorConfig(NetErrorConfig.DEFAULT_BUTTON);

        progressBar = findViewById(R.id.pb_load_progress);

        tvTitle = findViewById(R.id.tv_title);

        tvRight = findViewById(R.id.tv_right);

        btGoToNext = findViewById(R.id.bt_do_it);

        ImageView backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(v -> {
            finish();
        });

        btGoToNext.setOnClickListener(v -> {
            goToNext();
        });
    }

    private void openView(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Called only from onKeyDown when the web view can go back and getBackWay is not empty, so the
     * switch never sees null. "back" steps back in the web history. "exitWebView" finishes at
     * once, or after the user confirms the alert message when one is set. "redirect" loads
     * targetUrl, and any other value does nothing.
     */
    private void optionBack() {
        switch (backOptConfig.getBackWay()) {
            case "back":
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case "exitWebView":
                String backTargetUrl = backOptConfig.getTargetUrl();
                if (!TextUtils.isEmpty(backTargetUrl)) {

                }
                String msg = backOptConfig.getAlertMsg();
                if (!TextUtils.isEmpty(msg)) {
                    showTipDialog(backOptConfig.getAlertMsg(), new TipDialogListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    finish();
                }
                break;
            case "redirect":
                webView.loadWebUrl(targetUrl);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the web view after the base class teardown; the null check covers a destroy
        // that happens before initView has run.
        super.onDestroy();
        if (webView != null) {
            webView.releaseWebView();
        }
    }

    /**
     * Only the back key is handled. When there is web history the key is consumed, returning true,
     * after going back by either route. When there is none the activity finishes and false is
     * returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                if (!TextUtils.isEmpty(backOptConfig.getBackWay())) {
                    optionBack();
                } else {
                    webView.goBack();
                }
                return true;
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Forwards pause and, in onResume, resume to the inner WebView so it pauses and restarts with
     * the activity. Both methods skip the call when the wrapper or its inner view is null.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            if (webView.getWebView() != null) {
                webView.getWebView().onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            if (webView.getWebView() != null) {
                webView.getWebView().onResume();
            }
        }
    }

    public void showMsg(String msg) {
        GwToast.showShort(msg);
    }

    /**
     * Hides the action button first, so it returns only if the reloaded page again finishes at a
     * "#last" address.
     */
    private void reloadWebUrl() {
        btGoToNext.setVisibility(View.GONE);
        webView.refresh();
    }

    /**
     * Builds a confirm/cancel prompt: the positive button runs listener.onConfirm, and the
     * dialog's cancel callback runs listener.onCancel.
     */
    private void showTipDialog(String msg, TipDialogListener listener) {
        final LoadingDialog2 loadingDialog = new LoadingDialog2(mContext);
        loadingDialog.setCancelable(true);
        loadingDialog.setMessage(msg);
        loadingDialog.setTitle(getString(R_2.string.prompt));
        loadingDialog.setPositiveText(getString(R_2.string.confirm));
        loadingDialog.setNegativeText(getString(R_2.string.cancel_txt));
        loadingDialog.setPositiveListener(() -> listener.onConfirm());
        loadingDialog.setCancelListener(dialog -> listener.onCancel());
        loadingDialog.show();
    }

    public interface TipDialogListener {
        void onConfirm();

        void onCancel();
    }
}
