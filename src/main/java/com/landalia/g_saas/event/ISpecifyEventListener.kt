/*
 * Contract for a handler that is given only the payloads whose action equals its filterAction, as
 * dispatched by GSpecialEventManager.
 */
package com.landalia.g_saas.event

import com.landalia.p2p.message.GwEventAction

interface ISpecifyEventListener{
    fun onReceiveSpecifyEvent(specifyEvent: String)

    fun filterAction() : GwEventAction
}
