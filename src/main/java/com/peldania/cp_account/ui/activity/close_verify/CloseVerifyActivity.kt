package com.peldania.cp_account.ui.activity.close_verify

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
        mViewBinding.btnFinish.setOnClickListener {
            TheRouter.build(JalvovelRouterPath.AccountPath.ACTIVITY_CLOSE_SUCCESS).navigation(this)
            finish()
        }
    }
}
