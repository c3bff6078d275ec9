/*
 * Gson shape of an account-kicked payload: an event type and a nested eventData object that holds
 * the integer loginStatus.
 */
package com.landalia.g_saas.event.account_kicked

import com.landalia.lib_json_kit.IJsonEntity

data class AccountKickedMsg(
    val eventType: String,
    val eventData: EventData
) : IJsonEntity {
    data class EventData(
        val loginStatus: Int
    ) : IJsonEntity
}
