/*
 * Forwards analytics events to SA.track, picking the overload based on whether attributes are
 * supplied.
 */
package com.gw.cp_config_net.api.impl

import com.gw.cp_config_net.api.interfaces.ISaEventApi
import com.landalia.base_statistics.sa.kits.SA
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SaEventApiImpl @Inject constructor(

) : ISaEventApi {

    override fun addEvent(event: String, eventAttr: Map<String, Any>?) {
        // A null map uses the event-only overload; an empty map still goes to the attribute
        // overload.
        if (eventAttr == null) {
            SA.track(event)
        } else {
            SA.track(event, eventAttr)
        }
    }


}
