/*
 * Contract for starting feedback; HiltApi binds it to FeedbackApiImpl.
 */
package com.peldania.cp_app_setting.api.kapi

interface IFeedBackApi {
    //问题反馈
    fun startFeedbackImpl(deviceId: String?, questionType: Int)

}
