/*
 * Receives the close reason through TheRouter's autowired extras and shows the close-account
 * layout with a placeholder view model. On Next it forwards the reason to the close-verify route,
 * then finishes itself.
 */
package com.peldania.cp_account.ui.activity.account_close

import androidx.lifecycle.ViewModel
import com.peldania.cp_account.R
import com.peldania.cp_account.databinding.AccountActivityAccountCloseBinding
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity
import com.peldania.lib_base_architecture.vm.PlaceHolderActivityVM
import com.peldania.lib_router.JalvovelRouterPath
import com.therouter.TheRouter
import com.therouter.router.Autowired
import com.therouter.router.Route

/**
 * What closing the account means; the next step verifies the password, with the reason handed on.
 */
@Route(path = JalvovelRouterPath.AccountPath.ACTIVITY_CLOSE_ACCOUNT)
class AccountCloseActivity : ABaseMVVMDBActivity<AccountActivityAccountCloseBinding, PlaceHolderActivityVM>() {

    /**
     * Filled by TheRouter from the extra of this name; it stays null when the caller passes none.
     */
    @Autowired(name = "param_close_reason_type")
    @JvmField
    var reasonType: Int? = null

    @Autowired(name = "param_close_reason_value")
    @JvmField
    var reasonValue: String? = null

    override val layoutId: Int
        get() = R.layout.account_activity_account_close

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return PlaceHolderActivityVM::class.java as Class<T>
    }

    override fun initView() {
        mViewBinding.btnNext.setOnClickListener {
            // A missing reason type is sent as 0 and a missing reason value as null. Calling
            // finish removes this screen, so going back from the verify step skips it.
            TheRouter.build(JalvovelRouterPath.AccountPath.ACTIVITY_CLOSE_VERIFY)
                .withInt("param_close_reason_type", reasonType ?: 0)
                .withString("param_close_reason_value", reasonValue)
                .navigation(this)
            finish()
        }
    }
}
