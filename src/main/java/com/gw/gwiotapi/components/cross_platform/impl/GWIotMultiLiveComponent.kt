/*
 * Forwards openMultiLivePage to the first IMultiLiveComponent found in ComponentManager and runs
 * that call on the main dispatcher. When none is registered, it logs an error and returns a
 * NotFoundComponent failure without switching threads.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.sub.IMultiLiveComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.Reason
import com.gw.gwiotapi.log.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object GWIotMultiLiveComponent : IMultiLiveComponent {
    private const val TAG = "GWIoT.MultiLive"

    override suspend fun openMultiLivePage(): GWResult<Unit> {
        Log.i(TAG, "openMultiLivePage")
        // Searched again on each call, so registration order decides which implementation is used.
        val component = ComponentManager.components.filterIsInstance<IMultiLiveComponent>().firstOrNull()
        if (component == null) {
            Log.e(TAG, "openMultiLivePage, not found component")
            return GWResult.Failure("not found component", Reason.NotFoundComponent)
        }
        return withContext(Dispatchers.Main) {
            component.openMultiLivePage()
        }
    }
}
