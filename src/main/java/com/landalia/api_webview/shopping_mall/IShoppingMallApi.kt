/*
 * Contract for a points-mall feature: callers check support through an optional callback or
 * directly, handle SDK setup and login, and get the mall page as a Fragment.
 */
package com.landalia.api_webview.shopping_mall

import androidx.fragment.app.Fragment
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

/**
 * The implementing class is named by a string, which the compiler does not check.
 */
@CompoApiClass(apiImplPath = "com.landalia.impl_webview.api_impl.IShoppingMallImpl")
interface IShoppingMallApi : IBaseCompoApi {
    /**
     * 查询是否支持积分商城
     */
    fun querySupportShoppingMall(queryCallback: ((isSupport: Boolean) -> Unit)?)

    /**
     * 初始化
     */
    fun initShoppingMallSdk()

    /**
     * 登陆
     */
    fun loginShoppingMall()

    /**
     * 登出
     */
    fun logoutShoppingMall()

    /**
     * 是否支持积分商城
     */
    fun isSupportShoppingMall(): Boolean

    /**
     * 显示积分商城界面的WebView
     */
    fun showShoppingMallWebView(): Fragment

    /**
     * 清除用户票据
     */
    fun clearAppTicket()

    /**
     * 清除缓存
     */
    fun clearCookie()
}
