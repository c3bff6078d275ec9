/*
 * Intercom control: an isActive flag plus suspending start and stop returning GWResult.
 */
package com.gw.gwiotapi.player.entities

import com.gw.gwiotapi.entities.GWResult

interface ILiveIntercom {
    val isActive: Boolean
    suspend fun start(): GWResult<Unit>
    suspend fun stop(): GWResult<Unit>
}
