/*
 * Base class for WebView loading callbacks whose hooks are all empty, so subclasses override only
 * the events they need.
 */
package com.peldelia.iotplugin.ui.webview;

/**
 * @Description: webview回调接口
 */
public abstract class WebViewCallback {
    public void onStart() {
    }

    public void onProgress(int progress) {

    }

    public void onError(int errorCode, String description, String failingUrl) {
    }

    public void onPageFinished(){

    }

}
