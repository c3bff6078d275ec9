/*
 * Hands URLs to whatever app handles ACTION_VIEW, either unchanged or, for the customer-service
 * page, with session query parameters appended. Both launchers add FLAG_ACTIVITY_NEW_TASK, so the
 * given Context need not be an Activity.
 */
package com.landalia.impl_webview.kits

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.compo_api_account.entity.Account
import com.landalia.compo_api_account.kits.AccountNickNameKits

/**
 * 使用浏览器打开URL页面
 */
object OpenWithBrowserKits {

    private const val TAG = "OpenWithBrowserKits"

    @JvmStatic
    fun openUrlBySystemWebView(context: Context, uri: Uri) {
        // Any exception while starting the intent, such as no app handling the URI, is logged and
        // swallowed, so the caller gets no failure signal.
        try {
            Intent(Intent.ACTION_VIEW, uri)
                .apply {
                    this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(this)
                }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "openUrlBySystemWebView error:$e")
        }
    }

    /**
     * Query parameter names that openCustomerSysPage appends in the order language, visitorName,
     * deviceId, userId.
     */
    private const val H5_SESSION_LANGUAGE = "language"
    private const val H5_SESSION_VISITOR_NAME = "visitorName"
    private const val H5_SESSION_DEVICE_ID = "deviceId"
    private const val H5_SESSION_USERID = "userId"

    /**
     * Adds a separator ('?' when the URL has no query part, otherwise '&') unless the URL already
     * ends with '&' or '?'. For example, "a?x=1" and "a?x=1&" both become "a?x=1&language=en".
     * Values are URL-encoded.
     */
    private fun urlParamsAppend(url: String, paramsName: String, paramsValue: String): String {
        val value = Uri.encode(paramsValue)
        return if (url.endsWith("&") || url.endsWith("?")) {
            "$url$paramsName=$value"
        } else if (!url.contains("?")) {
            "$url?$paramsName=$value"
        } else {
            "$url&$paramsName=$value"
        }
    }

    fun openCustomerSysPage(
        context: Context,
        customerSysUrl: String,
        account: Account?,
        devId: String?
    ) {
        // Parameters are added only for a non-null account; without one customerSysUrl opens
        // unchanged. For example "page" becomes
        // "page?language=…&visitorName=…&deviceId=…&userId=…", and a null devId gives an empty
        // deviceId value.
        var url = customerSysUrl
        account?.let {
            val language = LanguageUtils.getLanguage2(AppEnv.APP)
            val name = AccountNickNameKits.getAccountNickName(it)
            url = urlParamsAppend(url, H5_SESSION_LANGUAGE, language)
            url = urlParamsAppend(url, H5_SESSION_VISITOR_NAME, name)
            url = urlParamsAppend(url, H5_SESSION_DEVICE_ID, devId ?: "")
            url = urlParamsAppend(url, H5_SESSION_USERID, it.three_number)
        }
        RaltaraLogUtils.i(TAG, "openCustomerSysPage urlValue:" + url)
        val uri = Uri.parse(url)
        // Unlike openUrlBySystemWebView, this launch has no try/catch, so an exception from
        // startActivity reaches the caller.
        Intent(Intent.ACTION_VIEW, uri).apply {
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(this)
        }
    }
}
