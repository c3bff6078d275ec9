/*
 * Declares an API, bound to its implementation by the annotation's class path, that opens a cloud
 * purchase web dialog for a device or a visitor-unsupported dialog.
 */
package com.landalia.api_operation.api

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.impl_operation.cloud_server.CloudServiceApiImpl")
interface ICloudServiceApi: IBaseCompoApi {
    fun showBuyCloudWebDialog(activity: FragmentActivity, deviceId: String, isAiClick : Boolean)
    fun showVisitorUnSupportDialog(activity: Activity)
}
