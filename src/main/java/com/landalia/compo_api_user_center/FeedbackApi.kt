/*
 * Opens feedback either with a problem type, an optional session id and a source, or with no
 * arguments.
 */
package com.landalia.compo_api_user_center

import com.landalia.lib_compo_mediator.IBaseCompoApi

/**
 * 意见反馈：type 为问题类型，sessionId 为相关设备或会话，fromType 为入口来源。
 */
interface FeedbackApi : IBaseCompoApi {
    fun startFeedbackImpl(type: Int, sessionId: String?, fromType: Long)

    fun startLaunchFeedback()
}
