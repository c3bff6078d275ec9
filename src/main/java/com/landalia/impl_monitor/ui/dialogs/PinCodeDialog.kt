/*
 * Shows the device id once pin-code is enabled. One button only closes the dialog; the other
 * closes it and then opens the pin-code settings screen through the component mediator.
 */
package com.landalia.impl_monitor.ui.dialogs

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.landalia.BaseDialogX
import com.landalia.impl_monitor.R
import com.landalia.impl_monitor.databinding.DialogPinCodeSettingBinding
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.prinodex.api_main.IMainApi

/**
 * @Description 开启了pin-code功能之后 监控页面提示设备id
 */
class PinCodeDialog(context: Context,private val devId:String) :
    BaseDialogX<DialogPinCodeSettingBinding>(context, R.layout.dialog_pin_code_setting) {
    private val vm by lazy {
        ViewModelProvider(this)[PinCodeDialogVM::class.java]
    }
    override fun initView(binding: DialogPinCodeSettingBinding) {
        // Reading vm forces the lazy ViewModel to be created when the view is set up.
        vm
        val context = getContext() ?: binding.root.context
        val compoApi = GwCompoMediator.getInstance().getCompoApi(IMainApi::class.java)
        binding.apply {
            tvDevId.text = "${context.getString(com.landalia.res_shared.R.string.device_id)}:$devId"
            tvLater.setOnClickListener {
                dismiss()
            }
            tvToSetting.setOnClickListener {
                dismiss()
                // If the mediator returns no IMainApi, the dialog still closes but no settings
                // screen opens.
                compoApi?.openPinCodeSettingActivity(it.context,devId)
            }
        }
    }

    override fun initData(binding: DialogPinCodeSettingBinding) {
    }
}
