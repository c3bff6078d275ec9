/*
 * Declares one entry point that receives an Android Uri for the annotated implementation to
 * handle.
 */
package com.landalia.api_backstage_task.api

import android.net.Uri
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.impl_backstage_task.impl.DeepLinkImpl")
interface IDeepLinkApi : IBaseCompoApi {
    fun onDeepLinkIntent(uri: Uri)
}
