package com.gw.component_webview.ui.base_webview.vm;

import com.gw.component_webview.utils.WebSessionUtils;

public abstract class WebFragVMFactory implements I7.e {
    /**
     * Creates a new WebFragVM on every call; nothing is cached.
     */
    public static WebFragVM create(WebSessionUtils webSessionUtils) {
        return new WebFragVM(webSessionUtils);
    }
}
