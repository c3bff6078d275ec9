/*
 * Shows a device's share QR code and when it expires. initView asks QRCodeShareVM for an invite
 * and lets the refresh icon ask again. initLiveData turns each posted (url, expire) pair into a
 * formatted date and a 400 by 400 bitmap, so a refresh redraws both.
 */
package com.peldania.component_device_share.ui.qrcode_activity

import android.os.Bundle
import android.text.format.DateFormat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.peldania.component_device_share.R
import com.peldania.component_device_share.databinding.DevShareActivityQrcodeShareBinding
import com.peldania.component_device_share.ui.qrcode_activity.vm.QRCodeShareVM
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.lib_qrcode.QRCodeUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class QRCodeShareActivity : Hilt_QRCodeShareActivity<DevShareActivityQrcodeShareBinding, QRCodeShareVM>() {

    @JvmField
    var device: IDevice? = null

    override val layoutId: Int
        get() = R.layout.dev_share_activity_qrcode_share

    override fun initView() {
        // Without a device no invite is requested and the refresh icon gets no listener.
        val device = device ?: return
        mViewBinding.ivRefresh.setOnClickListener { mViewModel.loadInvite(device) }
        mViewModel.loadInvite(device)
    }

    override fun initLiveData(viewModel: QRCodeShareVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // expire is in seconds, so it is multiplied by 1000 for the milliseconds that
        // DateFormat.format expects; e.g. 1700000000 becomes 1700000000000.
        viewModel.invite.observe(this) { (url, expire) ->
            mViewBinding.tvExpiration.text = DateFormat.format("yyyy-MM-dd HH:mm", expire * 1000)
            // lifecycleScope runs on the main thread and is cancelled when the activity is
            // destroyed, so the bitmap is made there unless QRCodeUtil switches threads itself.
            lifecycleScope.launch {
                mViewBinding.ivQrcode.setImageBitmap(QRCodeUtil.createQRCode(url, 400, 400, null))
            }
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return QRCodeShareVM::class.java as Class<T>
    }
}
