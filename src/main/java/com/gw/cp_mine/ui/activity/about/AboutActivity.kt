package com.gw.cp_mine.ui.activity.about

import androidx.lifecycle.ViewModel
import com.gw.component_website.api.interfaces.IWebsiteApi
import com.gw.component_webview.api.interfaces.IWebViewApi
import com.gw.cp_config.api.IAppParamApi
import com.gw.cp_mine.R
import com.gw.cp_mine.api.kapi.IMineModuleApi
import com.gw.cp_mine.databinding.MineActivityAboutBinding
import com.peldania.lib_router.JalvovelRouterPath
import com.therouter.router.Route
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = JalvovelRouterPath.MinePath.ACTIVITY_ABOUT)
class AboutActivity : Hilt_AboutActivity<MineActivityAboutBinding, AboutVM>() {

    @Inject
    lateinit var appParamApi: IAppParamApi

    @Inject
    lateinit var iWebViewApi: IWebViewApi

    @Inject
    lateinit var mineApi: IMineModuleApi

    @Inject
    lateinit var websiteAPi: IWebsiteApi

    override val layoutId: Int
        get() = R.layout.mine_activity_about

    override fun initView() {
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return AboutVM::class.java as Class<T>
    }
}
