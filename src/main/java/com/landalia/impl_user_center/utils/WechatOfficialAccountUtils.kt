/*
 * Helps a user follow a WeChat official account, and posts a subscribe message once a subscribe
 * response is back. followOfficialAccount picks one of three paths: it opens WeChat's follow flow
 * when WeChat is available, otherwise it shows a QR code page in a screen-sized web dialog, or it
 * reports failure to the callback. wechatSendMsgToUser runs in two network steps. It first
 * requests an access token, and only if a token comes back does it build the message from the
 * response's scene, template and user id and post it.
 */
package com.landalia.impl_user_center.utils

import app.http.HttpMethods
import androidx.fragment.app.FragmentActivity
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.impl_third.FollowCallback
import com.landalia.impl_third.login.entity.WechatAuthResult
import com.landalia.impl_third.utils.WechatUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.cydara.entity.WXSubscribeAccessToken
import com.cydara.entity.WXSubscribePostReq
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import app.http2.SubscriberCallback

object WechatOfficialAccountUtils {

    private const val TAG = "WechatOfficialAccountUtils"

    private const val WECHAT_SCENE = 1023
    private const val WECHAT_TITLE = "关注公众号"
    private const val WECHAT_TIP = "欢迎进入“有看头Yoosee”公众号一键关注流程！点击详情可进入公众号关注页面，如果您已关注“有看头Yoosee”，请忽略这条消息。"
    private const val WECHAT_URL = "https://mp.weixin.qq.com/mp/profile_ext?action=home&__biz=MzA3MDg0MTg4Mg==&scene=126&bizpsid=0#wechat_redirect"

    fun followOfficialAccount(
        activity: FragmentActivity,
        showQrCode: Boolean,
        followCallback: FollowCallback
    ) {
        // With WeChat present, the callback is handed to followWechat, so this method itself never
        // calls it on this path.
        if (WechatUtils.isWechatAvailable(activity)) {
            RaltaraLogUtils.i(TAG, "followOfficialAccount(activity = $activity, followCallback), goto wechat.")
            WechatUtils.followWechat(activity, "YOUR_WECHAT_TEMPLATE_ID", WECHAT_SCENE, "prinodex", followCallback)
        } else {
            if (showQrCode) {
                RaltaraLogUtils.i(TAG, "followOfficialAccount(activity = $activity, followCallback), this phone has not install wechat.")
                // If the debug API or its URL is missing, no dialog is shown and the callback is
                // not called.
                val qrCodeUrl = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.prinodexWechatQRCodeUrl
                if (qrCodeUrl != null) {
                    GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.showWebViewDialog(activity, DensityUtil.getScreenWidth(activity), DensityUtil.getScreenHeight(activity), qrCodeUrl, "", null)
                }
            } else {
                // A result of -1 with all other arguments null is how the caller learns that the
                // follow flow could not start.
                followCallback.getAccessToken(WechatAuthResult(-1, null), null, null, null)
            }
        }
    }

    /**
     * The appId, secret and grantType values go unchanged into the token request. A failed request
     * is only logged and sends nothing.
     */
    fun wechatSendMsgToUser(resp: SubscribeMessage.Resp?, appId: String?, secret: String?, grantType: String?) {
        HttpMethods.getInstance().getWechatSubscribeAccessToken(grantType, appId, secret, object : SubscriberCallback<WXSubscribeAccessToken> {

            override fun onStart() {

            }

            override fun onError(error_code: String?, throwable: Throwable?) {
                RaltaraLogUtils.e(TAG, "wechatSendMsgToUser getToken error:$error_code msg:${throwable?.message}")
            }

            override fun onNext(wxSubscribeAccessToken: WXSubscribeAccessToken?) {
                RaltaraLogUtils.i(TAG, "wechatSendMsgToUser getToken success")
                val access_token = wxSubscribeAccessToken?.access_token
                // A null response or a missing token ends the flow silently.
                if (access_token != null) {
                    val wxSubscribePostReq = WXSubscribePostReq()
                    wxSubscribePostReq.url = WECHAT_URL
                    // When resp is null, calling toString on the null scene yields the text
                    // "null", not an empty value.
                    wxSubscribePostReq.scene = resp?.scene.toString()
                    wxSubscribePostReq.template_id = resp?.templateID
                    wxSubscribePostReq.title = WECHAT_TITLE
                    wxSubscribePostReq.touser = resp?.openId
                    val dataItem = WXSubscribePostReq.Data.DataItem()
                    dataItem.setColor("black")
                    dataItem.setValue(WECHAT_TIP)
                    val messageData = WXSubscribePostReq.Data()
                    // The message carries a single data item, which holds the fixed tip text in
                    // black.
                    messageData.setItem(dataItem)
                    wxSubscribePostReq.data = messageData
                    // No callback is passed here, so the result of the send is not observed.
                    HttpMethods.getInstance().sendWechatSubscribeMessage(access_token, wxSubscribePostReq, null)
                }
            }

        });
    }
}
