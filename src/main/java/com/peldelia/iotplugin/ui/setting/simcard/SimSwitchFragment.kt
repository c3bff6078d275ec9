/*
 * Shows the device's one or two SIM cards in two rows, marks the active card, and lets the user
 * switch to the other card by sending a 24-byte command to the device. initView draws the rows
 * from cached data through initData, draws them again whenever settingViewModel.simStatusInfo
 * changes, and then asks for fresh SIM info. Each row's text view keeps its card's iccId as a tag.
 * A tap on an unchecked row passes that tag and the row number to showSwitchHintDialog. That
 * method checks the connection, maps the card's provider to a command byte and asks for
 * confirmation. On confirm, a loading dialog is shown and sendSwitchSimCard runs, ending in a
 * toast on success or a result dialog on error.
 */
package com.peldelia.iotplugin.ui.setting.simcard

import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginFragmentSimSwitchBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.entity.SimStatusEntity
import com.peldelia.iotplugin.player.PlayerCallback
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.setting.BasicSettingFragment
import com.peldelia.iotplugin.ui.setting.SettingFragmentCmd
import com.peldelia.iotplugin.ui.setting.SettingModel
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog

class SimSwitchFragment : BasicSettingFragment<XtPluginFragmentSimSwitchBinding>() {
    private val viewModel: SimSwitchModel by lazy {
        ViewModelProvider(this)[SimSwitchModel::class.java]
    }

    /**
     * Scoped to this fragment, so the same instance gets the getSimCardInfo request and is
     * observed in initView.
     */
    private val settingViewModel: SettingModel by lazy {
        ViewModelProvider(this)[SettingModel::class.java]
    }

    /**
     * Kept in a field so its own click listener can dismiss it; each showSwitchHintDialog call
     * replaces it.
     */
    private var switchDialog: ConfirmOrCancelDialog? = null

    private var switchResultDialog: ConfirmOrCancelDialog? = null

    /**
     * The request is skipped only when both cached ICCIDs are empty; one non-empty ICCID is enough
     * to send it.
     */
    private fun getSimCardInfo() {
        val iccId = DeviceInfoCache.getDeviceIccId()
        val iccId2 = DeviceInfoCache.getDeviceIccId2()
        if (TextUtils.isEmpty(iccId) && TextUtils.isEmpty(iccId2)) {
            return
        }
        settingViewModel.getSimCardInfo(this, iccId, iccId2)
    }

    /**
     * 发送切换SIM卡
     * @param byteCmd Byte
     * @param iccId String
     * @param simCardType Int
     */
    private fun sendSwitchSimCard(byteCmd: Byte, iccId: String, simCardType: Int) {
        // Frame layout: byte 0 is 0x07 and byte 1 is the SIM selector. Bytes 2–3 and 4–23 are
        // copied from freshly allocated zero-filled arrays, so they stay zero.
        val data = ByteArray(24)
        data[0] = 0x07
        // On a hostJalvoVel host the device gets the row number (1 or 2) from the click handler;
        // elsewhere it gets the provider byte chosen in showSwitchHintDialog.
        if (PluginAppObj.hostJalvoVel()) {
            data[1] = simCardType.toByte()
        } else {
            data[1] = byteCmd
        }

        val imageProcessByte = ByteArray(2)

        System.arraycopy(imageProcessByte, 0, data, 2, 2)
        val byteArray = ByteArray(20)
        System.arraycopy(byteArray, 0, data, 4, byteArray.size)
        // Sent to the cached device id. The trailing 15 is the same value showSwitchLoadingDialog
        // passes to showLoadingDialog.
        DeviceManager.sendDataToDevice(
            DeviceInfoCache.getDeviceId(),
            data,
            true,
            object : PlayerCallback<ByteArray>() {
                // Closes the loading dialog opened in onRightClick of the confirmation dialog.
                override fun onSuccess(data: ByteArray) {
                    super.onSuccess(data)
                    ToastTools.showToastShort(R.string.net_switch_success)
                    dismissLoadingDialog()
                }

                override fun onError(
                    errorCode: Int,
                    errorMsg: String?
                ) {
                    super.onError(errorCode, errorMsg)
                    RaltaraLogUtils.e(logTag, "restartDevice : errorCode $errorCode errorMsg $errorMsg")
                    // Error code 22001 selects the time-out text; every other code gets the
                    // generic failure text. The result dialog appears only while the fragment
                    // still has a context.
                    if (errorCode == 22001) {
                        context?.let { showSwitchResultDialog(it.getString(R.string.net_switch_time_out)) }
                    } else {
                        context?.let { showSwitchResultDialog(it.getString(R.string.sim_switch_fail)) }
                    }
                    // Runs on every error path, even when no result dialog could be shown.
                    dismissLoadingDialog()
                }
            }, 15
        )
    }

