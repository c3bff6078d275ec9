/*
 * Shows the screen reached after an account has been closed. Its one button asks CloseSuccessVM to
 * end the account session and then finishes the activity. The route annotation lets other screens
 * open it by path, as CloseVerifyActivity does.
 */
package com.peldania.cp_account.ui.activity.close_success

import androidx.lifecycle.ViewModel
import com.peldania.cp_account.R
import com.peldania.cp_account.databinding.AccountActivityCloseSuccessBinding
import com.peldania.cp_account.ui.activity.close_success.vm.CloseSuccessVM
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity
import com.peldania.lib_router.JalvovelRouterPath
import com.therouter.router.Route

@Route(path = JalvovelRouterPath.AccountPath.ACTIVITY_CLOSE_SUCCESS)
class CloseSuccessActivity : ABaseMVVMDBActivity<AccountActivityCloseSuccessBinding, CloseSuccessVM>() {

    override val layoutId: Int
        get() = R.layout.account_activity_close_success

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return CloseSuccessVM::class.java as Class<T>
    }

    override fun initView() {
        mViewBinding.btnNext.setOnClickListener {
            // The session is torn down before finish(), so the activity is only closed after the
            // exit work has been started.
            mViewModel.exitAccount()
            finish()
        }
    }
}
