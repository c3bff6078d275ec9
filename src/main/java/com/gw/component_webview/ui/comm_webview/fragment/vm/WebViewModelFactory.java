/*
 * Creates a WebViewModel by passing a WebSessionUtils to its constructor; the remaining fields are
 * injected afterwards.
 */
package com.gw.component_webview.ui.comm_webview.fragment.vm;

import dagger.internal.Factory;

import com.gw.component_webview.utils.WebSessionUtils;

public abstract class WebViewModelFactory implements Factory {
    public static WebViewModel create(WebSessionUtils webSessionUtils) {
        return new WebViewModel(webSessionUtils);
    }
}
