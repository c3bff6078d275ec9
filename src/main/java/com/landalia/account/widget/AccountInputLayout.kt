/*
 * Builds a horizontal row in code: a country-code label, a single-line edit box taking the
 * remaining width, and a clear button. Setters expose the edit box's text, hint and input type.
 * One internal TextWatcher drives both the clear button's visibility and the single external
 * watcher, so setText and the clear button also notify that watcher. Registering another watcher
 * replaces the previous one.
 */
package com.landalia.account.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

/**账号输入框：国家码 + 手机号/邮箱输入 + 清除按钮*/
class AccountInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val tvCountryCode = TextView(context)
    private val etAccount = EditText(context)
    private val ibClear = ImageButton(context)
    /**
     * Only one external watcher is kept; it stays null until addTextChangeWatcher is called.
     */
    private var watcher: TextChangeWatcher? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(tvCountryCode, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Zero width with weight 1 lets the edit box fill whatever space the label and the clear
        // button leave.
        addView(etAccount, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // Color 0 is fully transparent, removing the button's default background.
        ibClear.setBackgroundColor(0)
        // INVISIBLE rather than GONE keeps the button's space, so the edit box does not resize as
        // text appears or is cleared.
        ibClear.visibility = View.INVISIBLE
        addView(ibClear, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        etAccount.setSingleLine()
        etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ibClear.visibility = if (TextUtils.isEmpty(s)) View.INVISIBLE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every change, including setText and the clear button, not only
                // typing.
                watcher?.onTextChange(s.toString())
            }
        })
        // Clearing goes through the TextWatcher, so the button hides itself and the external
        // watcher receives an empty string.
        ibClear.setOnClickListener { etAccount.setText(null) }
    }

    val text: String
        get() = etAccount.text.toString()

    fun setText(value: String?) {
        etAccount.setText(value)
        // Moves the cursor to the end of the new text; a null value gives an empty box with the
        // cursor at 0.
        etAccount.setSelection(etAccount.text.length)
    }

    fun setHintText(hint: String?) {
        etAccount.hint = hint
    }

    fun setCountryCode(code: String?) {
        tvCountryCode.text = code
    }

    fun showCountryCode(show: Boolean) {
        tvCountryCode.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setInputType(type: Int) {
        etAccount.inputType = type
    }

    /**设置监听期，用于观察编辑框的文本变化*/
    fun addTextChangeWatcher(watcher: TextChangeWatcher) {
        this.watcher = watcher
    }

    interface TextChangeWatcher {
        fun onTextChange(s: String)
    }
}
