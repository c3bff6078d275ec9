/*
 * Shows a pending notice, stored in the PushSPUtils singleton as a state flag, a type code and a
 * content string, once on a FragmentActivity. showNotice only reports the stored flag and ignores
 * its Context argument. showNoticeWindow does not read that flag itself. It picks a confirm dialog
 * titled with the content for type 1, or a web view dialog that loads the content as a URL for
 * type 2. It then clears the flag, type and content.
 */
package com.landalia.compo_impl_push.kits;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.landalia.compo_impl_push.mmkv.PushSPUtils;
import com.landalia.confirm_dialog.ConfirmDialog;
import com.landalia.impl_webview.common_webview_js_callback.CommonWebViewJsCallback;
import com.landalia.widget_webview.dialog.WebViewDialog;
import com.landalia.widget_webview.webview.CommonWebView;
import com.landalia.widget_webview.webview.NetErrorConfig;

public class ShowNoticeWindowUtil {
    private static final String TAG = "ShowNoticeWindowUtil";

    public static boolean showNotice(Context context){
        return PushSPUtils.getInstance().getNoticeWindowState();
    }

    public static void showNoticeWindow(FragmentActivity activity) {
        int type = PushSPUtils.getInstance().getWindowNoticeType();
        String content = PushSPUtils.getInstance().getWindowNoticeContent();
        Log.d(TAG, "showNoticeWindow type = " + type + ", content = " + content);
        // For type 1 with empty or null content no dialog appears, but the stored notice is still
        // cleared below.
        if (type == 1) {
            if (!TextUtils.isEmpty(content)) {
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.setTitle(content);
                confirmDialog.show();
            }
        } else if (type == 2) {
            WebViewDialog dialog = new WebViewDialog();
            dialog.show(activity, "webview_dialog");
            // The listener is registered after show, and the web view is configured only once the
            // dialog hands it over through onWebViewInit.
            dialog.setWebViewInitListener(new WebViewDialog.WebViewInitListener() {
                @Override
                public void onWebViewInit(CommonWebView commonWebView) {
                    // The web page fills the dialog with no edge margin and no open animation.
                    dialog.setMargin(0, 0);
                    dialog.setPlayAnimate(false);
                    commonWebView.setNetErrorConfig(NetErrorConfig.DEFAULT_BUTTON)
                            .setCommonJSCallback(new CommonWebViewJsCallback(activity){
                                @Override
                                public void close() {
                                    super.close();
                                    dialog.dismiss();
                                }

                                @Override
                                public void openWebView(@Nullable String url) {
                                    super.openWebView(url);
                                    dialog.dismiss();
                                }
                            }).loadWebUrl(content);
                }
            });
        }

        // The reset runs for every type, including 0 or unknown codes, so each stored notice is
        // consumed by the first call. The listener above still has the URL because content was
        // read into a local first.
        PushSPUtils.getInstance().setNoticeWindowState(false);
        PushSPUtils.getInstance().setWindowNoticeType(0);
        PushSPUtils.getInstance().setWindowNoticeContent("");
    }

}
