/*
 * A bottom hint dialog whose title, content, bottom hint, button texts and listeners are gathered
 * by its Builder and applied to views only in onCreate. The constructor is private, so instances
 * come from Builder.build or Builder.show, and the dialog holds that same Builder rather than a
 * copy. Each button runs its optional listener and then dismisses the dialog. Tapping outside also
 * closes it, without calling either listener.
 */
package com.landalia.radio_bottom_hint_dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.landalia.base_gw_utils.context.GwContextUtils
import com.landalia.widget_base_dialog.BaseDialog
import com.fenrano.gw_dialog_business.R_2

/**
 * 底部弹出提示类
 */
class BottomHintDialog : BaseDialog {
    /**
     * These lateinit views are bound in onCreate, and reading them earlier throws.
     */
    private lateinit var titleText: TextView
    private lateinit var contentText: TextView
    private lateinit var bottomText: TextView
    private lateinit var cancelButton: TextView
    private lateinit var confirmButton: TextView
    /**
     * Shared with the Builder that made the dialog. Setter calls made on it after onCreate has run
     * do not update the views on screen.
     */
    private val builder: Builder

    /**
     * Uses the transparent normal dialog style from the shared resources.
     */
    private constructor(context: Context, builder: Builder) : super(
        context, com.landalia.res_shared.R_2.style.dialog_normal_transparency
    ) {
        this.builder = builder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R_2.layout.dialog_bottom_hint)

        titleText = findViewById(R_2.id.title_text)
        contentText = findViewById(R_2.id.content_text)
        bottomText = findViewById(R_2.id.bottom_text)
        cancelButton = findViewById(R_2.id.tv_cancel)
        confirmButton = findViewById(R_2.id.tv_confirm)

        // Any field that was never set on the Builder arrives here as null.
        titleText.setText(builder.title)
        contentText.setText(builder.content)
        bottomText.setText(builder.bottomHint)

        cancelButton.setText(builder.cancelLeftText)
        confirmButton.setText(builder.confirmRightText)

        // The listener runs before dismiss, and dismiss runs even when no listener was set.
        cancelButton.setOnClickListener(
            View.OnClickListener { view: View? ->
                val cancelListener = builder.cancelListener
                cancelListener?.onClick(view)
                dismiss()
            })

        confirmButton.setOnClickListener(
            View.OnClickListener { view: View? ->
                val confirmListener = builder.confirmListener
                confirmListener?.onClick(view)
                dismiss()
            })

        setCanceledOnTouchOutside(true)
    }

    /**
     * Builder class for the dialog.
     */
    class Builder(context: Context) {
        /**
         * Passed on to the dialog constructor. The default confirm text does not use it and reads
         * the string through GwContextUtils instead.
         */
        val context: Context

        var title: String? = null
            private set
        var content: String? = null
            private set
        var cancelLeftText: String? = null
            private set

        var cancelListener: View.OnClickListener? = null
            private set
        /**
         * This is the only non-null text field. Init gives it the shared confirm string, so the
         * right button always has a label.
         */
        var confirmRightText: String
            private set
        var confirmListener: View.OnClickListener? = null
            private set
        var bottomHint: String? = null
            private set


        init {
            this.context = context
            this.confirmRightText = GwContextUtils.getString(com.landalia.res_shared.R_2.string.confirm)
        }

        /**
         * Each setter returns this so calls can be chained, ending in build or show.
         */
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setCancelLeftText(cancelText: String): Builder {
            this.cancelLeftText = cancelText
            return this
        }

        fun setCancelListener(listener: View.OnClickListener): Builder {
            this.cancelListener = listener
            return this
        }

        fun setConfirmRightText(confirmText: String): Builder {
            this.confirmRightText = confirmText
            return this
        }

        fun setConfirmListener(listener: View.OnClickListener): Builder {
            this.confirmListener = listener
            return this
        }

        fun setBottomHint(bottomHint: String): Builder {
            this.bottomHint = bottomHint
            return this
        }

        /**
         * Each call creates a new dialog that is bound to this Builder.
         */
        fun build(): BottomHintDialog {
            return BottomHintDialog(context, this)
        }

        /**
         * Shows the dialog at once. Showing it runs onCreate, which binds the Builder's texts to
         * the views.
         */
        fun show(): BottomHintDialog {
            val dialog = build()
            dialog.show()
            return dialog
        }
    }
}
