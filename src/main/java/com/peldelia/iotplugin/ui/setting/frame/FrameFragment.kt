/*
 * Builds and runs a device picture-settings list. initList fills the inherited list with rows
 * picked by DeviceAbilityManager flags. initData then observes FrameFragmentModel.videoParam and
 * asks the model to load, so each loaded VideoParam rewrites row texts and switch states through
 * the adapter. Tapping a jump row opens SelectFrameStyleFragment with a "type" argument, opens
 * AutoLightFragment, or shows a reused confirm dialog that sends the PTZ check action. Tapping a
 * switch row writes one field through DeviceWriteModel and flips the shown switch only after the
 * write succeeds. The public on...Change methods push one new value into a single row's text.
 */
package com.peldelia.iotplugin.ui.setting.frame

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.databinding.XtPluginFragmentBasicSettingListBinding
import com.peldelia.iotplugin.devicemanager.DeviceActionModel
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.setting.BasicSettingListFragment
import com.peldelia.iotplugin.ui.setting.autowhitelight.AutoLightFragment
import com.peldelia.iotplugin.ui.widget.SwitchView
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.visitlog.VisitLogManager
import com.peldelia.iotplugin.visitlog.VisitType

/**
 * 画面设置相关
 */
class FrameFragment : BasicSettingListFragment<XtPluginFragmentBasicSettingListBinding>() {

    /**
     * onJumpItemClick puts these request codes under the "type" bundle key of
     * SelectFrameStyleFragment, so the same fragment class is opened for all four entries and only
     * this value differs. initList also reuses REQUEST_CODE_NIGHT_MODE and REQUEST_CODE_HDR as the
     * second constructor argument of some rows.
     */
    companion object {
        private const val TAG = "FrameFragment"
        const val REQUEST_CODE_FRAME_STYLE: Int = 1

        const val REQUEST_CODE_NIGHT_MODE: Int = 2

        const val REQUEST_CODE_HDR: Int = 3

        const val REQUEST_CODE_INSTALLATION_DIRECTION: Int = 4
    }

    /**
     * Created on first use and scoped to this fragment through ViewModelProvider(this). Its
     * videoParam is the data source that initData observes and loadVideoParam fills.
     */
    private val model by lazy {
        ViewModelProvider(this)[FrameFragmentModel::class.java]
    }

