/*
 * Displays the account string passed in the "param_account_info" router extra and closes when the
 * confirm button is tapped. The screen has no logic of its own, so it runs on
 * PlaceHolderActivityVM instead of a dedicated view model.
 */
package com.peldania.cp_account.ui.activity.show_bind_account

import androidx.lifecycle.ViewModel
import com.peldania.cp_account.R
import com.peldania.cp_account.databinding.AccountActivityShowAccountBinding
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity
import com.peldania.lib_base_architecture.vm.PlaceHolderActivityVM
import com.peldania.lib_router.JalvovelRouterPath
import com.therouter.router.Autowired
import com.therouter.router.Route

/**
 * Shows the account a third-party sign-in is bound to.
 */
@Route(path = JalvovelRouterPath.AccountPath.ACTIVITY_SHOW_ACCOUNT)
class ShowAccountActivity : ABaseMVVMDBActivity<AccountActivityShowAccountBinding, PlaceHolderActivityVM>() {

    /**
     * Read from the same "param_login_entrance" extra key that LoginActivity reads; stays 0 when
     * the extra is absent.
     */
    @Autowired(name = "param_login_entrance")
    @JvmField
    var accountType: Int = 0

    @Autowired(name = "param_account_info")
    @JvmField
    var account: String? = null

    override val layoutId: Int
        get() = R.layout.account_activity_show_account

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return PlaceHolderActivityVM::class.java as Class<T>
    }

    override fun initView() {
        // A null account sets null text, which a TextView shows as empty.
        mViewBinding.tvAccount.text = account
        mViewBinding.btnSure.setOnClickListener { finish() }
    }
}
