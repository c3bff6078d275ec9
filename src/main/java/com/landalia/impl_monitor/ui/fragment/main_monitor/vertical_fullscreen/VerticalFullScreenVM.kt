/*
 * Backs the vertical full-screen monitor screen: it builds the one-time guide list and the
 * device's menu list, and it keeps the video view infos that record which camera is centered and
 * which has PTZ focus, plus the big container's render rect. Sibling view models are found through
 * the ChildVMManagerVM passed to setManagerChildVM. Until that is set, the device id is empty and
 * every menu action does nothing. initData should run first on the main thread. Menu presses go
 * through menuTapAndClickListener to the sibling view models, and updateMenus rewrites the menu
 * states afterwards in a coroutine.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor.vertical_fullscreen

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.gw.player.entity.GwRect
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.impl_monitor.entity.ChildVMManagerVM
import com.landalia.impl_monitor.entity.TextImgGuideItem
import com.landalia.impl_monitor.entity.VerticalMonitorMenu
import com.landalia.impl_monitor.entity.VideoViewInfo
import com.landalia.impl_monitor.manger.NotifyMonitorManager
import com.landalia.impl_monitor.manger.OnNotifyMonitorDataChangedListener
import com.landalia.impl_monitor.mmkv.MonitorSPUtils
import com.landalia.impl_monitor.ui.fragment.functionbar.DisableFunctionEntity
import com.landalia.impl_monitor.ui.fragment.functionbar.DisableFunctionType
import com.landalia.impl_monitor.ui.fragment.functionbar.MonitorFunctionBarVM
import com.landalia.impl_monitor.ui.fragment.monitor_view.MonitorViewVM
import com.landalia.impl_monitor.ui.widget.TapAndClickListener
import com.landalia.impl_monitor.ui.widget.VerticalMonitorMenuView
import com.landalia.impl_monitor.ui.widget.VerticalMonitorVideoViewContainer
import com.landalia.impl_monitor.utils.DeviceFunctionUtils
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R
import java.util.Collections
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Each mutable LiveData is private, and views observe it only through read-only getters or
 * properties.
 */
class VerticalFullScreenVM : ABaseVM() {

    companion object {
        private const val TAG = "VerticalFullScreenVM"
    }

    /**
     * Registered through onDoubleClick(...). While it is null, emitDoubleClick does nothing.
     */
    private var onDoubleClick: ((List<VideoViewInfo>) -> Unit)? = null

    /**
     * Each sibling lookup filters this holder's view models by type and takes the first match, so
     * while this is null every lookup returns null.
     */
    private var managerChildVM: ChildVMManagerVM? = null

    private val _fragmentVisible = MutableLiveData<Boolean>()
    private val _guideItems = MutableLiveData<List<TextImgGuideItem>>()
    private val _titleViewHeight = MutableLiveData<Int>()
    private val _menuList = MutableLiveData<List<VerticalMonitorMenu>>()
    private val _videoViewInfos = MutableLiveData<List<VideoViewInfo>>()

    val videoViewContainers = LinkedList<VerticalMonitorVideoViewContainer>()

    /**
     * Exposed through distinctUntilChanged, so observers do not see a rect that equals the
     * previous one.
     */
    private val _bigContainerRenderRect = MutableLiveData<GwRect>()

    fun setManagerChildVM(managerChildVM: ChildVMManagerVM?) {
        this.managerChildVM = managerChildVM
    }

    /**
     * Falls back to an empty id when no MonitorViewVM can be found, so the calls that use it still
     * get a non-null string.
     */
    private fun getDeviceId(): String {
        return getMonitorViewVM()?.mDeviceId ?: ""
    }

    private fun getMonitorFunctionBarVM(): MonitorFunctionBarVM? {
        return managerChildVM?.viewModels?.filterIsInstance<MonitorFunctionBarVM>()?.firstOrNull()
    }

    private fun getMonitorViewVM(): MonitorViewVM? {
        return managerChildVM?.viewModels?.filterIsInstance<MonitorViewVM>()?.firstOrNull()
    }

