/*
 * Logs each coin dialog button click under the WebViewFragment tag, and only the continue button
 * does more: it asks the fragment's web callback to load a reward ad.
 */
package com.landalia.impl_webview.ui.fragment

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_operation.coins.CoinsDialogEventListener

class CoinsEventListener(private val fragment: WebViewFragment) : CoinsDialogEventListener {

    override fun onCloseBtClicked() {
        RaltaraLogUtils.i("WebViewFragment", "CoinsDialog.EventListener.onCloseBtClicked()")
    }

    override fun onContinueBtClicked() {
        RaltaraLogUtils.i("WebViewFragment", "CoinsDialog.EventListener.onContinueBtClicked()")
        // Skipped when fgWebCallback is null, so no ad loads then.
        fragment.fgWebCallback?.loadRewardAd()
    }

    override fun onOkBtClicked() {
        RaltaraLogUtils.i("WebViewFragment", "CoinsDialog.EventListener.onOkBtClicked()")
    }
}
