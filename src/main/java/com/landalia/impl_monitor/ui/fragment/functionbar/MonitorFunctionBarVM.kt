/*
 * Builds and drives the function bar shown under a live monitor or a playback event: it assembles
 * the list of FunctionItem buttons for a device and reacts when one is tapped. Item lists come
 * from initItemsNormal, or from a per-user saved layout when checkLocalData finds it still
 * matches, and the smart voice, bird summon and split-screen items are then inserted at computed
 * positions. Each tap goes through clickFunctionItem, which either sends a device command, posts
 * to one of the LiveData fields, or calls the listeners that NotifyMonitorManager registers for
 * that device. Long requests pair loadDialogState posts of 2 and 1 around the callback, and
 * several results are fed back into the cached device model through refreshAction.
 */
package com.landalia.impl_monitor.ui.fragment.functionbar

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_cloud_smartguard.entity.BirdIdentify
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_dev_list.entity.PlaybackEntranceEntity
import com.landalia.api_monitor.api.AIEntitlementInfo
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.api_monitor_playback.api.IPlaybackCompoApi
import com.landalia.api_share_dev.master.IMasterShareDevApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_dev_setting.api.INordaRelApi
import com.landalia.contact.Contact
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.impl_monitor.entity.FunctionItem
import com.landalia.impl_monitor.entity.FunctionItem.FunctionType
import com.landalia.impl_monitor.entity.LocalSaveFunctionItems
import com.landalia.impl_monitor.manger.NotifyMonitorManager
import com.landalia.impl_monitor.manger.OnNotifyMonitorDataChangedListener
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.impl_monitor.utils.DeviceFunctionUtils
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.impl_monitor.utils.MonitorKeyValueKit
import com.landalia.lib_base_architecture.PageJumpData
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.lib_utils.http.IoTAccountMgrHttp
import com.landalia.lib_utils.view.GwToast
import com.landalia.impl_monitor.R as R_2
import com.landalia.t_saas.bean.DevFunCode
import com.landalia.t_saas.bean.action.CameraOnStatus
import com.landalia.t_saas.bean.penetrate.LockStatus
import com.landalia.t_saas.kits.dev_model.IotDeviceActionUtils
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils
import com.landalia.t_saas.message.OnPenetrateListener
import com.landalia.view_page_dialog.entity.PageItemEntity
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel holding no list of its own: every call to initMonitorFunctionItems or
 * initPlaybackFunctionItems returns a fresh list, and the LiveData fields and callback properties
 * below are how the hosting screen and this class talk to each other.
 */
class MonitorFunctionBarVM : ABaseVM() {


    /**
     * Carries the adapter position of an item whose select flag or text was just changed in place,
     * so the screen can redraw just that one row.
     */
    val notifyItemChangeLD = MutableLiveData<Int>()

    /**
     * Posted by openOrClosePush when alerts are off on the device, asking the screen to show a
     * dialog instead of switching push.
     */
    val showCommonDialogLD = MutableLiveData<CommonDialogType>()

    enum class CommonDialogType {
        TYPE_ALERT
    }

    /**
     * Fired with null when the multi-screen item (type 12) is tapped; only the event matters, not
     * its value.
     */
    val multiMonitorLD = MutableLiveData<Any?>()

    /**
     * Receives the tapped night-view item (type 6) so the screen can open its mode picker.
     */
    val nightViewLD = MutableLiveData<FunctionItem>()

    /**
     * Receives the device id when the laser is off and the user has not opted out of the warning,
     * so the screen can confirm before turning it on.
     */
    val showLaserDialogLD = MutableLiveData<String>()

    /**
     * Backing field written only by changeLaserMode after a successful command; the public
     * read-only view below is what observers see.
     */
    private val _showLaserStateOpen = MutableLiveData<Boolean>()

    val showLaserStateOpen: LiveData<Boolean>
        get() = _showLaserStateOpen

    /**
     * Posted by sendExpelMode on success with a map keyed by KEY_DEVICE_ID and KEY_OPEN_EXPEL.
     */
    val expelModeChangedLD = MutableLiveData<Map<String, Any>>()

    val expelStatusLD = MutableLiveData<Triple<String, Boolean, String>>()

    /**
     * Carries the new open flag for the AI or human detection frame once changeFrameMode decides
     * no dialog is needed.
     */
    val frameModeChangedLD = MutableLiveData<Boolean>()

    val showEditFunctionDialog = MutableLiveData<Any?>()

    /**
     * Carries whether the cloud playback entrance should be shown, as resolved by
     * queryCloudPlaybackWeb for a playback tap.
     */
    val goToPlaybackLD = MutableLiveData<Boolean>()

    /**
     * Filled by changeFrameMode with entries built by DevShowFrameUtils when turning the frame on
     * needs a choice from the user first.
     */
    val showMonitorAIDialogLD = MutableLiveData<MutableList<PageItemEntity>>()

    /**
     * Posted when white light, expel or PTZ are refused because the device model reports them as
     * not enabled, carrying which function and device.
     */
    val showLowBatteryDisableDialogLD = MutableLiveData<DisableFunctionEntity>()

    val talkModeChange = MutableLiveData<Long>()


    /**
     * Inserts the bird summon item (type 30) into the given list when the model supports it, the
     * device supports BIS, the app is not in AP mode and the user is the master. Placement order:
     * after the camera on/off item, else after the talk item, else just before the VAS item (type
     * 1), else before the 4G item (type 9), else at the end. Example: list [talk, vas, share] puts
     * it at index 1, after talk; list [ptz, share, vas] with no talk puts it at index 1, before
     * vas.
     */
    private fun addBirdSummonItem(
        deviceId: String,
        initItems: MutableList<FunctionItem>
    ) {
        val isApMode =
            GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() ?: false
        val contact = DeviceUtils.getDeviceById(deviceId)
        val isMaster = contact != null && DevPermissionUtils.isMaster(contact)
        val supportBis =
            GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                ?.devSupportBIS(deviceId) ?: false
        // Both the model flag and the pay server BIS flag must be true; a missing component API
        // counts as unsupported.
        val supportBirdSummon =
            (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.querySupportByDevFunCode(
                deviceId,
                DevFunCode.FunCode.BIRD_SUMMON
            ) ?: false) && supportBis
        if (!supportBirdSummon || isApMode || !isMaster) {
            RaltaraLogUtils.i(
                TAG,
                "addBirdSummonItem return " +
                        "supportBirdSummon:$supportBirdSummon, " +
                        "isApMode:$isApMode, " +
                        "isMaster:$isMaster"
            )
            return
        }
        // Guards against duplicates, because initMonitorFunctionItems calls this after the list
        // may already have been rebuilt from a saved layout containing the item.
        val isAdded = initItems.any { it.functionType == FunctionType.FUNCTION_TYPE_BIRD_SUMMON }
        if (isAdded) {
            RaltaraLogUtils.i(TAG, "bird summon item is already add")
            return
        }

        val turnOnOffIndex = initItems.indexOfFirst { it.functionType == FunctionType.FUNCTION_TYPE_TURN_ON_OR_OFF_CAMERA }
        val talkIndex = initItems.indexOfFirst { it.functionType == FunctionType.FUNCTION_TYPE_TALK }
        // Type 1 is the VAS cloud service item and type 9 the 4G item, matching the types
        // getItemWithType builds for them.
        val vasIndex = initItems.indexOfFirst { it.functionType == 1 }
        val fourGIndex = initItems.indexOfFirst { it.functionType == 9 }

        val text = AppEnv.APP.getString(R_2.string.prinodex_txt_bird_summon)
        val item = initItem(
            deviceId, text, 30, 0,
            com.landalia.impl_monitor.R.drawable.prinodex_selector_bird_summon, false, true
        )
        var index = initItems.size
        when {
            turnOnOffIndex != -1 -> {
                index = turnOnOffIndex + 1
            }

            talkIndex != -1 -> {
                index = talkIndex + 1
            }

            vasIndex != -1 -> {
                // Inserting at vasIndex - 1 puts the new item one slot ahead of the item that
                // precedes VAS; coerceAtLeast keeps the index at 0 when VAS is first in the list.
                index = (vasIndex - 1).coerceAtLeast(0)
            }

            fourGIndex != -1 -> {
                index = (fourGIndex - 1).coerceAtLeast(0)
            }

            else -> {
            }
        }
        // index never exceeds initItems.size, so add is within bounds for every branch, including
        // the empty-list case where it is 0.
        initItems.add(index, item)
    }

