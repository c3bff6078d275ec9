/*
 * Fetches the notice list and reports it through a SubscriberListener. onStart fires at once on
 * the caller's thread, then a coroutine on the main dispatcher collects the HTTP flow: a success
 * with data goes to onSuccess, and a success without data or a failure goes to onFail.
 */
package com.fenrano.impl_msg_center.utils

import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Loads the message center's activity notices from the account server.
 */
object ActiveMsgManager {

    fun loadActiveMsg(listener: SubscriberListener) {
        // Uses the mediator's account manager when that component is registered, otherwise the
        // fallback instance.
        val accountMgr = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
            ?: AccountMgrInstance.YOSEE.get()
        listener.onStart()
        MainScope().launch {
            accountMgr.httpService.getNoticeList().collect {
                // Any other HttpAction state is ignored.
                when (it) {
                    is HttpAction.Success -> it.data?.let { json -> listener.onSuccess(json) }
                        ?: listener.onFail(IllegalStateException("empty notice list reply"))
                    is HttpAction.Fail -> listener.onFail(it.t)
                    else -> {}
                }
            }
        }
    }
}
