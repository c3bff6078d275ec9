/*
 * Holds seven string resource ids in public static fields: four default web URL strings with zh
 * and other variants, one SSL certificate notification, and two webview strings.
 */
package com.peldania.lib_webview;

public final class R$string {
    public static int comm_hdl_web_url_default2_other = 2131888136;
    public static int comm_hdl_web_url_default2_zh = 2131888137;
    public static int comm_hdl_web_url_default_other = 2131888138;
    public static int comm_hdl_web_url_default_zh = 2131888139;
    public static int notification_error_ssl_cert_invalid = 2131889489;
    public static int webview_cancel = 2131890989;
    public static int webview_continue = 2131890990;

    private R$string() {
    }
}
