/*
 * Keeps the state of a smart guard screen for one device: the selected device, a 90-day date
 * strip, the chosen day, the loaded events, the search mode, folded titles and the edit-mode
 * selection. changeDev is the main entry point. It checks the device, then loads its supported
 * event types, icon adapter, IIS status and stored layout, and finally calls changeCurrentDate,
 * which starts the event load for the chosen day. The loads run as coroutine tasks
 * (LoadingOrSearchEventTask, QueryDevGuardDatesTask, OpenGuardTask) that write back into the
 * internal LiveData fields. showEvent then merges the raw events with the type filter, folded
 * titles, search flag and edit selection on the IO dispatcher. Only the newest event load is kept,
 * because each new request cancels the previous job.
 */
package com.landalia.impl_cloud_smartguard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.alarm_adapter.entity.EventTitle
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_dev_list.entity.EventFilterEntity
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_dev_setting.api.IDevIotReadApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_dev_setting.api.IStartNordaRelApi
import com.landalia.contact.Contact
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.impl_cloud_smartguard.entities.IMoreMenu
import com.landalia.impl_cloud_smartguard.entities.LayoutManagerType
import com.landalia.impl_cloud_smartguard.mmkv.SmartGuardSPUtils
import com.landalia.impl_cloud_smartguard.smart_service.GuardServiceFactory
import com.landalia.impl_cloud_smartguard.widget.BottomStatusLayout
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.landalia.widget_common.R
import com.landalia.widget_common.date_recycle.DateBean
import com.landalia.widget_common.ktx.combineLiveData
import com.landalia.widget_common.ktx.plus
import com.landalia.widget_common.ktx.plusQuad
import com.landalia.widget_common.ktx.plusQuint
import com.landalia.widget_common.ktx.plusTriple
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import event.EventItem

class SmartGuardVM : ABaseVM() {

    /**
     * Job of the newest event load; loadingOrSearchEvent cancels it before launching another, so
     * only the latest request keeps running.
     */
    private var lastLoadingJobo: Job? = null

    /**
     * Selected device; it is null before any device is chosen and after initEmptyData, and most
     * actions return early without it.
     */
    private val _contact = MutableLiveData<Contact?>(null)

    val contact: LiveData<Contact?> get() = _contact

    /**
     * Icon adapter supplied by IMonitorCompoApi for the current device, posted by
     * loadDeviceNameAndIcon.
     */
    private val _interestsAdapter = MutableLiveData<RecyclerView.Adapter<*>?>()

    val interestsAdapter: LiveData<RecyclerView.Adapter<*>?> get() = _interestsAdapter

    /**
     * Starts as GRID until loadEventLayoutManagerType posts the type stored for the chosen device.
     */
    val eventLayoutManagerType = MutableLiveData<LayoutManagerType>(LayoutManagerType.GRID)

    // 设备支持智能守护和是否支持开启服务Pair
    private val _devIISStatus =
        MutableLiveData<Pair<Boolean, IDevPayServerApi.ServerType>>()

    /**
     * first tells whether the device supports IIS, second is its server status;
     * loadSupportIISSearch sets it synchronously so that loadEventLayoutManagerType can read it
     * right after.
     */
    val devIISStatus: LiveData<Pair<Boolean, IDevPayServerApi.ServerType>> get() = _devIISStatus

    /**
     * Holds the 90 DateBean items built by initDailyList; it is internal so module code can
     * replace it.
     */
    internal val _dailyData = MutableLiveData<List<DateBean>>()

    val dailyData: LiveData<List<DateBean>> get() = _dailyData

    /**
     * Chosen day in milliseconds; changeCurrentDate posts it, so the new value arrives after that
     * call returns.
     */
    private val _currentDate = MutableLiveData<Long>()

    val currentDate: LiveData<Long> get() = _currentDate

    /// 当前后台返回的数据,不要直接使用该属性,使用showEvent,拥有缓存属性
    internal val _eventList = MutableLiveData<List<EventItem>?>()

    /**
     * Each read builds a new distinct-filtered LiveData, so keep the instance rather than reading
     * this property repeatedly; showEvent reads it once inside its lazy block.
     */
    val eventList: LiveData<List<EventItem>?>
        get() = _eventList.distinctUntilChanged()

    val selectedEventList = MutableLiveData<List<EventItem>?>()

