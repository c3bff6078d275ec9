/*
 * Shows a percentage slider with a title, start and end hints and OK/Cancel buttons, and passes
 * slider values to the command object it was built with. The binding is inflated on first use
 * inside initView during construction, and initEvent then attaches the listeners, so every setter
 * works once the constructor returns. While the slider moves, operation, dual-control and
 * auto-light commands receive each new value. A settings command gets only the value present when
 * OK is pressed. A null or other command gets no calls, and only the percentage label changes.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.SeekBar

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BaseDialog
import com.peldelia.iotplugin.databinding.XtPluginDialogProgressBinding
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.ui.main.dual_control.DualControlCmd
import com.peldelia.iotplugin.ui.main.operation.OperationFragmentCmd
import com.peldelia.iotplugin.ui.setting.SettingFragmentCmd
import com.peldelia.iotplugin.ui.setting.autowhitelight.AutoLightCmd

class ProgressDialog(context: Context, private var cmd: AbstractPluginCmd?, isCustomDimAmount: Boolean = true): BaseDialog(context ,isCustomDimAmount) {
    companion object {
        const val TAG = "ProgressDialog"
    }

    private var progress: Int = 0

    /**
     * Inflated from the dialog's context on first access, which happens in initView, called from
     * init.
     */
    private val viewBinding by lazy {
        XtPluginDialogProgressBinding.inflate(LayoutInflater.from(this@ProgressDialog.context))
    }

    init {
        initView()
        initEvent()
    }

    @SuppressLint("SetTextI18n")
    fun changeProgress(progress: Int) {
        // Setting progress from code still fires onProgressChanged when the value changes, so this
        // also updates the label and notifies the command with fromUser false; changeProgress(30)
        // shows "30%".
        viewBinding.seekBarWhiteLight.progress = progress
    }

    @SuppressLint("SetTextI18n")
    fun changeTitle(title: String?) {
        viewBinding.idTitleTv.text = title
    }

    fun dismissDialog() {
        dismiss()
    }

    fun initEvent() {
        viewBinding.seekBarWhiteLight.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progressNew: Int, fromUser: Boolean) {
                // The first matching type wins. The auto-light command gets true here for in-drag
                // updates, and gets false once more in onStopTrackingTouch.
                if (cmd == null || cmd is OperationFragmentCmd) {
                    (cmd as? OperationFragmentCmd)?.changeWhiteLightProgress(progressNew)
                }else if (cmd == null || cmd is DualControlCmd) {
                    (cmd as? DualControlCmd)?.changeWhiteLightProgress(progressNew)
                }else if (cmd == null || cmd is AutoLightCmd) {
                    (cmd as? AutoLightCmd)?.changeDeviceAutoWhiteLight(progressNew, true)
                }
                RaltaraLogUtils.i(TAG, "onProgressChanged: progress == $progressNew")
                viewBinding.idCurrentProgressTv.text = "$progressNew%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Sends the released value again, with false; a null seekBar falls back to 0.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (cmd is AutoLightCmd) {
                    (cmd as? AutoLightCmd)?.changeDeviceAutoWhiteLight(seekBar?.progress ?: 0, false)
                }
            }
        })

        viewBinding.tvOk.setOnClickListener {
            val progressNew = viewBinding.seekBarWhiteLight.progress
            // Only a settings command receives the OK value, as a volume with true; the dialog
            // closes on OK whatever the command is.
            if (cmd == null || cmd is SettingFragmentCmd) {
                (cmd as? SettingFragmentCmd)?.changeDeviceVolumeProgress(progressNew, true)
            }
            dismiss()
        }

        viewBinding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    fun initView() {
        val rootView = viewBinding.root
        val widthPx = DimensTools.getWindowSize(context).x
        val paddingHorizontal = DimensTools.dip2px(context, 12f)
        val leftPaddingSize = DimensTools.dip2px(context, 16f)
        // Padding is 12dp for three of the arguments and 16dp for the third, converted to pixels
        // for the current screen density.
        setContentView(rootView, paddingHorizontal, paddingHorizontal, leftPaddingSize, paddingHorizontal)
        window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val paddingBottom = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_5)
            val params = LinearLayout.LayoutParams(widthPx - paddingBottom * 2, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            // Only the bottom of the window's decor view is padded, by the dp_5 dimension, and the
            // area behind the dialog is dimmed to 10%.
            decorView.setPadding(0, 0, 0, paddingBottom)
            setDimAmount(0.1f)
        }
        // 初始化当前进度
        viewBinding.idCurrentProgressTv.text = "0%"
    }

    override fun isPadShowCenter(): Boolean {
        return true
    }

    /**
     * Shows or hides the cancel button together with its divider; takes a View visibility constant
     * such as View.GONE.
     */
    fun setCancelButtonVisibility(visibility: Int) {
        viewBinding.tvCancel.visibility = visibility
        viewBinding.divider.visibility = visibility
    }

    fun setProgressStartHint(text: String) {
        viewBinding.idLeftTv.text = text
    }

    fun setProgressEndHint(text: String) {
        viewBinding.idRightTv.text = text
    }
}
