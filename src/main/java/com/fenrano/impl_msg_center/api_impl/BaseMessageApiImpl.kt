/*
 * Implements IBaseMessageApi by passing each call unchanged to the BaseMessageList singleton. All
 * message storage and lookup state lives in that singleton, and this class holds none.
 */
package com.fenrano.impl_msg_center.api_impl

import com.landalia.lib_saas.entity.BaseMessage
import com.fenrano.api_msg_center.api.IBaseMessageApi
import com.fenrano.impl_msg_center.utils.BaseMessageList

class BaseMessageApiImpl : IBaseMessageApi {

    override fun addMessage(msg: BaseMessage) {
        BaseMessageList.getInstance().insert(msg)
    }
    override fun addShareMsg(
        msgId: Long,
        masterName: String,
        msg: String,
        inviteCode: String,
        extension: String
    ) {
        BaseMessageList.getInstance().insertShareMsg(msgId,masterName,msg,inviteCode,extension)
    }

    override fun addFeedBackMsg(
        msgId: Long,
        userId: String,
        feedbackInfo: String,
        type: String,
        title: String,
        content: String,
        url: String,
        createTime: String,
    ) {
        BaseMessageList.getInstance().insertFeedBackMsg(msgId,userId,feedbackInfo,type,title,content,url,createTime)
    }

    override fun updateMessage(msg: BaseMessage) {
        BaseMessageList.getInstance().update(msg)
    }

    override fun initMessage() {
        // Only obtains the BaseMessageList instance and discards it, so any setup happens inside
        // getInstance.
        BaseMessageList.getInstance()
    }

    override fun getNotShowShareMsg(): BaseMessage? {
        // Returns the list's isNotShowShareMsg property, which may be null.
        return BaseMessageList.getInstance().isNotShowShareMsg
    }
}
