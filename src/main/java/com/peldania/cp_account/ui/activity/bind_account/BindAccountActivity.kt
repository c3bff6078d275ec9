package com.peldania.cp_account.ui.activity.bind_account

import androidx.lifecycle.ViewModel
import com.peldania.cp_account.R
import com.peldania.cp_account.databinding.AccountActivityBindBinding
import com.peldania.cp_account.ui.fragment.ShareVM
import com.peldania.lib_router.JalvovelRouterPath
import com.therouter.router.Autowired
import com.therouter.router.Route
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the screens that bind a mobile number or email to the account.
 */
@AndroidEntryPoint
@Route(path = JalvovelRouterPath.AccountPath.ACTIVITY_BIND_ACCOUNT)
class BindAccountActivity : Hilt_BindAccountActivity<AccountActivityBindBinding, ShareVM>() {

    @Autowired(name = "param_login_entrance")
    @JvmField
    var accountType: Int = 0

    override val layoutId: Int
        get() = R.layout.account_activity_bind

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ShareVM::class.java as Class<T>
    }

    override fun initView() {}
}