    /**
     * 添加智能语音
     */
    private fun addSmartVoiceItem(
        deviceId: String,
        initItems: MutableList<FunctionItem>
    ) {
        val isApMode =
            GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() ?: false
        val supportICS =
            GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                ?.devSupportICS(deviceId) ?: false
        RaltaraLogUtils.i(TAG, "addSmartVoiceItem isApMode:$isApMode, supportICS:$supportICS")
        if (isApMode || !supportICS) {
            return
        }
        val vasIndex = initItems.indexOfFirst { it.functionType == 1 }
        val fourGIndex = initItems.indexOfFirst { it.functionType == 9 }
        RaltaraLogUtils.i(
            TAG,
            "addSmartVoiceItem vasIndex:$vasIndex, fourGIndex:$fourGIndex"
        )
        val itemIndex = when {
            vasIndex == -1 -> fourGIndex
            else -> vasIndex
        }
        val index = when {
            itemIndex == -1 -> 1
            else -> itemIndex
        }

        val text = AppEnv.APP.getString(R_2.string.ai_smart_voice)
        val item = initItem(
            deviceId, text, 28, 0,
            com.landalia.impl_monitor.R.drawable.ic_monitor_smart_voice, false, true
        )
        item.vasOrFlowType = getPayServerStatus(deviceId, 28)
        val isAdd = initItems.any { it.functionType == 28 }
        if (!isAdd) {
            initItems.add(index + 1, item)
        }
    }

