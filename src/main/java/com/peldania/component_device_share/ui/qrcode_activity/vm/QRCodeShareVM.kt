package com.peldania.component_device_share.ui.qrcode_activity.vm

import com.peldania.lib_base_architecture.vm.ABaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class QRCodeShareVM @Inject constructor() : ABaseVM()
