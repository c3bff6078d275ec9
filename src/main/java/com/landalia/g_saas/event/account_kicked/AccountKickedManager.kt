/*
 * Turns account-kicked events into callbacks carrying a login status. The object adds itself to
 * GSpecialEventManager when it is first initialized. From then on it gets the payloads tagged
 * EVENT_ACTION_ACCOUNT_KICKED, parses each as AccountKickedMsg and passes loginStatus to every
 * added AccountKickedListener.
 */
package com.landalia.g_saas.event.account_kicked

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.g_saas.event.GSpecialEventManager
import com.landalia.g_saas.event.ISpecifyEventListener
import com.landalia.lib_json_kit.GsonKit
import com.landalia.p2p.message.GwEventAction
import java.util.LinkedList

object AccountKickedManager : ISpecifyEventListener {
    private val TAG = AccountKickedManager::class.java.simpleName

    /**
     * Runs only when the object is first accessed, so events that arrive before anything refers to
     * AccountKickedManager never reach it.
     */
    init {
        GSpecialEventManager.addAppUpdateListener(this)
    }

    override fun onReceiveSpecifyEvent(eventData: String) {
        val jsonEntity = GsonKit.jsonToEntity(eventData, AccountKickedMsg::class.java)
        // A null entity or a null eventData skips every listener and logs the raw payload instead.
        if (jsonEntity?.eventData != null) {
            accountKickedListenerList.forEach {
                it.onAccountKicked(jsonEntity.eventData.loginStatus)
            }
        } else {
            RaltaraLogUtils.e(TAG, "AccountKickedManager 解析有误: $eventData")
        }
    }

    override fun filterAction() = GwEventAction.EVENT_ACTION_ACCOUNT_KICKED

    interface AccountKickedListener {
        fun onAccountKicked(loginStatus : Int)
    }

    /**
     * Listeners are called in insertion order, and one added twice gets the status twice.
     */
    private val accountKickedListenerList = LinkedList<AccountKickedListener>()
    fun addAccountKickedListener(accountKickedListener: AccountKickedListener) {
        accountKickedListenerList.add(accountKickedListener)
    }

    fun removeAccountKickedListener(accountKickedListener: AccountKickedListener) =
        accountKickedListenerList.remove(accountKickedListener)
}
