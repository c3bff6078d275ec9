/*
 * Starts WeChat authorization. onStartGrant registers the listener with WeChatListenerKits,
 * creates a WeChat API for the configured app ID, and sends an auth request with a fixed scope and
 * state. onActivityResult only logs, so this class reports no result through it. The only outcome
 * it reports itself is a failed send.
 */
package com.landalia.impl_third.login.strategy

import android.app.Activity
import android.content.Intent
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_third.ThirdSdkKits
import com.landalia.impl_third.login.kits.WeChatListenerKits
import com.landalia.impl_third.login.listener.ILoginAuthCallback
import com.landalia.res_shared.R
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatLoginStrategy : IBaseLoginStrategy<String> {

    companion object {
        private const val TAG = "WeChatStrategy"
        private const val WECHAT_SCOPE = "snsapi_userinfo"
        private const val WECHAT_STATE = "wechat_sdk_demo_test"
        const val APP_NOT_INSTALLED = -1000
    }

    /**
     * Recreated on every onStartGrant call.
     */
    private var mWechatApi: IWXAPI? = null

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        RaltaraLogUtils.i(TAG, "onActivityResult: requestCode = $requestCode, resultCode = $resultCode, Intent = $data")
    }
    override fun onStartGrant(activity: Activity, listener: ILoginAuthCallback<String>) {
        WeChatListenerKits.addListener(listener)
        RaltaraLogUtils.i(TAG, "onStartGrant: activity = " +activity+ ", listener = " +listener)
        mWechatApi = WXAPIFactory.createWXAPI(activity, ThirdSdkKits.getWechatConfig().appId, false)
        val req = SendAuth.Req()
        req.scope = WECHAT_SCOPE
        req.state = WECHAT_STATE
        // A false return from sendReq, or a null API, counts as failure and is reported as -1002;
        // a successful send reports nothing here.
        val isSuccess = mWechatApi?.sendReq(req) == true
        if (!isSuccess){
            listener.onFailure(-1002, activity.getString(R.string.auth_cancle))
        }
    }


}
