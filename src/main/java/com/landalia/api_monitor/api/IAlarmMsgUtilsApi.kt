/*
 * Declares a component API that turns an AlarmMessage into a string for a given user. The result
 * may be null, and @CompoApiClass names the implementation by path.
 */
package com.landalia.api_monitor.api

import com.landalia.compo_api_push.entity.AlarmMessage
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(
    apiImplPath = "com.landalia.impl_monitor.api_impl.AlarmMsgUtilsApiImpl"
)
interface IAlarmMsgUtilsApi : IBaseCompoApi {

    fun alarmMsgToString(userId: String, message: AlarmMessage): String?

}
