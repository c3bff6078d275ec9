/*
 * Opens a URL either in an outside app through an ACTION_VIEW intent, or in the in-app web
 * activity fetched from the component mediator. On the in-app path, the coupon id and device id
 * are forwarded only when the URL is recognized as a coupon URL or contains h5/4g; otherwise those
 * two arguments are passed as null.
 */
package com.landalia.impl_webview.to_webview_utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_monitor_playback.api.ICouponUtilsApi;
import com.landalia.api_webview.IWebViewApi;
import com.landalia.lib_compo_mediator.GwCompoMediator;

public class ToWebviewUtil {
    private static final String TAG = "ToWebviewUtil";

    /**
     * Uri.parse does no validation; startActivity throws ActivityNotFoundException when no
     * installed app handles the intent.
     */
    public static void toOutsideWebView(Context context, String url) {
        Uri uri = Uri.parse(url);
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }


    public static void toWebView(@NonNull final Context context, @NonNull final String url, final String from, final String couponId, final String deviceId) {
        RaltaraLogUtils.d(TAG, "toWebView:" + url);
        final IWebViewApi iWebViewApi = GwCompoMediator.getInstance().getCompoApi(IWebViewApi.class);
        // If the web view component is not registered, the method only logs an error and opens
        // nothing.
        if (iWebViewApi != null) {
            ICouponUtilsApi iCouponUtilsApi = GwCompoMediator.getInstance().getCompoApi(ICouponUtilsApi.class);
            // For example, a URL containing h5/4g forwards couponId and deviceId even when
            // isCouponFromUrl returns false.
            if (iCouponUtilsApi.isCouponFromUrl(url) || url.contains("h5/4g")) {
                iWebViewApi.startWebActivity(context, url, null, null, null, from, couponId, deviceId, null, false, "", null);
            } else {
                iWebViewApi.startWebActivity(context, url, null, null, null, from, null, null, null, false, "", null);
            }
        } else {
            RaltaraLogUtils.e(TAG, "toWebView get IWebViewApi is null");
        }
    }
}
