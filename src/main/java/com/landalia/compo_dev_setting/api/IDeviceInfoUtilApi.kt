/*
 * Declares three per-device queries: whether video upload is set, the pass alert type as an Int,
 * and whether cry detection is supported.
 */
package com.landalia.compo_dev_setting.api

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.compo_impl_dev_setting.api_impl.DeviceInfoUtilApiImpl")
interface IDeviceInfoUtilApi:IBaseCompoApi {
    fun getUploadVideo(deviceId: String): Boolean
    fun getPassAlertType(deviceId: String): Int
    fun supportCryDetect(deviceId: String):Boolean
}
