/*
 * Shows a fixed-width, centered dialog for setting or modifying a password. It validates each edit
 * and enables Save only for a valid entry. Construction inflates the layout, wires the views and
 * then sizes the window. Every text change re-runs the same rule: it updates the strength view,
 * toggles the warning style and enables Save. Save passes the current text to the registered
 * listener and does not close the dialog itself.
 */
package analytics

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.pass_strength_linearlayout.PassStrengthLinearLayout
import com.landalia.res_shared.R as R_2
import com.landalia.widget_base_dialog.BaseDialog
import com.landalia.widget_common.immersive.immerSystemUi
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.PrinodexDialogNvrPwdBinding

class NvrPasswordDialog(
    context: Context,
    private val initialPassword: String?,
    private val isModify: Boolean
) : BaseDialog(context, R_2.style.normaldialog) {

    private lateinit var binding: PrinodexDialogNvrPwdBinding
    private var saveListener: ((String) -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(context)
        // The binding must exist before setupViews runs, because every view access in this dialog
        // goes through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.prinodex_dialog_nvr_pwd, null, false)
        setContentView(binding.root)

        setupViews()

        val lp = window?.attributes
        lp?.width = DensityUtil.dip2px(context, 320)
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
        immerSystemUi()
    }

    private fun setupViews() {
        binding.etAccount.setText(initialPassword)

        binding.tvTitle.text = if (isModify) context.getString(R_2.string.modify_psw) else context.getString(R_2.string.set_pwd)

        binding.llPass.showLLPassWord("")
        // 8 to 16 characters with at least one letter, one digit and one other symbol
        val isValidPassword = { password: String ->
            !TextUtils.isEmpty(password) && !TextScriptChecker.containsSpecialChar(password) &&
            password.length in 8..16 && password.matches(Regex(".*[A-Za-z].*")) &&
            password.matches(Regex(".*\\d.*")) && password.matches(Regex(".*[^A-Za-z0-9].*"))
        }

        // Despite its name, this holds the password text that was prefilled from initialPassword.
        val initUsername = binding.etAccount.text.toString()
        // Empty text counts as valid only for the warning style, so an untouched field shows no
        // red warning. Save still stays disabled. For example, "abc12345" has no symbol, so it
        // shows the warning and leaves Save at 0.5 alpha.
        val initValid = isValidPassword(initUsername) || TextUtils.isEmpty(initUsername)
        setAccountLimitWarning(initValid)
        binding.tvSave.isEnabled = isValidPassword(initUsername)
        binding.tvSave.alpha = if (isValidPassword(initUsername)) 1.0f else 0.5f

        binding.llPass.setEditTextListener(binding.etAccount)
        binding.llPass.setStyle(PassStrengthLinearLayout.Style.ROUNDED)

        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // This repeats the initial check on every edit, so the warning and the Save state
            // always follow the latest text.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                val isValid = isValidPassword(text) || TextUtils.isEmpty(text)
                binding.llPass.showLLPassWord(text)
                setAccountLimitWarning(isValid)
                binding.tvSave.isEnabled = isValidPassword(text)
                binding.tvSave.alpha = if (isValidPassword(text)) 1.0f else 0.5f
            }
        })

        binding.tvCancel.setOnClickListener { onCancelClick(it) }
        binding.tvSave.setOnClickListener { onSaveClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Save sends the raw field text. If no listener was set, nothing happens, and the dialog stays
     * open either way.
     */
    private fun onSaveClick(view: View) {
        val password = binding.etAccount.text.toString()
        saveListener?.invoke(password)
    }

    /**
     * A valid entry clears the left icon and uses grey text. An invalid one adds the warning icon
     * and switches the text to the alert color.
     */
    private fun setAccountLimitWarning(isValid: Boolean) {
        if (isValid) {
            binding.tvAccountLimit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.tvAccountLimit.setTextColor(ContextCompat.getColor(context, R_2.color.black_38))
        } else {
            binding.tvAccountLimit.setCompoundDrawablesWithIntrinsicBounds(R_2.drawable.icon_warning, 0, 0, 0)
            binding.tvAccountLimit.setTextColor(ContextCompat.getColor(context, R_2.color.color_fa2a2d))
        }
    }

    /**
     * Only the most recent listener is kept. A later call replaces the earlier one.
     */
    fun setSaveListener(listener: (String) -> Unit) {
        saveListener = listener
    }
}
