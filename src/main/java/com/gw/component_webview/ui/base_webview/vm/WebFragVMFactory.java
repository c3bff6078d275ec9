/*
 * Builds a WebFragVM by passing a WebSessionUtils to its constructor; field injection happens
 * separately.
 */
package com.gw.component_webview.ui.base_webview.vm;

import dagger.internal.Factory;

import com.gw.component_webview.utils.WebSessionUtils;

public abstract class WebFragVMFactory implements Factory {
    public static WebFragVM create(WebSessionUtils webSessionUtils) {
        return new WebFragVM(webSessionUtils);
    }
}