    /**
     * EventListCollector marks the edit selection, keeps the selected types outside search, posts
     * that list to selectedEventList (the events the event screen pages through), then drops empty
     * titles and the events under folded ones.
     */
    val showEvent: LiveData<List<EventItem>?> by lazy {
        // Chains five sources (events, selected types, folded titles per device, search flag, edit
        // selection) into one stream for EventListFlow, and switches off repeated equal results.
        EventListFlow(eventList.plus(selectedEventTypes)
            .plusTriple(goneChildTitle)
            .plusQuad(isUseSearch)
            .plusQuint(editEventList)
            .asFlow(), this)
            .flowOn(Dispatchers.IO)
            .asLiveData().distinctUntilChanged()
    }

    /**
     * Built lazily, so it only exists once something reads it.
     */
    val showAITip: LiveData<Boolean> by lazy {
        combineLiveData(eventList, isEdit) { listLiveData ->
            val events = listLiveData[0] as? MutableList<EventItem> ?: ArrayList()
            val editing = listLiveData[1] as? Boolean ?: false
            // 非编辑状态下存在带摘要的事件时显示
            !editing && events.filterIsInstance<EventInfo>().any { it.summary.isNotEmpty() }
        }.distinctUntilChanged()
    }

    /**
     * The map is keyed by event type code, and the deviceId records which device the map belongs
     * to.
     */
    private val _devSupportEventType = MutableLiveData<Pair<String, Map<Int, EventFilterEntity>>>()

    val devSupportEventType: LiveData<Pair<String, Map<Int, EventFilterEntity>>>
        get() = _devSupportEventType

    /**
     * Starts empty; loadDevSupportEventType fills it with every supported type key whenever the
     * device changes.
     */
    val selectedEventTypes = MutableLiveData<List<Int>?>(ArrayList())

    /**
     * Only setIsSearching writes this flag.
     */
    private val _isUseSearch = MutableLiveData<Boolean?>(false)

    val isUseSearch: LiveData<Boolean?> get() = _isUseSearch

    // 热门搜索关键词
    internal val _hotKeyList = MutableLiveData<HttpAction<List<String>>?>()

    val hotKeyList: LiveData<HttpAction<List<String>>?> get() = _hotKeyList


    /**
     * Posted by setIsEdit, so observers see the new mode after that call returns.
     */
    private val _isEdit = MutableLiveData<Boolean>()
    val isEdit: LiveData<Boolean> get() = _isEdit

    /**
     * Events ticked in edit mode; they are matched by alarmId and sent by deleteDevGuardEvents.
     */
    private val _editEventList = MutableLiveData<List<EventInfo>>(ArrayList())
    val editEventList: LiveData<List<EventInfo>> get() = _editEventList

    // event列表的状态
    internal val _eventStatus = MutableLiveData<BottomStatusLayout.EventStatus>()
    val eventStatus: LiveData<BottomStatusLayout.EventStatus> get() = _eventStatus

    // 执行查询搜索的http请求
    internal val _querySearchHttpEvent = MutableLiveData<Boolean>()
    val querySearchHttpEvent: LiveData<Boolean> get() = _querySearchHttpEvent

    /**
     * Maps a contactId to the titles the user folded, so each device keeps its own fold state
     * across device switches.
     */
    private val goneChildTitle = MutableLiveData<MutableMap<String, List<String>>?>(LinkedHashMap())

    /**
     * Toggles whether the events under a title are folded for the current device. Example:
     * visible=false with title "A" adds "A" once, so repeated calls add no duplicates, and
     * visible=true removes it again; the same map instance is then reposted.
     */
    fun onVisibleChild(visible: Boolean, title: String) {
        RaltaraLogUtils.i(TAG, "onVisibleChild current is visible = $visible, title = $title")
        // Folding does nothing while no device is selected.
        val contactId = contact.value?.contactId ?: return

        val list = (goneChildTitle.value ?: LinkedHashMap())
        val mutableList = (list[contactId]?.toMutableList()) ?: ArrayList()

        // 隐藏
        if (!visible) {
            if (!mutableList.contains(title)) {
                mutableList.add(title)
            }
        } else {
            mutableList.remove(title)
        }
        list[contactId] = mutableList
        goneChildTitle.postValue(list)
    }

