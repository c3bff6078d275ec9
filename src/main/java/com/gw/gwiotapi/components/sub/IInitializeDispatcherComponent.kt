/*
 * Declares a suspending lookup of the platform config, which may return null, and a non-suspending
 * initialize taking InitOptions.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.InitOptions
import com.gw.gwiotapi.entities.PlatformConfig

interface IInitializeDispatcherComponent : IComponent {

    suspend fun getPlatformConfig(): PlatformConfig?

    fun initialize(opts: InitOptions): GWResult<Unit>
}
