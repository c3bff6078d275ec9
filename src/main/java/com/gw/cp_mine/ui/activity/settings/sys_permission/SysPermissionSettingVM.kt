package com.gw.cp_mine.ui.activity.settings.sys_permission

import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SysPermissionSettingVM @Inject constructor() : ABaseVM()
