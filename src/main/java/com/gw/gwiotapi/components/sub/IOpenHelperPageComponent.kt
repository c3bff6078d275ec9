/*
 * Declares help and feedback calls. Opening the help or feedback page gives Unit, while submitting
 * feedback gives a String.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IssueFeedback

interface IOpenHelperPageComponent : IComponent {
    /** 打开帮助页面 */
    suspend fun openHelperPage(url: String?, showFeedbackHistory: Boolean): GWResult<Unit>

    suspend fun openIssueFeedbackPage(showHistory: Boolean): GWResult<Unit>

    /**
     * Takes an IssueFeedback object and returns a String in the result, unlike the page-opening
     * calls.
     */
    suspend fun submitIssueFeedback(obj: IssueFeedback): GWResult<String>

}
