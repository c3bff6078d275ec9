/*
 * Receives the outcome of followOfficialAccount: onSuccess, or onFailure with an error string.
 */
package com.landalia.compo_api_user_center.wechat.listener

/**
 * 关注公众号回调
 */
interface IFollowWeChatListener {

    fun onSuccess()

    fun onFailure(errStr:String)

}
