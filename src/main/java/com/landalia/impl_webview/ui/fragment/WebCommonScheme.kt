/*
 * Each constant holds its scheme name in lowercase, without colon or slashes.
 */
package com.landalia.impl_webview.ui.fragment

/**
 * Description WebView常见的scheme
 */
enum class WebCommonScheme(val scheme: String) {
    HTTP("http"), HTTPS("https"), FILE("file"), DATA("data"), FTP("ftp"), SMS("sms")
}
