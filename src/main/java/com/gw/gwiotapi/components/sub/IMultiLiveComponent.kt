/*
 * Declares a single suspending call that opens the multi-live page.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.GWResult

interface IMultiLiveComponent : IComponent {

    suspend fun openMultiLivePage(): GWResult<Unit>
}
