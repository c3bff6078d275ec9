/*
 * Declares one crash reporting initialisation call. Its implementation is named as a string in the
 * annotation.
 */
package com.landalia.api_backstage_task.api

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.impl_backstage_task.impl.CrashInitImpl")
interface ICrashInitApi : IBaseCompoApi {
    fun initCrash()
}