    /**
     * Leaving search reloads the chosen day for the current device and clears the key; entering
     * search empties eventList so the day's events are not shown as results. The state only
     * changes when it differs from the current one.
     */
    fun setIsSearching(isSearching: Boolean) {
        if (_isUseSearch.value != isSearching) {
            if (!isSearching) {
                contact.value?.contactId?.let { loadingOrSearchEvent(it) }
                searchKey.value = ""
            } else {
                _eventList.value = null
            }
            _isUseSearch.value = isSearching
        }
        // Runs on every call with true, even when already searching, so each call refreshes the
        // hot keys for the chosen day.
        if (isSearching) {
            _currentDate.value?.let {
                queryHotKey(it)
            }
        }
    }

    /**
     * Current search text; changeCurrentDate reads it to repeat a search for a new day.
     */
    val searchKey = MutableLiveData<String>("")

    val stickyTitle = MutableLiveData<EventTitle?>()

    companion object {
        private const val TAG = "SmartGuardVM"

        // 最大保留天数
        private const val MAX_SCROLL_DAYS = 90
    }

    /**
     * Builds the strip at creation, so dailyData has a value before any device is chosen.
     */
    init {
        initDailyList()
    }

    private fun initDailyList() {
        // This is the current time minus 89 days, not a day start; each item is normalised with
        // getTodayStart. The Int product 3600*1000*24 = 86,400,000 becomes Long only at 89L, so
        // the result cannot overflow.
        val todayStart = System.currentTimeMillis() - 3600 * 1000 * 24 * 89L
        ArrayList<DateBean>().apply {
            for (i in 0 until MAX_SCROLL_DAYS) { // 保留三个月的数据
                DateBean().apply {
                    select = i == MAX_SCROLL_DAYS - 1 // 最后一个默认选中
                    isToday = false
                    // i*3600*1000 stays within Int (at most 89*3,600,000 = 320,400,000), and the
                    // final 24L makes the product Long. Example: i=0 is 89 days ago and i=89 is
                    // now.
                    val itemTime = todayStart + i * 3600 * 1000 * 24L
                    date = GwTimeUtils.dateFormatTime(
                        itemTime, "MM/dd"
                    )
                    selectRes = R.drawable.shape_select_date
                    time = GwTimeUtils.getTodayStart(itemTime)
                    val application = AppEnv.APP
                    weekNormalColor = application.resources.getColor(com.landalia.res_shared.R.color.black_40)
                    dateNormalColor = application.resources.getColor(com.landalia.res_shared.R.color.black_90)
                    weekSelectColor = application.resources.getColor(com.landalia.res_shared.R.color.color_2976FF)
                    dateSelectColor = application.resources.getColor(com.landalia.res_shared.R.color.white_100)
                    add(this)
                }
            }
            // Set synchronously, so this must run on the main thread; init and changeDev both call
            // it.
            _dailyData.value = this
        }
    }

    /**
     * Resets to the no-device state. Because contact is null, setIsSearching(false) does not
     * trigger any reload here.
     */
    private fun initEmptyData() {
        initDailyList()
        _contact.value = null
        _currentDate.value = System.currentTimeMillis()
        _eventList.value = arrayListOf()
        setIsSearching(false)
        loadDeviceNameAndIcon("")
    }

