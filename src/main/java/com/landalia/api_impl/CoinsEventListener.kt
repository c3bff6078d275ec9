/*
 * Answers the coins dialog's continue, OK and close buttons by logging each click under the
 * AppShellCompoImpl tag and doing nothing else; AppShellCompoImpl.showCoinsDialog passes a new
 * instance to every dialog it shows.
 */
package com.landalia.api_impl

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_operation.coins.CoinsDialogEventListener

class CoinsEventListener : CoinsDialogEventListener {
    override fun onContinueBtClicked() {
        RaltaraLogUtils.i(
            "AppShellCompoImpl",
            "CoinsDialog.EventListener.onContinueBtClicked()"
        )
    }

    override fun onOkBtClicked() {
        RaltaraLogUtils.i("AppShellCompoImpl", "CoinsDialog.EventListener.onOkBtClicked()")
    }

    override fun onCloseBtClicked() {
        RaltaraLogUtils.i("AppShellCompoImpl", "CoinsDialog.EventListener.onCloseBtClicked()")
    }
}
