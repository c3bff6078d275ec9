/*
 * Declares adding and removing OnDevModelInfoChangedListener callbacks, and the annotation names
 * the implementing class as a plain string.
 */
package com.landalia.compo_dev_setting.api

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.compo_impl_dev_setting.iotvideo.api_impl.DevModelInfoChangeImpl")
interface IDevModelInfoChangeApi: IBaseCompoApi {

    fun addDevModelInfoChangedListener(onDevModelInfoChangedListener: OnDevModelInfoChangedListener)
    fun removeDevModelInfoChangedListener(onDevModelInfoChangedListener: OnDevModelInfoChangedListener)

}