    /**
     * If the monitor API is missing it returns without posting, so the previous adapter stays
     * shown.
     */
    private fun loadDeviceNameAndIcon(deviceId: String) {
        RaltaraLogUtils.i(TAG, "loadDeviceNameAndIcon(deviceId=$deviceId)")
        val api = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)
        if (api == null) {
            RaltaraLogUtils.e(TAG, "loadDeviceNameAndIcon.api == null")
            return
        }
        val adapter = api.getDeviceIconAdapter(deviceId)
        _interestsAdapter.postValue(adapter)
    }

    /**
     * Uses the stored type when it matches an entry. Otherwise it picks LINEAR when the device
     * supports IIS and the server is ACTIVATED, and GRID in every other case. Example: no stored
     * type with (true, ACTIVATED) gives LINEAR, and with (true, NOT_SUPPORT) gives GRID.
     */
    private fun loadEventLayoutManagerType(deviceId: String) {
        val type = SmartGuardSPUtils.getInstance().getLastEventLayoutManagerType(deviceId)
        val layoutType =
            LayoutManagerType.entries.firstOrNull { it.type == type } ?: LayoutManagerType.UNKNOWN
        val supIIS = _devIISStatus.value?.first ?: false
        val serverStatus =
            _devIISStatus.value?.second

        eventLayoutManagerType.postValue(
            when {
                layoutType == LayoutManagerType.UNKNOWN && supIIS && serverStatus == IDevPayServerApi.ServerType.ACTIVATED -> LayoutManagerType.LINEAR
                layoutType == LayoutManagerType.UNKNOWN -> LayoutManagerType.GRID
                else -> layoutType
            }
        )
    }

    private fun loadSupportIISSearch(deviceId: String) {
        RaltaraLogUtils.i(TAG, "loadSupportIISSearch(deviceId=$deviceId)")

        val api = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)

        if (api != null) {
            // Both queries are synchronous, so the status is ready before the layout type is
            // chosen below.
            val status = api.devSupportIIS(deviceId) to api.devIIServerStatus(deviceId)
            _devIISStatus.value = status
        } else {
            _devIISStatus.value = false to IDevPayServerApi.ServerType.NOT_SUPPORT
        }
        // 获取设备之前保存下来的显示方式
        loadEventLayoutManagerType(deviceId)
    }

    /**
     * Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    internal fun queryDevGuardDates(deviceId: String) {
        viewModelScope.launch {
            QueryDevGuardDatesTask(deviceId, this@SmartGuardVM).run()
        }
    }

    /**
     * Skipped without a device; otherwise it fetches the hot keys for that device and day.
     */
    private fun queryHotKey(miliseconds: Long) {
        contact.value?.contactId?.let { contactId ->
            viewModelScope.launch {
                collectHotKeys(contactId, miliseconds)
            }
        }

    }

    /**
     * 删除设备上报的事件
     */
    fun deleteDevGuardEvents() {
        // The edit selection is what gets deleted; nothing happens when it is empty.
        val alarmIds = (_editEventList.value ?: ArrayList())
        if (alarmIds.isEmpty()) {
            RaltaraLogUtils.e(TAG, "deleteDevGuardEvents() alarmIds is empty")
            return
        }
        // loadDialogState is 2 while the request runs and is set to 1 when the callback fires.
        loadDialogState.postValue(2)
        contact.value?.contactId?.let { deviceId ->
            GuardServiceFactory.deleteDevGuardEvents(
                deviceId,
                alarmIds,
                currentDate.value ?: System.currentTimeMillis()
            ) { isSuccess ->
                RaltaraLogUtils.i(TAG, "deleteDevGuardEvents() isSuccess:$isSuccess")
                loadDialogState.postValue(1)
                // Outside search, setIsEdit(false) below reloads the list from the server, so only
                // search results need local removal.
                if (isUseSearch.value == true && isSuccess) {
                    removeCacheEvent(alarmIds.map { it.alarmId }.toMutableList())
                }
                setIsEdit(false)
            }
        }
    }

    /**
     * 加载设备支持的事件类型
     */
    fun loadDevSupportEventType(deviceId: String, changeDev: Boolean) {
        // Posts the supported types at once. If the model info has no proWritable, it also reads
        // the device and posts the same map again in the read callback. With changeDev true, the
        // type filter resets to all supported keys.
        val eventApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        val map: Map<Int, EventFilterEntity> = eventApi?.getDevSupportEventType(deviceId) ?: HashMap()
        val proWritable = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getProWritable(deviceId)
        if (null == proWritable) {
            RaltaraLogUtils.i(TAG, "loadDevSupportEventType deviceId:$deviceId proWritable is null, need to read device")
            GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi::class.java)?.readDevice(deviceId) { success ->
                if (changeDev) {
                    selectedEventTypes.postValue(map.keys.toMutableList())
                }
                _devSupportEventType.postValue(Pair(deviceId, map))
            }
        }
        if (changeDev) {
            selectedEventTypes.postValue(map.keys.toMutableList())
        }
        _devSupportEventType.postValue(Pair(deviceId, map))
    }

    /**
     * Returns the devices that carry smart guard permission, filtered by app kind and sorted; the
     * result is empty when the list API is missing or returns nothing.
     */
    fun getSmartGuardDevList(): List<Contact> {
        val contactList = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevListForJava()
        val list: MutableList<Contact> = ArrayList()
        val iPluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        if (contactList != null) {
            if (contactList.isEmpty()) {
                RaltaraLogUtils.e(TAG, "sortList failure:the size of dev list is empty")
            } else {
                for (contact in contactList) {
                    // Inside the Prinodex app any device with smart guard permission is listed.
                    // Otherwise only Prinodex devices with that permission are listed.
                    if (inPrinodexApp(iPluginApi)) {
                        if ( DevPermissionUtils.hasSmartGuardPermission(contact)) {
                            list.add(contact)
                        }
                    } else {
                        if (iPluginApi?.isPrinodexDevice(contact.contactId) == true &&  DevPermissionUtils.hasSmartGuardPermission(
                                contact
                            )
                        ) {
                            list.add(contact)
                        }
                    }
                }
            }
        }
        //设备列表排序
        if (list.isNotEmpty()) {
            // needCompareVas is set on every contact before sort, which uses Contact's own
            // ordering.
            list.forEach { it.needCompareVas = true }
            list.sort()
        }

        return list
    }

    /**
     * 加载
     */
    fun loadingOrSearchEvent(
        deviceId: String,// 设备ID
        startTime: Long = currentDate.value ?: System.currentTimeMillis(),
        loadMore: Boolean = false,// 是否加载更多
        searchKey: String? = null// 搜索关键词
    ) {
        // Starts loading one day of events, or searching them when searchKey is given. startTime
        // defaults to the chosen day, read at call time.
        RaltaraLogUtils.i(TAG, "loadingOrSearchEvent stack:${Exception().stackTrace}")
        RaltaraLogUtils.i(
            TAG,
            "loadingOrSearchEvent(deviceId=$deviceId, startTime=$startTime, loadMore=$loadMore, searchKey=$searchKey)"
        )
        // Cancelling first keeps a slower earlier load from running on next to the new one.
        lastLoadingJobo?.cancel()
        lastLoadingJobo = null
        lastLoadingJobo = viewModelScope.launch {
            with(LoadingOrSearchEventTask(deviceId, this@SmartGuardVM, loadMore, searchKey, startTime)) { run() }
        }
    }

    /**
     * 移除缓存的事件
     */
    fun removeCacheEvent(deleteEvent: List<String>) {
        // Removes deleted alarms from the loaded list in place, then drops titles left without
        // events. Example: [T1, e1, T2, e2] with e2 deleted becomes [T1, e1, T2], and then T2 is
        // removed.
        val list: MutableList<EventItem>? = eventList.value as MutableList<EventItem>?
        RaltaraLogUtils.i(TAG, "removeCacheEvent start eventList:" + list?.size)
        list ?: return
        list.removeAll { it is EventInfo && deleteEvent.any { alarmId -> alarmId == it.alarmId } }

        // 删除没有子项的标题
        val withOutChild = ArrayList<EventItem>()
        list.forEach { e ->
            if (e is EventTitle) {
                // The events belonging to a title are the items after it, up to the next title.
                val subList = list.subList(list.indexOf(e) + 1, list.size)
                val subItemList = subList.takeWhile { it !is EventTitle }

                if (subItemList.isEmpty()) {
                    withOutChild.add(e)
                }
            }
        }
        // Titles are removed after the loop, so the list is not changed while forEach walks it.
        list.removeAll(withOutChild)
        RaltaraLogUtils.i(TAG, "removeCacheEvent end eventList:" + list.size)
        //全局清空 有可能新list数据大小一样
        _eventList.value = null
        // The list was changed in place, so it is reset to null first and then reposted as a copy,
        // which lets distinctUntilChanged see a change.
        _eventList.postValue(list.toMutableList())
    }

    /**
     * The main tab menu is hidden while editing. Leaving edit mode clears the selection and,
     * outside search, reloads the chosen day.
     */
    fun setIsEdit(isEdit: Boolean) {
        _isEdit.postValue(isEdit)
        val appShellApi = GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)
        appShellApi?.let {
            it.showMainTabMenu(!isEdit)
        }

        if (!isEdit) {
            _editEventList.postValue(ArrayList())
            if (isUseSearch.value != true) {
                contact.value?.contactId?.let { loadingOrSearchEvent(it) }
            }
        }
    }

    /**
     * Any failed check (empty id, no list API, unknown device, no smart guard permission) falls
     * back to initEmptyData.
     */
    fun changeDev(deviceId: String?) {
        RaltaraLogUtils.i(TAG, "changeDev(deviceId=$deviceId)")
        if (deviceId.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "changeDev.deviceId is empty")
            initEmptyData()
            return
        }
        val devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        if (devListApi == null) {
            RaltaraLogUtils.e(TAG, "changeDev.devListApi==null")
            initEmptyData()
            return
        }
        val devInfo = devListApi.obtainDevInfoWithDevId(deviceId)
        if (devInfo == null) {
            RaltaraLogUtils.e(TAG, "changeDev.contact==null")
            initEmptyData()
            return
        }
        if (!DevPermissionUtils.hasSmartGuardPermission(devInfo)) {
            RaltaraLogUtils.e(TAG, "changeDev.deviceId:${devInfo.contactId} does not have permission")
            initEmptyData()
            return
        }
        initDailyList()

        // A new device resets the date to now and leaves search; the same device keeps the chosen
        // day.
        val deviceChange = deviceId != this.contact.value?.contactId
        var date = System.currentTimeMillis()
        if (deviceChange) {//更换设备，重置搜索状态和时间
            // This runs while contact is still the old device, so a search being left starts a
            // load for that device. Because search is now off, changeCurrentDate below starts a
            // new load, which cancels it.
            setIsSearching(false)
        } else {
            // 当前设备
            date = currentDate.value ?: date
        }
        // This is called before contact is updated, so it uses the deviceId argument, and
        // deviceChange decides whether the type filter resets.
        loadDevSupportEventType(deviceId, deviceChange)

        SmartGuardSPUtils.getInstance().setLastCloudDefenceDeviceID(deviceId)
        _contact.value = devInfo
        loadDeviceNameAndIcon(deviceId)
        loadSupportIISSearch(deviceId)
        queryDevGuardDates(deviceId)
        // Called last, once the contact, IIS status and layout are in place.
        changeCurrentDate(date, deviceId)
    }

    /**
     * Posts the new day and reloads for it. In search mode it searches again only when the day
     * changed and a key exists. Outside search it reloads every time, even for the same day. With
     * no device only the date is updated.
     */
    fun changeCurrentDate(timeInMillis: Long, deviceId: String? = this.contact.value?.contactId) {
        RaltaraLogUtils.d(
            TAG,
            "changeCurrentDate.time = " + timeInMillis + ", date = " + GwTimeUtils.getDateByCurrentTime(
                timeInMillis
            )
        )
        //同一天创建消息不刷新列表
        val isTheSameDay = GwTimeUtils.getDateByCurrentTime(timeInMillis) == _currentDate.value?.let { GwTimeUtils.getDateByCurrentTime(it)}
        _currentDate.postValue(timeInMillis)
        if (deviceId.isNullOrEmpty()){
            return
        }
        val isSearchMode = isUseSearch.value ?: false
        val key = searchKey.value
        //刷新热词
        queryHotKey(timeInMillis)

        if (isSearchMode) {
            if (!isTheSameDay && !key.isNullOrEmpty()) {
                // 实时搜索
                loadingOrSearchEvent(deviceId, timeInMillis, loadMore = false, searchKey = key)
            }
        } else {
            loadingOrSearchEvent(deviceId, timeInMillis)
        }
    }

    /**
     * Returns the given id when it is non-empty. Otherwise it returns the last stored id, or the
     * first permitted device when none is stored, which can still be empty.
     */
    fun getCurrentDevId(deviceId: String?): String {
        if (!deviceId.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "getCurrentDevId.deviceId is empty")
            return deviceId
        }
        var id = SmartGuardSPUtils.getInstance().getLastCloudDefenceDeviceID()
        RaltaraLogUtils.i(TAG, "lastDeviceId:$id")
        val devList = getSmartGuardDevList()
        if (TextUtils.isEmpty(id) && devList.isNotEmpty()) {
            id = devList.first().contactId
        }
        return id
    }

    //---------------更多-----------------

    fun initMenuList(): List<IMoreMenu> {
        val list = mutableListOf<IMoreMenu>()
        // 获取客服连接
        val devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        val url = devListApi?.getAiCustomServerUrl()
        if (url != null && url.isNotEmpty()) {
            list.add(IMoreMenu.CustomServiceMoreMenu(url))
        }
        // 是否有事件数据
        val eventList: List<EventItem>? = showEvent.value
        val hasEvent = (eventList != null && eventList.isNotEmpty())
        val isMaster = contact.value?.let { DevPermissionUtils.isMaster(it) }

        if (hasEvent && isMaster == true) {
            // 如果有事件并且是主账号则添加删除菜单
            list.add(IMoreMenu.DeleteMoreMenu)
        }
        if (contact.value != null) {
            // 添加设置
            list.add(IMoreMenu.SettingMoreMenu)
        }
        return list
    }

    /**
     * Reads the device again from the list API instead of using contact. IoT devices go through
     * startTNordaRel with the master flag and result launcher, and other devices through
     * startGNordaRel.
     */
    fun goToNordaRel(activity: Activity, nordaRelLauncher: ActivityResultLauncher<Intent>) {
        val deviceId = contact.value?.contactId

        if (deviceId.isNullOrEmpty()) {
            RaltaraLogUtils.e(TAG, "goToNordaRel.deviceId is empty")
            return
        }
        var devInfo: Contact? = null
        val iDevListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        if (iDevListApi != null) {
            devInfo = iDevListApi.obtainDevInfoWithDevId(deviceId)
        }
        if (devInfo == null) {
            RaltaraLogUtils.e(TAG, "goToNordaRel.devInfo == null")
            return
        }
        if (IoTDeviceUtils.isIoTDevice(deviceId)) {
            val startNordaRel =
                GwCompoMediator.getInstance().getCompoApi(IStartNordaRelApi::class.java)
            if (startNordaRel != null) {
                startNordaRel.startTNordaRel(
                    activity,
                    devInfo,
                    DevPermissionUtils.isMaster(devInfo),
                    nordaRelLauncher = nordaRelLauncher
                )
            }
        } else {
            val startNordaRel =
                GwCompoMediator.getInstance().getCompoApi(IStartNordaRelApi::class.java)
            if (startNordaRel != null) {
                startNordaRel.startGNordaRel(activity, devInfo)
            }
        }
    }

    /**
     * The open flow is created here and collected by OpenGuardTask in viewModelScope.
     */
    fun openGuard() {
        val devId = contact.value?.contactId ?: return
        val openFlow = GuardServiceFactory.openGuard(devId)
        viewModelScope.launch {
            OpenGuardTask(
                openFlow,
                this@SmartGuardVM,
                devId
            ).run()
        }
    }

    /**
     * Prefers the stored URL when it is non-empty and differs from the debug server URL, and
     * otherwise uses the debug URL. If that is null, the return leaves the whole function and no
     * page opens.
     */
    fun openIISGuideWebView(context: Context) {
        contact.value?.run {
            var url =
                GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.getIISUrl()
            val saveUrl = SmartGuardSPUtils.getInstance().getIISGuideWebUrl()
            url = if (!TextUtils.isEmpty(saveUrl) && saveUrl != url) {
                saveUrl
            } else {
                url ?: return
            }
            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                ?.startWebActivity(context, url, contactId)
        }
    }

    /**
     * Refreshes contact from the device list cache, and posts only when the device is still found.
     */
    fun updateDevInfoFromCache() {
        val id = contact.value?.contactId ?: return
        val devInfo =
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.obtainDevInfoWithDevId(id)
        devInfo?.let {
            _contact.postValue(it)
        }
    }

    /**
     * Reports true when no device is selected.
     */
    fun isLoadEnd(): Boolean {
        return contact.value?.contactId?.let {
            GuardServiceFactory.isLoadEnd(
                it,
                currentDate.value ?: System.currentTimeMillis()
            )
        } ?: true
    }

    /**
     * Selects all, which means every EventInfo in the filtered showEvent, not the raw eventList.
     */
    fun chooseAllEvent(isChooseAll: Boolean) {
        _editEventList.postValue((if (isChooseAll) showEvent.value?.filterIsInstance<EventInfo>()?.toMutableList() else arrayListOf())?: arrayListOf())
    }

    /**
     * Toggles one event, matched by alarmId rather than by instance, so a re-created item for the
     * same alarm still deselects it.
     */
    fun addOrRemoveEditEvent(event: EventInfo) {
        val list = editEventList.value?.toMutableList() ?: ArrayList()
        val editEvent: EventInfo? = list.firstOrNull { it.alarmId == event.alarmId }
        if (editEvent == null) {
            list.add(event)
        } else {
            list.remove(editEvent)
        }
        _editEventList.postValue(list)
    }
}
