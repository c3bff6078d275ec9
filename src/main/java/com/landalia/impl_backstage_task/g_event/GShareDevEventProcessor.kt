/*
 * filterAction names EVENT_NOTIFY_AUTH_MANAGE as the single gateway event action this
 * ISpecifyEventListener is meant to receive.
 */
package com.landalia.impl_backstage_task.g_event

import com.landalia.g_saas.event.ISpecifyEventListener
import com.landalia.p2p.message.GwEventAction

object GShareDevEventProcessor : ISpecifyEventListener {

    override fun filterAction(): GwEventAction {
        return GwEventAction.EVENT_NOTIFY_AUTH_MANAGE
    }

    override fun onReceiveSpecifyEvent(specifyEvent: String) {

    }
}
