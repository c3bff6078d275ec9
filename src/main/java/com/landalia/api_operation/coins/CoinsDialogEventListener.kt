/*
 * Callbacks for the close, OK and continue buttons of a coins dialog.
 */
package com.landalia.api_operation.coins

interface CoinsDialogEventListener {
    fun onCloseBtClicked()

    fun onOkBtClicked()

    fun onContinueBtClicked()
}