    /**
     * 展示sim相关UI
     * @param entity SimStatusEntity
     * @param tv AppCompatTextView
     * @param radioButton RadioButton
     * @param tvLabel AppCompatTextView
     * @param selectIccid String?
     */
    private fun showSimCardUI(
        entity: SimStatusEntity,
        tv: AppCompatTextView,
        radioButton: RadioButton,
        tvLabel: AppCompatTextView,
        selectIccid : String?){
        // The tag links a row to its card: the click handlers read it back, and
        // showSwitchHintDialog looks it up in the cached status list.
        tv.tag = entity.iccId
        RaltaraLogUtils.i(logTag, "showSimCardUI tv iccId  ${BasicTools.getPrivateMsg(entity.iccId)}")
        // Providers 1, 2 and 3 get a label and any other value leaves the text blank. Such a card
        // also gets no command byte in showSwitchHintDialog, so switching to it ends in an
        // operation_fail toast.
        when (entity.simcardProvider) {
            1 -> {
                tv.setText(R.string.four_g_card_yi_dong)
            }
            2 -> {
                tv.setText(R.string.four_g_card_lian_tong)
            }
            3 -> {
                tv.setText(R.string.four_g_card_dian_xin)
            }
            else -> {
                tv.text = ""
            }
        }
        // This only checks a radio and never unchecks one, so initData clears both radios before
        // calling it.
        if (entity.iccId == selectIccid) {
            radioButton.isChecked = true
            tvLabel.visibility = View.VISIBLE
        } else {
            tvLabel.visibility = View.GONE
        }
    }

