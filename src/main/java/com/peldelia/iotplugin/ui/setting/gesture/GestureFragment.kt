/*
 * A settings screen for a device's gesture feature. It has a master switch and two rows that pick
 * the action bound to the OK gesture and to the palm gesture. initData builds the rows, then fills
 * them from a live device read when the SDK is online, or from DeviceManager's cached model
 * otherwise. refreshGestureInfo turns the enable mask into the switch state and into
 * gestureInfoList, the labels of offered actions. A switch tap may first show a cloud-service
 * dialog; otherwise switchGesture writes the mask and rolls back on error. A row tap opens a
 * RadioDialog over gestureInfoList, and the chosen label is turned back into a value and written,
 * so that list must be filled before either dialog path runs.
 */
package com.peldelia.iotplugin.ui.setting.gesture

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginFragmentBasicSettingListBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.entity.GestureTypeEnum
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.BitValueParser
import com.peldelia.iotplugin.tools.DeviceModelTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.setting.BasicSettingListFragment
import com.peldelia.iotplugin.ui.setting.SettingFragmentCmd
import com.peldelia.iotplugin.ui.webview.WebViewActivity
import com.peldelia.iotplugin.ui.widget.SwitchView.SwitchViewStatus
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.dialog.DialogMultipleChoiceAdapter
import com.peldelia.iotplugin.ui.widget.dialog.RadioDialog

/**
 * Rows come from the shared list and adapter of BasicSettingListFragment. This class reacts to the
 * switch and to row taps through onSwitchClick and onJumpItemClick.
 */
class GestureFragment : BasicSettingListFragment<XtPluginFragmentBasicSettingListBinding>() {

    private var gestureAdapter: DialogMultipleChoiceAdapter? = null

    /**
     * The one action picker that may be open. showGestureInfoDialog returns early while it is
     * showing and replaces it otherwise.
     */
    private var gestureDialog: RadioDialog? = null

    /**
     * Dismissed before a new one is built, so at most one of these dialogs is held at a time.
     */
    private var keepCloseDialog: ConfirmOrCancelDialog? = null

    /**
     * Holds the labels of actions whose bit indices 1 to 8 are set in the enable mask, in that
     * index order. RadioDialog shows this list, and a picked position is mapped back to an action
     * by comparing label text.
     */
    private val gestureInfoList = mutableListOf<String>()

    override fun initData() {
        // initList runs first so the rows exist before any switch status or content is set on
        // them.
        initList()
        if (DeviceTools.sdkIsOnline) {
            // A fresh StateLiveData tied to this fragment's lifecycle. readGestureInfo delivers
            // its result here.
            val gestureData: StateLiveData<ProWritable.Gesture> = StateLiveData()
            gestureData.observe(this, object : StateObserver<ProWritable.Gesture>() {
                override fun onDataChange(data: ProWritable.Gesture) {
                    super.onDataChange(data)
                    refreshGestureInfo(data)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    RaltaraLogUtils.e(logTag, "initData errorCode $errorCode errorMsg $errorMsg")
                    // On a failed read the cached model is used instead. If there is no cached
                    // model, nothing is refreshed.
                    DeviceManager.getModelInfo()?.apply {
                        refreshGestureInfo(writable.gesture)
                    }
                }
            })
            DeviceReadModel.INSTANCE.readGestureInfo(gestureData)
        } else {
            // Offline path: apply returns its receiver, so the elvis branch runs only when there
            // is no cached model, and then the switch is shown as off.
            DeviceManager.getModelInfo()?.apply {
                refreshGestureInfo(writable.gesture)
            } ?: adapter.setItemSwitchStatus(
                SettingItemEntity.SettingType.TYPE_GESTURE,
                SwitchViewStatus.SWITCH_OFF
            )
        }
        // The margin is set only when the RecyclerView's params are ConstraintLayout ones.
        // goneTopMargin applies when the view it is constrained to is GONE; without a context the
        // margin is 0.
        viewBinding.rvSetting.layoutParams.takeIf {
            it is ConstraintLayout.LayoutParams
        }?.apply {
            (this as ConstraintLayout.LayoutParams).goneTopMargin =
                context?.resources?.getDimensionPixelSize(R.dimen.dp_8) ?: 0
        }
    }

