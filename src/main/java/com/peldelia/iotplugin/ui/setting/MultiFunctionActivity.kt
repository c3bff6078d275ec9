/*
 * Lets the user pick one of two modes for a device key and writes the choice to the device.
 * mCurrentMode holds the pending choice: 0, 1, or -1 when no choice is pending.
 * refreshFunctionStatus sets it, first from the stored keyMode at start and then from the two
 * option taps. isChangeMode compares it with the keyMode saved in mCurrentModelInfo. When the mode
 * has changed, confirm saves at once and back asks first through a dialog; otherwise both simply
 * close the screen.
 */
package com.peldelia.iotplugin.ui.setting

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BasicActivity
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.databinding.XtPluginActivityMultiFunctionBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.tools.BarUtils
import com.peldelia.iotplugin.tools.StatusBarTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import kotlinx.coroutines.runBlocking

class MultiFunctionActivity : BasicActivity<XtPluginActivityMultiFunctionBinding>() {

    /**
     * Snapshot taken in initData, used by isChangeMode as the baseline for detecting a change.
     */
    private var mCurrentModelInfo: ModelInfo? = null
    val modelInfo: StateLiveData<ModelInfo> = StateLiveData()
    private var mCurrentMode = -1

    override val isStatusBarDark: Boolean get() {
        return false
    }

    override val isCreateChangeStatus: Boolean get() {
        return false
    }

    private fun initData() {
        SaBiEventManager.sendBIDeviceOptionEvent("多功能按键")
        mCurrentModelInfo = DeviceManager.getModelInfo()
        // If keyMode or its setVal is missing, the screen starts with mode 0 highlighted.
        var keyMode: Int = DeviceManager.getModelInfo()?.writable?.keyMode?.setVal ?: 0
        refreshFunctionStatus(keyMode)
    }

    private fun initView() {
        // When isPad() is true and isZd() is false, the title bar gets no top margin and a fixed
        // dp_56 height.
        if (BasicCls.isPad() && !BasicCls.isZd()) {
            (viewBinding.idTitleLayout.layoutParams as FrameLayout.LayoutParams).also {
                it.topMargin = 0
                it.height = resources.getDimensionPixelSize(ResourceIds.dimen.dp_56)
            }
        }
        viewBinding.ivBack.setOnClickListener {
            // Goes through onBackPressed, so an unsaved change raises the save dialog here too.
            onBackPressed()
        }
        viewBinding.clCall.setOnClickListener {
            refreshFunctionStatus(0)
        }

        viewBinding.clCloseOver.setOnClickListener {
            refreshFunctionStatus(1)
        }
        // 保存功能
        viewBinding.ivConfirm.setOnClickListener {
            if (isChangeMode()) {
                // 修改配置
                saveMode()
            } else {
                finish()
            }
        }
    }

    /**
     * Returns false only when a mode is pending and equals the stored setVal. For example, with a
     * stored setVal of 1, tapping clCall sets the mode to 0 and this returns true. If the stored
     * setVal is missing, the baseline is -1, so any pending mode counts as a change. A mode of -1
     * also returns true.
     */
    private fun isChangeMode(): Boolean {
        RaltaraLogUtils.i(logTag, "mCurrentMode:$mCurrentMode keyMode:${mCurrentModelInfo?.writable?.keyMode}")
        if (-1 != mCurrentMode) {
            var keyMode: Int = mCurrentModelInfo?.writable?.keyMode?.setVal ?: -1
            if (mCurrentMode == keyMode) {
                return false
            }
        }
        return true
    }

