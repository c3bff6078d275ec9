package com.peldelia.iotplugin.ui.playback.local

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View.GONE
import android.view.View.VISIBLE
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginFragmentLocalPlaybackBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.tools.PermissionTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.widget.ClickableColorSpan
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.dialog.PermissionsDialog
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class LocalPlaybackFragment : BasicFragment<XtPluginFragmentLocalPlaybackBinding>() {

    private val TAG = LocalPlaybackFragment::class.java.simpleName

    /**
     * 是否第一次加载数据
     * */
    private var isFirstLoadData = false

    private var formatSdDialog: ConfirmOrCancelDialog? = null

    private var permissionDialog: PermissionsDialog? = null

    /**
     * Passed as the request time to every loadData call in this class.
     */
    internal var realRequestTime: Long = 0


    /**
     * 时移播放点击
     * */
    private fun skipTimeEvent(isLeftSkip: Boolean) {
        // The time controls are disabled before the record-status query; the listener receives the
        // skip direction and this fragment.
        setTimeLayoutEnable(false)
        viewBinding.idLocalPlaybackLayout.onRecordStatus(SkipTimeEventListener(isLeftSkip, this))
    }


    private fun showExternalDialog() {
        // Any earlier permission dialog is dismissed before a new one replaces the reference.
        permissionDialog?.dismiss()
        val content = getString(R.string.string_AA0505, getString(R.string.string_AA0589))
        val title = getString(R.string.string_AA0506)
        val left = getString(R.string.string_AA0502)
        val right = getString(R.string.agree_text)
        // With no attached context no dialog is shown.
        context?.let { context ->
            permissionDialog = PermissionTools.showPermissionDialog(context, content, title, left, right, {
                RaltaraLogUtils.i(TAG, "showExternalDialog onLeftClick")
            }, {
                RaltaraLogUtils.i(TAG, "showExternalDialog onRightClick")
                // The right button retries the start through the permission-checked entry that
                // @RuntimePermissions generates.
                startRecordWithPermissionCheck()
            })
        }
    }

    /**
     * 格式化SD卡提示弹窗
     * */
    private fun showFormatSdDialog() {
        // A dialog already showing is left as is, and one instance is built once and reused.
        if (formatSdDialog?.isShowing == true) {
            return
        }
        if (formatSdDialog == null) {
            formatSdDialog = ConfirmOrCancelDialog(
                context,
                resources.getString(R.string.format_sd_description),
                resources.getString(R.string.cancel),
                resources.getString(R.string.confirm)
            )
            formatSdDialog?.setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
                override fun onLeftClick(view: android.view.View?) {
                    formatSdDialog?.dismiss()
                }

                override fun onRightClick(view: android.view.View?) {
                    formatSdDialog?.dismiss()
                    showLoadingDialog(40, getString(R.string.formating)) {
                        ToastTools.showToastLong(getString(R.string.operation_fail))
                    }
                    // Playback is paused and stopped before the format command is sent.
                    viewBinding.idLocalPlaybackLayout.let { idLocalPlaybackLayout ->
                        idLocalPlaybackLayout.pause()
                        idLocalPlaybackLayout.onStop()
                    }
                    (currentAnyCmd as LocalPlaybackCmd?)?.goFormat()
                }

            })
        }
        formatSdDialog?.setDialogBgColor(R.color.transparent)
        formatSdDialog?.showDialog()
    }

    /**
     * 本地录像显示
     * */
    private fun tfCardExist(tfCardStatus: Int) {
        // Any earlier hint is hidden first, so a status other than 5 or 2 ends with no storage
        // hint. Status 5 shows hint type 2 and status 2 shows type 5.
        viewBinding.idLocalPlaybackLayout.hideStorageHintLayout()
        if (tfCardStatus == 5) {
            viewBinding.idLocalPlaybackLayout.showStorageHintLayout(2)
        } else if (tfCardStatus == 2) {
            viewBinding.idLocalPlaybackLayout.showStorageHintLayout(5)
        }
        viewBinding.idLocalPlaybackLayout.hideImage()
        viewBinding.idUiLoadLayout.visibility = GONE
        viewBinding.idAllHintLayout.idUiNoResultLayout.visibility = GONE
        // Only the first present-card callback loads data. tfCardNonExistence and tfCardAnomaly
        // reset the flag so that the next present-card callback loads again.
        if (!isFirstLoadData) {
            isFirstLoadData = true
            loadData(realRequestTime, true, false, true, true, true)
        }
    }

    /**
     * 本地录像不显示
     * */
    private fun tfCardNonExistence(tfCardStatus: Int) {
        RaltaraLogUtils.i(TAG, "tfCardNonExistence: tfCardStatus=$tfCardStatus")
        resetHintStatus()//重置状态
        viewBinding.idUiLoadLayout.visibility = GONE
        // The page animation stops together with the loading layout.
        pageAnimDrawable?.stop()
        viewBinding.idAllHintLayout.idUiNoResultLayout.visibility = VISIBLE
        viewBinding.idAllHintLayout.idGoFormat.visibility = GONE
        viewBinding.idLocalPlaybackLayout.let { idLocalPlaybackLayout ->
            idLocalPlaybackLayout.pause()
            idLocalPlaybackLayout.onStop()
        }
        // Status 3 shows the bad-card UI with a format button; any other status shows the no-card
        // UI.
        if (tfCardStatus == 3) {
            if (PluginAppObj.hostJalvoVel()) {
                viewBinding.idLocalPlaybackLayout.showBadSdCardUI()
                viewBinding.idAllHintLayout.idHintTitleTv.text = getString(R.string.string_AA0173)
                viewBinding.idAllHintLayout.idHintOpTv.text = getString(R.string.string_AA0174)
                viewBinding.idAllHintLayout.idHintOpTv.gravity = Gravity.START
            } else {
                viewBinding.idLocalPlaybackLayout.showBadSdCardUI()
                viewBinding.idAllHintLayout.idHintTitleTv.text = ""
                viewBinding.idAllHintLayout.idHintOpTv.movementMethod = LinkMovementMethod.getInstance()
                viewBinding.idAllHintLayout.idHintOpTv.text = ""
                viewBinding.idAllHintLayout.idHintOpTv.gravity = Gravity.CENTER_HORIZONTAL
            }
            viewBinding.idAllHintLayout.idGoFormat.visibility = VISIBLE
            viewBinding.idAllHintLayout.idGoFormat.setOnClickListener { showFormatSdDialog() }
            SaBiEventManager.sendSdCardUnusualEvent()
        } else {
            RaltaraLogUtils.i(TAG, "tfCardNonExistence Not Card")
            viewBinding.idLocalPlaybackLayout.showNoSdCardtUI()
            viewBinding.idAllHintLayout.idHintTitleTv.text = ""
            viewBinding.idAllHintLayout.idHintOpTv.text = ""
            viewBinding.idAllHintLayout.idHintOpTv.gravity = Gravity.CENTER
        }
        // Cleared so that a card reappearing later triggers a fresh load in tfCardExist.
        isFirstLoadData = false
    }

    /**
     * 存储不足
     * */
    private fun tfCardStorageDeficiency() {
        viewBinding.idUiLoadLayout.visibility = GONE
        pageAnimDrawable?.stop()
        viewBinding.idLocalPlaybackLayout.let { idLocalPlaybackLayout ->
            idLocalPlaybackLayout.pause()
            idLocalPlaybackLayout.onStop()
        }
        viewBinding.idLocalPlaybackLayout.showStorageHintLayout(1)
        viewBinding.idLocalPlaybackLayout.showEmptyUI()
        viewBinding.idNoDataLayout.idRootLayout.visibility = VISIBLE
        viewBinding.idLoadLayout.idRootLayout.visibility = GONE
        // 4G devices always reload here. Other devices reload only if isFirstLoadData is already
        // true; the assignment leaves it true.
        if (BasicCls.is4GDevice()) {
            isFirstLoadData = true
            loadData(realRequestTime, true, false, true, true, true)
        } else {
            if (isFirstLoadData) {
                isFirstLoadData = true
                loadData(realRequestTime, true, false, true, true, true)
            }
        }
    }

    private var pageAnimDrawable: AnimationDrawable? = null

    private fun tfCardAnomaly() {
        viewBinding.idUiLoadLayout.visibility = GONE
        pageAnimDrawable?.stop()
        viewBinding.idAllHintLayout.idUiNoResultLayout.visibility = VISIBLE
        viewBinding.idLocalPlaybackLayout.let { idLocalPlaybackLayout ->
            idLocalPlaybackLayout.pause()
            idLocalPlaybackLayout.onStop()
        }
        viewBinding.idAllHintLayout.idHintTitleTv.text = getString(R.string.tf_error)
        val stringBuffer = getString(R.string.please_format)
        val spannableString = SpannableString(stringBuffer)
        val clickableSpan: ClickableSpan = ClickableColorSpan(
            context?.resources?.getColor(R.color.c_0c77f2)
                ?: Color.BLACK
        ) { showFormatSdDialog() }
        // Only characters from index 2 to the end are clickable and open the format dialog; a
        // please_format string shorter than two characters would make setSpan throw.
        spannableString.setSpan(clickableSpan, 2, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.idAllHintLayout.idHintOpTv.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.idAllHintLayout.idHintOpTv.text = spannableString
        viewBinding.idAllHintLayout.idHintOpTv.highlightColor = Color.TRANSPARENT
        isFirstLoadData = false
    }


    /**
     * 修改布局显示
     * */
    fun changeDeviceServiceInfo() {
        // The checks run in priority order: 4G, then JalvoVel without VAS, then an open cloud
        // service. The buy-cloud views show only when none of them applies.
        if (BasicCls.is4GDevice()) {
            viewBinding.idAllHintLayout.idBuyCloudTv.visibility = GONE
            viewBinding.idAllHintLayout.idBuyCloudHintTv.visibility = GONE
            viewBinding.idAllHintLayout.idCloudSkipLayout.visibility = GONE
        } else if (PluginAppObj.hostJalvoVel() && !DeviceInfoCache.jalvovelSupportVas) {
            viewBinding.idAllHintLayout.idBuyCloudTv.visibility = GONE
            viewBinding.idAllHintLayout.idBuyCloudHintTv.visibility = GONE
            viewBinding.idAllHintLayout.idCloudSkipLayout.visibility = GONE
        } else if (DeviceInfoCache.isOpenCloudService()) {
            viewBinding.idAllHintLayout.idBuyCloudTv.visibility = GONE
            viewBinding.idAllHintLayout.idBuyCloudHintTv.visibility = GONE
            viewBinding.idAllHintLayout.idCloudSkipLayout.visibility = GONE
        } else {
            viewBinding.idAllHintLayout.idBuyCloudTv.visibility = VISIBLE
            viewBinding.idAllHintLayout.idBuyCloudHintTv.visibility = VISIBLE
            viewBinding.idAllHintLayout.idCloudSkipLayout.visibility = VISIBLE
        }
    }

    /**
     * 超时
     * */
    private fun handleTimeOut(message: Message): Boolean {
        if (message.what == 1) {
            val onlineRes =
                DeviceManager.modelInfo?.readOnly?.online?.value
            RaltaraLogUtils.i(logTag,
                "timeOut onlineValue $onlineRes retryLoadTFData:$retryLoadTFData")
            viewBinding.idUiLoadLayout.visibility = GONE
            viewBinding.idAllHintLayout.idUiNoResultLayout.visibility = GONE
            // An online value of 0 fails at once with ERROR_8000. A null or other value retries
            // loadTFData once, and a second timeout reports a plain failure.
            if (onlineRes != null && onlineRes == 0) {
                loadPlaybackMessageFail(IotErrorCode.ERROR_8000)
            } else {
                if (!retryLoadTFData) {
                    retryLoadTFData = true
                    loadTFData()
                } else {
                    loadPlaybackMessageFail()
                }
            }
        }
        // Every message counts as handled, even when what is not 1.
        return true
    }

    /**
     * 是否需要重新加载
     * */
    private var retryLoadTFData = false

}
