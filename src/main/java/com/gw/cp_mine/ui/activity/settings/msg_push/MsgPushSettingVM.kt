package com.gw.cp_mine.ui.activity.settings.msg_push

import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MsgPushSettingVM @Inject constructor() : ABaseVM()
