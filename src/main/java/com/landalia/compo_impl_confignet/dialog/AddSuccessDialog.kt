/*
 * Shows a centered dialog after a device is added, with the device name, a product image and two
 * buttons that close it and hand the stored device id to a listener. Callers fill it through
 * setDeviceIdInfo or setDeviceInfo, which store the ids, set the name and look up the image
 * through the plugin API from GwCompoMediator. The lookup uses the product id when it is non-empty
 * and the device id otherwise. A button click reaches the listener only after a device id has been
 * set.
 */
package com.landalia.compo_impl_confignet.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_impl_config_net.databinding.DialogAddSuccessBinding
import com.landalia.compo_impl_confignet.utils.load
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.lib_skin.SkinManager
import com.landalia.res_shared.R_2
import com.landalia.widget_base_dialog.BaseDialog
import com.landalia.widget_common.immersive.immerSystemUi
import com.prinodex.component_modules.api_plugin.IPluginApi

class AddSuccessDialog(context: Context) : BaseDialog(context, R_2.style.normaldialog) {
    private var binding: DialogAddSuccessBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            com.landalia.compo_impl_config_net.R_2.layout.dialog_add_success,
            null,
            false
        )
    private var onAddSuccessClickListener: OnAddSuccessClickListener? = null
    /**
     * Assigning a non-null lambda runs it at once on ivCamera, so the image view can be adjusted
     * any time after construction; assigning null only clears the field.
     */
    var imgModifier:((ImageView) -> Unit)? = null
        set(value) {
            field = value
            value?.let { it(binding.ivCamera) }
        }
    private var deviceId: String? = null
    private var productId: String? = null
    init {
        setContentView(binding.root)
        initView()
        // The width is 280 dp converted to pixels for this context's density.
        window?.attributes?.width = DensityUtil.dip2px(context, 280)
        window?.apply {
            attributes?.apply {
                gravity=Gravity.CENTER
            }
            // Passes the edited attributes back to the window so the width and center gravity take
            // effect.
            setAttributes(attributes)
        }
        immerSystemUi()

        imgModifier?.let {
            it(binding.ivCamera)
        }
    }

    private fun initView() {
        DynamicSkinHelper.createSelectedBackground(
            SkinManager.getPrimaryColor(),
            24,
            SkinManager.getPrimaryColor()
        ).also {
            binding.tvToMonitor.background= it
        }
        binding.tvToMonitor.setOnClickListener {
            // The dialog always closes first; if no device id was set, the click only dismisses.
            dismiss()
            deviceId?.let { deviceId ->
                onAddSuccessClickListener?.gotoMonitor(deviceId)
            }
        }
        binding.tvLater.setOnClickListener {
            dismiss()
            deviceId?.let { deviceId ->
                onAddSuccessClickListener?.laterShow(deviceId)
            }
        }
    }

    /**
     * 根据当前productId更新图标
     */
    private fun updateProductImg() {
        // Both a null and an empty product id fall through to the device-id lookup.
        if (productId?.isNotEmpty() == true) {
            GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                ?.getProImgWithConfigSuccess(productId!!)?.also {
                    RaltaraLogUtils.i(TAG, "getProImgWithConfigNet $it")
                    binding.ivCamera.load(it)
                }
        } else {
            deviceId?.let {
                GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                    ?.getProImgWithConfigSuccessWithID(it)?.also {
                        RaltaraLogUtils.i(TAG, "shareProImgWithDevId $it")
                        binding.ivCamera.load(it)
                    }
            }
        }

    }

    /**
     * productId is left as it was, so a pid stored earlier by setDeviceInfo still takes priority
     * over this device id.
     */
    fun setDeviceIdInfo(deviceId: String, devName: String) {
        this.deviceId = deviceId
        binding.tvDevName.text = devName
        updateProductImg()
    }

    /**
     * A null or empty pid makes the image lookup go by deviceId.
     */
    fun setDeviceInfo(deviceId: String, pid: String?, devName: String) {
        this.deviceId = deviceId
        this.productId = pid
        binding.tvDevName.text = devName
        updateProductImg()
    }

    fun setOnAddSuccessClickListener(addSuccessClickListener: OnAddSuccessClickListener) {
        onAddSuccessClickListener = addSuccessClickListener
    }

    interface OnAddSuccessClickListener {
        fun gotoMonitor(deviceId: String)

        fun laterShow(deviceId: String)
    }

    companion object {
        private const val TAG = "AddSuccessDialog"
    }
}
