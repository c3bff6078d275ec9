/*
 * Implements IWeChatApi on top of WechatOfficialAccountUtils and WechatUtils.
 * followOfficialAccount maps the follow result to the listener, and on success goes on to send a
 * message to the user.
 */
package com.landalia.impl_user_center.api_impl

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.landalia.base_appenv.AppEnv
import com.landalia.compo_api_user_center.wechat.api.IWeChatApi
import com.landalia.compo_api_user_center.wechat.listener.IFollowWeChatListener
import com.landalia.impl_third.utils.WechatUtils
import com.landalia.impl_user_center.utils.WechatOfficialAccountUtils

class WechatApiImpl : IWeChatApi {
    override fun followOfficialAccount(
        activity: FragmentActivity,
        isShowQrCode: Boolean,
        listener: IFollowWeChatListener
    ) {
        // A result code of 0 means success; any other code gives the same fixed failure text.
        WechatOfficialAccountUtils.followOfficialAccount(activity, isShowQrCode) { result, raltaraUserName, raltaraUserPwd, langType ->
            if (result.code == 0) {
                // The listener hears of success before wechatSendMsgToUser runs, so it cannot
                // learn whether sending worked.
                listener.onSuccess()
                WechatOfficialAccountUtils.wechatSendMsgToUser(result.resp, raltaraUserName, raltaraUserPwd, langType)
            } else {
                listener.onFailure("WeChat Authorization failure")
            }
        }
    }

    override fun isWeChatInstalled(): Boolean {
        // Uses the application context from AppEnv rather than a caller's context.
        return WechatUtils.isWechatAvailable(AppEnv.APP)
    }

    override fun openWeChatMiniProgram(
        context: Context,
        type: Int,
        userName: String?,
        path: String?,
        msg: String?,
    ) {
        WechatUtils.launch(context, type, userName, path, msg)
    }

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }
}
