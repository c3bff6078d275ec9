/*
 * Implements all twenty abstract methods of WebJSCallBack. Every body is empty except
 * openInBrowser, which passes the URL and the application from BasicCls to a browser helper in
 * BasicTools. The two-argument showIcon is not overridden, so it keeps the interface's empty
 * default. The class is concrete and not final, so callers can use it as it is, or subclass it and
 * override only the hooks they need.
 */
package com.peldelia.iotplugin.ui.webview;

import com.peldelia.iotplugin.BasicCls;
import com.peldelia.iotplugin.basic.BaseDialog;
import com.peldelia.iotplugin.tools.BasicTools;

public class WebJSCallBackImpl implements WebJSCallBack {
    @Override
    public void close() {

    }

    @Override
    public void dialogShow(BaseDialog dialog) {

    }

    @Override
    public void requestNewSessionStorage() {

    }

    @Override
    public void getDeviceOnlineStatus() {

    }

    @Override
    public void skipCloudRecord() {

    }

    @Override
    public void jumpCloudVideo() {

    }

    @Override
    public void skipWeb() {

    }

    @Override
    public void skipInvoice(String url) {

    }

    @Override
    public void jumpCloudServices(int cloudType) {

    }

    @Override
    public void queryCloudServices() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void share(String link, String title) {

    }

    @Override
    @Deprecated
    public void showIcon() {

    }

    @Override
    public void openWebView(String url) {

    }

    @Override
    public void appUpdate() {

    }

    @Override
    public void changeSettingStatus(Boolean status) {

    }

    @Override
    public void deviceUpdate(String json) {

    }

    @Override
    public void appUpdateVer(String json) {

    }

    @Override
    public void openInBrowser(String url) {
        // Gets the application from BasicCls because this class holds no context of its own.
        BasicTools.Companion.openBrowser1(url, BasicCls.Companion.getApplication());
    }

    @Override
    public void getAiDownloadProgress(int progress) {

    }
}
