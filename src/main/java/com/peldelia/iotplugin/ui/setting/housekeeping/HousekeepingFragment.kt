/*
 * Builds and drives the housekeeping settings list for one device. Which rows appear depends on
 * device abilities, owner status and permission, and row values come from a GuardParam that is
 * read in initData and kept in housekeepingParam. A switch tap first flips the row. It may then be
 * stopped or delayed by an AI-box VIP dialog, a one-time calibration reminder, a care-area warning
 * or a calibration prompt, and only then is the new value written through DeviceWriteModel.
 * Successful writes copy the value back into housekeepingParam and send a BI event.
 * refreshHouseKeepingDeviceModel, refreshTrackDeviceModel and setHouseKeepingTime take fresh
 * GuardParam data from callers and repaint the matching rows.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginFragmentBasicSettingListBinding
import com.peldelia.iotplugin.devicemanager.DeviceActionModel
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.entity.AutoTrackEntity
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.BitValueParser
import com.peldelia.iotplugin.tools.ByteTools
import com.peldelia.iotplugin.tools.DeviceModelTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.InsideFileTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.playback.service.CloudServiceSetActivity
import com.peldelia.iotplugin.ui.setting.BasicSettingListFragment
import com.peldelia.iotplugin.ui.setting.SettingFragmentCmd
import com.peldelia.iotplugin.ui.setting.carearea.CareAreaFragment
import com.peldelia.iotplugin.ui.setting.deviceshare.PermissionBits
import com.peldelia.iotplugin.ui.widget.SwitchView
import com.peldelia.iotplugin.ui.widget.dialog.BetaHintDialog
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.dialog.RadioDialog
import java.io.File

/**
 * Rows live in the inherited list and adapter. Index 0 of list must stay the housekeeping master
 * switch, because refreshViewEnable never disables that index.
 */
class HousekeepingFragment : BasicSettingListFragment<XtPluginFragmentBasicSettingListBinding>() {
    /**
     * Built lazily by showAutoTrackDialog and then reused. onResetAutoTrace and
     * refreshTrackDeviceModel set it to null, so the next open rebuilds the option list and
     * preselection from fresh data.
     */
    private var autoTrackDialog: RadioDialog? = null
    /**
     * Radio index last chosen or computed for the auto-tracking dialog. With both tracking
     * abilities, 0, 1 and 2 stand for pedestrian, motion and close; with a single ability, 0 is
     * that ability and 1 is close.
     */
    private var currentSelectedIndex = 0
    /**
     * Created on first open only and never cleared in this class, so its label list is fixed for
     * the fragment's life; the selected index is refreshed from mdSen before each show.
     */
    private var objectMoveDialog: RadioDialog? = null
    /**
     * Kept so the fire-check write callbacks and the AI-box dialog can dismiss it; replaced each
     * time the fire switch is turned on from off.
     */
    internal var betaHintDialog: BetaHintDialog? = null
    /**
     * The AI-box VIP dialog last built; dismissed before a new one replaces it and when
     * refreshHouseKeepingDeviceModel runs.
     */
    private var keepCloseDialog: ConfirmOrCancelDialog? = null
    /**
     * Local copy of the device's guard parameters, filled by DeviceReadModel in
     * loadHousekeepingData and patched after each successful write, so later dialogs use the
     * latest known values without another device read. Every access goes through value?.data, so
     * before the first load reads give null and writes to it are skipped.
     */
    private val housekeepingParam = StateLiveData<ProWritable.GuardParam>()
    /**
     * Becomes true the first time a calibration reminder or the linkage-trace result dialog is
     * shown and is never reset here, so those prompts appear at most once per fragment instance.
     */
    private var isRemindPtz = false
    companion object {
        private const val TAG = "HousekeepingFragment"
    }
    /**
     * Writes a new object-move sensitivity (mdSen) to the device. Only on success is the local
     * copy updated. The BI event carries 1 or 0 from ObjectMoveSensitivityEnum.isEnabled on both
     * outcomes, and on failure it also carries the error code.
     */
    private fun changeObjectMoveSensitivity(item: SettingItemEntity, sensitivity: Int) {
        DeviceWriteModel.INSTANCE.setObjectMoveValue(
            sensitivity,
            object : DeviceWriteModel.OnDeviceWriteResultListener {
                override fun onStart() {
                }

                override fun onSuccess() {
                    housekeepingParam.value?.data?.param?.mdSen = sensitivity
                    SaBiEventManager.sendBISecondOffOnEvent("看家记录_画面变化",
                        if (ObjectMoveSensitivityEnum.isEnabled(sensitivity)) 1 else 0)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.e(
                        getLogTag(),
                        "set object move sensitivity failed errorCode : $errorCode errorMsg : $errorMsg"
                    )
                    SaBiEventManager.sendBISecondOffOnEvent(
                        "看家记录_画面变化", if (ObjectMoveSensitivityEnum.isEnabled(sensitivity)) 1 else 0, errorCode
                    )
                }
            })
    }

