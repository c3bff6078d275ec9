/*
 * Declares, as an IBaseCompoApi, the WeChat calls other modules use: following the official
 * account with the outcome sent to IFollowWeChatListener, checking whether WeChat is installed,
 * and opening a mini program by type, where userName, path and msg may be null.
 */
package com.landalia.compo_api_user_center.wechat.api

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.landalia.compo_api_user_center.wechat.listener.IFollowWeChatListener
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.impl_user_center.api_impl.WechatApiImpl")
interface IWeChatApi : IBaseCompoApi {

    /*
    *关注公众号
     */
    fun followOfficialAccount(activity: FragmentActivity, isShowQrCode: Boolean, listener: IFollowWeChatListener)

    /*
    * 是否安装微信
     */
    fun isWeChatInstalled(): Boolean


    /*
    *打开微信小程序路由
     */
    fun openWeChatMiniProgram(context: Context,type:Int,userName:String?,path:String?,msg:String?)

}
