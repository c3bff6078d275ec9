/*
 * Builds a titled dialog with a left and a right button from dialog_confirm_or_cancel, and sizes
 * its window to the screen width less a margin. Callers set the three texts and the two click
 * handlers, and nothing here dismisses the dialog on its own.
 */
package com.landalia.confirm_or_cancel_dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.res_shared.R
import com.landalia.res_shared.R_2
import com.landalia.widget_base_dialog.BaseDialog

/**
 * 标题 + 左右两个按钮（取消 / 确认）的 Dialog
 */
class ConfirmOrCancelDialog(context: Context) : BaseDialog(context, R_2.style.dialog) {

    private val tvTitle: TextView
    private val tvLeft: TextView
    private val tvRight: TextView

    init {
        // The content view must be set before the three lookups, because findViewById searches it.
        setContentView(R.layout.dialog_confirm_or_cancel)
        tvTitle = findViewById(R.id.tv_title)
        tvLeft = findViewById(R.id.tv_left)
        tvRight = findViewById(R.id.tv_right)
        // On a 1080 px wide screen where 56 dp is 168 px, the window is 912 px wide. When there is
        // no window, the size is left alone.
        window?.attributes?.apply {
            // The screen width minus 28dp on each side, as the other confirm dialogs.
            width = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 56)
        }
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    fun setLeftText(text: String) {
        tvLeft.text = text
    }

    fun setRightText(text: String) {
        tvRight.text = text
    }

    /**
     * Clicking does not dismiss the dialog; the listener decides.
     */
    fun setOnLeftClickListener(listener: (View) -> Unit) {
        tvLeft.setOnClickListener(listener)
    }

    fun setOnRightClickListener(listener: (View) -> Unit) {
        tvRight.setOnClickListener(listener)
    }
}
