/*
 * Forwards phoneUniqueId to the first IPhoneContentComponent registered in ComponentManager and
 * logs the outcome. It returns a Failure when none is registered, and otherwise passes the
 * delegate's result back unchanged.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.sub.IPhoneContentComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.log.Log

object GWPhoneContentComponent : IPhoneContentComponent {
    override fun phoneUniqueId(): GWResult<String> {
        Log.i(msg = "phoneUniqueId")
        
        // The run block returns from phoneUniqueId itself, so component is never null below.
        val component = ComponentManager.components.mapNotNull { it as? IPhoneContentComponent }.firstOrNull() ?: run {
            Log.e(msg = "phoneUniqueId, not found component")
            return GWResult.Failure("not found component")
        }
        val result = component.phoneUniqueId()
        if (result is GWResult.Success) {
            Log.i(msg = "phoneUniqueId, success: ${result.data}")
            return result
        } else if (result is GWResult.Failure) {
            Log.e(msg = "phoneUniqueId, failure: ${result.err}")
        }
        return result
    }
}