    private fun showSwitchHintDialog(tag: Any?, simCardType: Int) {
        // Falls back to -1 when any link of the chain is null, so missing model info does not
        // block the switch. Only connectType 1 stops it here.
        val connectType =
            DeviceManager.getModelInfo()?.readOnly?.connectInfo?.connectValue?.connectType
                ?: -1
        if (connectType == 1) {
            ToastTools.showToastLong(R.string.link_wired)
            return
        }
        // The click handlers have already checked DeviceTools.deviceIsOnline, so a switch needs
        // both that flag and sdkIsOnline.
        if (!DeviceTools.sdkIsOnline) {
            ToastTools.showToastLong(R.string.red_constantly_bright_mean)
            return
        }

        context?.let {
            // A null tag becomes an empty string before the lookup.
            val iccid = tag?.toString() ?: ""
            RaltaraLogUtils.i(logTag, "showSwitchHintDialog iccid ${BasicTools.getPrivateMsg(iccid)}")
            var byteCmd: Byte? = null
            // Mapping: provider 1→0x01, 2→0x03, 3→0x02, which is not in provider order; for
            // example, a tag matching a provider-2 card gives 0x03. The loop does not stop at the
            // first match, so with duplicate iccIds the last match with a known provider decides.
            for (entity in DeviceInfoCache.getDeviceSimStatusArrays()) {
                if (entity.iccId == iccid) {
                    when (entity.simcardProvider) {
                        1 -> {
                            byteCmd = 0x01
                        }
                        2 -> {
                            byteCmd = 0x03
                        }
                        3 -> {
                            byteCmd = 0x02
                        }
                    }
                }
            }
            RaltaraLogUtils.i(logTag, "showSwitchHintDialog byteCmd $byteCmd")
            // Copied to a val so the listener below captures a non-null Byte. With no match, the
            // user gets a toast and no dialog; the return leaves showSwitchHintDialog because let
            // is inline.
            val cmd = byteCmd
            if (cmd == null) {
                ToastTools.showToastLong(R.string.operation_fail)
                return
            }

            switchDialog = ConfirmOrCancelDialog(
                it,
                getString(R.string.sim_card_switch_hint),
                getString(R.string.cancel),
                getString(R.string.confirm)
            ).apply {
                setDialogBgColor(R.color.transparent)
            }

            switchDialog?.setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
                override fun onLeftClick(view: View?) {
                    switchDialog?.dismiss()
                }

                // The loading dialog is opened before sending, so the callbacks'
                // dismissLoadingDialog has a dialog to close; the prompt is closed afterwards.
                override fun onRightClick(view: View?) {
                    showSwitchLoadingDialog()
                    sendSwitchSimCard(cmd, iccid, simCardType)
                    switchDialog?.dismiss()
                }
            })
            switchDialog?.setCancelable(false)
            switchDialog?.showDialog()
        }
    }

    /**
     * Same 15 as the send timeout argument in sendSwitchSimCard; the lambda passed to
     * showLoadingDialog only dismisses the loading dialog.
     */
    private fun showSwitchLoadingDialog() {
        showLoadingDialog(
            15,
            getString(R.string.sim_switch_wait)) {
            dismissLoadingDialog()
        }
    }


    /**
     * A one-button dialog: the left button is hidden and its handler is empty, so only "got it"
     * closes it. Nothing is shown if the fragment is detached.
     */
    private fun showSwitchResultDialog(contentText: String) {
        context?.let {
            switchResultDialog = ConfirmOrCancelDialog(
                it,
                contentText,
                getString(R.string.cancel),
                getString(R.string.got_it),
            ).apply {
                setDialogBgColor(R.color.transparent)
            }

            switchResultDialog?.hideLeftButton()
            switchResultDialog?.setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
                override fun onLeftClick(view: View?) {
                }

                override fun onRightClick(view: View?) {
                    switchResultDialog?.dismiss()
                }
            })
            switchResultDialog?.setCancelable(false)
            switchResultDialog?.showDialog()
        }
    }


    /**
     * Labels and radios are cleared first because showSimCardUI only sets them. With an empty
     * status list neither branch runs, so both rows stay unmarked and keep their previous
     * backgrounds and visibility.
     */
    fun initData() {
        viewBinding.idKa1Label.visibility = View.GONE
        viewBinding.idKa2Label.visibility = View.GONE
        viewBinding.ka2Radio.isChecked = false
        viewBinding.ka1Radio.isChecked = false
        val currentIccid = DeviceInfoCache.getDeviceIccId()
        // With one card, row 1 takes the fully rounded background, and the divider and row 2 are
        // hidden.
        if (DeviceInfoCache.getDeviceSimStatusArrays().size == 1) {
            viewBinding.idKa1Layout.setBackgroundResource(R.drawable.bg_white_16_rounded_corners)
            viewBinding.divider025.id025LineView.visibility = View.GONE
            viewBinding.idKa2Layout.visibility = View.GONE
            val deviceSimStatusArrays = DeviceInfoCache.getDeviceSimStatusArrays()[0]
            showSimCardUI(deviceSimStatusArrays,viewBinding.idKa1Tv,viewBinding.ka1Radio,viewBinding.idKa1Label,currentIccid)

        } else if (DeviceInfoCache.getDeviceSimStatusArrays().size > 1) {
            viewBinding.idKa1Layout.setBackgroundResource(R.drawable.bg_white_16_top_rounded_corners)
            viewBinding.idKa2Layout.setBackgroundResource(R.drawable.bg_white_16_bottom_rounded_corners)
            viewBinding.divider025.id025LineView.visibility = View.VISIBLE
            viewBinding.idKa2Layout.visibility = View.VISIBLE
            val deviceSimStatusArrays1 = DeviceInfoCache.getDeviceSimStatusArrays()[0]
            val deviceSimStatusArrays2 = DeviceInfoCache.getDeviceSimStatusArrays()[1]

            // A provider-3 card is placed in row 1. For example, entries [provider 1, provider 3]
            // are shown swapped. The row number, not the list index, is what the click handlers
            // send as simCardType.
            if (deviceSimStatusArrays1.simcardProvider == 3) {
                showSimCardUI(deviceSimStatusArrays1,viewBinding.idKa1Tv,viewBinding.ka1Radio,viewBinding.idKa1Label,currentIccid)
                showSimCardUI(deviceSimStatusArrays2,viewBinding.idKa2Tv,viewBinding.ka2Radio,viewBinding.idKa2Label,currentIccid)
            } else if (deviceSimStatusArrays2.simcardProvider == 3) {
                showSimCardUI(deviceSimStatusArrays2,viewBinding.idKa1Tv,viewBinding.ka1Radio,viewBinding.idKa1Label,currentIccid)
                showSimCardUI(deviceSimStatusArrays1,viewBinding.idKa2Tv,viewBinding.ka2Radio,viewBinding.idKa2Label,currentIccid)
            } else {
                showSimCardUI(deviceSimStatusArrays1,viewBinding.idKa1Tv,viewBinding.ka1Radio,viewBinding.idKa1Label,currentIccid)
                showSimCardUI(deviceSimStatusArrays2,viewBinding.idKa2Tv,viewBinding.ka2Radio,viewBinding.idKa2Label,currentIccid)
            }
        }
        // Refreshes the title through SettingFragmentCmd only when the factory returns an
        // instance, then applies the dimming.
        val refreshKaCard = PluginCmdFactory.getCmdOfCls(SettingFragmentCmd::class.java)
        refreshKaCard?.refreshFourCardTitle()
        showUIForbidden()
    }


    /**
     * Draws from cache at once, redraws on every simStatusInfo change, then requests fresh info,
     * which reaches the screen through the observer.
     */
    override fun initView() {
        initData()
        settingViewModel.simStatusInfo.observe(this) {
            initData()
        }
        getSimCardInfo()
        // Taps are ignored when the device is offline or the row is already checked. Otherwise the
        // row's iccId tag and row number 1 go to showSwitchHintDialog.
        viewBinding.idKa1Layout.setOnClickListener {
            if (!DeviceTools.deviceIsOnline) {
                ToastTools.showToastLong(R.string.red_constantly_bright_mean)
                return@setOnClickListener
            }
            if (!viewBinding.ka1Radio.isChecked) {
                showSwitchHintDialog(viewBinding.idKa1Tv.tag,1)
            }
        }

        // Same as row 1, with row number 2.
        viewBinding.idKa2Layout.setOnClickListener {
            if (!DeviceTools.deviceIsOnline) {
                ToastTools.showToastLong(R.string.red_constantly_bright_mean)
                return@setOnClickListener
            }
            if (!viewBinding.ka2Radio.isChecked) {
                showSwitchHintDialog(viewBinding.idKa2Tv.tag,2)
            }
        }
    }

    /**
     * Dims both rows to half alpha under the same conditions that block a switch: connectType 1 or
     * an offline device. Alpha only changes how the rows look; the click handlers and
     * showSwitchHintDialog run their own checks.
     */
    fun showUIForbidden() {
        val connectType =
            DeviceManager.getModelInfo()?.readOnly?.connectInfo?.connectValue?.connectType
                ?: -1
        RaltaraLogUtils.i(
            logTag,
            "showUIForbidden DeviceIsOnline ${DeviceTools.deviceIsOnline} connectType $connectType"
        )
        if (connectType == 1 || !DeviceTools.deviceIsOnline) {
            viewBinding.idKa1Layout.alpha = 0.5f
            viewBinding.idKa2Layout.alpha = 0.5f
        } else {
            viewBinding.idKa1Layout.alpha = 1f
            viewBinding.idKa2Layout.alpha = 1f
        }
    }

    /**
     * The cast is unchecked because the caller picks T; SimSwitchCmd is always returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T>? {
        return SimSwitchCmd::class.java as Class<T>
    }


    companion object {
        private const val TYPE_YI_DONG = 0
        private const val TYPE_DIAN_XIN = 2
    }
}
