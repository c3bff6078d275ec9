package com.landalia.dialogx

import android.widget.LinearLayout
import androidx.core.view.children
import com.kongzue.dialogx.dialogs.BottomDialog

/**
 * Only direct LinearLayout children of bkg change; their left, right and bottom padding are kept.
 */
fun BottomDialog.stripTopPadding() {
    this.dialogImpl.bkg.children
        .filterIsInstance<LinearLayout>()
        .forEach {
            it.setPadding(it.paddingLeft, 0, it.paddingRight, it.paddingBottom)
        }
}