    /**
     * Each call wraps the source in a new distinctUntilChanged LiveData, so an observer should
     * fetch it once and keep it.
     */
    fun getBigContainerRenderRect(): LiveData<GwRect> = _bigContainerRenderRect.distinctUntilChanged()

    /**
     * Never returns null. A null id or a device with no registered list gives a fresh empty list,
     * so callers can loop over the result without checks.
     */
    private fun getNotifyMonitorDataChangedListenerList(deviceId: String?): ArrayList<OnNotifyMonitorDataChangedListener> {
        if (deviceId != null) {
            NotifyMonitorManager.getNotifyMonitorDataChangedListenerList(deviceId)?.let {
                return it
            }
        }
        return arrayListOf()
    }

    fun getFragmentVisible(): LiveData<Boolean> {
        return _fragmentVisible
    }

    val guideItems: LiveData<List<TextImgGuideItem>>
        get() = _guideItems

    val menuList: LiveData<List<VerticalMonitorMenu>>
        get() = _menuList

    val titleViewHeight: LiveData<Int>
        get() = _titleViewHeight

    val videoViewInfos: LiveData<List<VideoViewInfo>>
        get() = _videoViewInfos

    /**
     * Passes the last value that was dispatched. Because setVideoViewInfo uses postValue, a list
     * that has been posted but not yet delivered is not included.
     */
    fun emitDoubleClick() {
        onDoubleClick?.invoke(_videoViewInfos.value ?: emptyList())
    }

    /**
     * loadMenus assigns the menu list with setValue, so this must be called on the main thread.
     */
    fun initData(deviceId: String) {
        loadGuides()
        loadMenus(deviceId)
    }

    /**
     * 是否展示双击退出全屏功能引导
     */
    fun loadGuides() {
        // When the guide was already shown, an empty list is still posted, so observers always get
        // an update.
        val list = mutableListOf<TextImgGuideItem>()
        if (!MonitorSPUtils.instance.getHasShowDoubleTapExitFullScreen()) {
            list.add(
                TextImgGuideItem(
                    R.string.prinodex_guide_double_tap_exit_full_screen_video,
                    com.landalia.impl_monitor.R.drawable.icon_guide_double_tap,
                    {
                    },
                    {
                        // The second callback records the guide as shown, so later calls post an
                        // empty list.
                        MonitorSPUtils.instance.setHasShowDoubleTapExitFullScreen(true)
                    },
                )
            )
        }
        _guideItems.postValue(list)
    }

    private fun loadMenus(deviceId: String) {
        // The order of these checks fixes the menu order: laser, expel, white light, video call,
        // then at most one audio entry.
        val list = mutableListOf<VerticalMonitorMenu>()
        if (DeviceFunctionUtils.supportLaser(deviceId)) {
            list.add(VerticalMonitorMenu.Laser.Normal)
        }
        if (DeviceFunctionUtils.supportExpel(deviceId)) {
            list.add(VerticalMonitorMenu.OneClickExpel.Normal)
        }
        if (DeviceFunctionUtils.supportWhiteLight(deviceId)) {
            list.add(VerticalMonitorMenu.WhiteLight.Close)
        }
        if (DeviceFunctionUtils.supportVideoCall(deviceId)) {
            list.add(VerticalMonitorMenu.VideoCall.Normal)
        }

        val contact = DeviceUtils.getDeviceById(deviceId)
        // A device that cannot be found counts as having neither permission.
        val cat2Permission = contact?.let { DevPermissionUtils.hasTPermissionCategory2(it) } ?: false

        val contact1 = DeviceUtils.getDeviceById(deviceId)
        val tOldPermission = contact1?.let { DevPermissionUtils.isTOldPermissionMode(it) } ?: false

        // An audio entry is added only when the model supports talk and at least one of the two
        // permission checks passes.
        if (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isSupportTalk(deviceId) == true && (cat2Permission || tOldPermission)
        ) {
            // An audio mode of 1 selects the click-to-talk entry. Any other value, including the
            // -1 used when the API is missing, selects press-to-talk.
            val audioMode = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                ?.getAudioMode(deviceId) ?: -1
            if (1 == audioMode) {
                list.add(VerticalMonitorMenu.ClickAudioCall.Normal)
            } else {
                list.add(VerticalMonitorMenu.PressAudioCall.Normal)
            }
        }
        // setValue, so this runs only on the main thread.
        _menuList.value = list
    }

