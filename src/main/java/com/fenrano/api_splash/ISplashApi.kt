/*
 * Splash component contract: a logo-resume flag, starting the logo activity, and posting a
 * notification from a Bundle, title and content.
 */
package com.fenrano.api_splash

import android.os.Bundle
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(
    apiImplPath = "com.landalia.impl.SplashImpl"
)
interface ISplashApi : IBaseCompoApi {
    val isLogoResume: Boolean

    fun startLogoActivity(isHotbot: Boolean)

    fun sendNotification(msg: Bundle, title: String, content: String)
}
