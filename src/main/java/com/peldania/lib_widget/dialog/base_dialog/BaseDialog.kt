/*
 * Base dialog that defaults to the add_dialog style when no theme is given. It does two things on
 * top of Dialog: it asks for a new layout when it gains focus while its window has no size, and it
 * refuses to show, logging instead, when its activity is finishing or destroyed.
 */
package com.peldania.lib_widget.dialog.base_dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import com.peldania.resource.R
import com.raltara.loglibs.RaltaraLogUtils

/**
 * 对话框基类
 */
open class BaseDialog : Dialog {

    constructor(context: Context) : super(context, R.style.add_dialog)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * Runs only when focus is gained; a decor view with zero width or height at that moment has
     * not been laid out, so a relayout is requested.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        window?.let { window ->
            if (hasFocus) {
                val decorView = window.decorView
                if (decorView.height == 0 || decorView.width == 0) {
                    decorView.requestLayout()
                    RaltaraLogUtils.d(TAG, "dialog requestLayout")
                }
            }
        }
    }

    override fun show() {
        try {
            // The Activity case must come first, because an Activity is itself a ContextWrapper. A
            // themed Dialog usually hands out a wrapper around the context it was given, so the
            // second branch checks the activity one level down. Any exception from showing is
            // caught and logged, so callers never see it.
            when (val context = this.context) {
                is Activity -> {
                    if (context.isFinishing || context.isDestroyed) {
                        RaltaraLogUtils.e(TAG, "show baseDialog error, activity is finishing or destroyed")
                        return
                    }
                }
                is ContextWrapper -> {
                    val baseContext = context.baseContext
                    if (baseContext is Activity ) {
                        if (baseContext.isFinishing || baseContext.isDestroyed) {
                            RaltaraLogUtils.e(TAG, "show baseDialog error, ContextWrapper is finishing or destroyed")
                            return
                        }
                    }
                }
            }
            super.show()
        } catch (e : Exception) {
            e.printStackTrace()
            RaltaraLogUtils.e(TAG, "show baseDialog error ${e.message}")
        }
    }

    companion object {
        private const val TAG = "BaseDialog"
    }
}
