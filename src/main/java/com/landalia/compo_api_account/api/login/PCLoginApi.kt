package com.landalia.compo_api_account.api.login

import android.app.Activity
import com.landalia.lib_compo_mediator.IBaseCompoApi

interface PCLoginApi : IBaseCompoApi {
    /**
     * 进入确认扫码登陆界面
     * @param sourceActivity 源界面
     * @param requestCode 请求码
     * @param pcLoginToken 用户扫码到的 loginToken
     */
    fun startPCLoginConfirmActivityForResult(sourceActivity: Activity, requestCode:Int, pcLoginToken:String)

    /**
     * Result codes paired with requestCode. Callers compare against them, so 123 and 124 must stay
     * distinct from other result codes they handle.
     */
    companion object{
        /**
         * 结果码：登陆成功
         */
        const val RESULT_CODE_LOGIN_SUCCESSFUL: Int = 123

        /**
         * 结果码：取消登陆
         */
        const val RESULT_CODE_CANCEL_LOGIN: Int = 124
    }
}
