/*
 * Component API to add or remove OnCloseAdListener callbacks and to report a closed ad through
 * onCloseAd.
 */
package com.landalia.api_operation.ad.close_ad

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

/**
 * apiImplPath names the implementing class by its fully qualified name.
 */
@CompoApiClass(
    apiImplPath = "com.landalia.impl_operation.ad.close_ad.CloseAdMgrIml"
)
interface ICloseAdMgrApi : IBaseCompoApi {

    fun addCloseAdListener(adListener: OnCloseAdListener)

    fun removeCloseAdListener(adListener: OnCloseAdListener)

    fun onCloseAd()
}