    /**
     * Moves the camera matching currentInfo into the centered slot. For example, with [A(center),
     * B, C] and current C, fromIndex is 0 and toIndex is 2, the swap gives [C, B, A], and then C
     * is flagged as centered while A is unflagged.
     */
    fun makeInfoToCenter(currentInfo: VideoViewInfo) {
        val oldInfoList = _videoViewInfos.value ?: return
        RaltaraLogUtils.i(TAG, "makeInfoToCenter.currentInfo=$currentInfo")
        RaltaraLogUtils.i(TAG, "makeInfoToCenter.before=${oldInfoList}")
        val toList = oldInfoList.toMutableList()
        val fromIndex = oldInfoList.indexOfFirst { it.useInCenter }
        val toIndex = oldInfoList.indexOfFirst { it.camId == currentInfo.camId }
        Collections.swap(toList, fromIndex, toIndex)
        for (i in toList.indices) {
            // Here currentInfo is matched by whole-value equality, unlike the camId match above,
            // so only an element equal to currentInfo is marked as centered.
            if (toList[i] == currentInfo) {
                toList[i] = toList[i].copy(useInCenter = true)
            } else if (toList[i].useInCenter) {
                toList[i] = toList[i].copy(useInCenter = false)
            }
        }
        // PTZ focus follows the new center only when a panel is already open and the new center
        // supports PTZ. Otherwise the focus flags stay as they are.
        if (toList.any { it.supportPtz && it.ptzInFocus } && currentInfo.supportPtz) {
            for (i in toList.indices) {
                if (toList[i].camId == currentInfo.camId) {
                    toList[i] = toList[i].copy(ptzInFocus = true)
                } else {
                    toList[i] = toList[i].copy(ptzInFocus = false)
                }
            }
        }
        RaltaraLogUtils.i(TAG, "makeInfoToCenter.after=$toList")
        // The new list is posted, so _videoViewInfos.value keeps the old list until the main
        // thread dispatches it.
        setVideoViewInfo(toList)
    }

    fun onDoubleClick(onDoubleClick: (List<VideoViewInfo>) -> Unit) {
        this.onDoubleClick = onDoubleClick
    }

    fun setVideoViewInfo(videoViewInfos: List<VideoViewInfo>) {
        // The stack trace is built only so the log shows which caller set the list.
        val stack = Exception().stackTraceToString()
        RaltaraLogUtils.i(TAG, "setVideoViewInfo.info=$videoViewInfos,stack=$stack")
        // postValue can be called from any thread. If several lists are posted before dispatch,
        // only the last one reaches observers.
        _videoViewInfos.postValue(videoViewInfos)
    }

    /**
     * Toggles the PTZ panel. It counts as open when any info both supports PTZ and has PTZ focus.
     */
    fun taggleShowPtzPanel() {
        val infoList = _videoViewInfos.value ?: emptyList()
        val hasOpenPtzPanel = infoList.any { it.supportPtz && it.ptzInFocus }
        val newList = infoList.toMutableList()
        if (!hasOpenPtzPanel) {
            // Before opening, a false result from enablePtz posts a PTZ DisableFunctionEntity to
            // the function bar's dialog LiveData and returns without changing the list. A null
            // result, from a missing API, lets the panel open.
            if (GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
                    ?.enablePtz(getDeviceId(), 0) == false
            ) {
                getMonitorFunctionBarVM()?.showLowBatteryDisableDialogLD?.postValue(
                    DisableFunctionEntity(
                        DisableFunctionType.PTZ,
                        getDeviceId(),
                        false
                    )
                )
                return
            }
            // Focus goes to the centered camera when it supports PTZ, otherwise to the first
            // camera that does. If none does, the unchanged list is still posted.
            val selectCenterInfo = newList.firstOrNull { it.useInCenter }
            if (selectCenterInfo != null && selectCenterInfo.supportPtz) {
                for (i in newList.indices) {
                    if (newList[i] == selectCenterInfo) {
                        newList[i] = newList[i].copy(ptzInFocus = true)
                    }
                }
            } else {
                val firstPtzSupportInfo = newList.firstOrNull { it.supportPtz }
                if (firstPtzSupportInfo != null) {
                    for (i in newList.indices) {
                        if (newList[i] == firstPtzSupportInfo) {
                            newList[i] = newList[i].copy(ptzInFocus = true)
                        }
                    }
                }
            }
        } else {
            // Closing clears every focused flag, whether or not that camera supports PTZ.
            for (i in newList.indices) {
                if (newList[i].ptzInFocus) {
                    newList[i] = newList[i].copy(ptzInFocus = false)
                }
            }
        }
        setVideoViewInfo(newList)
    }

