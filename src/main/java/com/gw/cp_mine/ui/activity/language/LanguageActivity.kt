package com.gw.cp_mine.ui.activity.language

import androidx.lifecycle.ViewModel
import com.gw.cp_mine.R
import com.gw.cp_mine.databinding.MineActivityLanguageBinding
import com.peldania.lib_router.JalvovelRouterPath
import com.therouter.router.Route
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = JalvovelRouterPath.MinePath.ACTIVITY_LANGUAGE)
class LanguageActivity : Hilt_LanguageActivity<MineActivityLanguageBinding, LanguageVM>() {

    override val layoutId: Int
        get() = R.layout.mine_activity_language

    override fun initView() {
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return LanguageVM::class.java as Class<T>
    }
}
