/*
 * Logs the result of a follow-account request under the WebViewFragment tag, adding the error text
 * on failure, and takes no further action.
 */
package com.landalia.impl_webview.ui.fragment

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_api_user_center.wechat.listener.IFollowWeChatListener

class FollowOfficialAccountListener : IFollowWeChatListener {
    override fun onSuccess() {
        RaltaraLogUtils.i("WebViewFragment", "followOfficialAccount success")
    }

    override fun onFailure(errStr: String) {
        RaltaraLogUtils.i("WebViewFragment", "followOfficialAccount failure: errStr = $errStr")
    }
}
