/*
 * Declares one hook per page action, and an implementor must supply each of them. Only the
 * two-argument showIcon has a body, an empty default, so implementors may skip it.
 */
package com.peldelia.iotplugin.ui.webview;

import com.peldelia.iotplugin.basic.BaseDialog;

public interface WebJSCallBack {
    //页面关闭
    void close();

    void dialogShow(BaseDialog dialog);

    void requestNewSessionStorage();

    void getDeviceOnlineStatus();

    void skipCloudRecord();

    void jumpCloudVideo();

    //进入网站
    void skipWeb();

    //发票网页
    void skipInvoice(String url);

    void jumpCloudServices(int cloudType);

    void queryCloudServices();

    //刷新页面
    void reload();

    //分享页面
    void share(String link, String title);

    /**
     * Marked deprecated, unlike the two-argument overload at the end of this interface, which has
     * an empty default.
     */
    @Deprecated
    void showIcon();

    //打开url
    void openWebView(String url);

    //appUpdate;
    void appUpdate();

    void changeSettingStatus(Boolean status);

    void deviceUpdate(String json);

    //apk升级;
    void appUpdateVer(String json);

    //浏览器打开
    void openInBrowser(String url);

    void getAiDownloadProgress(int progress);

    default void showIcon(int type, String deviceId) {
    }
}
