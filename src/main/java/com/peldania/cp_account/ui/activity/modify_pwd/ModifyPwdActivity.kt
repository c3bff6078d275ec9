/*
 * Lets the signed-in user change the password. The old-password, new-password and confirmation
 * fields share one TextWatcher. That watcher enables the finish button only when the old password
 * is non-empty, the new one passes AccountUtils.checkPasswordFormat, and the confirmation equals
 * the new one exactly. Tapping finish sends the old and new passwords to
 * ModifyPwdVM.modifyPassword.
 */
package com.peldania.cp_account.ui.activity.modify_pwd

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModel
import com.peldania.cp_account.R
import com.peldania.cp_account.databinding.AccountActivityModifyPwdBinding
import com.peldania.cp_account.ui.activity.modify_pwd.vm.ModifyPwdVM
import com.peldania.cp_account.utils.AccountUtils
import com.peldania.lib_router.JalvovelRouterPath
import com.peldania.lib_widget.input.PasswordInputLayout
import com.therouter.router.Route
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = JalvovelRouterPath.AccountPath.ACTIVITY_MODIFY_PWD)
class ModifyPwdActivity : Hilt_ModifyPwdActivity<AccountActivityModifyPwdBinding, ModifyPwdVM>() {

    /**
     * Looked up by id on first use rather than through the binding, so the first access must come
     * after the layout is inflated, as it does in initView.
     */
    private val layoutOldPwd by lazy { findViewById<PasswordInputLayout>(R.id.layout_old_pwd) }
    private val layoutSetPwd by lazy { findViewById<PasswordInputLayout>(R.id.layout_set_pwd) }
    private val layoutPwdConfirm by lazy { findViewById<PasswordInputLayout>(R.id.layout_pwd_confirm) }

    override val layoutId: Int
        get() = R.layout.account_activity_modify_pwd

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ModifyPwdVM::class.java as Class<T>
    }

    override fun initView() {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Read once so the format check and the equality check use the same string.
                val pwd = layoutSetPwd.getText()
                // Example: if the new password passes the format check but the confirmation is one
                // character short, the equality check fails and the button stays disabled. An
                // empty old password also disables it, whatever the other two fields hold.
                mViewBinding.btnFinish.isEnabled = layoutOldPwd.getText().isNotEmpty()
                    && AccountUtils.checkPasswordFormat(pwd) && pwd == layoutPwdConfirm.getText()
            }
        }
        // Attaching the same watcher to all three fields means editing any one of them re-checks
        // all three conditions.
        layoutOldPwd.addTextWatcher(watcher)
        layoutSetPwd.addTextWatcher(watcher)
        layoutPwdConfirm.addTextWatcher(watcher)
        // Starts disabled because the watcher only fires after the first edit.
        mViewBinding.btnFinish.isEnabled = false
        mViewBinding.btnFinish.setOnClickListener {
            // The confirmation is not sent; the button could only be enabled when it equalled the
            // new password.
            mViewModel.modifyPassword(layoutOldPwd.getText(), layoutSetPwd.getText())
        }
    }
}
