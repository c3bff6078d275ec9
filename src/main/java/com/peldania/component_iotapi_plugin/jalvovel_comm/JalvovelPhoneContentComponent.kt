/*
 * Answers the IoT API's phone ID request with PhoneIDUtils.phoneUniqueId, always wrapped in
 * Success with no failure path.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.gw.gwiotapi.components.sub.IPhoneContentComponent
import com.gw.gwiotapi.entities.GWResult
import com.peldania.lib_utils.device_utils.PhoneIDUtils

object JalvovelPhoneContentComponent : IPhoneContentComponent {
    override fun phoneUniqueId(): GWResult<String> {
        return GWResult.Success(PhoneIDUtils.phoneUniqueId)
    }
}
