/*
 * Shows a device's QR code on a card and lets the user save that card as an image. The device id
 * is read from the launch intent and handed to DeviceQRCodeVM, and initData then asks the view
 * model to load the QR data. When deviceQRCodeBean emits, the activity fills two identical cards
 * and enables the save button. Saving draws the second card to a bitmap, stores it and toasts
 * success or failure.
 */
package com.gw.cp_config_net.ui.dev_qrcode

import android.content.Intent
import android.os.Bundle
import androidx.core.view.drawToBitmap
import androidx.lifecycle.ViewModel
import com.gw.cp_config_net.R
import com.gw.cp_config_net.databinding.ConfigActivityDevQrcodeBinding
import com.gw.cp_config_net.databinding.ConfigCardSaveQrcodeBinding
import com.gw.cp_config_net.entity.http.DeviceQRCodeBean
import com.gw.cp_config_net.ui.dev_qrcode.vm.DeviceQRCodeVM
import com.peldania.lib_base_architecture.view.ABaseActivity
import com.peldania.lib_qrcode.QRCodeUtil
import com.peldania.lib_utils.ktx.dp
import com.peldania.lib_utils.ktx.launch
import com.peldania.lib_utils.ktx.saveTo
import com.peldania.lib_utils.ktx.setSingleClickListener
import com.peldania.resource.R.string
import com.raltara.loglibs.RaltaraLogUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers

@AndroidEntryPoint
class DeviceQRCodeActivity :
    Hilt_DeviceQRCodeActivity<ConfigActivityDevQrcodeBinding, DeviceQRCodeVM>() {
    private val TAG = "DeviceQRCodeActivity"

    /**
     * Lateinit, so reading it in onParseParams throws unless it has been assigned by then.
     */
    lateinit var deviceId: String

    override val layoutId: Int get() = R.layout.config_activity_dev_qrcode

    override fun initView() {
        mViewBinding.appTitle.leftIcon.setOnClickListener { finish() }
        // Until the first bean arrives, this button is enabled only if the layout enables it.
        mViewBinding.tvSave.setSingleClickListener {
            launch(Dispatchers.Main) {
                mViewBinding.iCardBitmap.root.buildDrawingCache()
                val result = mViewBinding.iCardBitmap.root.drawToBitmap().saveTo(this@DeviceQRCodeActivity)
                // A null result counts as failure, same as false.
                toast.show(if (result == true) string.AA0201 else string.AA0202)
            }
        }
    }

    /**
     * Unchecked cast: the base class receives DeviceQRCodeVM whatever T the caller asks for.
     */
    override fun <T : ViewModel> loadViewModel(): Class<T> = DeviceQRCodeVM::class.java as Class<T>

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mViewModel.loadDeviceQRCode()
    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        // Must run before loadDeviceQRCode in initData so the view model knows which device to
        // fetch.
        mViewModel.setDeviceId(deviceId)
    }

    override fun onViewLoadFinish() {
        setStatusBarColor()
    }

    override fun initLiveData(
        viewModel: DeviceQRCodeVM,
        savedInstanceState: Bundle?
    ) {
        super.initLiveData(viewModel, savedInstanceState)
        viewModel.deviceQRCodeBean.observe(this) {
            mViewBinding.tvSave.isEnabled = true
            launch {
                // Fill both the visible card and the card that is rendered to a bitmap on save
                bindView(mViewBinding.configCard, it)
                bindView(mViewBinding.iCardBitmap.configCard, it)
            }
        }
    }

    suspend fun bindView(binding: ConfigCardSaveQrcodeBinding, it: DeviceQRCodeBean) {
        binding.tvName.text = it.remarkName
        binding.tvModel.text = getString(string.AA0121) + it.model
        // When the serial number equals the device id, it is shown under an "ID:" label; otherwise
        // the string-resource prefix is used.
        if (it.sn == it.deviceId) {
            binding.tvSn.text = "ID: ${it.deviceId}"
        } else {
            binding.tvSn.text = getString(string.AA0122) + it.sn
        }
        val content = mViewModel.getQrCodeUrl(it)
        RaltaraLogUtils.i(TAG, "content: $content")
        // Square 240 dp image; the last argument (null) is passed as-is.
        val qrCodeBitmap = QRCodeUtil.createQRCode(content, 240.dp, 240.dp, null)
        binding.ivQrcode.setImageBitmap(qrCodeBitmap)
    }
}
