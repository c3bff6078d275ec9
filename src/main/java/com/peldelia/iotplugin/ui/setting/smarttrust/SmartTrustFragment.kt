/*
 * Shows the smart trust switch and the push-mode row from the cached AI VIP config in
 * FaceInfoCache, and sends changes through SmartTrustModel. Turning the switch on sends pushStatus
 * 1 at once, while turning it off first asks for confirmation in a reusable dialog and sends 0
 * only on confirm. Both paths keep the cached push mode and face id list, and the model's default
 * observer updates the cache only after the server reports success.
 */
package com.peldelia.iotplugin.ui.setting.smarttrust

import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.data.FaceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginFragmentSmartTrustBinding
import com.peldelia.iotplugin.ui.setting.BasicSettingFragment
import com.peldelia.iotplugin.ui.widget.SettingSwitchView
import com.peldelia.iotplugin.ui.widget.SwitchView
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog

class SmartTrustFragment: BasicSettingFragment<XtPluginFragmentSmartTrustBinding>() {
    private val viewModel: SmartTrustModel by lazy {
        ViewModelProvider(this).get(SmartTrustModel::class.java)
    }

    /**
     * Created on first use and kept for the fragment's lifetime, so later taps reuse the same
     * dialog.
     */
    private var closeSmartTrustDialog: ConfirmOrCancelDialog? = null

    private fun initData(){
        val configInfo = FaceInfoCache.getAiVipData()
        configInfo?.let {
            // Only autoAnalysis 1 shows the switch on; any other value shows it off. With no
            // cached config neither view is touched.
            if (it.autoAnalysis == 1){
                viewBinding.smartTrust.switchState = SwitchView.SwitchViewStatus.SWITCH_ON
            }else{
                viewBinding.smartTrust.switchState = SwitchView.SwitchViewStatus.SWITCH_OFF
            }
            // Push values outside 0 to 4 leave the row's content unset; FACE_CHOOSE and
            // FACE_KNOW_FACE show the same label.
            when(it.push){
                SmartTrustPushEnum.CLOSE -> viewBinding.eventView.setContent(getString(ResourceIds.string.close))
                SmartTrustPushEnum.FACE_CHOOSE -> viewBinding.eventView.setContent(getString(ResourceIds.string.string_AA0198))
                SmartTrustPushEnum.FACE_KNOW_FACE -> viewBinding.eventView.setContent(getString(ResourceIds.string.string_AA0198))
                SmartTrustPushEnum.FACE_UN_KNOW -> viewBinding.eventView.setContent(getString(ResourceIds.string.string_AA0199))
                SmartTrustPushEnum.ALL -> viewBinding.eventView.setContent(getString(ResourceIds.string.string_AA0200))
            }
        }
    }

    private fun initEvent(){
        viewBinding.smartTrust.setOnSwitchViewClickListener(object : SettingSwitchView.OnSwitchViewClickListener{
            override fun onSwitchViewClickListener() {
                // Branches on the state the switch holds when the listener runs: ON goes to the
                // confirmation dialog, OFF turns it on directly.
                when(viewBinding.smartTrust.switchState){
                    SwitchView.SwitchViewStatus.SWITCH_ON -> {
                        showCloseSmartTrustDialog()
                    }
                    SwitchView.SwitchViewStatus.SWITCH_OFF -> {
                        // The switch flips before any request is sent; with no cached config it
                        // still turns on and no request is made.
                        viewBinding.smartTrust.switchState = SwitchView.SwitchViewStatus.SWITCH_ON
                        FaceInfoCache.getAiVipData()?.let {
                            // Sends pushStatus 1 with the cached push mode and face ids; the
                            // fragment is the lifecycle owner, so the result is dropped if the
                            // fragment is destroyed first.
                            viewModel.setSVIPConfig(
                                this@SmartTrustFragment,
                                1,
                                it.push,
                                it.pushFaceId
                            )
                        }
                    }
                    else -> {}
                }
            }
        })

        viewBinding.eventView.setOnClickListener {
            startFragmentForResult(SmartTrustPushFragment(), ResourceIds.string.string_AA0195)
        }
    }

    /**
     * Fills the views from the cache before attaching the listeners.
     */
    override fun initView() {
        initData()
        initEvent()
    }

    fun showCloseSmartTrustDialog() {
        // The dialog needs a context, so nothing happens while the fragment is detached.
        if (null == context) {
            return
        }
        RaltaraLogUtils.i(logTag, "showAnalysisFail")
        if (null == closeSmartTrustDialog) {
            closeSmartTrustDialog = ConfirmOrCancelDialog(
                context!!,
                getString(ResourceIds.string.string_AA0208),
                getString(ResourceIds.string.cancel),
                getString(ResourceIds.string.confirm)
            )
            closeSmartTrustDialog!!.setDialogBgColor(com.peldelia.iotplugin.R.color.transparent)
            closeSmartTrustDialog!!.setonClickListener(object : ConfirmOrCancelDialog.onClickListener {

                override fun onLeftClick(view: View?) {
                    // Cancel leaves the switch on and sends nothing.
                    viewBinding.smartTrust.switchState = SwitchView.SwitchViewStatus.SWITCH_ON
                }

                override fun onRightClick(view: View?) {
                    viewBinding.smartTrust.switchState = SwitchView.SwitchViewStatus.SWITCH_OFF
                    FaceInfoCache.getAiVipData()?.let {
                        // Confirm turns analysis off with pushStatus 0 while keeping the cached
                        // push mode and face ids.
                        viewModel.setSVIPConfig(
                            this@SmartTrustFragment,
                            0,
                            it.push,
                            it.pushFaceId
                        )
                    }

                }
            })
        }
        // Avoids showing the same dialog again while it is already on screen.
        if (closeSmartTrustDialog != null && closeSmartTrustDialog!!.isShowing) {
            return
        }
        closeSmartTrustDialog!!.showDialog()
    }
}
