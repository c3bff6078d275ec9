package com.peldania.cp_account.ui.activity.login

import androidx.lifecycle.ViewModel
import com.peldania.cp_account.R
import com.peldania.cp_account.databinding.AccountActivityLoginBinding
import com.peldania.cp_account.ui.fragment.ShareVM
import com.peldania.lib_router.JalvovelRouterPath
import com.therouter.router.Autowired
import com.therouter.router.Route
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the login, register and retrieve-password screens.
 */
@AndroidEntryPoint
@Route(path = JalvovelRouterPath.AccountPath.LOGIN_ACTIVITY_PATH)
class LoginActivity : Hilt_LoginActivity<AccountActivityLoginBinding, ShareVM>() {

    @Autowired(name = "param_login_entrance")
    @JvmField
    var entrance: Int = 0

    override val layoutId: Int
        get() = R.layout.account_activity_login

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return ShareVM::class.java as Class<T>
    }

    override fun initView() {}
}
