/*
 * Wraps one numeric, single-line edit box whose length is capped at the styled code length, or 6
 * when the attribute is unset. After each text change it tells the listener either that the code
 * is complete or that it is not. A listener therefore sees invalidContent again whenever a digit
 * is deleted. Neither callback fires until a listener is set.
 */
package com.landalia.account.widget.verify_code

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.landalia.compo_impl_account.R_2

/**验证码输入框，输入满 msg_code_length 位后回调 inputComplete*/
class VerifyCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val etCode = EditText(context)
    private var listener: InputCompleteListener? = null
    private val codeLength: Int

    val editContent: String?
        get() = etCode.text?.toString()

    init {
        val ta = context.obtainStyledAttributes(attrs, R_2.styleable.VerifyCodeView)
        codeLength = ta.getInt(R_2.styleable.VerifyCodeView_msg_code_length, 6)
        // The attribute is read before the TypedArray is recycled, and codeLength, a val, must be
        // assigned here in init.
        ta.recycle()
        etCode.inputType = InputType.TYPE_CLASS_NUMBER
        // The length filter caps typed and pasted input, and setText as well, at codeLength, so
        // the check below is met only at exactly that length.
        etCode.filters = arrayOf(InputFilter.LengthFilter(codeLength))
        etCode.setSingleLine()
        addView(etCode, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as length 0 and reports invalidContent.
                if ((s?.length ?: 0) >= codeLength) {
                    listener?.inputComplete()
                } else {
                    listener?.invalidContent()
                }
            }
        })
    }

    fun setInputCompleteListener(listener: InputCompleteListener) {
        this.listener = listener
    }
}
