/*
 * Declares a guest-side sharing API that parses a possibly null URL into UrlShareInfo and shows an
 * invalid QR code dialog.
 */
package com.landalia.api_share_dev.guest

import android.app.Activity
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.impl_share_dev.guest.GuestShareDevImpl")
interface IGuestShareDevApi : IBaseCompoApi {
    fun analyzeUrl(url: String?): UrlShareInfo
    fun showQRCodeInvalidDialog(activity: Activity)
}