    /**
     * 三目竖屏分屏时补充常看位置和PTZ归位
     */
    private fun addThreePorSplitItems(
        deviceId: String,
        initItems: MutableList<FunctionItem>
    ) {
        val isApMode =
            GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() ?: false
        // AP mode skips both items entirely, regardless of permissions.
        if (isApMode) {
            return
        }
        val contact = DeviceUtils.getDeviceById(deviceId)
        val isPermission2 = contact != null && DevPermissionUtils.hasTPermissionCategory2(contact)
        val isOldPermissionMode = contact != null && DevPermissionUtils.isTOldPermissionMode(contact)
        val supportPtzReset =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.isSupportPtzReset(deviceId, 0) ?: false
        val presetItems = initItems.filter { it.functionType == FunctionType.FUNCTION_TYPE_SEE_POSITION }
        val resetItems = initItems.filter { it.functionType == FunctionType.FUNCTION_TYPE_PTZ_RESET }
        val ptzIndex = initItems.indexOfFirst { it.functionType == FunctionType.FUNCTION_TYPE_PTZ }
        RaltaraLogUtils.i(
            TAG,
            "addThreePorSplitItems presetIsEmpty:${presetItems.isEmpty()}, " +
                    "resetIsEmpty:${resetItems.isEmpty()}, ptzIndex:$ptzIndex"
        )
        // Each insertion checks its own type first, so calling this twice on the same list, as
        // initMonitorFunctionItems does through initItemsFromLocalData, adds nothing the second
        // time.
        if (presetItems.isEmpty() && (isPermission2 || isOldPermissionMode)) {
            initItems.add(
                ptzIndex + 1,
                initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.often_see_location), 25, 0,
                    R_2.drawable.icon_often_look, false, true, true
                )
            )
        }
        if (resetItems.isEmpty() && (isPermission2 || isOldPermissionMode) && supportPtzReset) {
            initItems.add(
                ptzIndex + 2,
                initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.AA2613), 26, 0,
                    R_2.drawable.icon_ptz_reset, false, true, true
                )
            )
        }
    }

    /**
     * Decides whether a saved layout can still be used: it builds the default list the same way a
     * fresh start would (normal items, smart voice, bird summon), parses the saved JSON and
     * compares only the item counts. Example: a saved layout of 6 items against 7 defaults,
     * because a new feature appeared, returns false and the caller falls back to defaults. Null or
     * unparsable JSON also returns false.
     */
    private fun checkLocalData(
        deviceId: String,
        functionItems: String,
        threeMonitorPorSplit: Boolean
    ): Boolean {
        val initItems = mutableListOf<FunctionItem>()
        initItemsNormal(deviceId, initItems, threeMonitorPorSplit)
        addSmartVoiceItem(deviceId, initItems)
        addBirdSummonItem(deviceId, initItems)
        val isHiddenVASBuy =
            GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                ?.devHideVas(deviceId) ?: false
        val localItems =
            GsonKit.jsonToEntity(functionItems, LocalSaveFunctionItems::class.java)?.localItems
        // 如果隐藏VAS的购买入口，但是本地保存的项里 还包含vas项，删除掉 再与 initItems 对比
        localItems?.removeIf {
            isHiddenVASBuy && (it.functionType == 1)
        }
        RaltaraLogUtils.i(
            TAG,
            "checkLocalData saveFunctionItems:$functionItems,\n initItems:$initItems"
        )
        return localItems != null && (initItems.size == localItems.size)
    }

    /**
     * 4G设备 增加 VAS 入口
     */
    private fun fourGAddVasItem(deviceId: String, initItems: MutableList<FunctionItem>) {
        if (!DeviceUtils.is4GDevice(deviceId)) {
            return
        }
        val contact = DeviceUtils.getDeviceById(deviceId)
        val isBuy = contact != null && DevPermissionUtils.hasBuyCloudPermission(contact)
        val isSupportVas =
            GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                ?.devSupportVas(deviceId) ?: true
        val fourGItem = initItems.firstOrNull { it.functionType == 9 }
        val vasItem = initItems.firstOrNull { it.functionType == 1 }

        if (fourGItem != null) {
            val index = initItems.indexOf(fourGItem)
            val text = AppEnv.APP.getString(R_2.string.vas_cloud_service)
            val item = initItem(
                deviceId, text, 1, 0,
                com.landalia.impl_monitor.R.drawable.select_function_vas, false, true
            )
            item.vasOrFlowType = getPayServerStatus(deviceId, 1)
            item.cornerUrl = contact?.vasCornerUrl
            if (isBuy && isSupportVas && vasItem == null) {
                initItems.add(index + 1, item)
            }
        }
    }

    /**
     * 获取功能项
     */
    private fun getItemWithType(
        deviceId: String,
        functionType: Int
    ): FunctionItem? {
        val isApMode =
            GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() ?: false

        val contact =
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.obtainDevInfoWithDevId(deviceId)
        val isHiddenVASBuy =
            GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                ?.devHideVas(deviceId) ?: false
        when (functionType) {
            0 -> {
                // 回放
                return initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.playback), 0, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_playback, false, true
                )
            }

            1 -> {
                if (isHiddenVASBuy) {
                    return null
                }
                //流量、套餐(明星通行证)
                val item = initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.vas_cloud_service), 1, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_vas, false, true
                )
                item.vasOrFlowType = getPayServerStatus(deviceId, 1)
                item.cornerUrl = contact?.vasCornerUrl
                return item
            }

            2 -> {
                return initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.white_light), 2, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_whitelight, false, true
                )
            }

            3 -> {
                // 驱离模式
                return initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.AA2473), 3, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_expel, false, true
                )
            }

            4 -> {
                // 激光
                val laserMode =
                    GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                        ?.getLaserMode(deviceId) ?: 1
                return initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.AA2414), 4, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_laser, 2 == laserMode, true
                )
            }

            5 -> {
                // 告警推送
                val pushStatus =
                    GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                        ?.getPushStatus(deviceId) ?: 0
                // Selected only when alerts are on, the pass alert type equals 3 and the push
                // status is negative; a missing API or a null reading makes the first two
                // comparisons false.
                val isPcl = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.isAlertOpen(deviceId) == true && (GwCompoMediator.getInstance()
                    .getCompoApi(IDevModelInfoApi::class.java)
                    ?.getPassAlertType(deviceId) == 3) && (pushStatus < 0)
                return initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.AA2014), 5, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_alarm, isPcl, true
                )
            }

            6 -> {
                // 夜视设置
                val isNightViewModeV2Enable =
                    GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                        ?.isSupportNightViewModeV2(deviceId) ?: false
                return initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.AA2348), 6, 0,
                    getNightResId(deviceId, isNightViewModeV2Enable), false, true, false,
                    isNightViewModeV2Enable
                )
            }

            7 -> {
                // 分享
                return initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.share), 7, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_share, false, true
                )
            }

            9 -> {
                // 4G 设备
                val item = initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.AA2280), 9, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_follow, false, true
                )
                item.vasOrFlowType = getPayServerStatus(deviceId, 9)
                item.cornerUrl = contact?.fourGCornerUrl
                return item
            }

            10 -> {
                // PTZ
                return initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.AA2647), 10, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_ptz, false, true
                )
            }

            11 -> {
                // 通话语音
                val isCall =
                    !isApMode && GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                        ?.getAudioMode(deviceId) == 1
                val isSupportAudioMode =
                    GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                        ?.isSupportAudioMode(deviceId) ?: false
                // The call icon needs both isCall and audio mode support; the text only looks at
                // isCall, so a call-mode device without audio mode support gets the call text with
                // the talk icon.
                val imageId = if (!isCall || !isSupportAudioMode) {
                    com.landalia.impl_monitor.R.drawable.ic_monitor_talk
                } else {
                    com.landalia.impl_monitor.R.drawable.ic_monitor_call
                }
                val text = AppEnv.APP.getString(
                    if (isCall) R_2.string.chat else R_2.string.AA2653
                )
                return initItem(deviceId, text, 11, 0, imageId, false, true)
            }

            12 -> {
                // 多屏同看
                return initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.multiple_same_screen), 12, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_multi, false, true
                )
            }

            17 -> {
                // 相册
                return initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.album), 17, 0,
                    com.landalia.impl_monitor.R.drawable.ic_monitor_album, false, true
                )
            }

            // 开启/关闭AI检测框
            18 -> {
                val openFrame =
                    (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                        ?.getShowFrameMode(deviceId)?.and(1) ?: 0) == 1
                return initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.AA2674), 18, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_ai_frame, openFrame, true
                )
            }

            // 开启/关闭人体检测框
            19 -> {
                val openFrame =
                    (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                        ?.getShowFrameMode(deviceId)?.and(1) ?: 0) == 1
                return initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.AA2673), 19, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_human_frame, openFrame, true
                )
            }

            20 -> {
                // 视频通话
                return initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.AA2737), 20, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_video_call, false, true
                )
            }

            //全景模式切换
            21 -> {
                return initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.display_mode), 21, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_panorama, false, true
                )
            }

            //AI盒子
            22 -> {
                return initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.ai_box_model), 22, 0,
                    R_2.drawable.icon_ai_function_bar_model, false, true
                )
            }

            // 常看位置
            25 -> {
                return initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.often_see_location), 25, 0,
                    R_2.drawable.icon_often_look, false, true
                )
            }

            // PTZ归位
            26 -> {
                return initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.AA2613), 26, 0,
                    R_2.drawable.icon_ptz_reset, false, true
                )
            }

            27 -> {
                // 开锁
                return initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.open_door), 27, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_open_lock, false, true
                )
            }

            28 -> {
                // AI智能语音
                val item = initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.ai_smart_voice), 28, 0,
                    com.landalia.impl_monitor.R.drawable.ic_monitor_smart_voice, false, true
                )
                item.vasOrFlowType = getPayServerStatus(deviceId, 28)
                return item
            }

            29 -> {
                // turnOnOrOffCamera
                val cameraOnStatus =
                    GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                        ?.hasOpenCamera(deviceId) == CameraOnStatus.OPEN
                val textId = if (cameraOnStatus) {
                    R_2.string.prinodex_turn_off_camera
                } else {
                    R_2.string.prinodex_turn_on_camera
                }
                return initItem(
                    deviceId, AppEnv.APP.getString(textId), 29, 0,
                    com.landalia.impl_monitor.R.drawable.prinodex_icon_selector_turnoroff_camera,
                    cameraOnStatus, true
                )
            }

            30 -> {
                // 驱鸟
                return initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.prinodex_txt_bird_summon), 30, 0,
                    com.landalia.impl_monitor.R.drawable.prinodex_selector_bird_summon, false, true
                )
            }

            else -> return null
        }
    }

    /**
     * Produces the payload for writeNightViewMode. Outside AP mode it is just the mode number as
     * text, e.g. "2". In AP mode, when the writable video parameters are available, it stamps them
     * with the current Unix time in seconds, sets the new mode and serializes the whole object; if
     * serializing yields null it falls back to the plain number.
     */
    private fun getNightViewJson(deviceId: String, nightViewMode: Int): String {
        val isApMode =
            GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() ?: false
        var nightVisionCtlJson = nightViewMode.toString()
        if (isApMode) {
            val videoParam =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getProWritable(deviceId)
                    ?.videoParam
            if (videoParam != null) {
                videoParam.time = (System.currentTimeMillis() / 1000).toInt()
                videoParam.param.nightViewMode = nightViewMode
                nightVisionCtlJson = GsonUtils.entity2Json(videoParam) ?: nightViewMode.toString()
            }
        }
        return nightVisionCtlJson
    }

    /**
     * Returns the listeners registered for the device, or an empty list for a null id or an
     * unknown device, so callers can iterate without null checks.
     */
    private fun getNotifyMonitorDataChangedListenerList(deviceId: String?): ArrayList<OnNotifyMonitorDataChangedListener> {
        if (deviceId == null) return ArrayList<OnNotifyMonitorDataChangedListener>()
        return NotifyMonitorManager.getNotifyMonitorDataChangedListenerList(deviceId)
            ?: ArrayList<OnNotifyMonitorDataChangedListener>()
    }

    /**
     * Picks the badge text for a paid service from an expiry in Unix seconds. Zero gives AA2165; a
     * past expiry gives AA2172; an expiry within the next 604800 seconds (seven days) gives
     * AA2164; anything further out gives an empty string. Example with now = 1,000,000: expiry
     * 990,000 gives AA2172, 1,086,400 gives AA2164, 1,700,000 gives "". An expiry equal to now
     * falls through to the empty string.
     */
    private fun getShowType(expireTime: Long): String {
        val now = System.currentTimeMillis() / 1000
        return if (expireTime == 0L) {
            AppEnv.APP.getString(R_2.string.AA2165)
        } else {
            if (now > expireTime) {
                AppEnv.APP.getString(R_2.string.AA2172)
            } else {
                // 7 天内到期
                if (expireTime > now
                    && expireTime - now <= 604800L
                ) {
                    AppEnv.APP.getString(R_2.string.AA2164)
                } else {
                    ""
                }
            }
        }
    }

    /**
     * Asks the device for its white light state and pushes the answer to every registered
     * listener; errors are ignored, so listeners keep their previous state.
     */
    private fun getWhiteLightStatus(deviceId: String) {
        GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)
            ?.getWhiteLightStatus(deviceId, object : OnPenetrateListener<Boolean> {
                override fun onPenetrateSuccess(isOpen: Boolean) {
                    RaltaraLogUtils.i(TAG, "getWhiteLightStatus isOpen:$isOpen")
                    getNotifyMonitorDataChangedListenerList(deviceId).forEach {
                        it.onWhiteLightStatusChanged(deviceId, isOpen)
                    }
                }

                override fun onPenetrateError(errorCode: Int) {

                }
            })
    }

    /**
     * Opens the 4G traffic page. A missing plugin API takes the same path as the Prinodex app:
     * query the card and only toggle the loading state, without passing the result on.
     */
    private fun goToV4g(deviceId: String) {
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        // Hosts other than the Prinodex app open their own traffic page. Prinodex queries the card and
        // only drives the loading state.
        if (pluginApi != null && !pluginApi.isPrinodexApp) {
            pluginApi.openTrafficPage(deviceId)
        } else {
            loadDialogState.postValue(2)
            IoTAccountMgrHttp.queryCard(deviceId.strToLong(), object : SubscriberListener {
                override fun onStart() {
                }

                override fun onSuccess(t: JsonObject) {
                    loadDialogState.postValue(1)
                }

                override fun onFail(e: Throwable) {
                    loadDialogState.postValue(1)
                }
            })
        }
    }

    /**
     * 初始化item
     */
    private fun initItem(
        deviceId: String, text: String, functionType: Int, itemCode: Int, resId: Int,
        isOpen: Boolean, isEnable: Boolean, isHidePtzExpand: Boolean = false,
        isNewNightVision: Boolean = false, lock: Boolean = false
    ): FunctionItem {
        val item = FunctionItem()
        item.deviceId = deviceId
        item.functionType = functionType
        item.itemCode = itemCode
        item.imageResId = resId
        item.select = isOpen
        item.enable = isEnable
        item.text = text
        item.isHidePtzExpand = isHidePtzExpand
        item.isNewNightVision = isNewNightVision
        item.lock = lock
        return item
    }

    /**
     * 初始化缓存数据
     */
    private fun initItemsFromLocalData(
        deviceId: String,
        functionItems: String, juXingFunctionList: MutableList<FunctionItem>,
        threeMonitorPorSplit: Boolean = false
    ) {
        val localSaveFunctionItems = GsonKit.jsonToEntity(functionItems, LocalSaveFunctionItems::class.java)
        if (localSaveFunctionItems?.localItems != null) {
            localSaveFunctionItems.localItems?.forEach {
                if (it.functionType != null && FunctionType.FUNCTION_TYPE_PRESET != it.functionType) {
                    val item = getItemWithType(deviceId, it.functionType!!)
                    if (item != null) {
                        juXingFunctionList.add(item)
                    }
                }
            }
        } else {
            initItemsNormal(deviceId, juXingFunctionList)
        }
        if (threeMonitorPorSplit) {
            addThreePorSplitItems(deviceId, juXingFunctionList)
        }
        fourGAddVasItem(deviceId, juXingFunctionList)
        // 开锁功能
        if (juXingFunctionList.filter { it.functionType == FunctionType.FUNCTION_TYPE_LOCK }.isEmpty()
            && DeviceFunctionUtils.supportOpenLock(deviceId)
        ) {
            juXingFunctionList.add(
                initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.open_door), 27, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_open_lock, false, true
                )
            )
        }
    }

    /**
     * 创建正常显示的数据
     */
    private fun initItemsNormal(
        deviceId: String,
        juXingFunctionList: MutableList<FunctionItem>,
        threeMonitorPorSplit: Boolean = false
    ) {
        val contact = DeviceUtils.getDeviceById(deviceId)
        RaltaraLogUtils.i(TAG, "initItemsNormal.contact=$contact")
        val isMaster = contact != null && DevPermissionUtils.isMaster(contact)
        val isPermission2 = contact != null && DevPermissionUtils.hasTPermissionCategory2(contact)
        val supportPlayback =
            contact != null && DevPermissionUtils.hasPlaybackPermission(contact)
        val isBuyCloud = contact != null && DevPermissionUtils.hasBuyCloudPermission(contact)
        val isSupportVas =
            GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                ?.devSupportVas(deviceId) ?: true
        val isHiddenVASBuy =
            GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                ?.devHideVas(deviceId) ?: false
        val isOldPermissionMode = contact != null && DevPermissionUtils.isTOldPermissionMode(contact)
        val isApMode =
            GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() ?: false
        RaltaraLogUtils.i(
            TAG, "isApMode:" + isApMode + ",isMaster:" + isMaster
                    + ",permission2:" + isPermission2 + ",oldPermissionMode:" + isOldPermissionMode + ",supportPlayback:" + supportPlayback
        )
        // Panorama devices get the display mode item in place of PTZ; the two are never both added
        // here.
        if (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.isPanoDev(deviceId) == true
        ) {
            // 全景切换
            juXingFunctionList.add(
                initItem(
                    deviceId, AppEnv.APP.getString(
                        R_2.string.display_mode
                    ),
                    21, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_panorama, false, true
                )
            )
        } else {
            if (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.isSupportPtz(deviceId) == true && (isPermission2 || isOldPermissionMode)
            ) {
                juXingFunctionList.add(
                    initItem(
                        deviceId, AppEnv.APP.getString(R_2.string.AA2647), 10, 0,
                        com.landalia.impl_monitor.R.drawable.select_function_ptz, false, true
                    )
                )
            }
        }

        // 是否显示音频切换按钮
        if (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.isSupportTalk(deviceId) == true
            && (isPermission2 || isOldPermissionMode)
        ) {
            val isCall =
                !isApMode && GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getAudioMode(deviceId) == 1
            val isSupportAudioMode =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.isSupportAudioMode(deviceId) ?: false
            val imageId = if (!isCall || !isSupportAudioMode) {
                com.landalia.impl_monitor.R.drawable.ic_monitor_talk
            } else {
                com.landalia.impl_monitor.R.drawable.ic_monitor_call
            }
            val text = AppEnv.APP.getString(
                if (isCall) R_2.string.chat else R_2.string.AA2653
            )
            juXingFunctionList.add(initItem(deviceId, text, 11, 0, imageId, false, true))
        }

        // 是否增加turnOnOrOffCamera
        if (isMaster && GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.supportTurnOnOff(deviceId) == true && !isApMode
        ) {
            val cameraOnStatus =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.hasOpenCamera(deviceId) == CameraOnStatus.OPEN
            val textId = if (cameraOnStatus) {
                R_2.string.prinodex_turn_off_camera
            } else {
                R_2.string.prinodex_turn_on_camera
            }
            juXingFunctionList.add(
                initItem(
                    deviceId, AppEnv.APP.getString(textId), 29, 0,
                    com.landalia.impl_monitor.R.drawable.prinodex_icon_selector_turnoroff_camera,
                    cameraOnStatus, true
                )
            )
        }

        // 是否增加 双向呼叫功能
        if (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.devSupportVideoCall(deviceId) == true
            && (isPermission2 || isOldPermissionMode)
        ) {
            juXingFunctionList.add(
                initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.AA2737), 20, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_video_call, false, true
                )
            )
        }

        // 4G follow and VAS are both skipped in AP mode; VAS additionally needs cloud purchase
        // permission, VAS support and an unhidden purchase entry.
        if (!isApMode) {
            if (DeviceUtils.is4GDevice(deviceId)) {
                //4G设备只增加 跟随功能
                val item = initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.AA2280), 9, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_follow, false, true
                )
                item.vasOrFlowType = getPayServerStatus(deviceId, 9)
                item.cornerUrl = contact?.fourGCornerUrl
                juXingFunctionList.add(item)
            }
            if (isBuyCloud && isSupportVas && !isHiddenVASBuy) {
                //流量、套餐(明星通行证)
                val item = initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.vas_cloud_service), 1, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_vas, false, true
                )
                item.vasOrFlowType = getPayServerStatus(deviceId, 1)
                item.cornerUrl = contact?.vasCornerUrl
                juXingFunctionList.add(item)
            }
        }

        if (contact?.isSupportAiBox() == 1) {
            //AI盒子
            juXingFunctionList.add(
                initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.ai_box_model), 22, 0,
                    R_2.drawable.icon_ai_function_bar_model, false, true
                )
            )
        }

        if (supportPlayback) {
            // 是否增加回放功能
            juXingFunctionList.add(
                initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.playback), 0, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_playback, false, true
                )
            )
        }

        if (DeviceFunctionUtils.supportOpenLock(deviceId)) {
            // 开锁功能
            juXingFunctionList.add(
                initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.open_door), 27, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_open_lock, false, true
                )
            )
        }

        // 白光灯/探照灯
        if (DeviceFunctionUtils.supportWhiteLight(deviceId)) {
            juXingFunctionList.add(
                initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.white_light), 2, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_whitelight, false, true
                )
            )
        }

        val isAutoShowNightView =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.isSupportAutoNightView(deviceId) ?: false
        val isNightViewModeV2Enable =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.isSupportNightViewModeV2(deviceId) ?: false
        val isOpenNightView =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.isSupportNightView(deviceId) ?: false
        // Night view needs one of three support flags (the V2 flag only counts outside AP mode)
        // plus category-2 permission and master rights.
        if ((isAutoShowNightView || isOpenNightView || (isNightViewModeV2Enable && !isApMode))
            && isPermission2 && isMaster
        ) {
            // 夜视模式
            juXingFunctionList.add(
                initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.AA2348), 6, 0,
                    getNightResId(deviceId, isNightViewModeV2Enable), false, true, false, isNightViewModeV2Enable
                )
            )
        }

        // 驱离
        if (DeviceFunctionUtils.supportExpel(deviceId)) {
            // 驱离模式
            juXingFunctionList.add(
                initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.AA2473), 3, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_expel, false, true
                )
            )
        }

        // 是否显示智能检测框选项
        val isFaceSwitchSupport: Boolean? =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.supportFrame(deviceId)
        val isHumanSwitchSupport: Boolean? =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.supportHumanFrame(deviceId)
        val openMainDetect =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.hasOpenMainSwitchShowFrame(deviceId) ?: false
        val openMainState =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.isAlertOpen(deviceId) ?: false
        // At most one frame item is added: AI frame (type 18) wins when face frame support is
        // reported, otherwise human frame (type 19). It is selected only when both the main frame
        // switch and alerts are on.
        if ((isFaceSwitchSupport == true || isHumanSwitchSupport == true) && isPermission2 && !isApMode && isMaster) {
            val text = if (isFaceSwitchSupport == true) {
                AppEnv.APP.getString(R_2.string.AA2674) // 开启/关闭AI检测框
            } else {
                AppEnv.APP.getString(R_2.string.AA2673) // 开启/关闭人体检测
            }
            juXingFunctionList.add(
                initItem(
                    deviceId, text,
                    if (isFaceSwitchSupport == true) 18 else 19, 0,
                    if (isFaceSwitchSupport == true) {
                        com.landalia.impl_monitor.R.drawable.select_function_ai_frame
                    } else {
                        com.landalia.impl_monitor.R.drawable.select_function_human_frame
                    },
                    openMainDetect && openMainState, true
                )
            )
        }

        if (DeviceFunctionUtils.supportLaser(deviceId)) {
            // 激光
            val laserMode = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.getLaserMode(deviceId) ?: 1
            juXingFunctionList.add(
                initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.AA2414), 4, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_laser, 2 == laserMode, true
                )
            )
        }
        // The alarm push item is added for every device outside AP mode, with no support or
        // permission check.
        if (!isApMode) {
            // 告警推送
            val pushStatus = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.getPushStatus(deviceId) ?: 0
            val isAlert = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.isAlertOpen(deviceId) == true &&
                    GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                        ?.getPassAlertType(deviceId) == 3 &&
                    pushStatus < 0

            juXingFunctionList.add(
                initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.AA2014), 5, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_alarm, isAlert, true
                )
            )
        }
        val disableMultiLiveView =
            GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                ?.disableMultiLiveView() ?: false
        if (!isApMode && !disableMultiLiveView) {
            // 多屏同看
            juXingFunctionList.add(
                initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.multiple_same_screen), 12, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_multi, false, true
                )
            )
        }
        // The album item appears only in AP mode, which is where multi-screen and share are left
        // out.
        if (isApMode) {
            // 相册
            juXingFunctionList.add(
                initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.album), 17, 0,
                    com.landalia.impl_monitor.R.drawable.ic_monitor_album, false, true
                )
            )
        }

        if (isMaster && !isApMode) {
            // 分享
            juXingFunctionList.add(
                initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.share), 7, 0,
                    com.landalia.impl_monitor.R.drawable.select_function_share, false, true
                )
            )
        }
    }

    /**
     * 是否支持新的白光灯功能：即使用PWM单独控制白光灯
     */
    private fun isSupportNewWhiteLight(deviceId: String): Boolean {
        return GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
            ?.isSupportPWM(deviceId) ?: false
    }

    /**
     * Sends an unlock command through the penetrate API; both outcomes clear the loading state and
     * show a short toast. With no penetrate API nothing is sent and the loading state stays at 2.
     */
    private fun openLock(deviceId: String) {
        loadDialogState.postValue(2)
        GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)
            ?.switLockStatus(deviceId, LockStatus.OPEN, object : OnPenetrateListener<String> {
                override fun onPenetrateSuccess(t: String) {
                    loadDialogState.postValue(1)
                    GwToast.showShort(R_2.string.open_lock_success)
                }

                override fun onPenetrateError(errorCode: Int) {
                    loadDialogState.postValue(1)
                    GwToast.showShort(R_2.string.open_lock_failed)
                }
            })
    }

    /**
     * 开关推送
     */
    private fun openOrClosePush(item: FunctionItem, position: Int) {
        val deviceId = item.deviceId ?: return
        if (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.isAlertOpen(deviceId) != true
        ) {
            showCommonDialogLD.postValue(CommonDialogType.TYPE_ALERT)
            return
        }
        loadDialogState.postValue(2)
        GwCompoMediator.getInstance().getCompoApi(INordaRelApi::class.java)
            ?.alertPushSwitch(
                deviceId,
                position,
                true
            ) { isSuccess: Boolean ->
                loadDialogState.postValue(1)
                if (isSuccess) {
                    item.select = !item.select
                }
            }
    }

    /**
     * Cancels any earlier query so only one is active, then posts the alarm id with a null detail
     * to birdDetailLd.
     */
    private fun queryBirdDetail(eventInfo: EventInfo) {
        queryBirdJob?.cancel()
        queryBirdJob = viewModelScope.launch {
            birdDetailLd.postValue(eventInfo.alarmId to null)
        }
    }

    /**
     * Wraps the playback entrance request as a cold Flow that emits exactly one Boolean, true only
     * when the response's entrance display flag is true, and then closes. awaitClose keeps the
     * producer alive until a callback closes it, so the collector in clickFunctionItem finishes
     * after the one value. The account manager from the component API is used when present, else
     * the default instance.
     */
    private fun queryCloudPlaybackWeb(deviceId: String): Flow<Boolean> {
        return callbackFlow {
            loadDialogState.postValue(2)
            val accountMgr = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
                ?: AccountMgrInstance.YOSEE.get()
            accountMgr.httpService.playBackEntrance(deviceId, object : SubscriberListener {
                override fun onStart() {
                }

                override fun onSuccess(t: JsonObject) {
                    loadDialogState.postValue(1)
                    val entity = GsonKit.jsonToEntity(t.toString(), PlaybackEntranceEntity::class.java)
                    trySend(entity?.entrance?.display == true)
                    close()
                }

                override fun onFail(e: Throwable) {
                    loadDialogState.postValue(1)
                    trySend(false)
                    close()
                }
            })
            awaitClose()
        }
    }

    /**
     * Sends the expel command with data type "2" to turn on and "1" to turn off. On success it
     * publishes the device id and requested state to expelModeChangedLD; on failure it only shows
     * an error toast, so observers see no change.
     */
    private fun sendExpelMode(deviceId: String, turnOn: Boolean) {
        val dataType = if (turnOn) {
            "2"
        } else {
            "1"
        }
        loadDialogState.postValue(2)
        IotDeviceActionUtils.getInstance().actionExpelCtrl(
            deviceId, dataType, object : IotDeviceActionUtils.OnDeviceActionListener {
                override fun onActionSuccess() {
                    loadDialogState.postValue(1)
                    expelModeChangedLD.postValue(
                        mapOf(KEY_DEVICE_ID to deviceId, KEY_OPEN_EXPEL to turnOn)
                    )
                }

                override fun onActionFailed(errorCode: Int, errorMsg: String) {
                    loadDialogState.postValue(1)
                    GwToast.showShort(R_2.string.operator_error)
                }
            }
        )
    }

    /**
     * Opens the AI box web page for the contact with the source tag "monitor_ai_box".
     */
    private fun skipAiBoxJumpPath(contact: Contact) {
        GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
            ?.openAiBaoBoxWebView(
                AppEnv.APP, contact.contactId,
                "monitor_ai_box", null, "", contact
            )
    }

    /**
     * Same entrance request as queryCloudPlaybackWeb, but on success it starts the playback screen
     * directly with the cloud flag; on failure it only clears the loading state.
     */
    private fun supportPlaybackWeb(deviceId: String) {
        loadDialogState.postValue(2)
        val accountMgr = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr
            ?: AccountMgrInstance.YOSEE.get()
        accountMgr.httpService.playBackEntrance(deviceId, object : SubscriberListener {
            override fun onStart() {
            }

            override fun onSuccess(t: JsonObject) {
                loadDialogState.postValue(1)
                val entity = GsonKit.jsonToEntity(t.toString(), PlaybackEntranceEntity::class.java)
                val showCloud = entity?.entrance?.display == true
                GwCompoMediator.getInstance().getCompoApi(IPlaybackCompoApi::class.java)
                    ?.startPlaybackActivity(AppEnv.APP, deviceId, showCloud)
            }

            override fun onFail(e: Throwable) {
                loadDialogState.postValue(1)
            }
        })
    }

    /**
     * Turns expel mode on or off. When the model says white light is not enabled and intercept is
     * true, turning on is refused with the disable dialog; turning off always goes through. A
     * missing model API counts as enabled.
     */
    fun changeExpelMode(deviceId: String, open: Boolean, intercept: Boolean) {
        val isEnableWhiteLight =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.enableWhiteLight(deviceId) ?: true
        if (!isEnableWhiteLight && intercept && open) {
            showLowBatteryDisableDialogLD.postValue(
                DisableFunctionEntity(
                    DisableFunctionType.EXPEL, deviceId,
                    open
                )
            )
            return
        }
        sendExpelMode(deviceId, open)
    }

    /**
     * Switching the frame off goes straight to frameModeChangedLD. Switching on first asks
     * DevShowFrameUtils to fill a list of options; when it returns 0 with a non-empty list the
     * options dialog is shown and the change waits for the user. Any other result, or an empty
     * list, posts the new state.
     */
    fun changeFrameMode(deviceId: String, open: Boolean) {
        val list = ArrayList<PageItemEntity>()
        val frameResult = if (open) {
            DevShowFrameUtils.getAiFrameMode(deviceId, list)
        } else {
            0
        }
        RaltaraLogUtils.i(TAG, "changeFrameMode:$frameResult")
        if (list.isNotEmpty() && frameResult == 0) {
            showMonitorAIDialogLD.postValue(list)
            loadDialogState.postValue(1)
            return
        }
        viewModelScope.launch {
            frameModeChangedLD.postValue(open)
        }
    }

    /**
     * Sends laser mode 2 to turn on and 1 to turn off. On success the cached action's laser value
     * is updated and refreshed so later reads of getLaserMode agree, then the new state goes to
     * showLaserStateOpen and to every listener. Failure only shows an error toast.
     */
    fun changeLaserMode(deviceId: String, isOpen: Boolean) {
        loadDialogState.postValue(2)
        val laserMode = if (isOpen) {
            2
        } else {
            1
        }
        IotDeviceActionUtils.getInstance().actionLaserMode(
            deviceId, laserMode.toString(),
            object : IotDeviceActionUtils.OnDeviceActionListener {
                override fun onActionSuccess() {
                    loadDialogState.postValue(1)
                    val action =
                        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                            ?.getAction(deviceId)
                    if (action != null) {
                        action.laserCtrl?.let {
                            it.intVal = laserMode
                            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                                ?.refreshAction(deviceId, action)
                        }
                    }
                    val onNotifyMonitorDataChangedListenerList =
                        getNotifyMonitorDataChangedListenerList(deviceId)
                    _showLaserStateOpen.postValue(isOpen)
                    onNotifyMonitorDataChangedListenerList.forEach {
                        it.onLaserStatusChanged(deviceId, isOpen)
                    }
                }

                override fun onActionFailed(errorCode: Int, errorMessage: String) {
                    loadDialogState.postValue(1)
                    GwToast.showShort(R_2.string.operator_error)
                }
            })
    }


    /**
     * Reads the current laser mode (1 when unknown). Mode 1 with the warning still enabled shows
     * the confirmation dialog. Otherwise it toggles: mode 2 turns the laser off, and mode 1 or any
     * other value turns it on.
     */
    fun changeLaserOrShowLaserDialog(deviceId: String) {

        val laserMode =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.getLaserMode(deviceId) ?: 1
        if (1 == laserMode && !MonitorKeyValueKit.getNotMindOpenLaser()) {
            showLaserDialogLD.postValue(deviceId)
        } else {
            changeLaserMode(deviceId, 2 != laserMode)
        }
    }


    /**
     * 夜视切换
     */
    fun changeNightMode(deviceId: String, mode: Int, listener: (Boolean) -> Unit) {
        loadDialogState.postValue(2)
        val isApMode =
            GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() ?: false
        IotDeviceWriteUtils.getInstance().writeNightViewMode(
            deviceId, isApMode, getNightViewJson(deviceId, mode),
            object : IotDeviceWriteUtils.OnDeviceWriteListener {
                override fun onWriteSuccess() {
                    loadDialogState.postValue(1)
                    listener.invoke(true)
                }

                override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
                    loadDialogState.postValue(1)
                    listener.invoke(false)
                }
            }
        )
    }

    /**
     * Refuses with the disable dialog only when the model explicitly reports white light as not
     * enabled; a missing API lets the change proceed. PWM devices hand the state to the listeners'
     * own white light view. Other devices send the switch command and then re-query the real state
     * in both callbacks, so listeners end up with the device's actual state even after a failure.
     */
    fun changeWhiteLight(deviceId: String, isOpen: Boolean) {
        val isDisableWhiteLight =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.enableWhiteLight(deviceId) == false
        if (isDisableWhiteLight) {
            showLowBatteryDisableDialogLD.postValue(
                DisableFunctionEntity(DisableFunctionType.WHITE_LIGHT, deviceId, isOpen)
            )
            return
        }
        val listenerList = getNotifyMonitorDataChangedListenerList(deviceId)
        if (isSupportNewWhiteLight(deviceId)) {
            listenerList.forEach {
                it.showWhiteLightView(isOpen)
            }
        } else {
            loadDialogState.postValue(2)
            GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)
                ?.changeWhiteLightMode(deviceId, isOpen, object : OnPenetrateListener<String> {
                    override fun onPenetrateSuccess(t: String) {
                        getWhiteLightStatus(deviceId)
                        loadDialogState.postValue(1)
                    }

                    override fun onPenetrateError(errorCode: Int) {
                        getWhiteLightStatus(deviceId)
                        loadDialogState.postValue(1)
                    }
                })
        }
    }


    /**
     * Maps the V2 night view bit field to a mode from 1 to 4 by testing bits 1, 2, 3 and 4 in that
     * order and taking the first one that reads 1. If bits 2 and 3 both read 1 the result is 2; if
     * none read 1, or the API is missing, the result is 1.
     */
    fun getCurrentNightVisionMode(deviceId: String): Int {
        val curVal =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.getNightViewModeV2(deviceId) ?: 0
        return when {
            BitUtils.getBitValue(curVal, 1) == 1 -> 1
            BitUtils.getBitValue(
                curVal,
                2
            ) == 1 -> 2

            BitUtils.getBitValue(
                curVal,
                3
            ) == 1 -> 3

            BitUtils.getBitValue(
                curVal,
                4
            ) == 1 -> 4

            else -> 1
        }
    }

    /**
     * 获取当前夜视模式图标
     */
    fun getNightResId(deviceId: String, isNightViewModeV2Enable: Boolean): Int {
        return if (isNightViewModeV2Enable) {
            when (getCurrentNightVisionMode(deviceId)) {
                2 -> R_2.drawable.icon_color_night_model
                3 -> R_2.drawable.icon_auto_night_model
                4 -> R_2.drawable.icon_close_night_model
                else -> R_2.drawable.icon_black_white_night_model
            }
        } else {
            val nightVisionMode =
                GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.getNightViewMode(deviceId) ?: 0
            when (nightVisionMode) {
                0 -> com.landalia.impl_monitor.R.drawable.ic_monitor_night_auto
                2 -> com.landalia.impl_monitor.R.drawable.ic_monitor_night_on
                else -> com.landalia.impl_monitor.R.drawable.ic_monitor_night_off
            }
        }
    }

    /**
     * Turns a label from the night view picker back into a mode number: AA2665 gives 0, AA2667
     * gives 2, and any other text, including AA2666, gives 1.
     */
    fun getNightViewModeWithTxt(txt: String): Int {
        val nightViewIndex = when {
            txt == AppEnv.APP.getString(
                R_2.string.AA2665
            ) -> 0

            txt == AppEnv.APP.getString(
                R_2.string.AA2667
            ) -> 2

            else -> 1
        }
        return nightViewIndex
    }


    /**
     * 功能按钮左上角状态显示
     */
    fun getPayServerStatus(deviceId: String, itemType: Int): String {
        val contact = DeviceUtils.getDeviceById(deviceId)
        contact?.let {
            return when {
                1 == itemType -> {
                    if (it.isSupportVas) getShowType(it.vasExpireTime) else ""
                }

                9 == itemType ->
                    if (it.isSupport4g) getShowType(it.fourGExpireTime) else ""

                28 == itemType -> getShowType(it.icsEndTime.toLong())
                else -> ""
            }
        }
        return ""
    }

    /**
     * Finds the picker row for the current older-style mode by looking its label up in
     * initNightViewItems. Example: without auto support the rows are [AA2666, AA2667], so mode 2
     * gives 1 and mode 0 gives -1 because AA2665 is not in the list. Modes outside 0 to 2 give 0.
     */
    fun getSelectNightViewSelectPos(deviceId: String): Int {
        val nightViewMode =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.getNightViewMode(deviceId) ?: 0
        val items = initNightViewItems(deviceId)
        return when (nightViewMode) {
            0 -> {
                items.indexOf(AppEnv.APP.getString(R_2.string.AA2665))
            }

            1 -> {
                items.indexOf(AppEnv.APP.getString(R_2.string.AA2666))
            }

            2 -> {
                items.indexOf(AppEnv.APP.getString(R_2.string.AA2667))
            }
            else -> 0
        }
    }


    //初始化列表功能项
    fun initMonitorFunctionItems(
        deviceId: String,
        edit: Boolean,
        threeMonitorPorSplit: Boolean = false
    ): MutableList<FunctionItem> {
        val contact = DeviceUtils.getDeviceById(deviceId)
        val isMaster = contact != null && DevPermissionUtils.isMaster(contact)
        val isApMode =
            GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode() ?: false
        if (!isMaster) {
            // 访客权限变化时清空本地保存的功能项
            val lastPermission = MonitorKeyValueKit.monitorKeyValueService
                ?.getLong("visitor_last_permission", 0L)
            val currPermission = contact?.permission ?: 0L
            val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
                ?.getUserId() ?: ""
            // A null reading, which happens when the key-value service is missing, also clears the
            // saved layout, so in that case the layout is cleared on every call.
            if (lastPermission == null || lastPermission != currPermission) {
                MonitorKeyValueKit.saveFunctionItems(deviceId, userId, "")
                MonitorKeyValueKit.monitorKeyValueService
                    ?.writeData("visitor_last_permission", currPermission)
            }
        }

        // 重新获取一下数据
        val juXingFunctionList = mutableListOf<FunctionItem>()
        val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
            ?.getUserId() ?: ""
        val functionItems = MonitorKeyValueKit.getFunctionItems(deviceId, userId)
        val isCheckLocalData = checkLocalData(deviceId, functionItems, threeMonitorPorSplit)
        RaltaraLogUtils.i(
            TAG, "initMonitorFunctionItems: ${TextUtils.isEmpty(functionItems)}, " +
                    "isApMode: $isApMode, isCheckLocalData: $isCheckLocalData"
        )
        // An empty saved string is checked here as well, though checkLocalData already returns
        // false when nothing can be parsed.
        if (TextUtils.isEmpty(functionItems) || isApMode || !isCheckLocalData) {
            initItemsNormal(deviceId, juXingFunctionList, threeMonitorPorSplit)
        } else {
            initItemsFromLocalData(deviceId, functionItems, juXingFunctionList, threeMonitorPorSplit)
        }
        if (threeMonitorPorSplit) {
            addThreePorSplitItems(deviceId, juXingFunctionList)
        }
        addSmartVoiceItem(deviceId, juXingFunctionList)
        addBirdSummonItem(deviceId, juXingFunctionList)
        // The edit item is type 8 with item code 1 and no text, and always sits at the end of the
        // list.
        if (!edit && !isApMode) {
            // 编辑
            juXingFunctionList.add(
                initItem(
                    deviceId, "", 8, 1,
                    com.landalia.impl_monitor.R.drawable.ic_monitor_edit,
                    isOpen = false,
                    isEnable = true
                )
            )
        }

        // 获取设备白光灯开启的状态
        getWhiteLightStatus(deviceId)
        RaltaraLogUtils.i(TAG, "initMonitorFunctionItems: " + juXingFunctionList.size)
        return juXingFunctionList
    }

    /**
     * 初始化夜视模式
     */
    fun initNightViewItems(deviceId: String): List<String> {
        val items = arrayListOf<String>()
        // 是否可切换灯光自动状态
        val isAutoShowNightView =
            GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.isSupportAutoNightView(deviceId) ?: false
        if (isAutoShowNightView) {
            items.add(AppEnv.APP.getString(R_2.string.AA2665))
        }
        items.add(AppEnv.APP.getString(R_2.string.AA2666))
        items.add(AppEnv.APP.getString(R_2.string.AA2667))
        return items
    }


    /**
     * 回放事件的功能项
     */
    suspend fun initPlaybackFunctionItems(
        deviceId: String,
        eventInfo: EventInfo
    ): MutableList<FunctionItem> {
        val juXingFunctionList = mutableListOf<FunctionItem>()
        val supportBis = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
            ?.devSupportBIS(deviceId) ?: false
        // A missing pay server API is treated as not activated, which makes the lookup below post
        // a null detail.
        val isServerStatus = GwCompoMediator.getInstance()
            .getCompoApi(IDevPayServerApi::class.java)?.devBISStatus(deviceId)
            ?: IDevPayServerApi.ServerType.NOT_ACTIVATED
        val isBirdEvent = eventInfo.alarmTypes.contains(110) && supportBis
        if (isBirdEvent) {
            juXingFunctionList.add(
                initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.prinodex_txt_bird_identify),
                    31, 0,
                    com.landalia.impl_monitor.R.drawable.prinodex_ic_monitor_function_bird,
                    false, true
                ).apply {
                    alarmId = eventInfo.alarmId
                    lock = false
                }
            )
        }
        val aiDefinitionApi = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java)
        if (aiDefinitionApi != null && aiDefinitionApi.displayable(deviceId)) {
            // The injected getter wins when it is set and returns a value; otherwise the
            // entitlement comes straight from the AI definition API. The item is locked when that
            // entitlement says there is none.
            val info = getAiEntitlementInfo?.invoke() ?: aiDefinitionApi.getAIEntitlementInfo(deviceId)
            // Selection comes from the injected LiveData's current value, so it is false until
            // that LiveData holds a value.
            val isOpen = aiEnableFunc?.invoke()?.value ?: false
            juXingFunctionList.add(
                initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.prinodex_text_ai_definition),
                    32, 0,
                    com.landalia.impl_monitor.R.drawable.selector_funtion_ai_definition,
                    isOpen, true
                ).apply {
                    aiEntitlementInfo = info
                    lock = !info.hasEntitlement()
                }
            )
        }
        val isPrinodex = inPrinodexApp(GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java))
        if (isPrinodex) {
            juXingFunctionList.add(
                initItem(
                    deviceId, AppEnv.APP.getString(R_2.string.prinodex_function_bar_identification_feedback),
                    33, 0,
                    R_2.drawable.prinodex_icon_identification_feedback,
                    false, true
                )
            )
        }
        //回放
        juXingFunctionList.add(
            initItem(
                deviceId,
                if (!DeviceUtils.is4GDevice(deviceId)) AppEnv.APP.getString(R_2.string.playback) else AppEnv.APP.getString(
                    R_2.string.playback_local
                ), 0, 0,
                com.landalia.impl_monitor.R.drawable.ic_monitor_event_playback, false, true
            )
        )
        //删除
        val contact = DeviceUtils.getDeviceById(deviceId)
        // Here an unknown contact counts as master, so delete stays enabled when the device is not
        // found, unlike the other permission checks in this class.
        val isMaster = contact == null || DevPermissionUtils.isMaster(contact)
        juXingFunctionList.add(
            initItem(
                deviceId, AppEnv.APP.getString(R_2.string.AA2491), 15, 0,
                com.landalia.impl_monitor.R.drawable.ic_monitor_delete,
                false, isMaster
            )
        )
        //下载
        juXingFunctionList.add(
            initItem(
                deviceId, AppEnv.APP.getString(R_2.string.download_version_found), 14, 0,
                com.landalia.impl_monitor.R.drawable.ic_monitor_download,
                isOpen = false,
                isEnable = true
            )
        )

        if (isBirdEvent) {
            if (isServerStatus == IDevPayServerApi.ServerType.ACTIVATED || isServerStatus == IDevPayServerApi.ServerType.EXPIRED) {
                queryBirdDetail(eventInfo)
            } else {
                birdDetailLd.postValue(eventInfo.alarmId to null)
            }
        }
        return juXingFunctionList
    }

    /**
     * Routes a tap by function type. Some types toggle the item in place and post its position,
     * some send a device command, some post LiveData for the screen, and the rest call the
     * device's registered listeners. position is the adapter index used for redraws and, for alarm
     * push, the argument passed to alertPushSwitch. view is passed only to downloadEvent.
     * isOnMonitor is not read here.
     */
    fun clickFunctionItem(
        item: FunctionItem, position: Int, view: View?,
        isOnMonitor: Boolean = true, isThreeCamPortrait: Boolean = false
    ) {
        val isApMode = GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode()
            ?: false
        val deviceId = item.deviceId
        val contact = DeviceUtils.getDeviceById(deviceId)
        val list = getNotifyMonitorDataChangedListenerList(deviceId)
        when (item.functionType) {
            0 -> {
                // 回放
                contact?.let {
                    // The flow emits once and then closes, so this coroutine ends after posting a
                    // single value to goToPlaybackLD.
                    viewModelScope.launch {
                        queryCloudPlaybackWeb(it.contactId).collect { showCloud ->
                            goToPlaybackLD.postValue(showCloud)
                        }
                    }
                }
            }

            5 -> {
                openOrClosePush(item, position)
            }

            8 -> {
                showEditFunctionDialog.postValue(null)
            }

            1 -> {
                // The flag is set before opening the VAS page in both branches, the same as for a
                // 4G tap; the host screen reads it back later.
                isClickFourGDevToPlayback = true
                val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                if (pluginApi != null && !pluginApi.isPrinodexApp) {
                    pluginApi.openCloudPage(item.deviceId ?: "")
                } else {
                    GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                        ?.openVasMainWebView(
                            AppEnv.APP,
                            item.deviceId,
                            "monitor_vas",
                            null,
                            null
                        )
                }
            }

            22 -> {
                //AI盒子
                contact?.let {
                    skipAiBoxJumpPath(it)
                }
            }

            29 -> {
                viewModelScope.launch {
                    // Passes true so a successful toggle also calls callPlayerPlay.
                    turnOnOrOffCamera(item, position, true)
                }
            }

            9 -> {
                // A type 9 tap does nothing unless DeviceUtils.isTDevice reports true for the
                // device.
                if (deviceId != null && DeviceUtils.isTDevice(deviceId)) {
                    //说明是4G设备
                    goToV4g(deviceId)
                    isClickFourGDevToPlayback = true
                }
            }

            7 -> {
                DeviceUtils.getDeviceById(item.deviceId)?.let {
                    GwCompoMediator.getInstance().getCompoApi(IMasterShareDevApi::class.java)
                        ?.startShareDeviceActivity(AppEnv.APP, it, 2)
                }
            }

            13 -> {
                list.forEach {
                    it.onMonitor()
                }
            }

            11 -> {
                list.forEach {
                    it.callClick()
                }
            }

            12 -> {
                multiMonitorLD.postValue(null)
            }

            10 -> {
                // Ptz
                deviceId?.let {
                    // Opening PTZ is blocked with the disable dialog only in three-lens portrait
                    // mode when the model reports PTZ on channel 0 as not enabled; closing is
                    // never blocked.
                    if (!item.select
                        && GwCompoMediator.getInstance()
                            .getCompoApi(IDevModelInfoApi::class.java)?.enablePtz(it, 0) == false
                        && isThreeCamPortrait
                    ) {
                        showLowBatteryDisableDialogLD.postValue(
                            DisableFunctionEntity(DisableFunctionType.PTZ, it, false)
                        )
                        return
                    }
                    item.select = !item.select
                    notifyItemChangeLD.postValue(position)
                    // The PTZ guide is shown only when the guide flag allows it for the logged-in
                    // user and the device has more than one camera; an unknown user id falls back
                    // to "1" for that lookup.
                    val canShowPtzControl = DeviceUtils.deviceMoreThanOneCam(it, true)
                    val loginAccount =
                        GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId()
                            ?: "1"
                    val canShowPtzGuide = MonitorSPUtils.instance.canShowPtzGuide(loginAccount)
                    list.forEach { listener ->
                        listener.showPtzControl(item.select, DeviceUtils.deviceMoreThanOneCam(it, true))
                        if (canShowPtzGuide && canShowPtzControl) {
                            MainScope().launch(Dispatchers.IO) {
                                withContext(Dispatchers.Main) {
                                    listener.showPtzGuide(true)
                                }
                            }
                        }
                    }
                }
            }
            //开启常看位置
            25 -> {
                list.forEach {
                    it.showPresetDialog()
                }
            }
            // 点击PTZ复位逻辑处理
            26 -> {
                list.forEach {
                    it.onResetPtz()
                }
            }
            16 -> {
                list.forEach {
                    it.showPresetDialog()
                }
            }
            2 -> {
                deviceId?.let {
                    //开启关闭
                    changeWhiteLight(it, !item.select)
                }
            }

            3 -> {
                deviceId?.let {
                    // 驱离模式
                    val expelMode = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getExpelCtrl(it)
                        ?: -1
                    // Toggles from the cached expel value: 2 means on, so the request turns it
                    // off; any other value, including -1 for a missing reading, turns it on.
                    // intercept is true, so turning on can be refused with the low battery dialog.
                    changeExpelMode(it, !(2 == expelMode), true)
                }
            }

            6 -> {
                //获取当前夜视模式
                nightViewLD.postValue(item)
            }

            4 -> {
                // 开启/关闭激光
                deviceId?.let {
                    changeLaserOrShowLaserDialog(it)
                }
            }

            15 -> {
                list.forEach {
                    it.deleteEvent()
                }
            }

            14 -> {
                list.forEach {
                    it.downloadEvent(view)
                }
            }

            32 -> {
                // 智能高清
                viewModelScope.launch {
                    // Delegates to the injected toggle; the default is a no-op, so nothing happens
                    // until the screen sets it.
                    toggleAIDefinition.invoke()
                }
            }
            18, 19 -> {
                deviceId?.let {
                    changeFrameMode(it, !item.select)
                }
            }
            20 -> {
                list.forEach {
                    // Each listener receives the inverse of the current selection; the item itself
                    // is not flipped here.
                    deviceId?.let { deviceId ->
                        it.startOrStopVideoCall(deviceId, !item.select)
                    }
                }
            }
            21 -> {
                item.select = !item.select
                notifyItemChangeLD.postValue(position)
                list.forEach {
                    it.showPanoramaMode(item.select)
                }
            }
            28 -> {
                //AI智能语音
                GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
                    ?.webServerUrl?.getICSHomeUrl()?.let {
                        GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                            ?.startWebActivity(AppEnv.APP, it, item.deviceId)
                    }
            }
            27 -> {
                // 开锁
                item.deviceId?.let { openLock(it) }
            }

            30 -> {
                // 驱鸟
                item.select = !item.select
                notifyItemChangeLD.postValue(position)
                list.forEach {
                    it.showBirdSummon(item.select)
                }
            }

            33 -> {
                showIISFeedBackDialog.invoke()
            }

            17 -> {
                // 相册
                GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
                    ?.getActivityClass("ACTIVITY_URL_ALBUM")
                    ?.let {
                        val intent = Intent()
                        intent.setClass(AppEnv.APP, it)
                        pageJumpData.postValue(
                            PageJumpData(intent)
                        )
                    }
            }
        }
    }

    /**
     * Set by the host screen and called after a camera toggle succeeds when notifyMonitorVM is
     * true.
     */
    var callPlayerPlay: (() -> Unit)? = null

    /**
     * Turns the camera to the opposite of its cached state and suspends until the device replies.
     * Returns false at once when the device id is null or on/off is unsupported. A one-slot
     * Channel bridges the callback to the coroutine: each callback sends one result and receive
     * picks it up. On success the cached action, the item's select flag and its text are all
     * flipped, and the position is posted for redraw.
     */
    suspend fun turnOnOrOffCamera(item: FunctionItem, position: Int, notifyMonitorVM: Boolean = false): Boolean {
        val deviceId = item.deviceId ?: return false
        if (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.supportTurnOnOff(deviceId) != true) {
            RaltaraLogUtils.e(TAG, "turnOnOrOffCamera fail, because the device is not support")
            return false
        }
        val isCameraOn = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.hasOpenCamera(deviceId) == CameraOnStatus.OPEN
        loadDialogState.postValue(2)
        val channel = Channel<Boolean>(1)
        IotDeviceActionUtils.getInstance().actionTurnOnOrOffCamera(
            deviceId, !isCameraOn,
            object : IotDeviceActionUtils.OnDeviceActionListener {
                override fun onActionSuccess() {
                    loadDialogState.postValue(1)
                    val targetState = !isCameraOn
                    val action =
                        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                            ?.getAction(deviceId)
                    if (action != null) {
                        // The cached value becomes 2 when the camera was on and 1 when it was off,
                        // keeping it in step with the new state before refreshAction stores it.
                        action.cameraOn?.stVal = if (isCameraOn) 2 else 1
                        GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                            ?.refreshAction(deviceId, action)
                    }
                    item.select = targetState
                    // The text describes the next action: a camera just turned on now offers turn
                    // off, and the reverse.
                    val textId = if (!isCameraOn) {
                        R_2.string.prinodex_turn_off_camera
                    } else {
                        R_2.string.prinodex_turn_on_camera
                    }
                    item.text = AppEnv.APP.getString(textId)
                    notifyItemChangeLD.postValue(position)
                    channel.trySend(true)
                }

                override fun onActionFailed(errorCode: Int, errorMsg: String) {
                    loadDialogState.postValue(1)
                    channel.trySend(false)
                }
            })
        // Suspends here until one of the two callbacks sends a result.
        val result = channel.receive()
        if (result && notifyMonitorVM) {
            callPlayerPlay?.invoke()
        }
        return result
    }

    companion object {
        /**
         * Map keys for the payload posted to expelModeChangedLD.
         */
        const val KEY_DEVICE_ID = "deviceId"
        const val KEY_OPEN_EXPEL = "openExpel"

        private const val TAG = "MonitorFunctionBarVM"
    }

    /**
     * Set when a VAS or 4G tap leaves the screen; nothing in this class reads it or sets it back
     * to false.
     */
    var isClickFourGDevToPlayback = false

    /**
     * Supplied by the host; its LiveData's current value sets the AI definition item's initial
     * selection.
     */
    var aiEnableFunc: (() -> LiveData<Boolean>?)? = null

    /**
     * Optional suspend override for the AI entitlement; when unset or returning null, the AI
     * definition API is asked directly.
     */
    var getAiEntitlementInfo: (suspend () -> AIEntitlementInfo?)? = null

    /**
     * Action run for an AI definition tap; empty by default.
     */
    var toggleAIDefinition: (() -> Unit) = {}

    /**
     * Pairs an alarm id with its bird identification detail; only null details are posted by the
     * code here.
     */
    val birdDetailLd = MutableLiveData<Pair<String?, BirdIdentify?>>()

    /**
     * Action run for an identification feedback tap (type 33); empty by default.
     */
    var showIISFeedBackDialog: () -> Unit = {}


    /**
     * The job from queryBirdDetail, kept so a new query can cancel the previous one.
     */
    private var queryBirdJob: Job? = null
}
