/*
 * Declares the login component API: opening the login screen, checking login state, and opening
 * login for another account.
 */
package com.landalia.compo_api_account.api.login

import android.content.Context
import com.landalia.lib_compo_mediator.IBaseCompoApi

interface LoginApi: IBaseCompoApi {
    /**
     *跳转登录页面
     */
    fun startLoginActivity(context: Context, tokenExpired: Boolean, isLoginAnother: Boolean)

    /**
     * 校验登录
     */
    fun verifyLogin(): Boolean

    /**
     * 是否登陆
     */
    fun isLogin(): Boolean

    fun startLoginActivityForLoginAnother(context: Context)
}
