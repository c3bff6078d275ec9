/*
 * Shows a centered dialog for editing an account name, pre-filled with initialAccount. The
 * constructor inflates the layout, wires the views, and only then sizes the window. As the user
 * types, an input filter strips unwanted characters, and a text watcher re-checks the whole text
 * after each edit to switch the warning hint and the save button. Save passes the current text to
 * the callback registered through setAccountListener, while cancel only dismisses.
 */
package analytics

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.landalia.base_utils.ui.DensityUtil
import com.landalia.res_shared.R
import com.landalia.widget_base_dialog.BaseDialog
import com.landalia.widget_common.immersive.immerSystemUi
import com.prinodex.impl_main.databinding.PrinodexDialogNvrAccountBinding

class AccountDialog(
    context: Context,
    private val initialAccount: String?,
) :
    BaseDialog(context, R.style.normaldialog) {
    private val binding: PrinodexDialogNvrAccountBinding

    /**
     * Stays null until setAccountListener is called, so a save click before that does nothing.
     */
    private var accountListener: ((String) -> Unit)? = null

    init {
        binding = DataBindingUtil.inflate<PrinodexDialogNvrAccountBinding>(
            LayoutInflater.from(context),
            com.prinodex.impl_main.R.layout.prinodex_dialog_nvr_account,
            null,
            false
        )
        setContentView(binding.root)
        setupViews()

        val params = window?.attributes
        // Width is a fixed 320dp converted to pixels for the device density, and the height
        // attribute is left untouched.
        params?.width = DensityUtil.dip2px(context, 320)
        params?.gravity = Gravity.CENTER
        window?.attributes = params
        immerSystemUi()
    }

    private fun setupViews() {
        binding.apply {
            // The text is set before the filter below is installed, so the initial value is shown
            // unfiltered.
            etAccount.setText(initialAccount)

            // Keeps each inserted character except whitespace and those flagged by the two
            // TextScriptChecker checks, so pasting "a b" inserts "ab". An empty result discards
            // the whole insertion.
            etAccount.filters = arrayOf(
                InputFilter { source, start, end, _, _, _ ->
                    val result = StringBuilder()
                    for (i in start until end) {
                        val c = source[i]
                        if (!(Character.isWhitespace(c) || c == ' ') && !TextScriptChecker.isSurrogateOrSupplementary(c) && !TextScriptChecker.isJapaneseChar(
                                c
                            )
                        ) {
                            result.append(c)
                        }
                    }
                    if (result.length == 0) {
                        ""
                    } else {
                        result.toString()
                    }
                }
            )
            // The watcher only fires on later edits, so validity is computed once here for the
            // starting text. Text is valid when it is non-empty, has no special characters and
            // holds only ASCII letters and digits, so "ab12" passes and "ab_12" fails.
            val account = etAccount.text.toString()
            val valid = !TextUtils.isEmpty(account)
                    && !TextScriptChecker.containsSpecialChar(account)
                    && account.matches("[a-zA-Z0-9]+".toRegex())

            // Empty text counts as fine for the hint, so the warning only shows for non-empty
            // invalid text, yet save stays disabled when empty.
            showLimitHint(valid || TextUtils.isEmpty(account)) // 设置格式提示
            tvSave.isEnabled = valid // 设置按钮状态
            tvSave.alpha = if (valid) 1f else 0.5f // 设置按钮透明度

            etAccount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Applies the same rule as the initial check. The !! calls rely on the isEmpty
                // test having already ruled out null.
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString()
                    // The special-character check uses the current text
                    val valid = !TextUtils.isEmpty(text)
                            && !TextScriptChecker.containsSpecialChar(text!!)
                            && text!!.matches("[a-zA-Z0-9]+".toRegex())

                    showLimitHint(valid || TextUtils.isEmpty(text)) // 设置格式提示
                    binding.tvSave.isEnabled = valid // 设置按钮状态
                    binding.tvSave.alpha = if (valid) 1f else 0.5f // 设置按钮透明度
                }
            })

            tvCancel.setOnClickListener {
                dismiss()
            }
            // Save only hands the text to the listener and does not dismiss the dialog.
            tvSave.setOnClickListener {
                accountListener?.invoke(etAccount.text.toString())
            }

        }
    }

    /**
     * true removes the icon and uses the muted colour, and false puts a warning icon at the start
     * and uses the warning colour.
     */
    private fun showLimitHint(valid: Boolean) {
        if (valid) {
            binding.tvAccountLimit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.tvAccountLimit.setTextColor(ContextCompat.getColor(context, R.color.black_38))
        } else {
            binding.tvAccountLimit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_warning, 0, 0, 0)
            binding.tvAccountLimit.setTextColor(ContextCompat.getColor(context, R.color.color_fa2a2d))

        }
    }

    fun setAccountListener(listener: (String) -> Unit) {
        accountListener = listener

    }
}
