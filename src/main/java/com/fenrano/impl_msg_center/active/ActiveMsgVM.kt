/*
 * Fetches the active notice list through ActiveMsgManager, publishes it to observers through
 * noticeEvent, and drives the loading indicator through the inherited loadDialogState.
 */
package com.fenrano.impl_msg_center.active

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_json_kit.GsonKit
import com.fenrano.api_msg_center.entity.NoticeListEntity
import com.fenrano.impl_msg_center.sa.MsgCenterSA
import com.fenrano.impl_msg_center.utils.ActiveMsgManager
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener

class ActiveMsgVM:ABaseVM() {

    val noticeEvent = MutableLiveData<MutableList<NoticeListEntity.Notice>>()

    fun loadActiveMsg(){
        // The loading state is posted as 2 before the request, and both callbacks post 1, so the
        // indicator is reset whether the call succeeds or fails.
        super.loadDialogState.postValue(2)
        ActiveMsgManager.loadActiveMsg(object :SubscriberListener {
            override fun onFail(e: Throwable) {
                loadDialogState.postValue(1)
                // On failure, observers receive null rather than an empty list, which is the same
                // signal sent for an empty or unparsable reply.
                noticeEvent.postValue(null)
            }

            override fun onStart() {
            }

            override fun onSuccess(json: JsonObject) {
                loadDialogState.postValue(1)
                val noticeEntity = GsonKit.jsonToEntity(json.toString(),NoticeListEntity::class.java)
                noticeEntity?.dataEntity?.noticeList?.let { list->
                    if(list.isNotEmpty()){
                        noticeEvent.postValue(list)
                        for (notice in list) {
                            // report receipt for every notice whose status is not 2
                            if(notice != null && notice.status != 2){
                                MsgCenterSA.receiveMsgAct(notice.noticeId)
                            }
                        }
                        // Returning here skips the null post below, which covers a failed parse, a
                        // missing list and an empty list.
                        return
                    }
                }
                noticeEvent.postValue(null)
            }
        } )
    }
}
