/*
 * Ends a feedback submission by reacting to the HTTP flow's states. Loading is ignored. Fail and
 * Success both re-enable the submit view and close the loading and feedback dialogs, then differ
 * only in the toast shown. Any other action does nothing.
 */
package com.landalia.smart_guard.dialogs

import android.view.View
import com.google.gson.JsonObject
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R as R_2
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.flow.FlowCollector

class FeedbackResultCollector(
    private val view: View,
    private val loadingDialog: LoadingDialog,
    private val dialog: FeedbackDialog
) : FlowCollector<HttpAction<JsonObject>> {

    override suspend fun emit(httpAction: HttpAction<JsonObject>) {
        onHttpAction(httpAction)
    }

    private suspend fun onHttpAction(httpAction: HttpAction<JsonObject>) {
        // Loading leaves the loading dialog on screen.
        if (httpAction is HttpAction.Loading) {
            return
        }
        if (httpAction is HttpAction.Fail) {
            view.isEnabled = true
            loadingDialog.dismiss()
            // Closing the feedback dialog on failure too means a retry needs reopening it.
            dialog.dismiss()
            GwToast.showShort(R_2.string.operator_error)
            return
        }
        if (httpAction is HttpAction.Success) {
            view.isEnabled = true
            loadingDialog.dismiss()
            dialog.dismiss()
            GwToast.showShort(R_2.string.gpio_success)
        }
    }
}
