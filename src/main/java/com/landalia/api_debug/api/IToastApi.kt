/*
 * Toast component contract; each show overload takes one message form: string resource, text,
 * ToastData or Benefit.
 */
package com.landalia.api_debug.api

import androidx.annotation.StringRes
import com.landalia.api_debug.toast.entities.Benefit
import com.landalia.api_debug.toast.entities.ToastData
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.impl_debug.api_impl.ToastApiImpl")
interface IToastApi : IBaseCompoApi {
    fun show(@StringRes textId: Int)
    fun show(text: String)
    fun show(data: ToastData)
    /**
     * Benefit extends ToastData, so Benefit arguments resolve to this more specific overload.
     */
    fun show(benefit: Benefit)
}
