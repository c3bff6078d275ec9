/*
 * Declares message operations: initialising, adding and updating BaseMessage entries, and
 * temporarily holding share and feedback messages; the held share message is read back through
 * getNotShowShareMsg, which may return null.
 */
package com.fenrano.api_msg_center.api

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import com.landalia.lib_saas.entity.BaseMessage

/**
 * The implementing class is named only by this fully qualified path string, so moving or renaming
 * that class means changing this value too.
 */
@CompoApiClass(apiImplPath = "com.fenrano.impl_msg_center.api_impl.BaseMessageApiImpl")
interface IBaseMessageApi : IBaseCompoApi {

    /**
     * 初始化消息。
     */
    fun initMessage()

    /**
     * 获取临时保存的分享信息。
     */
    fun getNotShowShareMsg(): BaseMessage?

    /**
     * 添加消息。
     */
    fun addMessage(msg: BaseMessage)

    /**
     * 更新消息。
     */
    fun updateMessage(msg: BaseMessage)

    /**
     * 临时保存的分享信息。
     */
    fun addShareMsg(msgId: Long, masterName: String, msg: String, inviteCode: String, extension: String)

    /**
     * 临时保存的反馈信息。
     */
    fun addFeedBackMsg(msgId: Long, userId: String, feedbackInfo: String, type: String, title: String, content: String, url: String, createTime: String)
}
