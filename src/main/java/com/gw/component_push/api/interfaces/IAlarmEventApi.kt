/*
 * Contract with a single method that hands an EventMessage to an implementer.
 */
package com.gw.component_push.api.interfaces

import com.peldania.lib_iotvideo.EventMessage

interface IAlarmEventApi {
    fun analyticAlarmEvent(eventMessage: EventMessage)


}
