/*
 * Declares how callers turn promotion, device, detection-status and source-page values into
 * session data, returned as a JSON string from getSessionJson or as a string-keyed HashMap from
 * setSession.
 */
package com.gw.component_webview.api.interfaces

import com.peldania.component_family.api.interfaces.IDevice
import java.util.HashMap

interface IWebSessionApi {
    fun getSessionJson(
        promotionId: String? = null,
        promotionName: String? = null,
        currentDevice: IDevice?,
        detectStatus: String? = null,
        fromPage: String? = null,
        productModel: String?
    ): String

    fun setSession(
        promotionId: String?,
        promotionName: String?,
        currentDeviceId: String?,
        detectStatus: String?,
        fromPage: String?
    ): HashMap<String, Any>


    /**
     * Overload that takes a device id string instead of an IDevice and has no productModel;
     * currentDeviceId has no default, so callers must always supply it.
     */
    fun getSessionJson(
        promotionId: String? = null,
        promotionName: String? = null,
        currentDeviceId: String?,
        detectStatus: String? = null,
        fromPage: String? = null
    ): String


}