    /**
     * Row order matters: index 0 is the master switch, then a header, then the OK gesture row,
     * then the palm gesture row. refreshViewEnable skips index 0 on that basis.
     */
    private fun initList() {
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_GESTURE,
                3,
                getString(R.string.gesture_control),
                false
            )
        )
        list.add(
            SettingItemEntity(
                0,
                getString(R.string.gesture_setting),
                false
            )
        )
        val okGestureEntity = SettingItemEntity(
            SettingItemEntity.SettingType.TYPE_OK_GESTURE,
            2,
            getString(R.string.ok_gesture_control),
            true
        )
        list.add(okGestureEntity)
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_PALM_GESTURE,
                2,
                getString(R.string.plam_gesture_control),
                false
            )
        )
    }

    /**
     * Returns true if any entry of DeviceInfoCache.aiBoxFuncArrays has the given bitSeat and
     * vipType 1. It returns false when the array is empty.
     */
    private fun isVipAlarmType(bitFunc: Int): Boolean {
        for (data in DeviceInfoCache.aiBoxFuncArrays) {
            if (data.bitSeat == bitFunc && data.vipType == 1) {
                return true
            }
        }
        return false
    }

    /**
     * Bit index 0 of param.enable drives the master switch, and indices 1 to 8 each offer one
     * action. For example, if BitValueParser reports indices 0, 1 and 8 as set, the switch turns
     * on and the list becomes [no_opt, close_voice].
     */
    private fun refreshGestureInfo(gesture: ProWritable.Gesture) {
        gesture.let {
            val bitValueParser = BitValueParser(it.param.enable, 32)
            val enable = bitValueParser.isSupportByBitIndex(0)
            // Cleared on every refresh, so repeated reads do not stack duplicate labels.
            gestureInfoList.clear()
            if (bitValueParser.isSupportByBitIndex(1)) gestureInfoList.add(getString(R.string.no_opt))
            if (bitValueParser.isSupportByBitIndex(2)) gestureInfoList.add(getString(R.string.close_housekeeping))
            if (bitValueParser.isSupportByBitIndex(3)) gestureInfoList.add(getString(R.string.open_housekeeping))
            if (bitValueParser.isSupportByBitIndex(4)) gestureInfoList.add(getString(R.string.call_mobile))
            if (bitValueParser.isSupportByBitIndex(5)) gestureInfoList.add(getString(R.string.open_trace))
            if (bitValueParser.isSupportByBitIndex(6)) gestureInfoList.add(getString(R.string.close_trace))
            if (bitValueParser.isSupportByBitIndex(7)) gestureInfoList.add(getString(R.string.open_voice))
            if (bitValueParser.isSupportByBitIndex(8)) gestureInfoList.add(getString(R.string.close_voice))
            adapter.setItemSwitchStatus(
                SettingItemEntity.SettingType.TYPE_GESTURE,
                if (enable) SwitchViewStatus.SWITCH_ON else SwitchViewStatus.SWITCH_OFF
            )
            // Rows other than the switch follow the switch state, so actions cannot be picked
            // while gestures are off.
            refreshViewEnable(if (enable) SwitchViewStatus.SWITCH_ON else SwitchViewStatus.SWITCH_OFF)
            val okCtrl = it.param.okCtrl
            val stopCtrl = it.param.stopCtrl
            RaltaraLogUtils.i(logTag, "okCtrl $okCtrl stopCtrl $stopCtrl")
            // getSelectGestureStr checks the code against the cached model's mask, not against the
            // Gesture passed in here.
            adapter.setItemContent(
                SettingItemEntity.SettingType.TYPE_OK_GESTURE,
                getSelectGestureStr(okCtrl)
            )
            adapter.setItemContent(
                SettingItemEntity.SettingType.TYPE_PALM_GESTURE,
                getSelectGestureStr(stopCtrl)
            )
        }
    }

    /**
     * Index 0, the master switch, keeps its enabled state so the user can turn gestures back on.
     * Every row, including index 0, is re-notified. Statuses other than ON and OFF change nothing.
     */
    private fun refreshViewEnable(switchOn: SwitchViewStatus) {
        when (switchOn) {
            SwitchViewStatus.SWITCH_OFF -> {
                list.indices.forEach { index ->
                    if (index != 0) {
                        list[index].enabled = false
                    }
                    notifyItemChange(list[index])
                }
            }
            SwitchViewStatus.SWITCH_ON -> {
                list.indices.forEach { index ->
                    if (index != 0) {
                        list[index].enabled = true
                    }
                    notifyItemChange(list[index])
                }
            }
            else -> {
            }
        }
    }

    /**
     * Maps a control value to its label through getRealGestureType. Anything unmatched shows as
     * no_opt.
     */
    private fun getSelectGestureStr(gesture: Int): String {
        when (getRealGestureType(gesture)) {
            GestureTypeEnum.NONE -> return getString(R.string.no_opt)
            GestureTypeEnum.CLOSE_GUARD -> return getString(R.string.close_housekeeping)
            GestureTypeEnum.OPEN_GUARD -> return getString(R.string.open_housekeeping)
            GestureTypeEnum.CALL_PHONE -> return getString(R.string.call_mobile)
            GestureTypeEnum.OPEN_TRACK -> return getString(R.string.open_trace)
            GestureTypeEnum.CLOSE_TRACK -> return getString(R.string.close_trace)
            GestureTypeEnum.OPEN_VOICE_REMIND -> return getString(R.string.open_voice)
            GestureTypeEnum.CLOSE_VOICE_REMIND -> return getString(R.string.close_voice)
            else -> return getString(R.string.no_opt)
        }
    }

    /**
     * An action counts only when its bit index is set both in the given value and in the cached
     * enable mask. With no cached model the mask is 0, so the result is always NONE. The lowest
     * matching index wins: a value with indices 2 and 4 set, both enabled, gives CLOSE_GUARD.
     */
    private fun getRealGestureType(gesture: Int): GestureTypeEnum {
        val tempParser = BitValueParser(gesture, 32)
        val enable = DeviceManager.getModelInfo()?.writable?.gesture?.param?.enable ?: 0
        val enableParser = BitValueParser(enable, 32)
        //NONE
        if (tempParser.isSupportByBitIndex(1) && enableParser.isSupportByBitIndex(1)) {
            return GestureTypeEnum.NONE
        }
        //CLOSE_GUARD
        else if (tempParser.isSupportByBitIndex(2) && enableParser.isSupportByBitIndex(2)) {
            return GestureTypeEnum.CLOSE_GUARD
        }
        //OPEN_GUARD
        else if (tempParser.isSupportByBitIndex(3) && enableParser.isSupportByBitIndex(3)) {
            return GestureTypeEnum.OPEN_GUARD
        }
        //CALL_PHONE
        else if (tempParser.isSupportByBitIndex(4) && enableParser.isSupportByBitIndex(4)) {
            return GestureTypeEnum.CALL_PHONE
        }
        //OPEN_TRACK
        else if (tempParser.isSupportByBitIndex(5) && enableParser.isSupportByBitIndex(5)) {
            return GestureTypeEnum.OPEN_TRACK
        }
        //CLOSE_TRACK
        else if (tempParser.isSupportByBitIndex(6) && enableParser.isSupportByBitIndex(6)) {
            return GestureTypeEnum.CLOSE_TRACK
        }
        //OPEN_VOICE_REMIND
        else if (tempParser.isSupportByBitIndex(7) && enableParser.isSupportByBitIndex(7)) {
            return GestureTypeEnum.OPEN_VOICE_REMIND
        }
        //CLOSE_VOICE_REMIND
        else if (tempParser.isSupportByBitIndex(8) && enableParser.isSupportByBitIndex(8)) {
            return GestureTypeEnum.CLOSE_VOICE_REMIND
        } else {
            return GestureTypeEnum.NONE
        }
    }

    /**
     * Both gesture rows open the same picker; the type passed in decides the title, the
     * preselected entry and which write is made.
     */
    override fun onJumpItemClick(item: SettingItemEntity) {
        when (item.settingType) {
            SettingItemEntity.SettingType.TYPE_OK_GESTURE -> {
                showGestureInfoDialog(item.settingType)
            }
            SettingItemEntity.SettingType.TYPE_PALM_GESTURE -> {
                showGestureInfoDialog(item.settingType)
            }
            else -> {
            }
        }
    }

    /**
     * DeviceModelTools turns the item's switch status into typeValue, and 1 is treated as
     * switching on. If the cloud-service dialog is shown, no write happens here.
     */
    override fun onSwitchClick(item: SettingItemEntity) {
        when (item.settingType) {
            SettingItemEntity.SettingType.TYPE_GESTURE -> {
                // typeValue is passed to switchGesture as the new value for bit index 0.
                val typeValue = DeviceModelTools.getSettingEnableValue(item.switchStatus)
                if (!showOpenAiBoxDialog(item, typeValue == 1)) {
                    switchGesture(typeValue)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Returns true only when it showed the dialog, which tells onSwitchClick to skip the write.
     * That needs the PRO_AI_BOX ability, no open cloud service, a switch-on action, and
     * isVipAlarmType(26) returning true. Any check that fails returns false.
     */
    private fun showOpenAiBoxDialog(item: SettingItemEntity, isOpenSwitch: Boolean): Boolean {
        if (!DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.PRO_AI_BOX)) return false
        if (DeviceInfoCache.isOpenCloudService()) return false
        if (!isOpenSwitch) return false

        // Only the gesture switch fills the message and can allow the dialog. For other types
        // isAbleToOpenGesture stays false and the method returns false.
        var message: String? = ""
        var isAbleToOpenGesture = false
        if (item.settingType === SettingItemEntity.SettingType.TYPE_GESTURE) {
            message = getString(R.string.gesture_control)
            isAbleToOpenGesture = isVipAlarmType(26)
        }

        if (isAbleToOpenGesture) {
            keepCloseDialog?.dismiss()
            val content = context?.resources?.getString(R.string.ai_box_vip_hint, message)
            val left = context?.resources?.getString(R.string.keep_close)
            val right = context?.resources?.getString(R.string.go_open)
            keepCloseDialog = ConfirmOrCancelDialog(
                ConfirmOrCancelDialog.Builder(context)
                    .setContentText(content)
                    .setLeftButtonText(left)
                    .setRightButtonText(right)
            )
                .apply {
                    // However the dialog closes, the switch is put back to off, because nothing
                    // was written to the device.
                    setOnDismissListener(object : DialogInterface.OnDismissListener {
                        override fun onDismiss(dialog: DialogInterface?) {
                            item.settingType?.apply {
                                adapter.setItemSwitchStatus(
                                    this,
                                    SwitchViewStatus.SWITCH_OFF
                                )
                            }
                        }
                    })
                    setOnClickComeBackListener(object : ConfirmOrCancelDialog.OnClickComeBackDataListener {
                        override fun onLeftClick(view: View?, bundle: Bundle?) {
                            item.settingType?.apply {
                                adapter.setItemSwitchStatus(
                                    this,
                                    SwitchViewStatus.SWITCH_OFF
                                )
                            }
                        }

                        // Besides resetting the switch, this opens the cloud URL in
                        // WebViewActivity with a 4G or standard title. Nothing opens if the
                        // context or the URL is null.
                        override fun onRightClick(view: View?, bundle: Bundle?) {
                            item.settingType?.apply {
                                adapter.setItemSwitchStatus(
                                    this,
                                    SwitchViewStatus.SWITCH_OFF
                                )
                            }
                            this@GestureFragment.context?.apply {
                                val url = BasicTools.getCloudUrl()
                                url?.let {
                                    val title = resources.getString(
                                        if (BasicCls.is4GDevice()) R.string.cloud_4g_service
                                        else R.string.cloud_service
                                    )
                                    WebViewActivity.startActivity(this, title, url, -1)
                                }
                            }
                        }
                    })
                }
            keepCloseDialog?.showDialog()
            return true
        }
        return false
    }

    /**
     * Row enabled states change before the write is confirmed. The cached mask, or 0, gets only
     * bit index 0 replaced by struct, so the action bits are written back with their cached
     * values.
     */
    private fun switchGesture(struct: Int) {
        refreshViewEnable(if (struct == 1) SwitchViewStatus.SWITCH_ON else SwitchViewStatus.SWITCH_OFF)
        val enable = DeviceManager.getModelInfo()?.writable?.gesture?.param?.enable ?: 0
        val parser = BitValueParser(enable, 32)
        parser.placeChar(0, struct)
        DeviceWriteModel.INSTANCE.writeGestureEnable(
            parser.transformInt(),
            object : DeviceWriteModel.OnDeviceWriteResultListener {

                override fun onStart() {
                }

                // Success calls switchItemStatus on the gesture row and tells SettingFragmentCmd
                // about the new state. Error puts the switch and the rows back to the old state.
                override fun onSuccess() {
                    adapter.switchItemStatus(SettingItemEntity.SettingType.TYPE_GESTURE)
                    PluginCmdFactory.getCmdOfCls(SettingFragmentCmd::class.java)
                        ?.refreshGestureStatus(struct)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    // The old status is the opposite of the requested one, since struct 1 means
                    // the user was turning gestures on.
                    val oldStatus = if (struct == 1) SwitchViewStatus.SWITCH_OFF else SwitchViewStatus.SWITCH_ON
                    adapter.setItemSwitchStatus(SettingItemEntity.SettingType.TYPE_GESTURE, oldStatus)
                    refreshViewEnable(oldStatus)
                }
            })
    }

    /**
     * Returns early while a picker is already showing. An empty gestureInfoList, meaning no read
     * has filled it yet or no actions are enabled, shows a failure toast instead. okCtrl and
     * stopCtrl come from the cache and fall back to 0.
     */
    private fun showGestureInfoDialog(type: SettingItemEntity.SettingType?) {
        if (gestureDialog?.isShowing == true) {
            RaltaraLogUtils.i(logTag, "gestureDialog?.isShowing ${gestureDialog?.isShowing}")
            return
        }
        if (gestureInfoList.size <= 0) {
            ToastTools.showToastLong(R.string.operation_fail)
            return
        }
        val okCtrl = DeviceManager.getModelInfo()?.writable?.gesture?.param?.okCtrl ?: 0
        val stopCtrl = DeviceManager.getModelInfo()?.writable?.gesture?.param?.stopCtrl ?: 0

        // Drops any earlier dialog object before building a new one, so only the latest is kept.
        gestureDialog?.dismiss()
        gestureDialog = null
        gestureDialog = RadioDialog(
            context,
            if (type == SettingItemEntity.SettingType.TYPE_OK_GESTURE) resources.getString(R.string.ok_gesture_control) else resources.getString(
                R.string.plam_gesture_control
            ),
            gestureInfoList,
            selectIndex(if (type == SettingItemEntity.SettingType.TYPE_OK_GESTURE) okCtrl else stopCtrl),
            object : RadioDialog.onClickListener {
                // Cancel and confirm do nothing; the choice takes effect on the item tap itself.
                override fun onCancelClick() = Unit

                override fun onConfirmClick(position: Int) = Unit

                override fun onItemClick(position: Int) {
                    // Writes the choice to the device at once and shows its label on the row. The
                    // dialog then closes whether or not the write succeeds.
                    val gesture = settingGestureOpt(type, position)
                    type?.apply {
                        adapter.setItemContent(type, gesture)
                    }
                    gestureDialog?.dismiss()
                }
            },
            false
        )
        gestureDialog?.setDialogBgColor(R.color.transparent)
        gestureDialog?.setCancelVisible(true)
        gestureDialog?.showDialog()
    }

    /**
     * Finds the position in gestureInfoList whose label matches the action the control value
     * resolves to, and returns 0 when none matches. For example, with [no_opt, close_voice] and a
     * value resolving to CLOSE_VOICE_REMIND, it returns 1.
     */
    private fun selectIndex(ctrl: Int): Int {
        val realGestureType = getRealGestureType(ctrl)
        gestureInfoList.forEachIndexed { index, s ->
            when (realGestureType) {
                GestureTypeEnum.NONE -> if (TextUtils.equals(s, getString(R.string.no_opt))) return index
                GestureTypeEnum.CLOSE_GUARD -> if (TextUtils.equals(
                        s,
                        getString(R.string.close_housekeeping)
                    )
                ) return index
                GestureTypeEnum.OPEN_GUARD -> if (TextUtils.equals(
                        s,
                        getString(R.string.open_housekeeping)
                    )
                ) return index
                GestureTypeEnum.CALL_PHONE -> if (TextUtils.equals(
                        s,
                        getString(R.string.call_mobile)
                    )
                ) return index
                GestureTypeEnum.OPEN_TRACK -> if (TextUtils.equals(s, getString(R.string.open_trace))) return index
                GestureTypeEnum.CLOSE_TRACK -> if (TextUtils.equals(
                        s,
                        getString(R.string.close_trace)
                    )
                ) return index
                GestureTypeEnum.OPEN_VOICE_REMIND -> if (TextUtils.equals(
                        s,
                        getString(R.string.open_voice)
                    )
                ) return index
                GestureTypeEnum.CLOSE_VOICE_REMIND -> if (TextUtils.equals(
                        s,
                        getString(R.string.close_voice)
                    )
                ) return index
                else -> return 0
            }
        }
        return 0
    }

    /**
     * Turns the label at position into a control value by placing a 1 at that action's
     * GestureTypeEnum.type. Because labels are compared as text, this stays in step with
     * refreshGestureInfo only while both use the same string resources.
     */
    private fun settingGestureOpt(type: SettingItemEntity.SettingType?, position: Int): String {
        // Starts from 0, so the value sent holds only the chosen action.
        val tempBitValueParser = BitValueParser(0, 32)

        when (gestureInfoList[position]) {
            getString(R.string.no_opt) -> tempBitValueParser.placeChar(GestureTypeEnum.NONE.type, 1)
            getString(R.string.close_housekeeping) -> tempBitValueParser.placeChar(
                GestureTypeEnum.CLOSE_GUARD.type,
                1
            )
            getString(R.string.open_housekeeping) -> tempBitValueParser.placeChar(
                GestureTypeEnum.OPEN_GUARD.type,
                1
            )
            getString(R.string.call_mobile) -> tempBitValueParser.placeChar(GestureTypeEnum.CALL_PHONE.type, 1)
            getString(R.string.open_trace) -> tempBitValueParser.placeChar(GestureTypeEnum.OPEN_TRACK.type, 1)
            getString(R.string.close_trace) -> tempBitValueParser.placeChar(GestureTypeEnum.CLOSE_TRACK.type, 1)
            getString(R.string.open_voice) -> tempBitValueParser.placeChar(
                GestureTypeEnum.OPEN_VOICE_REMIND.type,
                1
            )
            getString(R.string.close_voice) -> tempBitValueParser.placeChar(
                GestureTypeEnum.CLOSE_VOICE_REMIND.type,
                1
            )
            else -> tempBitValueParser.placeChar(GestureTypeEnum.NONE.type, 1)
        }
        // typeValue is the integer form of that value. It is logged, then passed to the write call
        // that matches the row type.
        val typeValue = tempBitValueParser.transformInt()
        RaltaraLogUtils.i(logTag, "settingGestureOpt typeValue $typeValue")
        // A null or other type writes nothing, but a label is still returned for the row.
        when (type) {
            SettingItemEntity.SettingType.TYPE_OK_GESTURE -> {
                DeviceWriteModel.INSTANCE.writeOkGestureOpt(typeValue)
            }
            SettingItemEntity.SettingType.TYPE_PALM_GESTURE -> {
                DeviceWriteModel.INSTANCE.writePalmGestureOpt(typeValue)
            }
            else -> {
            }
        }
        // The returned label is checked again against the cached enable mask, so a disabled action
        // is shown as no_opt.
        return getSelectGestureStr(typeValue)
    }

    /**
     * GestureFragmentCmd is cast to the caller's T unchecked. The caller must ask for a type that
     * GestureFragmentCmd actually is.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T>? =
        GestureFragmentCmd::class.java as Class<T>
}
