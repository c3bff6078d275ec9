/*
 * Binds LogoVM to the layout, then, in the same initView call, picks the next route from the
 * account state, navigates there, and closes itself.
 */
package com.gw.jalvovel.ui.logo

import androidx.lifecycle.ViewModel
import com.gw.cp_config.api.IAppParamApi
import com.gw.cp_mine.kits.LanguageMgr
import com.jalvovel.main.R
import com.jalvovel.main.databinding.AppActivityLogoBinding
import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.lib_router.JalvovelRouterPath
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Start page: shows the logo, then opens the main page when a user is logged in, else the login
 * page.
 */
@AndroidEntryPoint
class LogoActivity : Hilt_LogoActivity<AppActivityLogoBinding, LogoVM>() {
    @Inject
    lateinit var languageMgr: LanguageMgr

    @Inject
    lateinit var appParamApi: IAppParamApi

    @Inject
    lateinit var accountApi: IAccountApi

    override val layoutId: Int
        get() = R.layout.app_activity_logo

    override fun initView() {
        mViewBinding.logoVM = mViewModel
        // The login check returns a value directly, so the route is chosen inside initView without
        // waiting on a callback.
        val path = if (accountApi.isSyncLogin()) {
            JalvovelRouterPath.AppPath.MAIN_ACTIVITY_PATH
        } else {
            JalvovelRouterPath.AccountPath.LOGIN_ACTIVITY_PATH
        }
        TheRouter.build(path).navigation(this)
        // Finishing removes the start page from the back stack, so Back from the main or login
        // page does not return here.
        finish()
    }

    /**
     * Tells the base class which view model type to create for this page.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        @Suppress("UNCHECKED_CAST")
        return LogoVM::class.java as Class<T>
    }
}
