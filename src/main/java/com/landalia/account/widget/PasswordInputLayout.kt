/*
 * Wraps a password field with a clear button and a show/hide toggle, all wired to the inflated
 * binding in init. The text watcher and focus callback are stored in fields that start as no-ops.
 * The listeners read those fields on every event, so callers may replace them at any time. The
 * clear button's visibility is driven by both text changes and focus changes.
 */
package com.landalia.account.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_impl_account.R_2
import com.landalia.compo_impl_account.databinding.LayoutPasswordInputBinding

class PasswordInputLayout : LinearLayout {

    companion object {
        private const val TAG = "PasswordInputLayout"
    }

    /**
     * Replaced by addTextChangeWatcher.
     */
    private var watcher: ((text: String) -> Unit) = {}
    private var onFocusChangeBlock: ((Boolean) -> Unit) = {

    }
    /**
     * Set only in init, and never in the layout editor's edit mode, where any method that touches
     * it would throw.
     */
    private lateinit var binding: LayoutPasswordInputBinding

    /**
     * 初始化方法
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) {
            return
        }

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R_2.layout.layout_password_input, this, true
        )

        binding.etPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Together with onTextChanged, this makes one edit reach the watcher twice with
                // the same text.
                watcher.invoke(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Visibility here follows only whether the text is empty, whatever the focus.
                if (TextUtils.isEmpty(s)) {
                    binding.ivPasswordClear.visibility = GONE
                } else {
                    binding.ivPasswordClear.visibility = VISIBLE
                }
                watcher.invoke(s.toString())
            }

        })

        // The caller's focus callback runs first, then the container's selected state and the
        // clear button are updated.
        binding.etPasswordInput.setOnFocusChangeListener { view, hasFocus ->
            onFocusChangeBlock.invoke(hasFocus)
            binding.llPassword.isSelected = hasFocus
            if (hasFocus.not()) {
                binding.ivPasswordClear.visibility = GONE
            } else {
                // On gaining focus, the button appears only when text is already present; an empty
                // field keeps it hidden.
                if (TextUtils.isEmpty((view as EditText).text.toString()).not())
                    binding.ivPasswordClear.visibility = VISIBLE
            }
        }

        binding.ivPasswordClear.visibility = GONE

        binding.ivPasswordClear.setOnClickListener {
            // Clearing fires onTextChanged, which hides this button and passes "" to the watcher.
            binding.etPasswordInput.setText(null)
        }
        binding.viPasswordShow.setOnCheckedChangeListener { _, isChecked ->

            RaltaraLogUtils.i(TAG, "setOnCheckedChangeListener: isChecked = $isChecked")
            // Checked shows plain text; unchecked masks it again.
            if (isChecked) {
                binding.etPasswordInput.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                binding.etPasswordInput.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }

            // 密码切换后需要手动将光标置后，不然下次在获得焦点后，光标会在前面
            val text = binding.etPasswordInput.text
            binding.etPasswordInput.setSelection(text.length)
        }
    }

    /**
     * 添加监听
     */
    fun addTextChangeWatcher(watcher: (text: String) -> Unit) {
        this.watcher = watcher
    }

    /**
     * 获取输入的文本消息
     */
    fun getText(): String {
        // Leading and trailing whitespace is dropped, so "  ab " returns "ab" though the field
        // still shows the spaces.
        return binding.etPasswordInput.getText().toString().trim()
    }

    /**
     * 监听焦点
     */
    fun onFocusChange(onFocusChange: (Boolean) -> Unit) {
        this.onFocusChangeBlock = onFocusChange
    }

    /**
     * 设置hint信息
     * @param text hint信息
     */
    fun setHintText(text: String) {
        binding.etPasswordInput.setHint(text)
    }

    fun setText(text: String?) {
        // Null and "" both leave the field empty, and either way the text-change listeners run.
        if (text == null || text.isEmpty()) {
            binding.etPasswordInput.setText("")
        } else {
            binding.etPasswordInput.setText(text)
        }
    }

    /**
     * 设置hint信息
     * @param textRes hint信息
     */
    fun setHintText(textRes: Int) {
        binding.etPasswordInput.setHint(textRes)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Runs after super, so the binding and listeners exist before any caller can use this
        // view.
        init(context, attrs)
    }
}
