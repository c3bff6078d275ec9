/*
 * Hint dialog that closes when its centre text is tapped, shown in a lightly dimmed window with a
 * transparent background. The layout binding is inflated lazily and first used in onCreate, which
 * sets it as content, wires the click and then sizes the root to the pad dialog width.
 * onConfigurationChanged applies that width again to both the root and the window; it overrides
 * nothing, so the owner has to call it.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.basic.BaseDialog
import com.peldelia.iotplugin.databinding.XtPluginDialogPresetHintBinding

class OftenWatchHintDialog(context: Context): BaseDialog(context) {

    companion object{
        const val TAG = "OftenWatchHintDialog"
    }

    private val viewBinding by lazy {
        XtPluginDialogPresetHintBinding.inflate(LayoutInflater.from(context))
    }

    private fun initData() {
        changePresentAddressImage()
    }

    private fun changePresentAddressImage() {

    }

    private fun initEvent() {
        viewBinding.idCenterTv.setOnClickListener {
            dismiss()
        }
    }

    fun changePresetAddressPos(pos: Int){

    }

    fun onConfigurationChanged(){
        viewBinding.idRootLayout.layoutParams.apply {
            width = BasicCls.getPadContentDialogWidth()
        }

        window?.attributes?.apply {
            width = BasicCls.getPadContentDialogWidth()
            // Assigning the attributes back makes the window apply the changed width.
            window?.attributes = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)
        window?.setDimAmount(.2f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        initEvent()

        initData()

        // Set after setContentView, which gives the root its layout params.
        viewBinding.idRootLayout.layoutParams.apply {
            width = BasicCls.getPadContentDialogWidth()
        }
    }

    override fun isPadShowCenter(): Boolean {
        return true
    }
}
