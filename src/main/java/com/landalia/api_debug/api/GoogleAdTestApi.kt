/*
 * Component contract for opening two ad inspectors from a Context; the annotation names the
 * implementing class as a string.
 */
package com.landalia.api_debug.api

import android.content.Context
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.impl_debug.api_impl.GoogleAdTestApiImpl")
interface GoogleAdTestApi:IBaseCompoApi {
    fun openAdInspector(context: Context)
    fun openMyAdInspector(context: Context)
}
