/*
 * Stand-in for the Weimob mall web SDK's entry (com.web.library.groups.webviewsdk.core.WebViewSdk),
 * which is not served. Called members only: it keeps the scheme and the app ticket the mall pages are
 * opened with, and the listener told when the mall's sign-in has expired.
 */
package com.web.library.groups.webviewsdk.core;

public final class WebViewSdk {
    public interface OnAuthExpiredListener {
        void onAuthExpired();
    }

    private static final WebViewSdk INSTANCE = new WebViewSdk();

    private String scheme;
    private String appTicket;
    private OnAuthExpiredListener onAuthExpiredListener;

    private WebViewSdk() {
    }

    public static WebViewSdk getInstance() {
        return INSTANCE;
    }

    public void init(String scheme) {
        this.scheme = scheme;
    }

    public String getScheme() {
        return scheme;
    }

    public void setAppTicket(String appTicket) {
        this.appTicket = appTicket;
    }

    public String getAppTicket() {
        return appTicket;
    }

    public void setOnAuthExpiredListener(OnAuthExpiredListener listener) {
        this.onAuthExpiredListener = listener;
    }

    public OnAuthExpiredListener getOnAuthExpiredListener() {
        return onAuthExpiredListener;
    }
}
