package com.peldania.component_device_share.ui.qrcode_activity

import androidx.lifecycle.ViewModel
import com.peldania.component_device_share.R
import com.peldania.component_device_share.databinding.DevShareActivityQrcodeShareBinding
import com.peldania.component_device_share.ui.qrcode_activity.vm.QRCodeShareVM
import com.peldania.component_family.api.interfaces.IDevice
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class QRCodeShareActivity : Hilt_QRCodeShareActivity<DevShareActivityQrcodeShareBinding, QRCodeShareVM>() {

    @JvmField
    var device: IDevice? = null

    override val layoutId: Int
        get() = R.layout.dev_share_activity_qrcode_share

    override fun initView() {}

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return QRCodeShareVM::class.java as Class<T>
    }
}
