/*
 * Routes help-page and issue-feedback requests to the first IOpenHelperPageComponent registered in
 * ComponentManager. The mutable properties are shared state that callers set before calling
 * openHelperPage, and each setter logs the old and new value. openHelperPage uses them to choose
 * among a custom URL, a custom callback and the default feedback page. Opening a page switches to
 * Dispatchers.Main, while submitting feedback stays on the caller's context. If no such component
 * is registered, each call returns a Failure with "not found component".
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.cross_platform.IHelperPageComponent
import com.gw.gwiotapi.components.sub.IOpenHelperPageComponent
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.IssueFeedback
import com.gw.gwiotapi.log.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object GWIotHelperPageComponent : IHelperPageComponent {
    private const val TAG = "GWIoT.HelperPage"

    override var helperPageUrl: String? = null
        set(value) {
            Log.i(TAG, "set helperPageUrl: $field -> $value")
            field = value
        }
    override var onOpenHelperPage: (() -> Unit)? = null
        set(value) {
            Log.i(TAG, "set onOpenHelperPage: ${field != null} -> ${value != null}")
            field = value
        }
    override var isCustomHelperPage = false
        set(value) {
            Log.i(TAG, "set isCustomHelperPage: $field -> $value")
            field = value
        }
    override var isHiddenFeedbackEntry = false
        set(value) {
            Log.i(TAG, "set isHiddenFeedbackEntry: $field -> $value")
            field = value
        }
    override var isShowFeedbackHistory = true
        set(value) {
            Log.i(TAG, "set isShowFeedbackHistory: $field -> $value")
            field = value
        }

    /**
     * Choice order: a custom URL, then the callback, then the default page. If isCustomHelperPage
     * is true and both a URL and a callback are set, the URL wins and the callback is never
     * invoked. If it is true but both are null, or if it is false, the default feedback page
     * opens.
     */
    override suspend fun openHelperPage(): GWResult<Unit> {
        Log.i(TAG, "openHelperPage")
        if (isCustomHelperPage) {
            helperPageUrl?.also { url ->
                Log.i(TAG, "openHelperPage with helperPageUrl: $url")
                return openHelperPage(url, isShowFeedbackHistory)
            }
            // The callback runs on the caller's coroutine context rather than Main. Success is
            // returned once the callback returns, whatever it did.
            onOpenHelperPage?.also {
                Log.i(TAG, "openHelperPage with onOpenHelperPage")
                it.invoke()
                return GWResult.Success(Unit)
            }
        }
        Log.e(TAG, "openHelperPage with default issue feedback page")
        return openIssueFeedbackPage()
    }

    /**
     * isShowFeedbackHistory is read at call time, so changing it later affects only later calls.
     */
    override suspend fun openIssueFeedbackPage(): GWResult<Unit> {
        ComponentManager.components.filterIsInstance<IOpenHelperPageComponent>().firstOrNull()?.also {
            Log.i(TAG, "openIssueFeedbackPage with isShowFeedbackHistory: $isShowFeedbackHistory")
            // The UI component is called on the main thread, and its result is returned unchanged.
            return withContext(Dispatchers.Main) {
                it.openIssueFeedbackPage(isShowFeedbackHistory)
            }
        } ?: run {
            Log.e(TAG, "openIssueFeedbackPage, not found component")
        }
        return GWResult.Failure("not found component")
    }

    /**
     * Unlike the page-opening calls, this keeps the caller's dispatcher and passes the component's
     * result through as is.
     */
    override suspend fun submitIssueFeedback(obj: IssueFeedback): GWResult<String> {
        Log.i(TAG, "submitIssueFeedback. $obj")
        ComponentManager.components.filterIsInstance<IOpenHelperPageComponent>().firstOrNull()?.also {
            return it.submitIssueFeedback(obj)
        } ?: run {
            Log.e(TAG, "submitIssueFeedback, not found component")
        }
        return GWResult.Failure("not found component")
    }

    /**
     * Takes the history flag as a parameter, so the public overload forwards the value current at
     * its call.
     */
    private suspend fun openHelperPage(url: String, showFeedbackHistory: Boolean): GWResult<Unit> {
        ComponentManager.components.filterIsInstance<IOpenHelperPageComponent>().firstOrNull()?.also {
            return withContext(Dispatchers.Main) {
                it.openHelperPage(url, showFeedbackHistory)
            }
        } ?: run {
            Log.e(TAG, "openHelperPage, not found component")
        }
        return GWResult.Failure("not found component")
    }
}
