package com.landalia.smart_guard

import com.landalia.api_debug.api.IDebugApi
import com.landalia.lib_compo_mediator.GwCompoMediator

/**
 * Pages of the paid cloud service.
 */
object DevPayConstant {
    /**
     * The cloud storage product page of the devices served by the older cloud (not value-added
     * service devices); empty while the debug component is not registered.
     */
    val URL_CLOUD_PRODUCT: String
        get() = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.gVasMainUrl ?: ""
}
