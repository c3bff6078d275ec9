/*
 * Builds a camera settings list offering an immediate restart and, for supported devices, an
 * auto-restart switch, and carries out both actions. During setup, initData checks owner status
 * and device ability, then starts an asynchronous read of the auto-restart value whose observer
 * updates the switch, and finally fills the list. Tapping the restart item opens a shared confirm
 * dialog, and only its right button leads to restartDevice, which sends a fixed 24-byte packet.
 * Toggling the switch writes the opposite value, and the item's displayed state changes only once
 * the write succeeds.
 */
package com.peldelia.iotplugin.ui.setting.reset

import android.os.Bundle
import android.view.View
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginFragmentBasicSettingListBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.player.PlayerCallback
import com.peldelia.iotplugin.tools.DeviceModelTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.setting.BasicSettingListFragment
import com.peldelia.iotplugin.ui.widget.SwitchView
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.dialog.KnowHintDialog

class ResetCameraFragment : BasicSettingListFragment<XtPluginFragmentBasicSettingListBinding>() {

    companion object {
        /**
         * Bundle key under which the pending dialog's type travels to the click listener, letting
         * one dialog instance serve different confirmations.
         */
        private const val CONFIRM_CANCEL_DIALOG_TYPE = "dialog_type"
        private const val CONFIRM_CANCEL_DIALOG_TYPE_REBOOT_DEVICE = 4
    }

    /**
     * Created once and reused; showConfirmOrCancelDialog swaps its builder and extra data on each
     * request.
     */
    private var mConfirmOrCancelDialog: ConfirmOrCancelDialog? = null
    /**
     * Reused Bundle passed to the dialog; its type entry is overwritten on every show.
     */
    private var mConfirmOrCancelDialogExtraData: Bundle? = null

    /**
     * Dispatches confirmations by the type stored in the dialog's extra data, so a new
     * confirmation needs its own constant and branch here.
     */
    private val confirmOrCancelDialogClickListener: ConfirmOrCancelDialog.OnClickComeBackDataListener =
        object : ConfirmOrCancelDialog.OnClickComeBackDataListener {
            override fun onLeftClick(view: View, extraData: Bundle?) {
                RaltaraLogUtils.i("SettingFragment", "onLeftClick")
            }

            override fun onRightClick(view: View, extraData: Bundle?) {
                // A null Bundle yields a null type and a missing key yields -1; neither matches a
                // branch, so nothing runs.
                val dialogType: Int? = extraData?.getInt(CONFIRM_CANCEL_DIALOG_TYPE, -1)
                RaltaraLogUtils.i("SettingFragment", "onRightClick dialogType: $dialogType")
                when (dialogType) {
                    CONFIRM_CANCEL_DIALOG_TYPE_REBOOT_DEVICE -> { //重启设备
                        restartDevice()
                    }
                }
            }
        }

