/*
 * Component contract with one entry point that starts the debug activity from a given Context.
 */
package com.landalia.api_debug.api

import android.content.Context
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.impl_debug.DebugDialogApiImpl")
interface IDebugDialogApi : IBaseCompoApi {
    fun startDebugActivity(context: Context)
}
