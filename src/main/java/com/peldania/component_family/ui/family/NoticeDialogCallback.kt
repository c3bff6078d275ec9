/*
 * Connects a notice dialog's web-view callbacks to the fragment. Showing the dialog deletes the
 * notice and updates its state on the IO dispatcher. Dismissing sets isHaveShow. A link tap opens
 * a web view tagged with the notice's device id.
 */
package com.peldania.component_family.ui.family

import com.gw.cp_msg.entity.http.MainNoticeEntity
import com.peldania.lib_utils.ktx.launch
import com.peldania.widget_webview.jsinterface.WebViewJSCallbackImpl
import com.raltara.loglibs.RaltaraLogUtils
import kotlinx.coroutines.Dispatchers

internal class NoticeDialogCallback(
    private val fragment: FamilyFragment,
    private val notice: MainNoticeEntity
) : WebViewJSCallbackImpl() {
    override fun dialogDismiss() {
        super.dialogDismiss()
        notice.isHaveShow = true
    }

    override fun dialogShow() {
        super.dialogShow()
        RaltaraLogUtils.i(fragment.TAG, "dialogShow: notice $notice")
        //弹框已显示，删除该通知
        fragment.noticeMgrApi.deleteMainNotice(notice)
        //更新通知状态
        fragment.launch(Dispatchers.IO) {
            fragment.updateNoticeState(notice)
        }
    }

    override fun openWebView(url: String?) {
        super.openWebView(url)
        if (url.isNullOrEmpty()) {
            RaltaraLogUtils.e(fragment.TAG, "openWebView: url is null or empty")
            return
        }
        // The title argument is empty, and the notice's deviceId goes along with the URL.
        fragment.webViewApi.openWebView(url, "", notice.deviceId)
    }
}