    private fun refreshFunctionStatus(mode: Int) {
        // The value is stored even if it is neither 0 nor 1; in that case the when block below
        // leaves the visuals unchanged.
        mCurrentMode = mode
        RaltaraLogUtils.i(logTag, "refreshFunctionStatus: mCurrentMode = $mode")
        when (mode) {
            0 -> {
                viewBinding.clCall.setBackgroundResource(ResourceIds.drawable.bg_blue_26_rounded)
                viewBinding.clCloseOver.setBackgroundResource(ResourceIds.drawable.bg_white_gray_stroke_rounded)
                viewBinding.tvCall.isSelected = true
                viewBinding.tvCloseOver.isSelected = false
                viewBinding.ivCall.isSelected = true
                viewBinding.ivCloseOver.isSelected = false
                viewBinding.ivCallSelect.isSelected = true
                viewBinding.ivCloseOverSelect.isSelected = false
                viewBinding.tvFunctionName.text = getString(ResourceIds.string.one_touch_calling)
                viewBinding.tvFunctionDesc.text = getString(ResourceIds.string.string_AA0140)
            }
            1 -> {
                viewBinding.clCall.setBackgroundResource(ResourceIds.drawable.bg_white_gray_stroke_rounded)
                viewBinding.clCloseOver.setBackgroundResource(ResourceIds.drawable.bg_blue_26_rounded)
                viewBinding.tvCall.isSelected = false
                viewBinding.tvCloseOver.isSelected = true
                viewBinding.ivCall.isSelected = false
                viewBinding.ivCloseOver.isSelected = true
                viewBinding.ivCallSelect.isSelected = false
                viewBinding.ivCloseOverSelect.isSelected = true
                viewBinding.tvFunctionName.text = getString(ResourceIds.string.string_AA0139)
                viewBinding.tvFunctionDesc.text = getString(ResourceIds.string.string_AA0141)
            }
        }
        // The picture is only loaded remotely when hostJalvoVel() is true. Otherwise ivFunction
        // keeps whatever image it already has.
        if(PluginAppObj.hostJalvoVel()) {
            // Blocks the calling thread until getFuncPicUrl returns. This runs only when
            // hostJalvoVel() is true.
            runBlocking {
                val json = BasicCls.getFuncPicUrl()
                // If no JSON is returned, nothing is loaded and the current picture stays.
                json?.run {
                    // The JSON is read as a flat map of strings. Mode 0 uses the trimmed
                    // callLightUrl, and any other mode uses powerLightUrl. If the key is missing,
                    // no load is started.
                    when(mode) {
                        0 -> {
                            val type = object : TypeToken<Map<String, String>>() {}.type
                            val map = Gson().fromJson<Map<String, String>>(this, type)
                            val url = map["callLightUrl"]?.trim()
                            url?.run {
                                Glide.with(this@MultiFunctionActivity).load(url).into(viewBinding.ivFunction)
                            }
                        }
                        else -> {
                            val type = object : TypeToken<Map<String, String>>() {}.type
                            val map = Gson().fromJson<Map<String, String>>(this, type)
                            val url = map["powerLightUrl"]?.trim()
                            url?.run {
                                Glide.with(this@MultiFunctionActivity).load(url).into(viewBinding.ivFunction)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun saveMode() {
        RaltaraLogUtils.i(logTag, "saveMode")
        // Writes mCurrentMode to the device; the listener reports the result.
        DeviceWriteModel.INSTANCE.writeKeyModel(mCurrentMode, object : DeviceWriteModel.OnDeviceWriteResultListener {
            override fun onSuccess() {
                RaltaraLogUtils.i(logTag, "saveMode onSuccess")
                // The event label is chosen by mode: 1 picks the first label, and any other value
                // picks the second.
                SaBiEventManager.sendBiChangeEvent("multifunction", if (1 == mCurrentMode) "一键开关机" else "一键呼叫")
                mCurrentMode = -1
                // The screen closes only after the device confirms the write.
                finish()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                // On failure mCurrentMode is kept and the screen stays open, so the user can press
                // confirm again to retry.
                RaltaraLogUtils.e(logTag, "saveMode onError errorCode:$errorCode errorMsg:$errorMsg")
                ToastTools.showToastShort(ResourceIds.string.string_AA0144)
                SaBiEventManager.sendBiChangeEvent("multifunction", if (1 == mCurrentMode) "一键开关机" else "一键呼叫", errorCode)
            }

            override fun onStart() {
            }

        })
    }

    private fun setTitleBarStyle() {
        StatusBarTools.setStatusBarFullTransparent(this)
        BarUtils.setStatusBarVisibility(this@MultiFunctionActivity, true)
        BarUtils.setStatusBarLightMode(this, true)
    }

    private fun showSaveDialog() {
        // No dialog is shown once the activity is finishing or destroyed, since it would have no
        // live window to attach to.
        if (isFinishing || isDestroyed) {
            return
        }
        val builder: ConfirmOrCancelDialog.Builder = ConfirmOrCancelDialog.Builder(this)
                .setContentViewGravity(Gravity.START)
                .setContentText(
                        getString(ResourceIds.string.string_AA0142)
                ).setTitleText(getString(ResourceIds.string.string_AA0143))
                .setRightButtonText(
                        getString(ResourceIds.string.save)
                ).setLeftButtonText((getString(ResourceIds.string.string_AA0227)))
        val dialog = ConfirmOrCancelDialog(builder)
        dialog.setContentGravity(Gravity.START)
        dialog.setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
            override fun onLeftClick(view: View?) {
                // The left button discards the choice and closes without writing.
                mCurrentMode = -1
                finish()
            }

            override fun onRightClick(view: View?) {
                // 保存数据
                saveMode()
            }
        })
        dialog.showDialog()
    }

    override fun changeStatusBarStatus() {
        // Uses the light gray color from statusBarColor below.
        setStatusBarColor(statusBarColor, false, true)
    }

    override val statusBarColor: Int get() {
        return resources.getColor(ResourceIds.color.c_E1E3E9)
    }

    override fun onBackPressed() {
        RaltaraLogUtils.i(logTag, "onBackPressed, isChange ${isChangeMode()}")
        // Asks only when the pending mode differs from the stored one; otherwise back behaves
        // normally.
        if (isChangeMode()) {
            // 询问是否保存修改
            showSaveDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleBarStyle()
        // initView registers the listeners first, and then initData highlights the stored mode
        // through refreshFunctionStatus.
        initView()
        initData()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Reapplies the transparent, light status bar each time the window regains focus.
            setTitleBarStyle()
        }
    }
}
