/*
 * Collects the password that confirms closing the account, together with a close reason type and
 * text handed in as router extras, and passes all three to CloseVerifyVM.closeAccount. The finish
 * button stays disabled until the password field holds text. When the view model posts to closed,
 * the screen opens the close-success page and finishes itself, so back navigation does not return
 * to the verify step.
 */
package com.peldania.cp_account.ui.activity.close_verify

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModel
import com.peldania.cp_account.R
import com.peldania.cp_account.databinding.AccountActivityCloseVerifyBinding
import com.peldania.cp_account.ui.activity.close_verify.vm.CloseVerifyVM
import com.peldania.lib_router.JalvovelRouterPath
import com.therouter.TheRouter
import com.therouter.router.Autowired
import com.therouter.router.Route
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = JalvovelRouterPath.AccountPath.ACTIVITY_CLOSE_VERIFY)
class CloseVerifyActivity : Hilt_CloseVerifyActivity<AccountActivityCloseVerifyBinding, CloseVerifyVM>() {

    /**
     * Filled by TheRouter from the "param_close_reason_type" extra; stays null when the extra is
     * absent.
     */
    @Autowired(name = "param_close_reason_type")
    @JvmField
    var reasonType: Int? = null

    @Autowired(name = "param_close_reason_value")
    @JvmField
    var reasonValue: String? = null

    override val layoutId: Int
        get() = R.layout.account_activity_close_verify

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return CloseVerifyVM::class.java as Class<T>
    }

    override fun initView() {
        // The watcher below runs only on text changes, so without this the button would start
        // enabled with an empty field.
        mViewBinding.btnFinish.isEnabled = false
        mViewBinding.layoutSetPwd.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Only emptiness is checked here: typing one character enables the button, and
                // clearing the field disables it again.
                mViewBinding.btnFinish.isEnabled = mViewBinding.layoutSetPwd.getText().isNotEmpty()
            }
        })
        mViewBinding.btnFinish.setOnClickListener {
            // A missing reason type is sent as 0; the reason text goes through as is, and may be
            // null.
            mViewModel.closeAccount(mViewBinding.layoutSetPwd.getText(), reasonType ?: 0, reasonValue)
        }
    }

    override fun initLiveData(viewModel: CloseVerifyVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Runs whenever the view model posts to closed, which the view model does only in the
        // callback of the unregister request.
        viewModel.closed.observe(this) {
            TheRouter.build(JalvovelRouterPath.AccountPath.ACTIVITY_CLOSE_SUCCESS).navigation(this)
            // Finishing after navigating drops this screen from the back stack.
            finish()
        }
    }
}
