package com.landalia.dialogx

import android.widget.LinearLayout
import androidx.core.view.children
import com.kongzue.dialogx.dialogs.BottomDialog

/**
 * Only direct LinearLayout children of d_3 change; their left, right and bottom padding are kept.
 */
fun BottomDialog.stripTopPadding() {
    this.dialogImpl.d_3.children
        .filterIsInstance<LinearLayout>()
        .forEach {
            it.setPadding(it.paddingLeft, 0, it.paddingRight, it.paddingBottom)
        }
}