    /**
     * Appends the ability-dependent rows after the fixed rows from initList: the event-type group,
     * the tracking group, care area, message push and cloud record. The groups are separated by
     * viewType 0 rows with a title and viewType 1 rows with an empty title. In the event group,
     * each row's last constructor argument is the OR of the abilities of every row added after it,
     * so it is true exactly when another event row follows. Example: with only frameChange and
     * petCheck, object move gets true and pet check gets false.
     */
    private fun deviceAIAbility() {
        val frameChange =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_FRAME_CHANGE)
        val humanActivity =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_HUMAN_ACTIVITY)
        val carMove = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_CAR_MOVE)
        val fireCheck =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_FIRE_CHECK)
        val cryingSound =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_CRYING_SOUND)
        val petCheck =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_PET_CHECK)
        RaltaraLogUtils.i(
            TAG,
            "deviceAIAbility frameChange:$frameChange humanActivity:$humanActivity carMove:$carMove crySound:$cryingSound fireCheck:$fireCheck petCheck:$petCheck"
        )
        // The section title is added only when at least one event detector exists, so a device
        // with none gets no empty heading.
        if (frameChange || humanActivity || carMove || cryingSound || fireCheck || petCheck) {
            list.add(SettingItemEntity(0, getString(R.string.record_event_type), false))
        }
        if (frameChange) {
            list.add(
                SettingItemEntity(
                    SettingItemEntity.SettingType.TYPE_OBJECT_MOVE, 2,
                    getString(R.string.object_move), getString(R.string.object_move_desc),
                    humanActivity || carMove || fireCheck || cryingSound || petCheck
                )
            )
        }
        if (humanActivity) {
            list.add(
                SettingItemEntity(
                    SettingItemEntity.SettingType.TYPE_PEOPLE_MOVE, 3,
                    getString(R.string.people_move), getString(R.string.string_AA0218),
                    carMove || fireCheck || cryingSound || petCheck
                )
            )
        }
        if (carMove) {
            list.add(
                SettingItemEntity(SettingItemEntity.SettingType.TYPE_CAR_CHECK, 3,
                    getString(R.string.car_move),
                    getString(R.string.car_move_tracking_description),
                    cryingSound || fireCheck || petCheck
                )
            )
        }
        if (cryingSound) {
            list.add(
                SettingItemEntity(SettingItemEntity.SettingType.TYPE_CRY_SOUND_CHECK, 3,
                    getString(R.string.crying_sound_check),
                    getString(R.string.crying_sound_check_hint),
                    fireCheck || petCheck
                )
            )
        }
        if (petCheck) {
            list.add(
                SettingItemEntity(SettingItemEntity.SettingType.TYPE_PET_CHECK, 3,
                    getString(R.string.pet_check),
                    getString(R.string.pet_check_hint),
                    fireCheck
                )
            )
        }
        // Fire check is always the last row of the group, so its flag is false, and its title gets
        // a fixed " beta" suffix; turning it on in onSwitchClick first goes through
        // BetaHintDialog.
        if (fireCheck) {
            list.add(
                SettingItemEntity(
                    SettingItemEntity.SettingType.TYPE_FIRE_CHECK, 3,
                    getString(R.string.fire_check) + " beta",
                    getString(R.string.fire_check_hint),
                    false
                )
            )
        }
        // Dual devices get a titled tracking section; other devices get a viewType 1 row with an
        // empty title in its place.
        val isDualDevice = BasicCls.isDualDevice()
        if (isDualDevice) {
            list.add(SettingItemEntity(0, getString(R.string.tracking_settings), false))
        } else {
            list.add(SettingItemEntity(1, "", false))
        }

        val isLinkageTrace =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.LINKAGE_TRACE_CONTROL)
        val isHumanoidTracking =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_HUMANOID_TRACKING)
        val isMotionTracking =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_MOTION_TRACKING)
        // With both tracking abilities, one viewType 2 row opens the radio dialog in
        // showAutoTrackDialog, and its content shows the active mode. With only one ability, that
        // ability gets its own viewType 3 switch row, handled in onSwitchClick. On dual devices
        // the combined row also gets a tips subtitle.
        if (isHumanoidTracking && isMotionTracking) {
            if (isDualDevice) {
                list.add(
                    SettingItemEntity(
                        SettingItemEntity.SettingType.TYPE_AUTO_TRACKING, 2,
                        getString(R.string.auto_tracking),
                        getString(R.string.auto_tracking_setting_tips), isLinkageTrace
                    )
                )
            } else {
                list.add(
                    SettingItemEntity(
                        SettingItemEntity.SettingType.TYPE_AUTO_TRACKING, 2,
                        getString(R.string.auto_tracking), isLinkageTrace
                    )
                )
            }
        } else {
            if (isHumanoidTracking) {
                list.add(
                    SettingItemEntity(
                        SettingItemEntity.SettingType.TYPE_HUMAN_TRACKING, 3,
                        getString(R.string.pedestrian_tracking), false
                    )
                )
            }
            if (isMotionTracking) {
                list.add(
                    SettingItemEntity(
                        SettingItemEntity.SettingType.TYPE_MOTION_TRACKING, 3,
                        getString(R.string.motion_tracking), false
                    )
                )
            }
        }
        // The linkage-trace switch row is added only with LINKAGE_TRACE_CONTROL; the same ability
        // sets the last argument of the auto-tracking row above.
        if (isLinkageTrace) {
            list.add(
                SettingItemEntity(
                    SettingItemEntity.SettingType.TYPE_LINKED_AGE_TRACE, 3,
                    getString(R.string.string_AA0020),
                    getString(R.string.string_AA0021), false
                )
            )
        }
        list.add(SettingItemEntity(1, "", false))
        // Starts with the all_region text; updateRegionStr, run on every resume, replaces it from
        // the saved region data.
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_CARE_AREA, 2,
                getString(R.string.setting_care_area), getString(R.string.region_hint), getString(R.string.all_region), false
            )
        )
        list.add(SettingItemEntity(1, "", false))
        val ntfyPermission = DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.WATCH) != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION
        // && binds tighter than ||, so an owner always gets this row. Anyone else needs
        // hostJalvoVel() and a WATCH permission other than NEW_NO_PERMISSION.
        if (DeviceInfoCache.isOwner() || PluginAppObj.hostJalvoVel() && ntfyPermission) {
            list.add(
                SettingItemEntity(
                    SettingItemEntity.SettingType.TYPE_MESSAGE_PUSH, 2,
                    getString(R.string.message_push), getString(R.string.message_push_description), false
                )
            )
        }

        list.add(SettingItemEntity(1, "", false))
        // The cloud record row is added only for the owner, and only when hostJalvoVel() is true.
        if (PluginAppObj.hostJalvoVel() && DeviceInfoCache.isOwner()) {
            list.add(
                SettingItemEntity(
                    SettingItemEntity.SettingType.TYPE_CLOUD_RECORD,
                    2, getString(R.string.cloud_record), false
                )
            )
        }
    }

    /**
     * Formats the end of the recording window as HH:MM, with the tomorrow string in front when the
     * end is not strictly later than the start on the same day. Both values are divided by 60
     * twice, so they are treated as seconds from midnight and leftover seconds are dropped.
     * Example: start 79200 and end 21600 give 22:00 and 06:00; 22 is not below 6, so the result is
     * the tomorrow string followed by 06:00. Equal times, such as 0 and 0, also count as the next
     * day.
     */
    private fun getEndTimeFormatStr(start: Int, end: Int): String {
        val startMinutes: Int = start / 60
        val startHour: Int = startMinutes / 60
        val startMinute: Int = startMinutes % 60

        val endMinutes: Int = end / 60
        val endHour: Int = endMinutes / 60
        val endMinute: Int = endMinutes % 60

        // && binds tighter than ||, so the end is on the same day if its hour is larger, or if the
        // hours match and its minute is larger.
        return if (startHour < endHour || startHour == endHour && startMinute < endMinute) String.format(
            "%02d:%02d", endHour, endMinute
        )
        else String.format(
            "%s %02d:%02d", resources.getString(R.string.tomorrow), endHour, endMinute
        )
    }

    /**
     * Same seconds-to-HH:MM conversion as the end time, with no day prefix. Example: 28800 becomes
     * 480 minutes and prints 08:00.
     */
    private fun getStartTimeFormatStr(start: Int): String {
        val minutes: Int = start / 60
        val hour = minutes / 60
        val minute = minutes % 60
        return String.format("%02d:%02d", hour, minute)
    }

    /**
     * True when any AI-box function entry has the given bitSeat and vipType 1; an empty array or
     * no match gives false. showOpenAiBoxDialog uses it to decide whether turning a detector on
     * must show the VIP dialog.
     */
    private fun isVipAlarmType(bitFunc: Int): Boolean {
        for (data in DeviceInfoCache.getAiBoxFuncArrays()) {
            if (data.bitSeat == bitFunc && data.vipType == 1) {
                return true
            }
        }
        return false
    }

    /**
     * Registers the observer on housekeepingParam with this fragment as owner, then asks
     * DeviceReadModel to fill it. Each later change of the live data repaints all device-backed
     * rows in onDataChange. On error, the base StateObserver handling runs and the error is
     * logged, but no row changes, so the placeholders set by initList remain.
     */
    private fun loadHousekeepingData() {
        housekeepingParam.observe(this, object : StateObserver<ProWritable.GuardParam>() {
            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                RaltaraLogUtils.e(
                    getLogTag(),
                    "loadHousekeepingData errorCode:$errorCode errorMsg:$errorMsg"
                )
            }

            // First sets the master switch from watchHomeEn and enables or disables every other
            // row to match, then fills each row from its own field.
            override fun onDataChange(data: ProWritable.GuardParam) {
                RaltaraLogUtils.i(TAG, "loadHousekeepingData $data")
                adapter.setItemSwitchStatus(
                    SettingItemEntity.SettingType.TYPE_OPTION_HOUSEKEEPING,
                    DeviceModelTools.getSwitchStatus(data.param.watchHomeEn)
                )
                refreshViewEnable(DeviceModelTools.getSwitchStatus(data.param.watchHomeEn))
                // The object-move row is either a content row (viewType 2) showing the short label
                // for mdSen, or a switch row (viewType 3) set by getObjectMoveSwitchStatus;
                // deviceAIAbility builds it as viewType 2. An mdSen with no known label leaves the
                // content as it was, and a null item skips the block.
                adapter.getItem(SettingItemEntity.SettingType.TYPE_OBJECT_MOVE)?.let {
                    when (it.viewType) {
                        2 -> {
                            val shortLabelByMdSen = ObjectMoveSensitivityEnum.getShortLabelByMdSen(data.param.mdSen)
                            if (shortLabelByMdSen != null) {
                                adapter.setItemContent(SettingItemEntity.SettingType.TYPE_OBJECT_MOVE, shortLabelByMdSen)
                            }
                        }
                        3 -> {
                            adapter.setItemSwitchStatus(
                                SettingItemEntity.SettingType.TYPE_OBJECT_MOVE,
                                DeviceModelTools.getObjectMoveSwitchStatus(data.param.mdSen)
                            )
                        }
                        else -> {
                        }
                    }
                }
                adapter.setItemSwitchStatus(
                    SettingItemEntity.SettingType.TYPE_PEOPLE_MOVE,
                    DeviceModelTools.getSwitchStatus(data.param.humanDet)
                )
                adapter.setItemSwitchStatus(
                    SettingItemEntity.SettingType.TYPE_CAR_CHECK,
                    DeviceModelTools.getSwitchStatus(data.param.carDetEn)
                )
                adapter.setItemSwitchStatus(
                    SettingItemEntity.SettingType.TYPE_CRY_SOUND_CHECK,
                    DeviceModelTools.getSwitchStatus(data.param.cryDetEn)
                )
                adapter.setItemSwitchStatus(
                    SettingItemEntity.SettingType.TYPE_PET_CHECK,
                    DeviceModelTools.getSwitchStatus(data.param.petDetEn)
                )
                adapter.setItemSwitchStatus(
                    SettingItemEntity.SettingType.TYPE_FIRE_CHECK,
                    DeviceModelTools.getSwitchStatus(data.param.flameDetEn)
                )
                adapter.setItemSwitchStatus(
                    SettingItemEntity.SettingType.TYPE_AI_FACE,
                    DeviceModelTools.getSwitchStatus(data.param.faceDet)
                )
                // Push-mask and linkage-trace state come from the shared DeviceManager.modelInfo,
                // not from this GuardParam. A missing push mask clears the push row's text; a
                // missing linkage value leaves its switch untouched.
                DeviceManager.modelInfo?.proUser?.buildIn?.value?.pushmask?.let {
                    refreshMessagePushControl(it)
                } ?: adapter.setItemContent(SettingItemEntity.SettingType.TYPE_MESSAGE_PUSH, "")
                DeviceManager.modelInfo?.writable?.linkageTrace?.param?.enable?.let {
                    adapter.setItemSwitchStatus(
                        SettingItemEntity.SettingType.TYPE_LINKED_AGE_TRACE,
                        DeviceModelTools.getSwitchStatus(it)
                    )
                }
                // Tracking rows and the recording-time row are refreshed last; setHouseKeepingTime
                // also writes watchHomeTime back into housekeepingParam.
                refreshTrackDeviceModel(data)
                setHouseKeepingTime(data.param.watchHomeTime)
            }
        })
        // Called after observe, so the loaded value reaches the observer registered above.
        DeviceReadModel.INSTANCE.loadHouseKeepingParam(housekeepingParam)
    }

    /**
     * Forces auto-tracking off in the local state only. Both tracking flags are zeroed in the
     * shared DeviceManager model and in housekeepingParam, and the row shows the close text;
     * nothing is written to the device. Dropping the cached dialog makes the next open rebuild it,
     * and with both flags 0 it then preselects close.
     */
    fun onResetAutoTrace() {
        currentSelectedIndex = 0
        autoTrackDialog = null
        DeviceManager.modelInfo?.writable?.guardParm?.param?.humanTrack = 0
        DeviceManager.modelInfo?.writable?.guardParm?.param?.mtEn = 0
        housekeepingParam.value?.data?.param?.humanTrack = 0
        housekeepingParam.value?.data?.param?.mtEn = 0
        adapter.setItemContent(SettingItemEntity.SettingType.TYPE_AUTO_TRACKING, getString(R.string.close))
    }

    /**
     * Clears the care area with two separate writes issued back to back: the region data is set to
     * the encoded form of an 18-byte zeroed array, and regionDetEn is set to 0. The writes are not
     * chained, so each reports its own result, and each failure logs and shows the same
     * setting_fail toast. It runs when the user confirms the care-area warning before tracking is
     * enabled.
     */
    private fun closeCareArea() {
        DeviceWriteModel.INSTANCE.writeDeviceRegionData(
            ByteTools.encodeToByteArray(ByteArray(18)),
            object : DeviceWriteModel.OnDeviceWriteResultListener {
                override fun onSuccess() {
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.i(
                        getLogTag(),
                        "writeDeviceRegionData area save fail errorCode $errorCode errorMsg $errorMsg"
                    )
                    ToastTools.showToastLong(R.string.setting_fail)
                }

                override fun onStart() {
                }
            })
        DeviceWriteModel.INSTANCE.writeDeviceRegionDetEn(0,
            object : DeviceWriteModel.OnDeviceWriteResultListener {
                override fun onSuccess() {
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.i(
                        getLogTag(),
                        "writeDeviceRegionDetEn area save fail errorCode $errorCode errorMsg $errorMsg"
                    )
                    ToastTools.showToastLong(R.string.setting_fail)
                }

                override fun onStart() {
                }
            })
    }

    /**
     * Sets the enabled flag on every row except index 0, which initList fills with the
     * housekeeping master switch, so that switch stays usable to turn housekeeping back on. Every
     * row, index 0 included, is re-notified so the adapter redraws it. Statuses other than on or
     * off change nothing.
     */
    private fun refreshViewEnable(switchStatus: SwitchView.SwitchViewStatus) {
        when (switchStatus) {
            SwitchView.SwitchViewStatus.SWITCH_OFF -> {
                for (i in 0 until list.size) {
                    if (i != 0) {
                        list[i].enabled = false
                    }
                    notifyItemChange(list[i])
                }
            }
            SwitchView.SwitchViewStatus.SWITCH_ON -> {
                for (i in 0 until list.size) {
                    if (i != 0) {
                        list[i].enabled = true
                    }
                    notifyItemChange(list[i])
                }
            }
            else -> {}
        }
    }

    /**
     * Starts the device's second PTZ check action; the result is only logged. Used after the user
     * answers the remind and calibration dialogs with the right button.
     */
    fun sendPtzCheck2Action() {
        DeviceActionModel.INSTANCE.sendPtzCheck2Action(object : DeviceActionModel.OnActionResultListener {
            override fun onSuccess() {
                RaltaraLogUtils.i(getLogTag(), "calibrationDialog sendPtzCheck2Action success")
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.e(
                    getLogTag(),
                    "calibrationDialog sendPtzCheck2Action error $errorCode errorMsg $errorMsg"
                )
            }
        })
    }

    /**
     * Starts the first PTZ check action; the result is only logged. Called from the right button
     * of the linkage-trace result dialog.
     */
    private fun sendPtzCheckAction() {
        DeviceActionModel.INSTANCE.sendPtzCheckAction(object : DeviceActionModel.OnActionResultListener {
            override fun onSuccess() {
                RaltaraLogUtils.i(getLogTag(), "calibrationDialog sendPtzCheckAction success")
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.e(
                    getLogTag(),
                    "calibrationDialog sendPtzCheckAction error $errorCode errorMsg $errorMsg"
                )
            }
        })
    }

    /**
     * Applies a choice from the auto-tracking radio dialog. It remembers the index for the next
     * open and shows the chosen label in the row at once, then writes the tracking flags.
     */
    private fun setAutoTrackValue(entity: SettingItemEntity, content: String, position: Int) {
        currentSelectedIndex = position
        entity.content = content
        notifyItemChange(entity)
        setAutoTrackValue(position, content)
    }

    /**
     * Maps a radio position to flags: 0 sets humanTrack, 1 sets mtEn, and any other position, such
     * as 2 (close in the two-ability list), clears both. The flags are stored in housekeepingParam
     * before the write. AutoTrackEntity takes the motion flag first and the human flag second. On
     * success, both values go to DeviceManager.onNotify under their guardParm keys. Without loaded
     * data nothing is written. Example: position 1 gives mtEn 1, humanTrack 0 and
     * AutoTrackEntity(1, 0).
     */
    private fun setAutoTrackValue(position: Int, text: String) {
        val humanTrack = if (position == 0) 1 else 0
        var mtEn = if (1 == position) 1 else 0
        housekeepingParam.value?.data?.let { data ->
            data.param?.humanTrack = humanTrack
            data.param?.mtEn = mtEn
            DeviceWriteModel.INSTANCE.setAutoTrackingValue(AutoTrackEntity(
                if (1 == position) 1 else 0, if (position == 0) 1 else 0),
                object : DeviceWriteModel.OnDeviceWriteResultListener{
                    override fun onStart() {
                    }

                    override fun onSuccess() {
                        RaltaraLogUtils.i(getLogTag(),"setAutoTrackValue success humanTrack : ${data.param?.humanTrack} mtEn : ${data.param?.mtEn}")
                        DeviceManager.onNotify(DeviceInfoCache.getDeviceId(),
                            "ProWritable.guardParm.setVal.humanTrackEn", "$humanTrack")
                        DeviceManager.onNotify(DeviceInfoCache.getDeviceId(),
                            "ProWritable.guardParm.setVal.mtEn", "$mtEn")
                        SaBiEventManager.sendBIAutoTrackEvent(text)
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        SaBiEventManager.sendBIAutoTrackEvent(text, errorCode)
                    }
                }
            )
        }

    }

    /**
     * Changes one tracking flag for the separate human or motion switch rows and keeps the other
     * flag as stored, so the device gets both values in one AutoTrackEntity (motion first, human
     * second). A null stored flag is sent as 0. Example: turning human tracking on while mtEn is 1
     * sends AutoTrackEntity(1, 1). On success, only the changed flag is passed to
     * DeviceManager.onNotify, and trackType is the label sent with the BI event.
     */
    internal fun setTrackValue(itemType: SettingItemEntity.SettingType, value: Int, trackType: String) {
        val isHumanTrack = itemType == SettingItemEntity.SettingType.TYPE_HUMAN_TRACKING
        housekeepingParam.value?.data?.let { data ->
            val param = data.param
            if (isHumanTrack) {
                param?.humanTrack = value
            } else {
                param?.mtEn = value
            }
            val ptzTrackEntity = if (isHumanTrack) {
                AutoTrackEntity(data.param?.mtEn ?: 0, value)
            } else {
                AutoTrackEntity(value, data.param?.humanTrack ?: 0)
            }
            DeviceWriteModel.INSTANCE.setAutoTrackingValue(ptzTrackEntity,
                object : DeviceWriteModel.OnDeviceWriteResultListener {
                    override fun onSuccess() {
                        RaltaraLogUtils.i(
                            getLogTag(),
                            "setAutoTrackValue success humanTrack : ${data.param?.humanTrack} mtEn : ${data.param?.mtEn}"
                        )
                        if (isHumanTrack) {
                            DeviceManager.onNotify(
                                DeviceInfoCache.getDeviceId(),
                                "ProWritable.guardParm.setVal.humanTrackEn", "$value"
                            )
                        } else {
                            DeviceManager.onNotify(
                                DeviceInfoCache.getDeviceId(),
                                "ProWritable.guardParm.setVal.mtEn", "$value"
                            )
                        }
                        SaBiEventManager.sendBIAutoTrackEvent(trackType)
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        SaBiEventManager.sendBIAutoTrackEvent(trackType, errorCode)
                    }

                    override fun onStart() {
                    }
                })
        }
    }

    /**
     * Opens the auto-tracking radio dialog, or returns with only a log line when neither tracking
     * ability exists. The options are the supported modes in fixed order (pedestrian, then motion)
     * followed by close, so close is index 2 with both abilities and index 1 with one. The dialog
     * and its first index are built only when no cached dialog exists.
     */
    private fun showAutoTrackDialog(itemEntity: SettingItemEntity) {
        val isHumanTracking =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_HUMANOID_TRACKING)
        val isMotionTracking =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_MOTION_TRACKING)
        if (!isHumanTracking && !isMotionTracking) {
            RaltaraLogUtils.i(
                getLogTag(),
                "showAutoTrackDialog humanTracking $isHumanTracking motionTracking $isMotionTracking"
            )
            return
        }
        if (autoTrackDialog == null) {
            val mutableList = mutableListOf<String>()
            if (isHumanTracking) {
                mutableList.add(getString(R.string.pedestrian_tracking))
            }
            if (isMotionTracking) {
                mutableList.add(getString(R.string.motion_tracking))
            }
            mutableList.add(getString(R.string.close))
            var i: Int

            val humanTrack = housekeepingParam.value?.data?.param?.humanTrack
            val motionTrack = housekeepingParam.value?.data?.param?.mtEn
            // With both abilities: humanTrack 1 selects 0, otherwise mtEn 1 selects 1, otherwise
            // close (2); null values also land on close. With one ability, the supported mode (0)
            // is selected only when its own flag is 1, otherwise close (1). Example: motion-only
            // with mtEn 1 gives 0, and with both flags 0 it gives 1.
            i = if (isHumanTracking && isMotionTracking) {
                //都支持的情况下:0为行人；1为移动；'2'为关闭
                if (humanTrack == 0 && motionTrack == 0) {
                    2
                } else {
                    if (humanTrack != null && humanTrack == 1) {
                        0
                    } else if (motionTrack != null && motionTrack == 1) {
                        1
                    } else {
                        2
                    }
                }
            } else {
                if (humanTrack == 0 && motionTrack == 0 || !(isHumanTracking == true
                            && humanTrack == 1 || isMotionTracking == true
                            && motionTrack == 1
                            )
                ) {
                    1
                } else {
                    0
                }
            }
            currentSelectedIndex = i
            autoTrackDialog = RadioDialog(getContext(),
                resources.getString(R.string.auto_tracking),
                mutableList, i, object : RadioDialog.onClickListener {
                    // The dialog is dismissed first. On dual devices, a close choice is written at
                    // once, and so is any other choice, unless linkage trace is reported off and
                    // no reminder has been shown yet; then the one-time calibration reminder runs
                    // and writes after either button. On other devices, close is written at once;
                    // any other choice gets the care-area warning first when a region is active,
                    // then the calibration prompt. Cancelling the care-area warning writes
                    // nothing.
                    override fun onItemClick(position: Int) {
                        autoTrackDialog?.dismiss()
                        if (isHumanTracking && isMotionTracking) {
                            if (BasicCls.isDualDevice()) {
                                if (position != 2) {
                                    val enable =
                                        DeviceManager.modelInfo?.writable?.linkageTrace?.param?.enable
                                    if (enable == 0 && !isRemindPtz) {
                                        isRemindPtz = true
                                        showRemindDialog(itemEntity, mutableList[position], position)
                                        return
                                    }
                                    setAutoTrackValue(itemEntity, mutableList[position],  position)
                                    return
                                } else {
                                    setAutoTrackValue(itemEntity, mutableList[position], position)
                                    return
                                }
                            }
                            if (position == 2) {
                                setAutoTrackValue(itemEntity, mutableList[position], position)
                                return
                            }
                            // True only when the warning dialog was shown. Its confirm button
                            // clears the care area and continues to calibrationDialog; its cancel
                            // button leaves tracking unchanged.
                            if (showCloseCareAreaDialog(itemEntity, mutableList[position], position)) {
                                return
                            }
                            calibrationDialog(itemEntity, mutableList[position], position)
                        } else if (isHumanTracking || isMotionTracking) {
                            if (BasicCls.isDualDevice()) {
                                if (position != 1) {
                                    val enable =
                                        DeviceManager.modelInfo?.writable?.linkageTrace?.param?.enable
                                    if (enable == 0 && !isRemindPtz) {
                                        isRemindPtz = true
                                        showRemindDialog(itemEntity, mutableList[position], position)
                                        return
                                    }
                                    setAutoTrackValue(itemEntity, mutableList[position],  position)
                                    return
                                } else {
                                    setAutoTrackValue(itemEntity, mutableList[position], position)
                                    return
                                }
                            }
                            if (position == 1) {
                                setAutoTrackValue(itemEntity, mutableList[position], position)
                                return
                            }
                            if (showCloseCareAreaDialog(itemEntity, mutableList[position], position)) {
                                return
                            }
                            calibrationDialog(itemEntity, mutableList[position], position)
                        }
                    }

                    override fun onConfirmClick(selectedPosition: Int) {
                    }

                    override fun onCancelClick() {
                        autoTrackDialog?.dismiss()
                    }
                }, false)
            autoTrackDialog?.setCancelVisible(true)
        }
        // Runs on every open, so a cached dialog shows the index from the last choice or reset,
        // not the one it was built with.
        autoTrackDialog?.selectListData(currentSelectedIndex)
        autoTrackDialog?.showDialog()
    }


    /**
     * Asks before tracking is enabled while a care area is active. The area counts as inactive
     * when regionData is empty, equals the fixed all-slash string, or regionDetEn is 0 or less (a
     * missing value is treated as -1); then the method returns false and the caller goes on. It
     * also returns false when the fragment has no context. Otherwise it shows the dialog and
     * returns true, and the rest of the flow is left to the confirm button.
     */
    private fun showCloseCareAreaDialog(itemEntity: SettingItemEntity , value: String, position: Int): Boolean {
        val regionData = DeviceManager.modelInfo?.writable?.guardParm?.param?.regionData
        val regionDetEn = DeviceManager.modelInfo?.writable?.guardParm?.param?.regionDetEn ?: -1
        if (TextUtils.isEmpty(regionData) || TextUtils.equals("////////////////////////", regionData) || regionDetEn <= 0) {
            return false
        } else {
            val context: Context = getContext() ?: return false
            val builder = ConfirmOrCancelDialog.Builder(getContext())
                .setContentText(context.getString(R.string.open_auto_trace))
                .setLeftButtonText(resources.getString(R.string.cancel))
                .setRightButtonText(resources.getString(R.string.confirm))
                .setRightTextColor(ContextCompat.getColor(context, R.color.dark_c_e84026))
                .setContentViewGravity(Gravity.CENTER)
            ConfirmOrCancelDialog(builder).apply {
                setOnClickComeBackListener(object :
                    ConfirmOrCancelDialog.OnClickComeBackDataListener {
                    override fun onRightClick(view: View?, extraData: Bundle?) {
                        closeCareArea()
                        calibrationDialog(itemEntity, value, position)
                    }

                    override fun onLeftClick(view: View?, extraData: Bundle?) {
                    }
                })
                showDialog()
            }
            return true
        }
    }

    /**
     * Offers a PTZ self-test before a tracking choice is applied. Without FUNCTION_SELF_TEST the
     * choice is written at once. With it, either button writes the choice, and the right button
     * also starts the second PTZ check. Without a context it returns and nothing is written.
     */
    private fun calibrationDialog(itemEntity: SettingItemEntity , value: String, position: Int) {
        val supportPtzCheck2 =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_SELF_TEST)
        RaltaraLogUtils.i(getLogTag(),"supportPtzCheck2  calibrationDialog $supportPtzCheck2")
        if (!supportPtzCheck2) {
            setAutoTrackValue(itemEntity, value, position)
            return
        } else {
            val context: Context = getContext() ?: return
            val calibrationHint = context.getString(R.string.calibration_hint)
            val builder = ConfirmOrCancelDialog.Builder(getContext())
                .setContentText(calibrationHint)
                .setLeftButtonText(resources.getString(R.string.calibration_not))
                .setRightButtonText(resources.getString(R.string.calibration_execute))
                .setRightTextColor(ContextCompat.getColor(context, R.color.dark_c_e84026))
                .setContentViewGravity(Gravity.CENTER)
            ConfirmOrCancelDialog(builder).apply {
                setOnClickComeBackListener(object :
                    ConfirmOrCancelDialog.OnClickComeBackDataListener {
                    override fun onRightClick(view: View?, extraData: Bundle?) {
                        setAutoTrackValue(itemEntity, value, position)
                        // Same request as sendPtzCheck2Action, started after the write of the
                        // choice has been issued.
                        DeviceActionModel.INSTANCE.sendPtzCheck2Action(object : DeviceActionModel.OnActionResultListener {
                            override fun onSuccess() {
                                RaltaraLogUtils.i(getLogTag(), "calibrationDialog sendPtzCheck2Action success")
                            }

                            override fun onError(errorCode: Int, errorMsg: String?) {
                                RaltaraLogUtils.e(
                                    getLogTag(),
                                    "calibrationDialog sendPtzCheck2Action error $errorCode errorMsg $errorMsg"
                                )
                            }
                        })
                    }

                    override fun onLeftClick(view: View?, extraData: Bundle?) {
                        setAutoTrackValue(itemEntity, value, position)
                    }
                })
                showDialog()
            }
        }

    }

    /**
     * Opens the object-move sensitivity picker. The `?: return` inside the constructor arguments
     * means that, on first open, if mdSen is not loaded or has no index in
     * ObjectMoveSensitivityEnum, no dialog is built or shown. The clicked position indexes
     * ObjectMoveSensitivityEnum.values(), so getLabelList() must list its labels in enum order.
     */
    private fun showObjectMoveDialog(item: SettingItemEntity) {
        if (objectMoveDialog == null) {
            objectMoveDialog = RadioDialog(
                getContext(),
                resources.getString(R.string.object_move),
                resources.getString(R.string.object_move_sensitivity_desc),
                ObjectMoveSensitivityEnum.getLabelList().map { getString(it) },
                ObjectMoveSensitivityEnum.getIndexByMdSen(housekeepingParam.value?.data?.param?.mdSen ?: return)
                    ?: return, object : RadioDialog.onClickListener {
                    override fun onItemClick(position: Int) {
                        objectMoveDialog?.dismiss()
                        val sensitivity = ObjectMoveSensitivityEnum.values()[position]
                        // The row label is set before the AI-box check and the write.
                        adapter.setItemContent(SettingItemEntity.SettingType.TYPE_OBJECT_MOVE, sensitivity.shortLabel)
                        // Any level other than CLOSE counts as turning the feature on for the
                        // AI-box check. If that check shows its dialog, no sensitivity is written
                        // here.
                        if (showOpenAiBoxDialog(item, sensitivity != ObjectMoveSensitivityEnum.CLOSE)) return
                        changeObjectMoveSensitivity(item, sensitivity.mdSen)
                    }

                    override fun onConfirmClick(selectedPosition: Int) {
                    }

                    override fun onCancelClick() {
                        objectMoveDialog?.dismiss()
                    }
                })
            objectMoveDialog?.setCancelVisible(true)
        }
        // Reselects on every open because mdSen may have changed since the cached dialog was
        // built; an unknown mdSen keeps the previous selection.
        housekeepingParam.value?.data?.param?.mdSen?.let { ObjectMoveSensitivityEnum.getIndexByMdSen(it) }?.let {
            objectMoveDialog?.selectListData(it)
        }
        objectMoveDialog?.showDialog()
    }

    /**
     * Decides whether turning a detector on must stop for the AI-box VIP dialog. It returns false,
     * so the caller writes, when the device lacks PRO_AI_BOX, the cloud service is already open,
     * or the switch is being turned off. Otherwise each row type is mapped to a display name and a
     * bitSeat value for isVipAlarmType; other types count as not VIP and also return false. A true
     * result means the dialog is showing and the caller must not write.
     */
    private fun showOpenAiBoxDialog(item: SettingItemEntity, isOpenSwitch: Boolean): Boolean {
        if (!DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.PRO_AI_BOX)) {
            return false
        }
        if (DeviceInfoCache.isOpenCloudService()) {
            return false
        }
        if (!isOpenSwitch) {
            return false
        }
        val funcName: String
        val vipAlarmType: Boolean
        when (item.settingType) {
            SettingItemEntity.SettingType.TYPE_OBJECT_MOVE -> {
                funcName = getString(R.string.frames_change)
                vipAlarmType = isVipAlarmType(0)
            }
            SettingItemEntity.SettingType.TYPE_PEOPLE_MOVE -> {
                funcName = getString(R.string.person_move)
                vipAlarmType = isVipAlarmType(1)
            }
            SettingItemEntity.SettingType.TYPE_CAR_CHECK -> {
                funcName = getString(R.string.car_move)
                vipAlarmType = isVipAlarmType(21)
            }
            SettingItemEntity.SettingType.TYPE_CRY_SOUND_CHECK -> {
                funcName = getString(R.string.crying_sound_check)
                vipAlarmType = isVipAlarmType(23)
            }
            SettingItemEntity.SettingType.TYPE_PET_CHECK -> {
                funcName = getString(R.string.pet_check)
                vipAlarmType = isVipAlarmType(20)
            }
            SettingItemEntity.SettingType.TYPE_AI_FACE -> {
                funcName = getString(R.string.face_recognition)
                vipAlarmType = isVipAlarmType(4)
            }
            SettingItemEntity.SettingType.TYPE_FIRE_CHECK -> {
                funcName = getString(R.string.fire_check)
                vipAlarmType = isVipAlarmType(24)
            }
            else -> {
                funcName = ""
                vipAlarmType = false
            }
        }
        // The previous VIP dialog is dismissed before a new one replaces it, and the beta hint is
        // closed just before this one is shown.
        if (vipAlarmType) {
            keepCloseDialog?.dismiss()
            val builder = ConfirmOrCancelDialog.Builder(getContext())
                .setContentText(getContext()?.resources?.getString(R.string.ai_box_vip_hint, funcName))
                .setLeftButtonText(getContext()?.resources?.getString(R.string.keep_close))
                .setRightButtonText(getContext()?.resources?.getString(R.string.go_open))
            keepCloseDialog = ConfirmOrCancelDialog(builder)
            // whatever the user picks, the switch shown goes back to off
            keepCloseDialog?.setOnDismissListener {
                item.settingType?.let { type ->
                    adapter.setItemSwitchStatus(type, SwitchView.SwitchViewStatus.SWITCH_OFF)
                }
            }
            keepCloseDialog?.setOnClickComeBackListener(object :
                ConfirmOrCancelDialog.OnClickComeBackDataListener {
                // The left button keeps the feature off by writing 0 through the matching write
                // method, so the device and housekeepingParam agree with the switch that the
                // dismiss listener turns off. For fire check nothing is written here.
                override fun onLeftClick(view: View?, extraData: Bundle?) {
                    when (item.settingType) {
                        SettingItemEntity.SettingType.TYPE_OBJECT_MOVE -> {
                            changeObjectMoveSensitivity(item, 0)
                        }
                        SettingItemEntity.SettingType.TYPE_FIRE_CHECK -> {
                        }
                        SettingItemEntity.SettingType.TYPE_AI_FACE -> {
                            switchFace(item, 0)
                        }
                        SettingItemEntity.SettingType.TYPE_PEOPLE_MOVE -> {
                            switchPeopleMove(item, 0)
                        }
                        SettingItemEntity.SettingType.TYPE_CAR_CHECK -> {
                            switchCarCheck(item, 0)
                        }
                        SettingItemEntity.SettingType.TYPE_CRY_SOUND_CHECK -> {
                            switchBabyCry(item, 0)
                        }
                        SettingItemEntity.SettingType.TYPE_PET_CHECK -> {
                            switchPetCheck(item, 0)
                        }
                        else -> {}
                    }
                }

                // The right button only opens the cloud service settings; no detector value is
                // written.
                override fun onRightClick(view: View?, extraData: Bundle?) {
                    CloudServiceSetActivity.startActivity(getContext())
                }
            })
            betaHintDialog?.dismiss()
            keepCloseDialog?.showDialog()
            return true
        }
        return false
    }

    /**
     * Stores watchHomeTime in housekeepingParam and redraws the recording-time row: the title
     * lists the enabled weekdays, or shows every_day, and the tip shows start and end. Bit index 0
     * of weekdayEn is paired with Sunday and index 6 with Saturday. All seven bits set gives
     * every_day; none set gives an empty title. Example: bits 1 to 5 give the Monday to Friday
     * labels joined by spaces, with the trailing space trimmed. Before data is loaded nothing
     * happens.
     */
    fun setHouseKeepingTime(watchHomeTime: ProWritable.GuardParam.Param.WatchHomeTime) {
        RaltaraLogUtils.i(getLogTag(), "setHouseKeepingTime weekdayEn : ${housekeepingParam.value?.data?.param?.watchHomeTime?.weekdayEn}")
        RaltaraLogUtils.i(getLogTag(), "setHouseKeepingTime weekdayEn : ${housekeepingParam.value}")
        housekeepingParam.value?.data?.param?.watchHomeTime = watchHomeTime
        housekeepingParam.value?.data?.param?.let { it ->
            val bitValueParser = BitValueParser(it.watchHomeTime.weekdayEn, 7)
            val weekdayArray = intArrayOf(
                R.string.sunday_loop, R.string.monday_loop, R.string.tuesday_loop,
                R.string.wednesday_loop, R.string.thursday_loop, R.string.friday_loop,
                R.string.saturday_loop
            )
            val builder = StringBuilder()
            var isEveryDay = true
            for (i in weekdayArray.indices) {
                if (bitValueParser.isSupportByBitIndex(i)) {
                    builder.append(getString(weekdayArray[i])).append(" ")
                } else {
                    isEveryDay = false
                }
            }

            val setTime = adapter.getItem(SettingItemEntity.SettingType.TYPE_RECORD_TIME)
            if (setTime != null) {
                setTime.title = if (isEveryDay) {
                    getString(R.string.every_day)
                } else {
                    RaltaraLogUtils.i(getLogTag(), "time item" + builder.toString().trim())
                    builder.toString().trim()
                }
                setTime.tip = String.format(
                    "%s - %s", getStartTimeFormatStr(
                        it.watchHomeTime.start
                    ), getEndTimeFormatStr(
                        it.watchHomeTime.start,
                        it.watchHomeTime.end
                    )
                )
            }

            // The row object was changed in place above, so the adapter must be told to redraw it.
            adapter.notifyItemChanged(SettingItemEntity.SettingType.TYPE_RECORD_TIME)

            RaltaraLogUtils.i(
                getLogTag(), "record time weekday : ${setTime?.title} time : ${setTime?.tip}"
            )
        }
    }

    /**
     * updateRegionStr runs on every resume, so the care-area text follows whatever regionData the
     * shared model holds when the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        updateRegionStr()
    }

    /**
     * Decodes the shared model's regionData to choose the care-area text. Empty data or the fixed
     * all-slash string count as the whole picture without any decoding. Each call sends the area
     * BI event, 1 for a partial area and 0 otherwise, so the event is sent on every resume.
     */
    fun updateRegionStr() {
        val regionData = DeviceManager.modelInfo?.writable?.guardParm?.param?.regionData
        var regionStr = getString(R.string.all_region)
        if (!TextUtils.isEmpty(regionData) && !TextUtils.equals("////////////////////////", regionData)) {
            val regionBytes = ByteTools.decodeToByte(regionData ?: "0")
            // any non-zero byte means only part of the picture is selected
            var isPartRegion = false
            for (regionByte in regionBytes) {
                if (regionByte != 0.toByte()) {
                    isPartRegion = true
                    break
                }
            }
            if (isPartRegion) {
                regionStr = getString(R.string.part_region)
                SaBiEventManager.sendBIDevAreaEvent(1)
            } else {
                SaBiEventManager.sendBIDevAreaEvent(0)
            }
        } else {
            regionStr = getString(R.string.all_region)
            SaBiEventManager.sendBIDevAreaEvent(0)
        }
        adapter.setItemContent(SettingItemEntity.SettingType.TYPE_CARE_AREA, regionStr)
    }

    /**
     * Reads pushmask as 32 bits. When bit index 31 is set, the push row shows the close text;
     * otherwise the row content is cleared. No other bit affects the row.
     */
    fun refreshMessagePushControl(value: Int) {
        val bitValueParser = BitValueParser(value, 32)
        var messagePushTip = ""
        val supportPushmask = bitValueParser.isSupportByBitIndex(31)
        messagePushTip = if (supportPushmask) {
            getString(R.string.close)
        } else {
            ""
        }
        adapter.setItemContent(SettingItemEntity.SettingType.TYPE_MESSAGE_PUSH, messagePushTip)
    }

    /**
     * Replaces the stored GuardParam with the data passed in, dismisses any auto-track, beta or
     * VIP dialog, and re-applies the master switch and row enabling from watchHomeEn. Other rows
     * are not redrawn here, and the assignment is skipped if housekeepingParam has no value yet.
     */
    fun refreshHouseKeepingDeviceModel(data: ProWritable.GuardParam) {
        RaltaraLogUtils.i(getLogTag(), "refreshHouseKeepingDeviceModel ${data.param.watchHomeEn}")
        housekeepingParam.value?.data = data
        autoTrackDialog?.dismiss()
        betaHintDialog?.dismiss()
        keepCloseDialog?.dismiss()
        val switchStatus = DeviceModelTools.getSwitchStatus(data.param.watchHomeEn)
        adapter.setItemSwitchStatus(
            SettingItemEntity.SettingType.TYPE_OPTION_HOUSEKEEPING, switchStatus
        )
        refreshViewEnable(switchStatus)
    }

    /**
     * With both tracking abilities, this branch stores data in housekeepingParam, rebuilds the
     * combined row's text and drops the cached dialog, so its preselection is recomputed on the
     * next open. When both flags are 1, pedestrian wins because it is assigned last: mtEn 1 and
     * humanTrack 1 show pedestrian_tracking. With a single ability, its switch row follows its own
     * flag.
     */
    fun refreshTrackDeviceModel(data: ProWritable.GuardParam) {
        val isHumanTracking =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_HUMANOID_TRACKING)
        val isMotionTracking =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_MOTION_TRACKING)
        if (isHumanTracking && isMotionTracking) {
            RaltaraLogUtils.i(getLogTag(), "refreshTrackDeviceModel mtEn ${data.param.mtEn} humanTrack ${data.param.humanTrack}")
            housekeepingParam.value?.data = data
            autoTrackDialog?.dismiss()
            autoTrackDialog = null
            val trackTip = if (data.param.mtEn == 0 && data.param.humanTrack == 0) {
                getString(R.string.close)
            } else {
                var trackTip = ""
                if (data.param.mtEn == 1) {
                    trackTip = getString(R.string.motion_tracking)
                }
                if (data.param.humanTrack == 1) {
                    trackTip = getString(R.string.pedestrian_tracking)
                }
                trackTip
            }
            adapter.setItemContent(SettingItemEntity.SettingType.TYPE_AUTO_TRACKING, trackTip)
        } else {
            if (isHumanTracking) {
                adapter.setItemSwitchStatus(
                    SettingItemEntity.SettingType.TYPE_HUMAN_TRACKING, DeviceModelTools.getSwitchStatus(
                        data.param.humanTrack
                    )
                )
            }
            if (isMotionTracking) {
                adapter.setItemSwitchStatus(
                    SettingItemEntity.SettingType.TYPE_MOTION_TRACKING, DeviceModelTools.getSwitchStatus(
                        data.param.mtEn
                    )
                )
            }
        }
    }

    /**
     * Rows are built first, so onDataChange, which finds rows by type through the adapter, has
     * them to fill.
     */
    override fun initData() {
        initList()
        loadHousekeepingData()
    }

    /**
     * Rebuilds the whole row list: the housekeeping master switch at index 0, the record-time
     * title, and a record-time row with a placeholder, then the ability rows. The placeholder,
     * 00:00 to the tomorrow string at 00:00, matches what getEndTimeFormatStr gives for equal
     * start and end, except that the space before the time is left out when BasicTools.isZh is
     * true.
     */
    fun initList() {
        list.clear()
        RaltaraLogUtils.i(
            TAG,
            "isNewPermission:${DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.WATCH) != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION}"
        )
        val homeLabel = getString(R.string.housekeeping_record)
        list.add(SettingItemEntity(SettingItemEntity.SettingType.TYPE_OPTION_HOUSEKEEPING, 3, homeLabel, false))
        list.add(SettingItemEntity(0, getString(R.string.record_time), false))
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_RECORD_TIME, 2,
                getString(R.string.every_day), "00:00 - ${getString(R.string.tomorrow)}${if (BasicTools.isZh(requireContext())) "" else " "}00:00", false
            )
        )
        deviceAIAbility()
    }

    /**
     * Always returns the HousekeepingCmd class object, cast to the caller's type parameter without
     * a check.
     */
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T>? {
        return HousekeepingCmd::class.java as Class<T>
    }

    /**
     * After the base handling, a tap on a disabled row shows the offline toast only when the SDK
     * reports the device offline; otherwise nothing more is shown.
     */
    override fun onItemDisableClick(group: SettingItemEntity?, item: SettingItemEntity) {
        super.onItemDisableClick(group, item)
        if (!DeviceTools.getSdkIsOnline()) {
            ToastTools.showToastLong(R.string.tip_device_offline)
        }
    }

    /**
     * Handles taps on content rows. The record-time editor is opened for a result, with
     * edit_time_type 1. The care-area editor opens only when cameraOnEn.setVal is 1 and a
     * non-empty frame.jpeg exists in the monitor snapshot folder; in every other case a short hint
     * toast is shown instead.
     */
    override fun onJumpItemClick(item: SettingItemEntity) {
        when (item.settingType) {
            SettingItemEntity.SettingType.TYPE_RECORD_TIME -> {
                val bundle = Bundle()
                bundle.putInt("edit_time_type", 1)
                val fragment = HousekeepingTimeFragment()
                fragment.arguments = bundle
                startFragmentForResult(fragment, R.string.edit_record_time)
            }

            SettingItemEntity.SettingType.TYPE_MESSAGE_PUSH -> startFragment(
                MessagePushFragment(),
                R.string.message_push
            )
            SettingItemEntity.SettingType.TYPE_CLOUD_RECORD -> CloudServiceSetActivity.startActivity(getContext())
            SettingItemEntity.SettingType.TYPE_OBJECT_MOVE -> {
                showObjectMoveDialog(item)
            }
            SettingItemEntity.SettingType.TYPE_AUTO_TRACKING -> {
                showAutoTrackDialog(item)
            }
            SettingItemEntity.SettingType.TYPE_CARE_AREA -> {
                if (DeviceManager.modelInfo?.writable?.cameraOnEn?.setVal == 1) {
                    val snapshotFile = File(InsideFileTools.getMonitorFinishSnapshot(), "frame.jpeg")
                    if (snapshotFile.exists() && snapshotFile.length() > 0L) {
                        startFragment(CareAreaFragment(), R.string.setting_care_area)
                        return
                    }
                    ToastTools.showToastShort(R.string.region_click_hint)
                } else {
                    ToastTools.showToastShort(R.string.region_click_hint)
                }
            }
            else -> {}
        }
    }

    /**
     * Flips the fire-check row first and then reads its status, so enableValue is the requested
     * state; turning it on can still be stopped by the VIP dialog. Called directly when fire check
     * is turned off, and from BetaHintDialog.onConfirm when it is turned on.
     */
    internal fun openFire(item: SettingItemEntity) {
        adapter.switchItemStatus(SettingItemEntity.SettingType.TYPE_FIRE_CHECK)
        val enableValue = DeviceModelTools.getEnableValue(item.switchStatus)
        if (showOpenAiBoxDialog(item, enableValue == 1)) {
            return
        }
        switchFireCheck(item, enableValue)
    }

    /**
     * Switch-row path for object move: the value from getObjectMoveSensitivity is written as mdSen
     * and stored locally on success. The BI value comes from the row's switch status, not from
     * mdSen.
     */
    private fun switchFrameChange(item: SettingItemEntity, enableValue: Int) {
        DeviceWriteModel.INSTANCE.setObjectMoveValue(enableValue,
            object : DeviceWriteModel.OnDeviceWriteResultListener {
                override fun onStart() {
                }

                override fun onSuccess() {
                    housekeepingParam.value?.data?.param?.mdSen = enableValue
                    SaBiEventManager.sendBISecondOffOnEvent(
                        "看家记录_画面变化", if (DeviceModelTools.getEnableValue(item.switchStatus) != 1) 0 else 1
                    )
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.e(
                        getLogTag(),
                        "set object move sensitivity failed errorCode : $errorCode errorMsg : $errorMsg"
                    )
                    SaBiEventManager.sendBISecondOffOnEvent(
                        "看家记录_画面变化", if (DeviceModelTools.getEnableValue(item.switchStatus) != 1) 0 else 1, errorCode
                    )
                }
        })
    }

    /**
     * Writes the person-activity enable flag; on success humanDet in the local copy follows it.
     * The BI value is read from the row status when the callback runs.
     */
    private fun switchPeopleMove(item: SettingItemEntity, enableValue: Int) {
        DeviceWriteModel.INSTANCE.setPeopleMoveEnable(enableValue,
            object : DeviceWriteModel.OnDeviceWriteResultListener {
                override fun onStart() {
                }

                override fun onSuccess() {
                    housekeepingParam.value?.data?.param?.humanDet = enableValue
                    SaBiEventManager.sendBISecondOffOnEvent("看家记录_有人活动", if (DeviceModelTools.getEnableValue(item.switchStatus) != 1) 0 else 1)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.e(
                        getLogTag(),
                        "setPeopleMoveEnable failed errorCode : $errorCode errorMsg : $errorMsg"
                    )
                    SaBiEventManager.sendBISecondOffOnEvent("看家记录_有人活动", if (DeviceModelTools.getEnableValue(item.switchStatus) != 1) 0 else 1, errorCode)
                }
        })
    }

    /**
     * Writes the vehicle detection enable; success updates carDetEn locally. Both outcomes send
     * the BI event, and a failure also carries its error code.
     */
    private fun switchCarCheck(item: SettingItemEntity, enableValue: Int) {
        DeviceWriteModel.INSTANCE.writeCarMoveEnable(enableValue,
            object : DeviceWriteModel.OnDeviceWriteResultListener {
                override fun onStart() {
                }

                override fun onSuccess() {
                    housekeepingParam.value?.data?.param?.carDetEn = enableValue
                    SaBiEventManager.sendBISecondOffOnEvent("看家记录_车辆检测", if (DeviceModelTools.getEnableValue(item.switchStatus) != 1) 0 else 1)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.e(
                        getLogTag(),
                        "setFaceRecognitionEnable failed errorCode : $errorCode errorMsg : $errorMsg"
                    )
                    SaBiEventManager.sendBISecondOffOnEvent("看家记录_车辆检测", if (DeviceModelTools.getEnableValue(item.switchStatus) != 1) 0 else 1, errorCode)
                }
        })
    }

    /**
     * Writes the crying-sound enable; success updates cryDetEn locally, and both outcomes send the
     * BI event.
     */
    private fun switchBabyCry(item: SettingItemEntity, enableValue: Int) {
        DeviceWriteModel.INSTANCE.writeBabyCryEnable(enableValue,
            object : DeviceWriteModel.OnDeviceWriteResultListener {
                override fun onStart() {
                }

                override fun onSuccess() {
                    housekeepingParam.value?.data?.param?.cryDetEn = enableValue
                    SaBiEventManager.sendBISecondOffOnEvent("看家记录_哭声检测", if (DeviceModelTools.getEnableValue(item.switchStatus) != 1) 0 else 1)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.e(
                        getLogTag(),
                        "setDataEncryptEn failed errorCode : $errorCode errorMsg : $errorMsg"
                    )
                    SaBiEventManager.sendBISecondOffOnEvent("看家记录_哭声检测", if (DeviceModelTools.getEnableValue(item.switchStatus) != 1) 0 else 1)
                }
        })
    }

    /**
     * Writes the pet detection enable; success updates petDetEn locally, and both outcomes send
     * the BI event.
     */
    private fun switchPetCheck(item: SettingItemEntity, enableValue: Int) {
        DeviceWriteModel.INSTANCE.writePetDetEn(enableValue,
            object : DeviceWriteModel.OnDeviceWriteResultListener {
                override fun onStart() {
                }

                override fun onSuccess() {
                    housekeepingParam.value?.data?.param?.petDetEn = enableValue
                    SaBiEventManager.sendBISecondOffOnEvent("看家记录_宠物活动", if (DeviceModelTools.getEnableValue(item.switchStatus) != 1) 0 else 1)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.e(
                        getLogTag(),
                        "setDataEncryptEn failed errorCode : $errorCode errorMsg : $errorMsg"
                    )
                    SaBiEventManager.sendBISecondOffOnEvent("看家记录_宠物活动", if (DeviceModelTools.getEnableValue(item.switchStatus) != 1) 0 else 1)
                }
        })
    }
    /**
     * Writes the fire detection enable. On either outcome the beta hint dialog is dismissed and
     * the adapter is asked to refresh the fire row; success also stores flameDetEn.
     */
    private fun switchFireCheck(item: SettingItemEntity, enableValue: Int) {
        DeviceWriteModel.INSTANCE.writeFireCheckEnable(enableValue,
            object : DeviceWriteModel.OnDeviceWriteResultListener {
                override fun onStart() {
                }

                override fun onSuccess() {
                    housekeepingParam.value?.data?.param?.flameDetEn = enableValue
                    betaHintDialog?.dismiss()
                    adapter.setItemSwitchStatus(
                        SettingItemEntity.SettingType.TYPE_FIRE_CHECK
                    )
                    SaBiEventManager.sendBISecondOffOnEvent(
                        "看家记录_火焰检测", if (DeviceModelTools.getEnableValue(item.switchStatus) != 1) 0 else 1
                    )
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.e(
                        getLogTag(),
                        "setFaceRecognitionEnable failed errorCode : $errorCode errorMsg : $errorMsg"
                    )
                    betaHintDialog?.dismiss()
                    adapter.setItemSwitchStatus(
                        SettingItemEntity.SettingType.TYPE_FIRE_CHECK
                    )
                    SaBiEventManager.sendBISecondOffOnEvent("看家记录_火焰检测", if (DeviceModelTools.getEnableValue(item.switchStatus) != 1) 0 else 1)
                }
            })
    }
    /**
     * Writes the face recognition enable; success updates faceDet locally. No BI event is sent for
     * this one.
     */
    private fun switchFace(item: SettingItemEntity, enableValue: Int) {
        DeviceWriteModel.INSTANCE.setFaceRecognitionEnable(enableValue,
            object : DeviceWriteModel.OnDeviceWriteResultListener {
                override fun onStart() {
                }

                override fun onSuccess() {
                    housekeepingParam.value?.data?.param?.faceDet = enableValue
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.e(
                        getLogTag(),
                        "setFaceRecognitionEnable failed errorCode : $errorCode errorMsg : $errorMsg"
                    )
                }
        })
    }
    /**
     * Calibration reminder for the auto-tracking dialog on dual devices. Either button applies the
     * chosen mode, and the right one also starts the second PTZ check. Without a context it
     * returns and the choice is not applied.
     */
    private fun showRemindDialog(itemEntity: SettingItemEntity, value: String, position: Int) {
        val context: Context = getContext() ?: return
        val calibrationHint = context.getString(R.string.calibration_hint)
        val builder = ConfirmOrCancelDialog.Builder(getContext())
            .setContentText(calibrationHint)
            .setLeftButtonText(resources.getString(R.string.calibration_not))
            .setRightButtonText(resources.getString(R.string.calibration_execute))
            .setRightTextColor(ContextCompat.getColor(context, R.color.dark_c_e84026))
            .setContentViewGravity(Gravity.CENTER)
        ConfirmOrCancelDialog(builder).apply {
            setOnClickComeBackListener(object :
                ConfirmOrCancelDialog.OnClickComeBackDataListener {
                override fun onRightClick(view: View?, extraData: Bundle?) {
                    setAutoTrackValue(itemEntity, value, position)
                    sendPtzCheck2Action()
                }

                override fun onLeftClick(view: View?, extraData: Bundle?) {
                    setAutoTrackValue(itemEntity, value, position)
                }
            })
            showDialog()
        }
    }

    /**
     * Handles switch taps. Most cases flip the row through the adapter first, then read
     * item.switchStatus as the requested state; the write follows, and when a detector is being
     * turned on, the AI-box VIP check comes before it. Fire check is different: its row is flipped
     * inside openFire, after an optional beta prompt.
     */
    override fun onSwitchClick(item: SettingItemEntity) {
        when (item.settingType) {
            SettingItemEntity.SettingType.TYPE_OBJECT_MOVE -> {
                adapter.switchItemStatus(SettingItemEntity.SettingType.TYPE_OBJECT_MOVE)
                val sensitivity = DeviceModelTools.getObjectMoveSensitivity(item.switchStatus)
                // Only a sensitivity of 2 counts as turning object move on for the VIP check.
                if (!showOpenAiBoxDialog(item, sensitivity == 2)) {
                    switchFrameChange(item, sensitivity)
                }
            }
            SettingItemEntity.SettingType.TYPE_LINKED_AGE_TRACE -> {
                adapter.switchItemStatus(SettingItemEntity.SettingType.TYPE_LINKED_AGE_TRACE)
                // Enabling linkage trace while both tracking flags are 0 shows the one-time result
                // dialog; a missing model gives -1, so the dialog is skipped. The enable is
                // written in either case without waiting for the dialog.
                if (DeviceModelTools.getEnableValue(item.switchStatus) == 1) {
                    val humanTrack =
                        DeviceManager.modelInfo?.writable?.guardParm?.param?.humanTrack ?: -1
                    val mtEn = DeviceManager.modelInfo?.writable?.guardParm?.param?.mtEn ?: -1
                    if (humanTrack == 0 && mtEn == 0 && !isRemindPtz) {
                        showSwitchResultDialog()
                    }
                    DeviceWriteModel.INSTANCE.writeLinkageTraceEnable(1)
                } else {
                    DeviceWriteModel.INSTANCE.writeLinkageTraceEnable(0)
                }
            }
            // The master switch write is not awaited: rows are enabled or disabled and the
            // settings command gets the new value right away, and a failed write is only logged.
            SettingItemEntity.SettingType.TYPE_OPTION_HOUSEKEEPING -> {
                adapter.switchItemStatus(SettingItemEntity.SettingType.TYPE_OPTION_HOUSEKEEPING)
                refreshViewEnable(item.switchStatus)
                val enableValue = DeviceModelTools.getEnableValue(item.switchStatus)
                DeviceWriteModel.INSTANCE.setHousekeepingEnable(enableValue, object : DeviceWriteModel.OnDeviceWriteResultListener {
                    override fun onStart() {
                    }

                    override fun onSuccess() {
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        RaltaraLogUtils.e(TAG, "switch housekeeping enable failed errorCode : $errorCode errorMsg$errorMsg")
                    }
                })

                // When PluginCmdFactory returns no SettingFragmentCmd, the status notification is
                // skipped.
                PluginCmdFactory.getCmdOfCls<SettingFragmentCmd>(SettingFragmentCmd::class.java)?.refreshHousekeepingStatus(enableValue)

            }
            SettingItemEntity.SettingType.TYPE_PEOPLE_MOVE -> {
                adapter.switchItemStatus(SettingItemEntity.SettingType.TYPE_PEOPLE_MOVE)
                val enableValue = DeviceModelTools.getEnableValue(item.switchStatus)
                if (showOpenAiBoxDialog(item, enableValue == 1)) {
                    return
                }
                switchPeopleMove(item, enableValue)
            }
            SettingItemEntity.SettingType.TYPE_FIRE_CHECK -> {
                val fireCheckItem = adapter.getItem(SettingItemEntity.SettingType.TYPE_FIRE_CHECK)
                // Any status other than off goes straight to openFire, which flips it. Turning it
                // on from off first needs the beta hint to be confirmed.
                if (fireCheckItem?.switchStatus != SwitchView.SwitchViewStatus.SWITCH_OFF) {
                    openFire(item)
                } else {
                    // The old beta dialog is dismissed and dropped before a new one is made.
                    // Without a context no dialog is made and the switch stays as it was.
                    betaHintDialog?.dismiss()
                    betaHintDialog = null
                    context?.let {
                        betaHintDialog = object : BetaHintDialog(it) {
                            override fun onConfirm() {
                                openFire(item)
                            }
                        }
                    }
                    betaHintDialog?.showDialog()
                }
            }
            SettingItemEntity.SettingType.TYPE_CAR_CHECK -> {
                adapter.switchItemStatus(SettingItemEntity.SettingType.TYPE_CAR_CHECK)
                val enableValue = DeviceModelTools.getEnableValue(item.switchStatus)
                if (showOpenAiBoxDialog(item, enableValue == 1)) {
                    return
                }
                switchCarCheck(item, enableValue)

            }
            SettingItemEntity.SettingType.TYPE_CRY_SOUND_CHECK -> {
                adapter.switchItemStatus(SettingItemEntity.SettingType.TYPE_CRY_SOUND_CHECK)
                val enableValue = DeviceModelTools.getEnableValue(item.switchStatus)
                if (showOpenAiBoxDialog(item, enableValue == 1)) {
                    return
                }
                switchBabyCry(item, enableValue)
            }
            SettingItemEntity.SettingType.TYPE_PET_CHECK -> {
                adapter.switchItemStatus(SettingItemEntity.SettingType.TYPE_PET_CHECK)
                val enableValue = DeviceModelTools.getEnableValue(item.switchStatus)
                if (showOpenAiBoxDialog(item, enableValue == 1)) {
                    return
                }
                switchPetCheck(item, enableValue)
            }
            SettingItemEntity.SettingType.TYPE_AI_FACE -> {
                adapter.switchItemStatus(SettingItemEntity.SettingType.TYPE_AI_FACE)
                val enableValue = DeviceModelTools.getEnableValue(item.switchStatus)
                if (showOpenAiBoxDialog(item, enableValue == 1)) {
                    return
                }
                switchFace(item, enableValue)
            }
            // Turning motion tracking off writes 0 at once. Turning it on goes through the same
            // gates as the auto-tracking dialog. On dual devices, the one-time reminder runs when
            // linkage trace is off. On other devices, the care-area warning runs and is chained
            // into the calibration prompt, or the calibration prompt runs alone when no region is
            // active. Each path ends in setTrackValue with 1, except cancelling the care-area
            // warning.
            SettingItemEntity.SettingType.TYPE_MOTION_TRACKING -> {
                adapter.switchItemStatus(SettingItemEntity.SettingType.TYPE_MOTION_TRACKING)
                if (DeviceModelTools.getEnableValue(item.switchStatus) != 1) {
                    setTrackValue(SettingItemEntity.SettingType.TYPE_MOTION_TRACKING, 0, getString(R.string.motion_tracking))
                } else {
                    if (BasicCls.isDualDevice()) {
                        val enable = DeviceManager.modelInfo?.writable?.linkageTrace?.param?.enable
                        if (enable == 0 && !isRemindPtz) {
                            isRemindPtz = true
                            showRemindDialog {
                                setTrackValue(SettingItemEntity.SettingType.TYPE_MOTION_TRACKING, 1, getString(R.string.motion_tracking))
                            }
                            return
                        }
                        setTrackValue(SettingItemEntity.SettingType.TYPE_MOTION_TRACKING, 1, getString(R.string.motion_tracking))
                        return
                    }
                    if (showCloseCareAreaDialog {
                            calibrationDialog {
                                setTrackValue(SettingItemEntity.SettingType.TYPE_MOTION_TRACKING, 1, getString(R.string.motion_tracking))
                            }
                    }) {
                        return
                    }
                    calibrationDialog {
                        setTrackValue(SettingItemEntity.SettingType.TYPE_MOTION_TRACKING, 1, getString(R.string.motion_tracking))
                    }
                }
            }
            // Same flow as motion tracking, but it writes humanTrack instead of mtEn.
            SettingItemEntity.SettingType.TYPE_HUMAN_TRACKING -> {
                adapter.switchItemStatus(SettingItemEntity.SettingType.TYPE_HUMAN_TRACKING)
                if (DeviceModelTools.getEnableValue(item.switchStatus) != 1) {
                    setTrackValue(SettingItemEntity.SettingType.TYPE_HUMAN_TRACKING, 0, getString(R.string.pedestrian_tracking))
                } else {
                    if (BasicCls.isDualDevice()) {
                        val enable = DeviceManager.modelInfo?.writable?.linkageTrace?.param?.enable
                        if (enable == 0 && !isRemindPtz) {
                            isRemindPtz = true
                            showRemindDialog {
                                setTrackValue(SettingItemEntity.SettingType.TYPE_HUMAN_TRACKING, 1, getString(R.string.pedestrian_tracking))
                            }
                            return
                        }
                        setTrackValue(SettingItemEntity.SettingType.TYPE_HUMAN_TRACKING, 1, getString(R.string.pedestrian_tracking))
                        return
                    }
                    if (showCloseCareAreaDialog {
                            calibrationDialog {
                                setTrackValue(SettingItemEntity.SettingType.TYPE_HUMAN_TRACKING, 1, getString(R.string.pedestrian_tracking))
                            }
                    }) {
                        return
                    }
                    calibrationDialog {
                        setTrackValue(SettingItemEntity.SettingType.TYPE_HUMAN_TRACKING, 1, getString(R.string.pedestrian_tracking))
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Shown once when linkage trace is enabled with both tracking modes off. It marks the reminder
     * as shown and hides the left button, and its right button starts the first PTZ check.
     */
    private fun showSwitchResultDialog() {
        isRemindPtz = true
        ConfirmOrCancelDialog(context,
            getContext()?.resources?.getString(R.string.string_AA0040),
            getContext()?.resources?.getString(R.string.cancel),
            getContext()?.resources?.getString(R.string.string_AA0030)).apply {
            hideLeftButton()
            setonClickListener(object : ConfirmOrCancelDialog.onClickListener {
                override fun onLeftClick(view: View) {
                }

                override fun onRightClick(view: View) {
                    sendPtzCheckAction()
                }
            })
            showDialog()
        }
    }

    /**
     * Callback form of the calibration reminder, used by the tracking switch rows. Both buttons
     * run complete, and the right one also starts the second PTZ check. Without a context,
     * complete never runs.
     */
    private fun showRemindDialog(complete: () -> Unit) {
        val context: Context = getContext() ?: return
        val calibrationHint = context.getString(R.string.calibration_hint)
        val builder = ConfirmOrCancelDialog.Builder(getContext())
            .setContentText(calibrationHint)
            .setLeftButtonText(resources.getString(R.string.calibration_not))
            .setRightButtonText(resources.getString(R.string.calibration_execute))
            .setRightTextColor(ContextCompat.getColor(context, R.color.dark_c_e84026))
            .setContentViewGravity(Gravity.CENTER)
        ConfirmOrCancelDialog(builder).apply {
            setOnClickComeBackListener(object :
                ConfirmOrCancelDialog.OnClickComeBackDataListener {
                override fun onLeftClick(view: View?, extraData: Bundle?) {
                    complete()
                }

                override fun onRightClick(view: View?, extraData: Bundle?) {
                    complete()
                    sendPtzCheck2Action()
                }
            })
            showDialog()
        }
    }

    /**
     * Callback form of calibrationDialog. complete runs at once when FUNCTION_SELF_TEST is
     * missing; otherwise it runs after either button, and the right button also starts the second
     * PTZ check.
     */
    private fun calibrationDialog(complete: () -> Unit) {
        val supportPtzCheck2 =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_SELF_TEST)
        RaltaraLogUtils.i(getLogTag(),"supportPtzCheck2  calibrationDialog $supportPtzCheck2")
        if (!supportPtzCheck2) {
            complete()
            return
        } else {
            val context: Context = getContext() ?: return
            val calibrationHint = context.getString(R.string.calibration_hint)
            val builder = ConfirmOrCancelDialog.Builder(getContext())
                .setContentText(calibrationHint)
                .setLeftButtonText(resources.getString(R.string.calibration_not))
                .setRightButtonText(resources.getString(R.string.calibration_execute))
                .setRightTextColor(ContextCompat.getColor(context, R.color.dark_c_e84026))
                .setContentViewGravity(Gravity.CENTER)
            ConfirmOrCancelDialog(builder).apply {
                setOnClickComeBackListener(object :
                    ConfirmOrCancelDialog.OnClickComeBackDataListener {
                    override fun onRightClick(view: View?, extraData: Bundle?) {
                        complete()
                        sendPtzCheck2Action()
                    }

                    override fun onLeftClick(view: View?, extraData: Bundle?) {
                        complete()
                    }
                })
                showDialog()
            }
        }

    }

    /**
     * Callback form of showCloseCareAreaDialog with the same active-area test. On confirm, the
     * care area is cleared before complete runs; cancel does nothing. Returns true only when the
     * dialog was shown.
     */
    private fun showCloseCareAreaDialog(complete: () -> Unit): Boolean {
        val regionData = DeviceManager.modelInfo?.writable?.guardParm?.param?.regionData
        val regionDetEn = DeviceManager.modelInfo?.writable?.guardParm?.param?.regionDetEn ?: -1
        if (TextUtils.isEmpty(regionData) || TextUtils.equals("////////////////////////", regionData) || regionDetEn <= 0) {
            return false
        } else {
            val context: Context = getContext() ?: return false
            val builder = ConfirmOrCancelDialog.Builder(getContext())
                .setContentText(context.getString(R.string.open_auto_trace))
                .setLeftButtonText(resources.getString(R.string.cancel))
                .setRightButtonText(resources.getString(R.string.confirm))
                .setRightTextColor(ContextCompat.getColor(context, R.color.dark_c_e84026))
                .setContentViewGravity(Gravity.CENTER)
            ConfirmOrCancelDialog(builder).apply {
                setOnClickComeBackListener(object :
                    ConfirmOrCancelDialog.OnClickComeBackDataListener {
                    override fun onRightClick(view: View?, extraData: Bundle?) {
                        closeCareArea()
                        complete()
                    }

                    override fun onLeftClick(view: View?, extraData: Bundle?) {
                    }
                })
                showDialog()
            }
            return true
        }
    }

}