    /**
     * Appends rows to the inherited list in a fixed order: night mode, HDR, flip, distortion
     * correction, anti-flicker, timestamp watermark, person marking, self-test. Each ability flag
     * is read once, and later flags decide whether an earlier row shows a divider or is followed
     * by a type-1 row with an empty title. Example with only flip and distortion correction
     * enabled: flip gets dividerVisible = true and no type-1 row after it. Distortion correction
     * gets dividerVisible = false and a type-1 row after it.
     */
    private fun initList() {
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_NIGHT_MODE,
                REQUEST_CODE_NIGHT_MODE,
                getString(ResourceIds.string.night_mode),
                dividerVisible = false
            )
        )
        // Closes the night mode row, which always stands alone, so this type-1 row is added
        // without any condition.
        list.add(SettingItemEntity(1, "", false))

        // 是否显示HDR
        val showHdr = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_HDR)
        // HDR is a separate group: when it is shown, it always closes with its own type-1 row,
        // whatever the other flags are.
        if (showHdr) {
            list.add(
                SettingItemEntity(
                    SettingItemEntity.SettingType.TYPE_HDR,
                    REQUEST_CODE_NIGHT_MODE,
                    getString(ResourceIds.string.hdr),
                    dividerVisible = false
                )
            )
            list.add(SettingItemEntity(1, "", false))
        }

        //是否显示矫正畸变
        val showLdcSetting =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_LDC)
        //是否显示人形标记
        val showBoxCtlLdcSetting =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_DRAW_BOX)
        //屏幕翻转
        val showFrameFlip =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_FRAME_FLIP)
        //抗频闪设置
        val showAntiFlickring =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_ANTI_FLASH_SETTING)
        //时间戳水印
        val showTimestampWatermark =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_TIMESTAMP_WATERMARK_SETTING)

        // The flip row's divider shows when any of distortion correction, person marking,
        // anti-flicker or watermark is enabled. Its closing type-1 row is added only when none of
        // them is. The two conditions are exact opposites, so the flip row gets either a divider
        // or a closing row, never both.
        if (showFrameFlip) {
            list.add(
                SettingItemEntity(
                    SettingItemEntity.SettingType.TYPE_INSTALLATION_DIRECTION,
                    3,
                    getString(ResourceIds.string.screen_flip),
                    getString(ResourceIds.string.screen_flip_description),
                    dividerVisible = showLdcSetting || showBoxCtlLdcSetting || showAntiFlickring || showTimestampWatermark
                )
            )
            if (!showLdcSetting && !showBoxCtlLdcSetting && !showAntiFlickring && !showTimestampWatermark) {
                list.add(SettingItemEntity(1, "", dividerVisible = false))
            }
        }

        // Same pattern as flip, using only the three flags after it. Example: distortion
        // correction and anti-flicker on, watermark and person marking off, gives a divider here
        // and no closing row; the anti-flicker row below then closes the group.
        if (showLdcSetting) {
            list.add(
                SettingItemEntity(
                    SettingItemEntity.SettingType.TYPE_DISTORTION_CORRECT,
                    3,
                    getString(ResourceIds.string.distortion_correct),
                    getString(ResourceIds.string.distortion_correct_hint),
                    dividerVisible = showBoxCtlLdcSetting || showAntiFlickring || showTimestampWatermark
                )
            )
            if (!showBoxCtlLdcSetting && !showAntiFlickring && !showTimestampWatermark) {
                list.add(SettingItemEntity(1, "", dividerVisible = false))
            }
        }

        // Anti-flicker only looks ahead to the watermark flag and ignores person marking. So with
        // person marking on and watermark off, this row closes its own group and person marking
        // starts a new one.
        if (showAntiFlickring) {
            list.add(
                SettingItemEntity(
                    SettingItemEntity.SettingType.TYPE_ANTI_FLASH,
                    REQUEST_CODE_HDR,
                    getString(ResourceIds.string.string_AA0586),
                    getString(ResourceIds.string.string_AA0587),
                    dividerVisible = showTimestampWatermark
                )
            )
            if (!showTimestampWatermark) {
                list.add(SettingItemEntity(1, "", dividerVisible = false))
            }
        }

        //时间戳水印
        if (showTimestampWatermark) {
            // Watermark ends the chain that starts at the flip row, so it never shows a divider
            // and always adds its closing row.
            list.add(
                SettingItemEntity(
                    SettingItemEntity.SettingType.TYPE_TIMESTAMP_WATERMARK,
                    REQUEST_CODE_HDR,
                    getString(ResourceIds.string.string_AA0651),
                    getString(ResourceIds.string.string_AA0652),
                    dividerVisible = false
                )
            )
            list.add(SettingItemEntity(1, "", dividerVisible = false))
        }
        // The flip and distortion-correction divider checks read this flag, but the row itself is
        // placed after the watermark row and always closes with its own type-1 row.
        if (showBoxCtlLdcSetting) {
            list.add(
                SettingItemEntity(
                    SettingItemEntity.SettingType.TYPE_MAN_CHECK,
                    3,
                    getString(ResourceIds.string.man_check),
                    getString(ResourceIds.string.man_check_hint),
                    dividerVisible = false
                )
            )
            list.add(SettingItemEntity(1, "", dividerVisible = false))
        }

        // Returning here skips only the self-test row. Because of that, the row has to stay last;
        // anything added after this point would also be skipped for JalvoVel hosts with 4G devices.
        if (PluginAppObj.hostJalvoVel() && BasicCls.is4GDevice()) {
            return
        }
        // onJumpItemClick handles this row by opening the confirm dialog instead of another
        // fragment.
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_OPTION_DEVICE_SELF_TEST,
                2,
                getString(ResourceIds.string.ptz_self_test), dividerVisible = false
            )
        )
    }

    /**
     * Kept across calls so one ConfirmOrCancelDialog is built on the first self-test tap and
     * reused afterwards; it stays null until then.
     */
    var confirmDialog: ConfirmOrCancelDialog? = null
    /**
     * A tap while the dialog is already showing is ignored, so at most one confirmation is open at
     * a time.
     */
    private fun showPTZSelfTestDialog() {
        if (confirmDialog?.isShowing == true) {
            return
        }
        // Construction, the listener and the content gravity are set up only once; later calls
        // skip this block and reuse them.
        if (confirmDialog == null) {
            confirmDialog = ConfirmOrCancelDialog(
                context,
                resources.getString(ResourceIds.string.ptz_self_test_confirm),
                resources.getString(ResourceIds.string.give_up),
                resources.getString(ResourceIds.string.confirm)
            ).apply {
                setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
                    override fun onLeftClick(v: View?) {
                        confirmDialog?.dismiss()
                    }

                    // Confirm dismisses the dialog, records OP_PTZ_CHECK in the visit log, and
                    // then sends the check action. The result is shown only as a toast.
                    override fun onRightClick(v: View?) {
                        confirmDialog?.dismiss()
                        VisitLogManager.push(VisitType.OP_PTZ_CHECK)
                        DeviceActionModel.INSTANCE.sendPtzCheckAction(object :
                            DeviceActionModel.OnActionResultListener {
                            // Both result callbacks post to BasicCls.getHandler() before showing a
                            // toast. On error, the text depends on the cached model info:
                            // cameraOnEn.setVal == 1 gives operation_fail. Any other value, or a
                            // null anywhere in that chain, gives string_AA0733.
                            override fun onError(errorCode: Int, errorMsg: String?) {
                                BasicCls.getHandler().post {
                                    val isOpen =
                                        DeviceManager.getModelInfo()?.writable?.cameraOnEn?.setVal
                                    if (isOpen == 1) {
                                        ToastTools.showToastLong(ResourceIds.string.operation_fail)
                                    } else {
                                        ToastTools.showToastLong(ResourceIds.string.string_AA0733)
                                    }
                                }
                            }

                            override fun onSuccess() {
                                BasicCls.getHandler().post {
                                    ToastTools.showToastLong(ResourceIds.string.operation_success)
                                }
                            }

                        })
                    }

                })
            }
            confirmDialog?.setContentGravity(Gravity.CENTER)
        }
        // Set on every call, not only at creation, so each time the reused dialog opens it gets
        // the transparent background again.
        confirmDialog?.setDialogBgColor(ResourceIds.color.transparent)
        confirmDialog?.showDialog()
    }
    /**
     * Reads autoWhiteLight from DeviceManager's cached model info and returns without touching the
     * list if model info, writable or autoWhiteLight is null. Otherwise enable == 1 maps to
     * SWITCH_ON and any other value to SWITCH_OFF, and onAutoWhiteLight turns that status into row
     * text.
     */
    private fun refreshAutoWhiteLightUI() {
        val autoWhiteLight = DeviceManager.getModelInfo()?.writable?.autoWhiteLight ?: return
        RaltaraLogUtils.i(TAG, "refreshAutoWhiteLight")
        onAutoWhiteLight(if (autoWhiteLight.param.enable == 1) {
            SwitchView.SwitchViewStatus.SWITCH_ON
        } else {
            SwitchView.SwitchViewStatus.SWITCH_OFF
        })
    }

    /**
     * After the inherited view setup runs, fills the auto white light text from whatever model
     * info is already cached.
     */
    override fun initView() {
        super.initView()
        refreshAutoWhiteLightUI()
    }

    /**
     * Rows are built first so the adapter has entries to update. The observer is registered with
     * this fragment as lifecycle owner, and only then is loadVideoParam called.
     */
    override fun initData() {
        initList()
        model.videoParam.observe(this, object : StateObserver<ProWritable.VideoParam>() {
            override fun onStart() {
            }

            // Each loaded VideoParam rewrites the rows in one pass. picStyle 0 gives indoor text
            // and anything else outdoor. flip 0 gives formal text with the switch off, and
            // anything else gives inversion with the switch on. hdr 1 gives open, and anything
            // else close.
            override fun onDataChange(data: ProWritable.VideoParam) {
                RaltaraLogUtils.i(TAG, "load video param success VideoParam : $data")
                adapter.setItemContent(
                    SettingItemEntity.SettingType.TYPE_FRAME_STYLE,
                    if (data.param.picStyle == 0) {
                        ResourceIds.string.frames_indoor_style
                    } else {
                        ResourceIds.string.frames_outdoor_style
                    }
                )
                // Goes through onNightModeChange, so a nightMode outside 0..3 leaves the row's
                // current text unchanged.
                onNightModeChange(data.param.nightMode)
                adapter.setItemContent(
                    SettingItemEntity.SettingType.TYPE_INSTALLATION_DIRECTION,
                    if (data.param.flip == 0) {
                        ResourceIds.string.installation_direction_formal
                    } else {
                        ResourceIds.string.installation_direction_inversion
                    }
                )
                adapter.setItemContent(
                    SettingItemEntity.SettingType.TYPE_HDR,
                    if (1 == data.param.hdr) {
                        ResourceIds.string.open
                    } else {
                        ResourceIds.string.close
                    }
                )
                // The flip row's text above and its switch state here come from the same flip
                // field, so they agree after each load.
                adapter.setItemSwitchStatus(
                    SettingItemEntity.SettingType.TYPE_INSTALLATION_DIRECTION,
                    if (data.param.flip == 0) {
                        SwitchView.SwitchViewStatus.SWITCH_OFF
                    } else {
                        SwitchView.SwitchViewStatus.SWITCH_ON
                    }
                )
                // ldcEn, drawBoxCtl and isAntiFlash all use the same rule: only 1 shows SWITCH_ON.
                adapter.setItemSwitchStatus(
                    SettingItemEntity.SettingType.TYPE_DISTORTION_CORRECT,
                    if (data.param.ldcEn == 1) {
                        SwitchView.SwitchViewStatus.SWITCH_ON
                    } else {
                        SwitchView.SwitchViewStatus.SWITCH_OFF
                    }
                )
                adapter.setItemSwitchStatus(
                    SettingItemEntity.SettingType.TYPE_MAN_CHECK,
                    if (data.param.drawBoxCtl == 1) {
                        SwitchView.SwitchViewStatus.SWITCH_ON
                    } else {
                        SwitchView.SwitchViewStatus.SWITCH_OFF
                    }
                )
                adapter.setItemSwitchStatus(
                    SettingItemEntity.SettingType.TYPE_ANTI_FLASH,
                    if (data.param.isAntiFlash == 1) {
                        SwitchView.SwitchViewStatus.SWITCH_ON
                    } else {
                        SwitchView.SwitchViewStatus.SWITCH_OFF
                    }
                )

                // The watermark switch is reversed: isShowOSD == 1 shows SWITCH_OFF and any other
                // value shows SWITCH_ON. onSwitchClick matches this. It sends 1 when the switch
                // shows ON, and on success shows OFF, which is what a reload with isShowOSD == 1
                // displays.
                adapter.setItemSwitchStatus(
                    SettingItemEntity.SettingType.TYPE_TIMESTAMP_WATERMARK,
                    if (data.param.isShowOSD == 1) {
                        SwitchView.SwitchViewStatus.SWITCH_OFF
                    } else {
                        SwitchView.SwitchViewStatus.SWITCH_ON
                    }
                )
                // The auto white light value comes from DeviceManager's cached model info, not
                // from data, and is re-read on every load.
                refreshAutoWhiteLightUI()
            }

            // Load errors and empty results are only logged; rows keep their initList titles and
            // any text already set.
            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.e(TAG, "videoParam errorCode : $errorCode errorMsg : $errorMsg")
            }

            override fun onDataEmpty() {
                RaltaraLogUtils.e(TAG, "videoParam is empty")
            }

        })
        // Starts the load whose result arrives in onDataChange above.
        model.loadVideoParam()

        // 列表的 goneTopMargin 设为 dp_8
        viewBinding.rvSetting.layoutParams?.apply {
            // goneTopMargin exists only on ConstraintLayout.LayoutParams, so with any other parent
            // layout the margin is left as it is. The margin applies when the view the list is
            // constrained below is GONE.
            if (this is ConstraintLayout.LayoutParams) {
                goneTopMargin = context?.resources?.getDimensionPixelSize(ResourceIds.dimen.dp_8)!!
            }
        }
    }

    /**
     * Gives the base class FrameCmd as the command class. The cast to Class<T> is unchecked and
     * does not check T at runtime.
     */
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T> {
        return FrameCmd::class.java as Class<T>
    }

    /**
     * Maps 0 to indoor and 1 to outdoor text. Any other value gives an empty string, which the
     * check below drops. Example: style 2 gives "", so there is no adapter call and the row keeps
     * its old text.
     */
    fun onFrameStyleChange(style: Int) {
        val frameStyle = when (style) {
            0 -> getString(ResourceIds.string.frames_indoor_style)
            1 -> getString(ResourceIds.string.frames_outdoor_style)
            else -> ""
        }
        if (!TextUtils.isEmpty(frameStyle)) {
            adapter.setItemContent(SettingItemEntity.SettingType.TYPE_FRAME_STYLE, frameStyle)
        }
    }

    /**
     * Any status other than SWITCH_ON shows the closed text.
     */
    fun onAutoWhiteLight(status: SwitchView.SwitchViewStatus) {
        val content = getString(
            if (status == SwitchView.SwitchViewStatus.SWITCH_ON
            ) ResourceIds.string.opened else ResourceIds.string.closed
        )
        adapter.setItemContent(SettingItemEntity.SettingType.TYPE_AUTO_WHITE_LIGHT, content)
    }

    /**
     * Same pattern as onFrameStyleChange: 0 gives formal, 1 gives inversion, and other values
     * leave the text alone. The switch state is not touched here.
     */
    fun onInstallationDirectionChange(style: Int) {
        val frameStyle = when (style) {
            0 -> getString(ResourceIds.string.installation_direction_formal)
            1 -> getString(ResourceIds.string.installation_direction_inversion)
            else -> ""
        }
        if (!TextUtils.isEmpty(frameStyle)) {
            adapter.setItemContent(
                SettingItemEntity.SettingType.TYPE_INSTALLATION_DIRECTION,
                frameStyle
            )
        }
    }

    /**
     * Only modes 0 to 3 have text; values such as -1 or 4 give an empty string and leave the night
     * mode row unchanged.
     */
    fun onNightModeChange(mode: Int) {
        val result = when (mode) {
            0 -> getString(ResourceIds.string.night_vision_automatic_switch)
            1 -> getString(ResourceIds.string.always_turn_on_night_vision)
            2 -> getString(ResourceIds.string.always_turn_on_day)
            3 -> getString(ResourceIds.string.string_AA0615)
            else -> ""
        }
        if (!TextUtils.isEmpty(result)) {
            adapter.setItemContent(SettingItemEntity.SettingType.TYPE_NIGHT_MODE, result)
        }
    }

    /**
     * Only SWITCH_ON and SWITCH_OFF change the HDR text; any other status is ignored.
     */
    fun onHDRChange(status: SwitchView.SwitchViewStatus) {
        when (status) {
            SwitchView.SwitchViewStatus.SWITCH_OFF -> {
                adapter.setItemContent(
                    SettingItemEntity.SettingType.TYPE_HDR,
                    ResourceIds.string.close
                )
            }

            SwitchView.SwitchViewStatus.SWITCH_ON -> {
                adapter.setItemContent(
                    SettingItemEntity.SettingType.TYPE_HDR,
                    ResourceIds.string.open
                )
            }

            else -> {

            }
        }
    }

    /**
     * Routes jump-row taps. A new SelectFrameStyleFragment and Bundle are created on every tap,
     * even for branches that never use them. Each branch that opens the fragment first puts its
     * request code under "type".
     */
    override fun onJumpItemClick(item: SettingItemEntity) {
        val selectFrameStyleFragment = SelectFrameStyleFragment()
        val bundle = Bundle()
        when (item.settingType) {
            SettingItemEntity.SettingType.TYPE_OPTION_DEVICE_SELF_TEST -> {
                showPTZSelfTestDialog()
            }

            SettingItemEntity.SettingType.TYPE_FRAME_STYLE -> {
                bundle.putInt("type", REQUEST_CODE_FRAME_STYLE)
                selectFrameStyleFragment.arguments = bundle
                startFragment(selectFrameStyleFragment, ResourceIds.string.frames_style)
            }
            //画面翻转按钮
            SettingItemEntity.SettingType.TYPE_INSTALLATION_DIRECTION -> {
                bundle.putInt("type", REQUEST_CODE_INSTALLATION_DIRECTION)
                selectFrameStyleFragment.arguments = bundle
                startFragment(
                    selectFrameStyleFragment,
                    ResourceIds.string.installation_direction
                )
            }
            // Opens the chooser only when the device reports at least one of the three night
            // vision abilities. With none of them, it logs, shows operation_fail and opens
            // nothing.
            SettingItemEntity.SettingType.TYPE_NIGHT_MODE -> {
                // 红外灯、全彩日夜
                val hasInfraredNightVision =
                    DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_INFRARED_NIGHT_VISION)
                val hasFullColorDayAndNight =
                    DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_FULL_COLOR_DAY_AND_NIGHT)

                //智能全彩日夜
                val hasIntelligentFullColor =
                    DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_INTELLIGENT_FULL_COLOR)

                if ((hasInfraredNightVision || hasFullColorDayAndNight || hasIntelligentFullColor)) {
                    bundle.putInt("type", REQUEST_CODE_NIGHT_MODE)
                    selectFrameStyleFragment.arguments = bundle
                    startFragment(selectFrameStyleFragment, ResourceIds.string.night_mode)
                } else {
                    RaltaraLogUtils.i(TAG, "initNightModeList list is null")
                    ToastTools.showToastLong(ResourceIds.string.operation_fail)
                }
            }

            SettingItemEntity.SettingType.TYPE_AUTO_WHITE_LIGHT -> {
                startFragment(AutoLightFragment(), ResourceIds.string.string_AA0230)
            }

            SettingItemEntity.SettingType.TYPE_HDR -> {
                bundle.putInt("type", REQUEST_CODE_HDR)
                selectFrameStyleFragment.arguments = bundle
                startFragment(selectFrameStyleFragment, ResourceIds.string.hdr)
            }

            else -> {
            }
        }
    }

    /**
     * The base handler runs first, then each branch turns item.switchStatus into the value to
     * write. switchStatus is treated as the state shown before the tap: SWITCH_ON sends the "off"
     * value and sets SWITCH_OFF on success. The shown switch changes only in onSuccess, so a
     * failed write leaves it as it was. Flip, distortion correction and person marking send BI
     * events on both success and failure, adding the error code on failure. Anti-flicker and
     * watermark send none.
     */
    override fun onSwitchClick(item: SettingItemEntity) {
        super.onSwitchClick(item)
        when (item.settingType) {
            //画面翻转
            SettingItemEntity.SettingType.TYPE_INSTALLATION_DIRECTION -> {
                // Example: shown ON gives flip = 0, then on success the row shows OFF and the BI
                // event gets 0. Shown OFF gives flip = 1, and the row shows ON.
                val flip = if (item.switchStatus == SwitchView.SwitchViewStatus.SWITCH_ON) {
                    0
                } else {
                    1
                }
                DeviceWriteModel.INSTANCE.setInstallationDirection(flip, object :
                    DeviceWriteModel.OnDeviceWriteResultListener {
                    override fun onStart() {
                    }

                    override fun onSuccess() {
                        RaltaraLogUtils.i(TAG, "setInstallationDirection success")
                        if (item.switchStatus == SwitchView.SwitchViewStatus.SWITCH_ON) {
                            adapter.setItemSwitchStatus(
                                SettingItemEntity.SettingType.TYPE_INSTALLATION_DIRECTION,
                                SwitchView.SwitchViewStatus.SWITCH_OFF
                            )
                            SaBiEventManager.sendBIFirstOffOnEvent(
                                "画面翻转",
                                0
                            )
                        } else {
                            adapter.setItemSwitchStatus(
                                SettingItemEntity.SettingType.TYPE_INSTALLATION_DIRECTION,
                                SwitchView.SwitchViewStatus.SWITCH_ON
                            )
                            SaBiEventManager.sendBIFirstOffOnEvent(
                                "画面翻转",
                                1
                            )
                        }
                    }

                    // Shows the toast and sends a BI event carrying the value that was sent (0 or
                    // 1), followed by errorCode.
                    override fun onError(errorCode: Int, errorMsg: String) {
                        RaltaraLogUtils.e(
                            TAG,
                            "setFrameStyle error errorCode : $errorCode errorMsg : $errorMsg"
                        )
                        ToastTools.showToastLong(ResourceIds.string.operation_fail)
                        if (item.switchStatus == SwitchView.SwitchViewStatus.SWITCH_ON) {
                            SaBiEventManager.sendBIFirstOffOnEvent(
                                "画面翻转",
                                0,
                                errorCode
                            )
                        } else {
                            SaBiEventManager.sendBIFirstOffOnEvent(
                                "画面翻转",
                                1,
                                errorCode
                            )
                        }
                    }
                })
            }
            //畸变矫正
            SettingItemEntity.SettingType.TYPE_DISTORTION_CORRECT -> {
                // Same rule as flip: ON writes ldcEn 0 and OFF writes 1. This fits onDataChange,
                // where only ldcEn == 1 shows SWITCH_ON.
                val state = if (item.switchStatus == SwitchView.SwitchViewStatus.SWITCH_ON) {
                    0
                } else {
                    1
                }
                DeviceWriteModel.INSTANCE.writeLdcEn(state, object :
                    DeviceWriteModel.OnDeviceWriteResultListener {
                    override fun onStart() {
                    }

                    override fun onSuccess() {
                        RaltaraLogUtils.i(TAG, "setLEDEnable success")
                        if (item.switchStatus == SwitchView.SwitchViewStatus.SWITCH_ON) {
                            adapter.setItemSwitchStatus(
                                SettingItemEntity.SettingType.TYPE_DISTORTION_CORRECT,
                                SwitchView.SwitchViewStatus.SWITCH_OFF
                            )
                            SaBiEventManager.sendBIFirstOffOnEvent(
                                "畸变矫正",
                                0
                            )
                        } else {
                            adapter.setItemSwitchStatus(
                                SettingItemEntity.SettingType.TYPE_DISTORTION_CORRECT,
                                SwitchView.SwitchViewStatus.SWITCH_ON
                            )
                            SaBiEventManager.sendBIFirstOffOnEvent(
                                "畸变矫正",
                                1
                            )
                        }

                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        RaltaraLogUtils.e(
                            TAG,
                            "setFrameStyle error errorCode : $errorCode errorMsg : $errorMsg"
                        )
                        ToastTools.showToastLong(ResourceIds.string.operation_fail)
                        if (item.switchStatus == SwitchView.SwitchViewStatus.SWITCH_ON) {
                            SaBiEventManager.sendBIFirstOffOnEvent(
                                "畸变矫正",
                                0,
                                errorCode
                            )
                        } else {
                            SaBiEventManager.sendBIFirstOffOnEvent(
                                "畸变矫正",
                                1,
                                errorCode
                            )
                        }
                    }
                })
            }
            //人形标记
            SettingItemEntity.SettingType.TYPE_MAN_CHECK -> {
                // drawBoxCtl is written with the same ON to 0, OFF to 1 rule. A later load shows
                // ON only when drawBoxCtl == 1.
                val state = if (item.switchStatus == SwitchView.SwitchViewStatus.SWITCH_ON) {
                    0
                } else {
                    1
                }
                DeviceWriteModel.INSTANCE.writeDrawBoxCtl(state, object :
                    DeviceWriteModel.OnDeviceWriteResultListener {
                    override fun onStart() {
                    }

                    override fun onSuccess() {
                        RaltaraLogUtils.i(TAG, "setLEDEnable success")
                        if (item.switchStatus == SwitchView.SwitchViewStatus.SWITCH_ON) {
                            adapter.setItemSwitchStatus(
                                SettingItemEntity.SettingType.TYPE_MAN_CHECK,
                                SwitchView.SwitchViewStatus.SWITCH_OFF
                            )
                            SaBiEventManager.sendBIFirstOffOnEvent(
                                "人形标记",
                                0
                            )
                        } else {
                            adapter.setItemSwitchStatus(
                                SettingItemEntity.SettingType.TYPE_MAN_CHECK,
                                SwitchView.SwitchViewStatus.SWITCH_ON
                            )
                            SaBiEventManager.sendBIFirstOffOnEvent(
                                "人形标记",
                                1
                            )
                        }

                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        RaltaraLogUtils.e(
                            TAG,
                            "setFrameStyle error errorCode : $errorCode errorMsg : $errorMsg"
                        )
                        ToastTools.showToastLong(ResourceIds.string.operation_fail)
                        if (item.switchStatus == SwitchView.SwitchViewStatus.SWITCH_ON) {
                            SaBiEventManager.sendBIFirstOffOnEvent(
                                "人形标记",
                                0,
                                errorCode
                            )
                        } else {
                            SaBiEventManager.sendBIFirstOffOnEvent(
                                "人形标记",
                                1,
                                errorCode
                            )
                        }
                    }
                })
            }

            SettingItemEntity.SettingType.TYPE_ANTI_FLASH -> {
                // isAntiFlash follows the same rule; this branch only logs and shows toasts, with
                // no BI event.
                val state = if (item.switchStatus == SwitchView.SwitchViewStatus.SWITCH_ON) 0 else 1
                DeviceWriteModel.INSTANCE.writeAntiFlashEnable(
                    state,
                    object : DeviceWriteModel.OnDeviceWriteResultListener {
                        override fun onStart() {
                        }

                        override fun onSuccess() {
                            if (item.switchStatus == SwitchView.SwitchViewStatus.SWITCH_ON) {
                                adapter.setItemSwitchStatus(
                                    SettingItemEntity.SettingType.TYPE_ANTI_FLASH,
                                    SwitchView.SwitchViewStatus.SWITCH_OFF
                                )
                            } else {
                                adapter.setItemSwitchStatus(
                                    SettingItemEntity.SettingType.TYPE_ANTI_FLASH,
                                    SwitchView.SwitchViewStatus.SWITCH_ON
                                )
                            }

                            RaltaraLogUtils.i(
                                TAG,
                                "setAntiFlashEnable success item.switchStatus = ${item.switchStatus}"
                            )
                        }

                        override fun onError(errorCode: Int, errorMsg: String) {
                            RaltaraLogUtils.e(
                                TAG,
                                "setAntiFlashEnable error errorCode : $errorCode errorMsg : $errorMsg"
                            )
                            ToastTools.showToastLong(ResourceIds.string.operation_fail)
                        }
                    })
            }

            SettingItemEntity.SettingType.TYPE_TIMESTAMP_WATERMARK -> {
                // The one reversed mapping: ON sends 1 and OFF sends 0, matching how onDataChange
                // reads isShowOSD.
                val state = if (item.switchStatus == SwitchView.SwitchViewStatus.SWITCH_ON) 1 else 0
                DeviceWriteModel.INSTANCE.setShowWatermark(
                    state,
                    object : DeviceWriteModel.OnDeviceWriteResultListener {
                        override fun onStart() {
                        }

                        // Like the other branches, success flips the shown switch away from the
                        // state it had before the tap. The log prints item.switchStatus as it
                        // reads after the adapter call.
                        override fun onSuccess() {
                            if (item.switchStatus == SwitchView.SwitchViewStatus.SWITCH_ON) {
                                adapter.setItemSwitchStatus(
                                    SettingItemEntity.SettingType.TYPE_TIMESTAMP_WATERMARK,
                                    SwitchView.SwitchViewStatus.SWITCH_OFF
                                )
                            } else {
                                adapter.setItemSwitchStatus(
                                    SettingItemEntity.SettingType.TYPE_TIMESTAMP_WATERMARK,
                                    SwitchView.SwitchViewStatus.SWITCH_ON
                                )
                            }

                            RaltaraLogUtils.i(
                                TAG,
                                "setShowWatermark success item.switchStatus = ${item.switchStatus}"
                            )
                        }

                        override fun onError(errorCode: Int, errorMsg: String) {
                            RaltaraLogUtils.e(
                                TAG,
                                "setShowWatermark error errorCode : $errorCode errorMsg : $errorMsg"
                            )
                            ToastTools.showToastLong(ResourceIds.string.operation_fail)
                        }
                    })
            }

            else -> {
                // Any other setting type reaching this handler is only logged; nothing is written
                // to the device.
                RaltaraLogUtils.e(
                    TAG,
                    "onItemClick " + "unknown type = ${item.settingType}"
                )
            }
        }
    }
}
