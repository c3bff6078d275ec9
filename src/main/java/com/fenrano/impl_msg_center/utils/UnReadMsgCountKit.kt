/*
 * Sums unread counts over the server's message list and hands the total to the caller. It also
 * holds a plain list of customer-message read listeners that callers add and remove. Adding the
 * same listener twice keeps two entries, and each remove drops one.
 */
package com.fenrano.impl_msg_center.utils

import com.google.gson.JsonObject
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.fenrano.api_msg_center.api.IMsgCenterApi
import com.fenrano.api_msg_center.entity.MsgListEntity
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener

object UnReadMsgCountKit {

    val onCustomerMsgReadListenerList: MutableList<OnCustomerMsgReadListener> = mutableListOf()

    fun addOnCustomerMsgReadListener(listener: OnCustomerMsgReadListener) {
        onCustomerMsgReadListenerList.add(listener)
    }

    fun removeOnCustomerMsgReadListener(listener: OnCustomerMsgReadListener) {
        onCustomerMsgReadListenerList.remove(listener)
    }

    fun getAllUnReadMsgCount(listener: IMsgCenterApi.OnLoadAllMsgCountListener) {
        val accountMgr = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
                ?: AccountMgrInstance.YOSEE.get()
        accountMgr.httpService.getMsgList(null, object : SubscriberListener {
            override fun onStart() {}

            override fun onSuccess(jsonObject: JsonObject) {
                val msgListEntity = GsonKit.jsonToEntity(jsonObject.toString(), MsgListEntity::class.java)
                // Null entries and null counts add 0, and an unparsed reply or a missing list
                // gives 0. For example, counts 2, null and 3 give 5.
                val count = msgListEntity?.data?.msgList?.sumOf { it?.unreadCnt ?: 0 } ?: 0
                listener.loadMsgCount(count, 0)
            }

            override fun onFail(throwable: Throwable) {
                // A failed request reports zero unread instead of an error.
                listener.loadMsgCount(0, 0)
            }
        })
    }
}
