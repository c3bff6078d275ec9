/*
 * Declares a UI call that runs human verification and returns a HumanVerificationTicket wrapped in
 * GWResult.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IUIComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HumanVerificationTicket

interface IHumanVerificationComponent : IUIComponent {
    suspend fun startHumanVerification(): GWResult<HumanVerificationTicket>
}
