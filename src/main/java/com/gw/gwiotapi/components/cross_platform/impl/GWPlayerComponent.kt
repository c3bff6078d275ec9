/*
 * Forwards getLivePlayer to the first IPlayerComponent registered in ComponentManager, logging the
 * options and then the success data or error. A missing component yields a Failure, and any
 * delegate result is returned unchanged.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.sub.IPlayerComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.LivePlayerOption
import com.gw.gwiotapi.log.Log
import com.gw.gwiotapi.player.ILivePlayer

object GWPlayerComponent : IPlayerComponent {
    override fun getLivePlayer(opts: LivePlayerOption): GWResult<ILivePlayer> {
        Log.i(msg = "getLivePlayer, opts: $opts")
        
        val component = ComponentManager.components.mapNotNull { it as? IPlayerComponent }.firstOrNull() ?: run {
            Log.e(msg = "getLivePlayer, not found component")
            return GWResult.Failure("not found component")
        }
        val result = component.getLivePlayer(opts)
        // Both branches, and any other GWResult, end by returning the delegate's result; the only
        // difference is which log line is written.
        if (result is GWResult.Success) {
            Log.i(msg = "getLivePlayer, success: ${result.data}")
            return result
        } else if (result is GWResult.Failure) {
            Log.e(msg = "getLivePlayer, failure: ${result.err}")
        }
        return result
    }
}