    /**
     * Items are appended in display order: the leading entry, then the optional auto-restart
     * switch, then the restart-now item.
     */
    private fun initList(isSupportAutoReBoot: Boolean) {
        list.add(SettingItemEntity(1, "", false))
        if (isSupportAutoReBoot) {
            // Added as SWITCH_OFF and enabled; the observer set up in initData later replaces this
            // status with the device value or a load failure.
            list.add(
                SettingItemEntity(
                    SettingItemEntity.SettingType.AUTO_RESET_CAMERA,
                    3,
                    getString(R.string.auto_reset_camera),
                    getString(R.string.auto_reset_camera_hint),
                    true
                ).apply {
                    switchStatus = SwitchView.SwitchViewStatus.SWITCH_OFF
                    enabled = true
                    titleTipDrawRes = R.drawable.ic_shuoming
                })
        }
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.RESET_CAMERA,
                2,
                getString(R.string.immediately_reset_camera),
                false
            )
        )
    }

    //重启摄像头
    private fun restartDevice() {
        // Layout: two header bytes at offsets 0–1, a two-byte version at 2–3 and twenty extra
        // bytes at 4–23, so 2 + 2 + 20 fills the 24-byte packet exactly.
        val dataPacket = ByteArray(24)
        // packet header: sender and command type
        dataPacket[0] = 1
        dataPacket[1] = 0
        val version = ByteArray(2)

        val extraData = ByteArray(20)
        System.arraycopy(version, 0, dataPacket, 2, version.size)
        System.arraycopy(extraData, 0, dataPacket, 4, extraData.size)
        DeviceManager.sendDataToDevice(
            DeviceInfoCache.deviceId,
            dataPacket,
            true,
            object : PlayerCallback<ByteArray>() {

                override fun onStart() {
                    super.onStart()
                    // Both onSuccess and onError dismiss this loading dialog, so a callback that
                    // never arrives leaves it up.
                    showLoadingDialog(30)
                }

                override fun onSuccess(data: ByteArray) {
                    super.onSuccess(data)
                    ToastTools.showToastShort(R.string.restarting)
                    dismissLoadingDialog()
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    RaltaraLogUtils.e(
                        "SettingFragment",
                        "restartDevice : errorCode $errorCode errorMsg $errorMsg"
                    )
                    ToastTools.showToastShort(R.string.restart_fail)
                    dismissLoadingDialog()
                }
            })
    }

    private fun showConfirmOrCancelDialog(builder: ConfirmOrCancelDialog.Builder, dialogType: Int) {
        // Returns early while a dialog is showing, so a second tap cannot replace the builder or
        // type of the open dialog.
        if (mConfirmOrCancelDialog?.isShowing == true) {
            return
        }
        if (mConfirmOrCancelDialog == null) {
            mConfirmOrCancelDialog = ConfirmOrCancelDialog(builder)
            mConfirmOrCancelDialog?.setOnClickComeBackListener(confirmOrCancelDialogClickListener)
        }
        // Applied even right after construction, so a reused instance always reflects the caller's
        // current builder.
        mConfirmOrCancelDialog?.setDialogBuilder(builder)
        if (mConfirmOrCancelDialogExtraData == null) {
            mConfirmOrCancelDialogExtraData = Bundle()
        }
        mConfirmOrCancelDialogExtraData?.putInt(CONFIRM_CANCEL_DIALOG_TYPE, dialogType)
        mConfirmOrCancelDialog?.setExtraData(mConfirmOrCancelDialogExtraData)
        mConfirmOrCancelDialog?.show()
    }

    private fun showRebootDeviceDialog() {
        val builder = ConfirmOrCancelDialog.Builder(context)
            .setContentText(resources.getString(R.string.reboot_device_description))
            .setLeftButtonText(resources.getString(R.string.cancel))
            .setRightTextColor(resources.getColor(R.color.dark_c_e84026))
            .setRightButtonText(resources.getString(R.string.confirm))

        showConfirmOrCancelDialog(builder, CONFIRM_CANCEL_DIALOG_TYPE_REBOOT_DEVICE)
    }


    override fun initData() {
        val singleAbility = DeviceAbilityManager.getSingleAbility(
            DeviceAbilityConstant.PRO_AUTO_REBOOT_EN
        )
        // Support needs both owner status and the device ability; a non-owner never sees the
        // auto-restart item.
        val isSupportAutoReBoot = DeviceInfoCache.isOwner && singleAbility
        // The read needs an online SDK, but the item is still listed when offline and then stays
        // at its initial SWITCH_OFF.
        if (DeviceTools.sdkIsOnline && isSupportAutoReBoot) {
            val autoReboot = StateLiveData<ProWritable.WriteIntValue>()
            // The observer is registered before loadDeviceAutoReboot runs, so the result is
            // handled whether it arrives at once or later, and it is tied to this fragment's
            // lifecycle.
            autoReboot.observe(this, object : StateObserver<ProWritable.WriteIntValue>() {
                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    // On a failed read the item is disabled and marked as a load failure.
                    adapter.getItem(SettingItemEntity.SettingType.AUTO_RESET_CAMERA)?.let {
                        it.enabled = false
                    }
                    adapter.setItemSwitchStatus(
                        SettingItemEntity.SettingType.AUTO_RESET_CAMERA,
                        SwitchView.SwitchViewStatus.SWITCH_LOAD_FAILURE
                    )
                }

                override fun onDataChange(data: ProWritable.WriteIntValue) {
                    super.onDataChange(data)
                    // DeviceModelTools maps the device's setVal to a switch status.
                    adapter.setItemSwitchStatus(
                        SettingItemEntity.SettingType.AUTO_RESET_CAMERA,
                        DeviceModelTools.getSwitchStatus(data.setVal)
                    )
                }
            })
            DeviceReadModel.INSTANCE.loadDeviceAutoReboot(autoReboot)
        }
        // Built after the read starts; the adapter lookups in the observer find the auto-restart
        // item only when this list included it.
        initList(isSupportAutoReBoot)
    }

    override fun onItemSwitchTipClick(item: SettingItemEntity) {
        super.onItemSwitchTipClick(item)
        if (item.settingType == SettingItemEntity.SettingType.AUTO_RESET_CAMERA) {
            // The hint dialog needs a Context, so nothing opens once the fragment is detached.
            context?.let {
                val title = getString(R.string.auto_reset_camera_description_title)
                val content = getString(R.string.auto_reset_camera_description)
                val dialog = KnowHintDialog(it, title, content)
                // Closing it needs an explicit action; touching outside does nothing.
                dialog.setCanceledOnTouchOutside(false)
                dialog.showDialog()
            }
        }
    }

    override fun onJumpItemClick(item: SettingItemEntity) {
        when (item.settingType) {
            // The restart runs only after the user confirms in the dialog, never from this tap
            // directly.
            SettingItemEntity.SettingType.RESET_CAMERA -> {
                showRebootDeviceDialog()
            }

            else -> {

            }
        }
    }

    override fun onSwitchClick(item: SettingItemEntity) {
        when (item.settingType) {
            SettingItemEntity.SettingType.AUTO_RESET_CAMERA -> {
                RaltaraLogUtils.i(
                    logTag,
                    "writeDevicePermission switchStatus ${item.switchStatus}"
                )
                // The written value is the opposite of the current status: SWITCH_OFF sends 1, and
                // any other status, for example SWITCH_ON, sends 0.
                writeAutoRebootEn(if (item.switchStatus == SwitchView.SwitchViewStatus.SWITCH_OFF) 1 else 0)
            }

            else -> {

            }
        }
    }

    /**
     * 写入指定配置
     */
    private fun writeAutoRebootEn(setVal: Int) {
        RaltaraLogUtils.i(logTag, "writeDevicePermission setVal $setVal")
        DeviceWriteModel.INSTANCE.writeAutoRebootEn(setVal,
            object : DeviceWriteModel.OnDeviceWriteResultListener {
                override fun onStart() {

                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    // A failed write redraws the auto-reboot item at its previous status.
                    adapter.setItemSwitchStatus(SettingItemEntity.SettingType.AUTO_RESET_CAMERA)
                }

                // The switch flips only after the device accepts the write, so the item never
                // shows a value the device refused.
                override fun onSuccess() {
                    adapter.switchItemStatus(SettingItemEntity.SettingType.AUTO_RESET_CAMERA)
                }
            })
    }


}
