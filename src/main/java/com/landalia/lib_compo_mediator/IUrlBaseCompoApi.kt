/*
 * Extends IBaseCompoApi with goto_, which takes a Context and url.
 */
package com.landalia.lib_compo_mediator

import android.content.Context

interface IUrlBaseCompoApi:IBaseCompoApi {
    fun goto_(context: Context, url:String)
}
