package com.gw.cp_mine.ui.activity.settings.sys_permission

import androidx.lifecycle.ViewModel
import com.gw.cp_mine.R
import com.gw.cp_mine.databinding.MineActivitySettingSysPermissionBinding
import com.peldania.lib_router.JalvovelRouterPath
import com.therouter.router.Route
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = JalvovelRouterPath.MinePath.ACTIVITY_SETTING_SYSTEM_PERMISSION)
class SysPermissionSettingActivity : Hilt_SysPermissionSettingActivity<MineActivitySettingSysPermissionBinding, SysPermissionSettingVM>() {

    override val layoutId: Int
        get() = R.layout.mine_activity_setting_sys_permission

    override fun initView() {
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return SysPermissionSettingVM::class.java as Class<T>
    }
}