    fun updateBigContainerRect(rect: GwRect) {
        RaltaraLogUtils.i(TAG, "updateBigContainerRect.rect=$rect")
        // On the main thread setValue updates the value at once. On other threads postValue is
        // used, because setValue is only allowed on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            _bigContainerRenderRect.value = rect
        } else {
            _bigContainerRenderRect.postValue(rect)
        }
    }

    fun updateFragmentVisible(visible: Boolean) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            _fragmentVisible.value = visible
        } else {
            _fragmentVisible.postValue(visible)
        }
    }

    /**
     * Makes the coroutine bodies of updateMenus run one at a time, so each one reads the list that
     * the previous one wrote.
     */
    private val updateMenuMutex by lazy {
        Mutex()
    }

    @Synchronized
    fun updateMenus(
        laserEnable: Boolean? = null,
        expelAction: VerticalMonitorMenu.OneClickExpel.Action? = null,
        whiteLightEnable: Boolean? = null,
        videoCallEnable: Boolean? = null,
        clickAudioCallEnable: Boolean? = null,
        talkModeChange: Boolean? = null,
        longPressTalk: Boolean? = null,
    ) {
        val params = mapOf(
            "laserEnable" to laserEnable,
            "expelAction" to expelAction,
            "whiteLightEnable" to whiteLightEnable,
            "videoCallEnable" to videoCallEnable,
            "clickAudioCallEnable" to clickAudioCallEnable,
            "talkModeChange" to talkModeChange,
            "longPressTalk" to longPressTalk,
        )
        RaltaraLogUtils.i(TAG, "updateMenus.params=$params")
        // A call where every argument is null logs and returns without launching anything.
        if (params.values.none { it != null }) {
            return
        }
        viewModelScope.launch(Dispatchers.Main) {
            updateMenuMutex.withLock {
                // The current list is read when the coroutine runs, not when updateMenus is
                // called, so back-to-back calls add up instead of overwriting each other.
                val toList = (menuList.value ?: emptyList()).toMutableList()
                // Each argument only rewrites entries of its own menu type, and a type missing
                // from the list is ignored. For example, laserEnable = true turns Laser.Normal
                // into Laser.Checked.
                if (laserEnable != null) {
                    for (i in toList.indices) {
                        if (toList[i] is VerticalMonitorMenu.Laser) {
                            toList[i] = if (laserEnable) {
                                VerticalMonitorMenu.Laser.Checked
                            } else {
                                VerticalMonitorMenu.Laser.Normal
                            }
                        }
                    }
                }
                if (expelAction != null) {
                    // Second replaces the expel entry with a SecondExpel carrying its text, and
                    // None resets it to Normal. Any other action leaves the entry unchanged.
                    when (expelAction) {
                        is VerticalMonitorMenu.OneClickExpel.Action.Second -> for (i in toList.indices) {
                            if (toList[i] is VerticalMonitorMenu.OneClickExpel) {
                                toList[i] =
                                    VerticalMonitorMenu.OneClickExpel.SecondExpel(expelAction.text)
                            }
                        }

                        is VerticalMonitorMenu.OneClickExpel.Action.None -> for (i in toList.indices) {
                            if (toList[i] is VerticalMonitorMenu.OneClickExpel) {
                                toList[i] = VerticalMonitorMenu.OneClickExpel.Normal
                            }
                        }

                        else -> {}
                    }
                }
                if (whiteLightEnable != null) {
                    for (i in toList.indices) {
                        if (toList[i] is VerticalMonitorMenu.WhiteLight) {
                            toList[i] = if (whiteLightEnable) {
                                VerticalMonitorMenu.WhiteLight.Open
                            } else {
                                VerticalMonitorMenu.WhiteLight.Close
                            }
                        }
                    }
                }
                if (videoCallEnable != null) {
                    for (i in toList.indices) {
                        if (toList[i] is VerticalMonitorMenu.VideoCall) {
                            toList[i] = if (videoCallEnable) {
                                VerticalMonitorMenu.VideoCall.Checked
                            } else {
                                VerticalMonitorMenu.VideoCall.Normal
                            }
                        }
                    }
                }
                if (clickAudioCallEnable != null) {
                    for (i in toList.indices) {
                        if (toList[i] is VerticalMonitorMenu.ClickAudioCall) {
                            toList[i] = if (clickAudioCallEnable) {
                                VerticalMonitorMenu.ClickAudioCall.Checked
                            } else {
                                VerticalMonitorMenu.ClickAudioCall.Normal
                            }
                        }
                    }
                }
                if (talkModeChange != null) {
                    // Only whether talkModeChange is non-null matters. The audio mode is read
                    // again, and either audio entry is replaced with the Normal state of the
                    // matching type, which also clears any checked or pressed state.
                    val isClickChange = GwCompoMediator.getInstance()
                        .getCompoApi(IDevModelInfoApi::class.java)
                        ?.getAudioMode(getDeviceId()) == 1
                    for (i in toList.indices) {
                        if (toList[i] is VerticalMonitorMenu.ClickAudioCall || toList[i] is VerticalMonitorMenu.PressAudioCall) {
                            toList[i] = if (isClickChange) {
                                VerticalMonitorMenu.ClickAudioCall.Normal
                            } else {
                                VerticalMonitorMenu.PressAudioCall.Normal
                            }
                        }
                    }
                }
                // Applied after talkModeChange, so when both are given in one call, the pressed
                // state is set on the entry type chosen above.
                if (longPressTalk != null) {
                    for (i in toList.indices) {
                        if (toList[i] is VerticalMonitorMenu.PressAudioCall) {
                            toList[i] = if (longPressTalk) {
                                VerticalMonitorMenu.PressAudioCall.LongPressed
                            } else {
                                VerticalMonitorMenu.PressAudioCall.Normal
                            }
                        }
                    }
                }
                RaltaraLogUtils.i(TAG, "menuList=$toList")
                // setValue is allowed here because the coroutine runs on Dispatchers.Main.
                _menuList.value = toList
            }
        }
    }

    fun updateTitleViewHeight(height: Int) {
        _titleViewHeight.postValue(height)
    }

    /**
     * onClick acts on the menu's current state but never calls updateMenus itself. Press-to-talk
     * is handled by the touch callbacks, which do update the menu.
     */
    val menuTapAndClickListener: TapAndClickListener = object : TapAndClickListener {
        override fun onClick(
            menu: VerticalMonitorMenu?,
            v: VerticalMonitorMenuView
        ) {
            if (menu != null) {
                RaltaraLogUtils.i(TAG, "onClick:$menu")
                when (menu) {
                    is VerticalMonitorMenu.ClickAudioCall -> {
                        when (menu) {
                            VerticalMonitorMenu.ClickAudioCall.Normal -> {
                                // Unmutes first, then starts the talk.
                                getMonitorViewVM()?.mute(false, getDeviceId(), false)
                                getMonitorViewVM()?.startTalkWithPermission()
                            }

                            // After stopping the talk, mute is restored from the device's stored
                            // voice state: a stored true gives mute(false).
                            VerticalMonitorMenu.ClickAudioCall.Checked -> {
                                getMonitorViewVM()?.stopTalk(getDeviceId())
                                val devMonitorVoiceState =
                                    MonitorSPUtils.instance.getDevMonitorVoiceState(
                                        getDeviceId()
                                    )
                                getMonitorViewVM()?.mute(!devMonitorVoiceState, getDeviceId())
                                GwToast.showShort(R.string.AA2547)
                            }
                        }
                    }

                    is VerticalMonitorMenu.Laser -> {
                        getMonitorFunctionBarVM()?.changeLaserOrShowLaserDialog(getDeviceId())
                    }

                    is VerticalMonitorMenu.OneClickExpel -> {
                        when (menu) {
                            VerticalMonitorMenu.OneClickExpel.Normal -> {
                                // The current mode counts as open only when getExpelCtrl returns
                                // 2, and the call asks for the opposite mode.
                                val curOneClickExpelOpen = GwCompoMediator.getInstance()
                                    .getCompoApi(IDevModelInfoApi::class.java)
                                    ?.getExpelCtrl(getDeviceId()) == 2
                                getMonitorFunctionBarVM()?.changeExpelMode(
                                    getDeviceId(),
                                    !curOneClickExpelOpen,
                                    true
                                )
                            }

                            is VerticalMonitorMenu.OneClickExpel.SecondExpel -> {
                                // Pressing a SecondExpel entry always asks to turn expel off.
                                getMonitorFunctionBarVM()?.changeExpelMode(
                                    getDeviceId(),
                                    false,
                                    true
                                )
                            }
                        }
                    }

                    is VerticalMonitorMenu.VideoCall -> {
                        // The when covers both VideoCall states: Checked stops the call and Normal
                        // starts it. Every listener registered for the device is told.
                        val startOrStop = when (menu) {
                            VerticalMonitorMenu.VideoCall.Checked -> {
                                false
                            }

                            VerticalMonitorMenu.VideoCall.Normal -> {
                                true
                            }
                        }
                        for (listener in getNotifyMonitorDataChangedListenerList(
                            getDeviceId()
                        )) {
                            listener.startOrStopVideoCall(getDeviceId(), startOrStop)
                        }
                    }

                    is VerticalMonitorMenu.WhiteLight -> {
                        // The value is the requested state, not the current one: a Close entry
                        // asks to turn the light on, and Open asks to turn it off.
                        val curOpen = when (menu) {
                            VerticalMonitorMenu.WhiteLight.Close -> {
                                true
                            }

                            is VerticalMonitorMenu.WhiteLight.Open -> {
                                false
                            }
                        }
                        getMonitorFunctionBarVM()?.changeWhiteLight(getDeviceId(), curOpen)
                    }

                    else -> {}
                }
            }
        }

        // Acts only on PressAudioCall.Normal. It then marks the entry as LongPressed through
        // updateMenus, so that the matching onTouchUp recognises the press.
        override fun onTouchDown(
            menu: VerticalMonitorMenu?,
            v: VerticalMonitorMenuView
        ) {
            if (menu != null) {
                RaltaraLogUtils.i(TAG, "onTouchDown:$menu")
                when (menu) {
                    VerticalMonitorMenu.PressAudioCall.Normal -> {
                        getMonitorViewVM()?.mute(false, getDeviceId(), false)
                        getMonitorViewVM()?.startTalkWithPermission(false)
                        updateMenus(longPressTalk = true)
                    }

                    else -> {}
                }
            }
        }

        // Acts only on PressAudioCall.LongPressed: it stops the talk, restores mute from the
        // stored voice state, and sets the entry back to Normal.
        override fun onTouchUp(
            menu: VerticalMonitorMenu?,
            v: VerticalMonitorMenuView
        ) {
            if (menu != null) {
                RaltaraLogUtils.i(TAG, "onTouchUp:$menu")
                when (menu) {
                    VerticalMonitorMenu.PressAudioCall.LongPressed -> {
                        getMonitorViewVM()?.stopTalk(getDeviceId())
                        val devMonitorVoiceState = MonitorSPUtils.instance
                            .getDevMonitorVoiceState(getDeviceId())
                        getMonitorViewVM()?.mute(!devMonitorVoiceState, getDeviceId())
                        updateMenus(longPressTalk = false)
                    }

                    else -> {}
                }
            }
        }
    }
}
