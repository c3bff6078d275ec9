/*
 * Builds a password field from an inflated layout holding the edit text, a clear icon and a
 * show/hide toggle. During construction it reads background, hint and horizontal padding from XML
 * attributes, then wires the listeners. The clear icon follows both the text and the focus. The
 * toggle swaps the transformation method and puts the cursor at the end. One external watcher can
 * be registered, and it gets only afterTextChanged.
 */
package com.peldania.lib_widget.input

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.peldania.lib_widget.R
import com.peldania.lib_widget.databinding.GwJalvovelWidgetPasswordInputBinding
import com.raltara.loglibs.RaltaraLogUtils

class PasswordInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned during construction by init, so the public methods can use it afterwards.
     */
    private lateinit var binding: GwJalvovelWidgetPasswordInputBinding

    companion object {
        private const val TAG = "PasswordInputLayout"
    }

    /**
     * Holds at most one listener, and each call to addTextWatcher replaces the previous one.
     */
    private var mWatcher: TextWatcher? = null

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // With no attrs every value falls back: a null background, a null hint and 0 padding.
        val array = context.obtainStyledAttributes(attrs, R.styleable.PasswordInputLayout)
        val bg = array.getDrawable(R.styleable.PasswordInputLayout_widgetPwdInputBg)
        val hintText = array.getString(R.styleable.PasswordInputLayout_widgetHintText)
        val paddingHorizontal =
            array.getDimension(R.styleable.PasswordInputLayout_widgetPwdPaddingHorizontal, 0f).toInt()
        array.recycle()
        // attachToRoot true adds the inflated views as children of this layout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.peldania_widget_password_input,
            this,
            true
        )
        RaltaraLogUtils.i(TAG,"background $bg")
        if (bg != null) {
            binding.llPassword.background = bg
        }
        RaltaraLogUtils.i(TAG,"paddingHorizontal $paddingHorizontal")
        // Vertical padding is always forced to 0, so only the horizontal value comes from XML.
        binding.llPassword.setPadding(paddingHorizontal, 0 , paddingHorizontal, 0)

        // A null or empty hint leaves the hint defined in the layout in place.
        if (hintText != null && hintText.isNotEmpty()) {
            binding.etPasswordInput.hint = hintText
        }
        binding.etPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every text change, including setText from code, so the icon can show
                // while the field is unfocused.
                if (TextUtils.isEmpty(s)) {
                    binding.ivPasswordClear.visibility = GONE
                } else {
                    binding.ivPasswordClear.visibility = VISIBLE
                }

            }

            override fun afterTextChanged(s: Editable?) {
                mWatcher?.afterTextChanged(s)
            }

        })
        binding.etPasswordInput.setOnFocusChangeListener { v, hasFocus ->
            RaltaraLogUtils.i(TAG,"etPasswordInput: hasFocus " + hasFocus)
            // The selected state lets the container's background drawable reflect focus.
            binding.llPassword.isSelected = hasFocus
            // Losing focus always hides the icon, and gaining focus shows it only when there is
            // text.
            if (!hasFocus) {
                binding.ivPasswordClear.visibility = GONE
            } else if (!TextUtils.isEmpty((v as EditText).text.toString())) {
                binding.ivPasswordClear.visibility = VISIBLE
            }
        }
        binding.ivPasswordClear.visibility = GONE
        binding.ivPasswordClear.setOnClickListener {
            // Clearing the text fires onTextChanged with empty text, which hides the icon again.
            binding.etPasswordInput.setText(null)
        }
        binding.viPasswordShow.setOnCheckedChangeListener { _, isChecked ->
            RaltaraLogUtils.i(TAG, "setOnCheckedChangeListener: isChecked = $isChecked")
            // Checked shows the password as plain text, and unchecked masks it again.
            if (isChecked) {
                binding.etPasswordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.etPasswordInput.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor back at the end after the transformation swap, for example at 5 for
            // a five-character password.
            val currentText = binding.etPasswordInput.text
            if (currentText != null) {
                binding.etPasswordInput.setSelection(currentText.length)
            }
        }
    }

    /**
     * The watcher is not attached to the EditText directly, only forwarded from the internal
     * listener.
     */
    fun addTextWatcher(watcher: TextWatcher) {
        this.mWatcher = watcher
    }

    fun getText(): String {
        // The value is trimmed, so " abc " is returned as "abc".
        return binding.etPasswordInput.text.toString().trim()
    }

    fun setText(text: String?) {
        // A null or empty value clears the field. Otherwise the cursor goes to the end, for
        // example to 3 for "abc".
        if (text == null || text.isEmpty()) {
            binding.etPasswordInput.setText("")
        } else {
            binding.etPasswordInput.setText(text)
            binding.etPasswordInput.setSelection(text.length)
        }
    }

}
