/*
 * Pairs a dialog state, either DIALOG_STATE_OPEN or DIALOG_STATE_CLOSE, with an optional tag,
 * builder and extra parameters.
 */
package com.landalia.common.entity

import com.landalia.common.CommonDialog

data class CommonDialogStateData(
    val dialogTag: String? = null,
    val dialogState: Int,
    val dialogBuilder: CommonDialog.Builder? = null,
    val otherParams: Any? = null,
) {
    companion object{
        const val DIALOG_STATE_OPEN = 1
        const val DIALOG_STATE_CLOSE = 0
    }
}
