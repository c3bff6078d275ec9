/*
 * Holds the state of a screen that plays guard events for one device, exposing each piece as
 * LiveData for the screen to observe. initData loads the event list from GuardEventMgr, leaving
 * out break events, and selects the requested alarm; deleteEvent later removes an event and either
 * moves the selection or asks the screen to finish. initAiDisplayable stores the device id and
 * loads the AI entitlement info. setAIDefinitionEnable and reportEnableAIDefinitionSuccess do
 * nothing until that id is stored, and setAIDefinitionEnable also waits for the entitlement info.
 */
package com.landalia.impl_cloud_smartguard.event.activity

import android.content.pm.ActivityInfo
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.alarm_adapter.entity.isBreakEvent
import com.landalia.api_monitor.api.AIEntitlementInfo
import com.landalia.api_monitor.api.IAIDefinitionApi
import com.landalia.api_monitor_playback.api.IPlaybackCompoApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.impl_cloud_smartguard.entities.ClickEvent
import com.landalia.impl_cloud_smartguard.event.GuardEventMgr
import com.landalia.impl_cloud_smartguard.mmkv.SmartGuardSPUtils
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.widget_cloud_player.PlayerLayoutType
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GuardEventAcVM : ABaseVM() {
    /**
     * Set only by initAiDisplayable. While it is null, the AI definition methods return without
     * doing anything.
     */
    private var deviceId: String? = null

    /**
     * 智能守护列表数据
     */
    private val _evenInfoList: MutableLiveData<List<EventInfo>> = MutableLiveData()
    val eventInfoListLD: LiveData<List<EventInfo>> = _evenInfoList

    /**
     * 列表选中监听
     */
    private val selectIndex: MutableLiveData<Int> = MutableLiveData()
    val selectIndexLD: LiveData<Int> = selectIndex

    /**
     * 静音
     */
    val muteStatus: MutableLiveData<Boolean> = MutableLiveData()

    /***播放器视频旋转方向监听,默认为竖屏*/
    val eventOrientation: MutableLiveData<Int> = MutableLiveData(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

    /**
     * 播放器布局类型
     */
    val playerLayoutType: MutableLiveData<PlayerLayoutType> = MutableLiveData()

    /**
     * 播放器布局分屏数
     */
    val videoViewCountLD: MutableLiveData<Int> = MutableLiveData()

    /**
     * 播放器布局切换
     */
    val playerLayoutViewType: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * videoView点击事件
     */
    val videoViewClickLD: MutableLiveData<ClickEvent> = MutableLiveData()

    /**
     * 修改设备名称
     */
    val modifyDeviceName: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 提示气泡
     */
    val guardScrollGuideHaveShowLD: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * ViewPage2 是否可以滑动
     */
    val viewPageCanScroll = MutableLiveData(true)

    /**
     * AI高清是否可用
     */
    private val _aiDefinitionEnable = MutableLiveData<Boolean>()
    val aiDefinitionEnable: LiveData<Boolean> = _aiDefinitionEnable

    private val _aiDisplayable = MutableLiveData<Boolean>()
    val aiDisplayable: LiveData<Boolean> = _aiDisplayable

    /**
     * AI高清权益详情
     */
    private val _aiEntitlementInfo = MutableLiveData<AIEntitlementInfo?>()
    val aiEntitlementInfo: LiveData<AIEntitlementInfo?> = _aiEntitlementInfo

    /**
     * AI高清失败触发低帧率
     */
    val aiDefinitionLowFrameLD = MutableLiveData<Boolean>()

    /** 已经打开过AI高清 */
    private val hasBeenOpenAIDefinition = AtomicReference(false)

    /**
     * 删除事件
     * @param alarmId String
     */
    fun deleteEvent(alarmId: String) {
        // The index is looked up in the list before filtering. After the item is removed, the next
        // event moves into that slot. Example: for [A,B,C], deleting B at index 1 gives [A,C], and
        // index 1 selects C.
        var oldList = _evenInfoList.value ?: return
        var index = -1
        for ((i, it) in oldList.withIndex()) {
            if (it.alarmId == alarmId) {
                index = i
                break
            }
        }
        val newList = oldList.filter {
            it.alarmId != alarmId
        }
        val tempList = newList.toMutableList()
        _evenInfoList.postValue(tempList)
        // The selection or finish is posted 100 ms after the new list, so observers get the list
        // first. If the last item was deleted, the list became empty, or the alarmId was not found
        // (index -1), the index is out of range and finishActivityLD is posted instead.
        viewModelScope.launch {
            delay(100)
            if (index in tempList.indices) {
                selectIndex.postValue(index)
            } else {
                finishActivityLD.postValue(true)
            }
        }
    }

    /**
     * Returns false while no value has been set yet.
     */
    @Synchronized
    fun getAIDefinitionEnable(): Boolean {
        return _aiDefinitionEnable.value ?: false
    }

    /**
     * If the AI definition API is missing, nothing is launched. Inside the coroutine, the
     * entitlement info is refreshed before displayability is queried, so the two always run in
     * that order.
     */
    fun initAiDisplayable(deviceId: String?) {
        RaltaraLogUtils.i(TAG, "initAiDisplayable($deviceId)")
        this.deviceId = deviceId
        if (deviceId == null) {
            return
        }
        val api = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java) ?: return
        viewModelScope.launch {
            refreshAIEntitlementInfo()
            val displayable = api.displayable(deviceId)
            _aiDisplayable.postValue(displayable)
        }
    }

    /**
     * 初始化数据
     * @param deviceId String?
     * @param alarmId String?
     */
    fun initData(deviceId: String?, alarmId: String?) {
        RaltaraLogUtils.i(TAG, "initData alarmId:$alarmId")
        // Both ids are required. If either is null, no LiveData is posted at all.
        if (deviceId == null || alarmId == null) {
            RaltaraLogUtils.e(TAG, "initData deviceId or alarmId is null")
            return
        }
        val guardEventScrollGuide = SmartGuardSPUtils.getInstance().getGuardEventScrollGuide()
        guardScrollGuideHaveShowLD.postValue(guardEventScrollGuide)

        val lastMuteStatus = SmartGuardSPUtils.getInstance().getPlayerLastMuteStatus()
        muteStatus.postValue(lastMuteStatus)
        RaltaraLogUtils.i(TAG, "initData lastMuteStatus:$lastMuteStatus")

        // filterIsInstance drops entries that are not EventInfo, and break events are excluded
        // after that.
        val guardEventList = GuardEventMgr.getGuardEventList().filterIsInstance<EventInfo>()
        val newList = guardEventList.filter {
            !it.isBreakEvent()
        }
        val tempList = newList.toMutableList()
        _evenInfoList.postValue(tempList)

        // The alarm is searched for in the filtered list. If it is a break event or is absent, no
        // selection is posted.
        var index = -1
        for ((i, it) in tempList.withIndex()) {
            if (it.alarmId == alarmId) {
                index = i
                break
            }
        }
        if (index >= 0) {
            selectIndex.postValue(index)
        }
    }

    fun initLayoutType(deviceId: String?) {
        // Falls back to TYPE_NORMAL when deviceId is null, when the playback API is missing, or
        // when the API returns null.
        val playerLayoutType = if (deviceId != null) {
            val cloudPlayerCompoApi =
                GwCompoMediator.getInstance().getCompoApi(IPlaybackCompoApi::class.java)
            cloudPlayerCompoApi?.getCloudPlayerType(deviceId) ?: PlayerLayoutType.TYPE_NORMAL
        } else {
            PlayerLayoutType.TYPE_NORMAL
        }
        this.playerLayoutType.postValue(playerLayoutType)
    }

    fun initVideoViewCount(deviceId: String?) {
        val devModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
        // A null deviceId is passed as an empty string. The count defaults to 1 when the API is
        // missing or returns null.
        val videoCount = devModelInfoApi?.getDevVideoCount(deviceId ?: "") ?: 1
        videoViewCountLD.postValue(videoCount)
    }

    /**
     * 打开AI高清
     */
    suspend fun reportEnableAIDefinitionSuccess() {
        RaltaraLogUtils.i(TAG, "reportEnableAIDefinitionSuccess")
        // Only the first call passes this check on a ViewModel instance. The flag stays set even
        // if the method then returns early because the API is missing, deviceId is null, or the
        // plan is subscribed, so free use is never reported on a later call.
        if (!hasBeenOpenAIDefinition.compareAndSet(false, true)) {
            RaltaraLogUtils.i(TAG, "reportEnableAIDefinitionSuccess.hasBeenOpenAIDefinition")
            return
        }

        val api = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java) ?: return
        val deviceId = this.deviceId ?: return

        if (api.isPlanSubscribed(deviceId)) {
            // 非免费组免费使用
            return
        }

        api.reportUseFree(deviceId)
    }

    @Synchronized
    fun setAIDefinitionEnable(enable: Boolean) {
        // This is a no-op until the entitlement info and deviceId are both available. Enabling
        // without an entitlement opens the privilege page and leaves the value unchanged.
        // Disabling needs no entitlement.
        val entitlementInfo = _aiEntitlementInfo.value ?: return
        val deviceId = this.deviceId ?: return
        if (enable && entitlementInfo.hasEntitlement().not()) {
            val api = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java)
            api?.gotoOpenPrivilege(deviceId)
            return
        }
        // On the main thread, the value is set synchronously, so a following getAIDefinitionEnable
        // sees it at once. Other threads must use postValue, which applies the value later.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            _aiDefinitionEnable.value = enable
        } else {
            _aiDefinitionEnable.postValue(enable)
        }
    }

    private suspend fun refreshAIEntitlementInfo() {
        val deviceId = this.deviceId ?: return
        val aiDefinitionApi = GwCompoMediator.getInstance().getCompoApi(IAIDefinitionApi::class.java) ?: return
        // The query runs on the Main dispatcher, which lets the result be assigned directly with
        // value.
        withContext(Dispatchers.Main) {
            val info = aiDefinitionApi.getAIEntitlementInfo(deviceId)
            _aiEntitlementInfo.value = info
        }
    }

    companion object {
        private const val TAG = "GuardEventAcVM"
    }
}
