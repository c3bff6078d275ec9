/*
 * Stand-in for the Weimob mall web SDK's page view (com.web.library.groups.webviewsdk.core.WMWebView),
 * which is not served. Called members only: a plain WebView that reports page start, progress, title
 * and finish to its WMWebStateClient; results and permission answers handed to it are not needed by
 * a plain WebView.
 */
package com.web.library.groups.webviewsdk.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WMWebView extends WebView {
    public interface WMWebStateClient {
        void onProgressChanged(WebView view, int newProgress);

        void onReceivedTitle(WebView view, String title);

        void pageFinished(WebView view, String url);

        void pageStarted(WebView view, String url, Bitmap favicon);
    }

    public WMWebView(Context context) {
        super(context);
    }

    public WMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebStateClient(final WMWebStateClient client) {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (client != null) client.pageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (client != null) client.pageFinished(view, url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (client != null) client.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (client != null) client.onReceivedTitle(view, title);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
