/*
 * Opens the feedback screen through TheRouter, passing the question type and device id as string
 * extras.
 */
package com.peldania.cp_app_setting.api.impl

import com.peldania.cp_app_setting.api.kapi.IFeedBackApi
import com.therouter.TheRouter
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeedbackApiImpl @Inject constructor() : IFeedBackApi {

    /**
     * 问题反馈
     */

    override fun startFeedbackImpl(deviceId: String?, questionType: Int) {
        // questionType travels as text, so 3 becomes "3"; a null deviceId is handed to withString
        // unchanged.
        TheRouter.build("jalvovel://mine/feedback")
            .withString("questionType", questionType.toString())
            .withString("deviceId", deviceId)
            .navigation()
    }
}
