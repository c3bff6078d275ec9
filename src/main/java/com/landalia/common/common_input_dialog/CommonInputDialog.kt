/*
 * Shows a themed input dialog built from a Builder. The init block inflates the layout, copies
 * each non-null builder value into its view, and wires up the buttons, the clear icon and a text
 * watcher. The watcher keeps the right button enabled only while the field is non-empty, and shows
 * the clear icon only in that case. Each button click hands the field's current text to a listener
 * set through setLeftClickListener or setRightClickListener. Neither click dismisses the dialog,
 * so the listener must do that itself.
 */
package com.landalia.common.common_input_dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import com.landalia.common.entity.BaseCommonBuilder
import com.fenrano.gw_dialog_business.R_2
import com.fenrano.gw_dialog_business.databinding.DialogCommonInputBinding

/**
 * The constructor is private, so this dialog can only be created through Builder.build, which
 * passes the builder's theme as the dialog style.
 */
class CommonInputDialog private constructor(
    context: Context,
    @StyleRes style: Int,
    builder: Builder
) : Dialog(context, style) {

    private val mViewBinding: DialogCommonInputBinding

    /**
     * These listeners are null until their setters are called, so a button click before that does
     * nothing.
     */
    private var mOnLeftClickListener: ((String) -> Unit)? = null

    private var mOnRightClickListener: ((String) -> Unit)? = null

    init {
        mViewBinding = DataBindingUtil.inflate(
            layoutInflater,
            R_2.layout.dialog_common_input,
            null,
            false
        )
        setContentView(mViewBinding.root)

        // The right button starts disabled at half opacity. The watcher is attached further down,
        // so it does not react to the preset text; this initial state is therefore set here by
        // hand, and only a non-null editTxt lifts it.
        mViewBinding.tvRight.isEnabled = false
        mViewBinding.tvRight.alpha = 0.5f
        builder.editTxt?.let {
            mViewBinding.tvEdit.setText(it)
            mViewBinding.tvRight.isEnabled = true
            mViewBinding.tvRight.alpha = 1f
        }

        builder.hintTxt?.let {
            mViewBinding.tvEdit.hint = it
        }
        builder.leftText?.let {
            mViewBinding.tvLeft.text = it
        }
        builder.rightText?.let {
            mViewBinding.tvRight.text = it
        }
        builder.title?.let {
            mViewBinding.tvTitle.text = it
        }
        // The value is written onto the window's layout params, so it is in pixels or a
        // LayoutParams constant such as MATCH_PARENT.
        builder.width?.let {
            window?.attributes?.width = it
        }
        builder.maxInputLength?.let {
            // Assigning a new array replaces any filters already on the field, keeping only this
            // length limit.
            mViewBinding.tvEdit.filters = arrayOf(InputFilter.LengthFilter(it))
        }

        mViewBinding.tvLeft.setOnClickListener {
            // A null Editable is sent as an empty string, so listeners always receive a non-null
            // value.
            mOnLeftClickListener?.invoke(mViewBinding.tvEdit.text?.toString() ?: "")
        }
        mViewBinding.tvRight.setOnClickListener {
            mOnRightClickListener?.invoke(mViewBinding.tvEdit.text?.toString() ?: "")
        }
        mViewBinding.ivClear.setOnClickListener {
            // Clearing goes through the watcher, which then hides this icon and disables the right
            // button.
            mViewBinding.tvEdit.setText("")
        }
        mViewBinding.tvEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                // The clear icon's visibility is updated only here, so it changes only after the
                // first edit.
                mViewBinding.ivClear.visibility = if (s != null && s.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }


                // For example, typing "a" enables the right button at full opacity, and deleting
                // back to an empty field disables it at 0.5 alpha.
                if (s != null && s.isNotEmpty()) {
                    mViewBinding.tvRight.isEnabled = true
                    mViewBinding.tvRight.alpha = 1f
                } else {
                    mViewBinding.tvRight.isEnabled = false
                    mViewBinding.tvRight.alpha = 0.5f
                }
            }
        })
    }

    fun setLeftClickListener(listener: (String) -> Unit) {
        mOnLeftClickListener = listener
    }

    fun setRightClickListener(listener: (String) -> Unit) {
        mOnRightClickListener = listener
    }

    /**
     * 通用弹框的Builder
     *
     * @property context Context
     * @property maxInputLength Int? maxInputLength
     * @property hintTxt CharSequence? 提示文字
     * @property editTxt CharSequence? 编辑框文字
     */
    class Builder(context: Context) : BaseCommonBuilder(context) {

        /**
         * Null means no length filter is installed.
         */
        var maxInputLength: Int? = null
            private set

        var hintTxt: CharSequence? = null
            private set

        /**
         * When non-null, this becomes the field's initial text and the right button starts
         * enabled.
         */
        var editTxt: CharSequence? = null
            private set

        /**
         * These setters return Builder, so they must come before the base setters in a chain,
         * because the base setters return BaseCommonBuilder.
         */
        fun maxInputLength(maxInputLength: Int?): Builder {
            this.maxInputLength = maxInputLength
            return this
        }


        fun hintTxt(hintTxt: CharSequence?): Builder {
            this.hintTxt = hintTxt
            return this
        }

        fun editTxt(editTxt: CharSequence?): Builder {
            this.editTxt = editTxt
            return this
        }

        /**
         * The theme comes from the base getter, which falls back to the default style when no
         * theme was set.
         */
        override fun build(): CommonInputDialog {
            return CommonInputDialog(context, theme, this)
        }
    }
}
