/*
 * Opens the multi-live page through the monitor component API that the mediator supplies, and
 * reports the outcome as a GWResult instead of throwing.
 */
package com.prinodex.impl_plugin.component

import com.gw.gwiotapi.components.sub.IMultiLiveComponent
import com.gw.gwiotapi.entities.GWResult
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.lib_compo_mediator.GwCompoMediator

object PrinodexMultiLiveComponent : IMultiLiveComponent {

    private const val TAG = "PrinodexMultiLiveComponent"

    override suspend fun openMultiLivePage(): GWResult<Unit> {

        // When no monitor API is registered, this returns Failure before any page call is made.
        val api = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java) ?: run {
            RaltaraLogUtils.e(TAG, "")
            return GWResult.Failure("api is null")

        }

        // Any Exception from the page call is logged and wrapped in Failure; otherwise the result
        // is a Success with Unit.
        return try {
            api.openMultiLivePage()
            GWResult.Success()
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "openMultiLivePage error = ${e.message}")
            GWResult.Failure(e)
        }


    }
}
