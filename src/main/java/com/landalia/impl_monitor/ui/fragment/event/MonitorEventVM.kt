/*
 * Backs a device's event list on the monitor page. It fetches alarm events from a cloud API page
 * by page, or reads local alarm records from a database, then filters them by the selected event
 * types. It groups them into hour sections and publishes the flat result through
 * localAlarmEntityEvent. Cloud events accumulate in saasEventList, and transAlarmToLocalData turns
 * that list into EventTitle headers, each followed by its EventInfo items; transformJob holds the
 * latest grouping coroutine so a newer one can cancel it. loadTEvent only runs after
 * loadEventForTypes(Contact) has set isLoadLocalData, and mEventTypes, once set, narrows every
 * later grouping. Picture and clip downloads report their states to the listeners that
 * NotifyMonitorManager keeps for each device.
 */
package com.landalia.impl_monitor.ui.fragment.event

import app.http.HttpMethods
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.http2.SubscriberCallback
import com.gw.player.constants.VideoViewMode
import com.gw.player.download.IMediaDownloadListener
import com.gw.player.download.MediaDownloader
import com.gw.player.mediaitem.MediaItem
import com.gw.player.mediaitem.MediaItemConfig
import com.gw.player.record.ScreenCaptureConfig
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.alarm_adapter.entity.EventTitle
import com.landalia.api_ap_mode.api.IApModeApi
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_monitor.api.ISnapRecordDownloadUtilsApi
import com.landalia.api_monitor.constants.VideoRecordConstants
import com.landalia.api_monitor.entity.DeviceVasLoadType
import com.landalia.api_monitor_playback.api.IDevVasAndCloudApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.SaveImageUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_api_account.api.sp.AccountRaltaraSPApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.compo_dev_setting.api.INordaRelApi
import com.landalia.compo_dev_setting.listener.NordaRelListener
import com.landalia.contact.Contact
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecordDB
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.g_saas.kits.GDeviceVersionKits
import com.landalia.global.constants.HelpIssueType
import com.landalia.impl_monitor.manger.DownloadState
import com.landalia.impl_monitor.manger.NotifyMonitorManager
import com.landalia.impl_monitor.manger.OnNotifyMonitorDataChangedListener
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.image.SaveImageToLocalUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R
import com.landalia.t_saas.bean.http.CloudPlaybackAddress
import com.landalia.t_saas.bean.http.IotEventInfo
import com.landalia.widget_common.float_window.GmFloat
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import event.EventItem

/**
 * Besides the event list, forwards calls for the issue and custom-server floating windows and for
 * opening cloud storage or cloud upload, posting the outcomes to the LiveData fields the page
 * observes.
 */
class MonitorEventVM : ABaseVM() {

    /**
     * MAX_COUNT_G_DEVICE_HTTP is the limit passed to getCloudEvents. MAX_COUNT_LOCAL_ALARM is both
     * the page size for the database reads and the threshold that makes loadLocalAlarm read
     * another page.
     */
    companion object {

        private const val TAG = "MonitorEventVM"

        /**
         * g 设备单次查询事件条数
         */
        private const val MAX_COUNT_G_DEVICE_HTTP = 500

        /**
         * 本地单次查询条数
         */
        private const val MAX_COUNT_LOCAL_ALARM = 400
    }

    // 打开云端后的事件
    val openCloudEvent = MutableLiveData<String>()

    // 存储数据
    val localAlarmEntityEvent = MutableLiveData<MutableList<EventItem>>()

    // 访客无法使用云存
    val showVisitorUnSupportDialogEvent = MutableLiveData<Boolean>()

    // 其他异常情况
    var otherLoadTypeLD = MutableLiveData<DeviceVasLoadType>()

    /**
     * Most recent hour-grouping coroutine. loadTEvent and transformToLocalEvent cancel a
     * still-running one before starting their own, so only the newest accumulated list is grouped.
     */
    private var transformJob: Job? = null

    /**
     * Collects every page that loadLocalAlarm reads. getLocalDeviceAlarm clears it first, so pages
     * from an earlier run are not mixed in.
     */
    private var allLocalAlarms = CopyOnWriteArrayList<AlarmRecord>()

    // 本地报警分页
    private var pageLocalAlarm: Int = 0

    // t设备事件分页加载
    internal var saasEventList = CopyOnWriteArrayList<IotEventInfo.Info.AlarmInfo>()

    // 是否加载过本地数据
    var isLoadLocalData = false

    // 刷新事件控制用的事件列表
    private var mEventTypes: List<Int>? = null

    /**
     * 保存事件图片
     */
    fun downloadImg(
        context: Context,
        deviceId: String,
        imageUrl: String,
        view: View? = null,
        isShare: Boolean = false
    ) {
        // In share mode the image is only copied to the gallery: neither START nor SUCCESS reaches
        // listeners, and only an onError from downLoadIv still sends FAILED.
        if (!isShare) {
            notifyDownload(deviceId, DownloadState.START_DOWNLOAD)
        }
        val contact = DeviceUtils.getDeviceById(deviceId)
        // An unknown device ends with FAILED here, and contact?.let below then skips the download,
        // so no further state follows.
        if (contact == null && !isShare) {
            notifyDownload(deviceId, DownloadState.DOWNLOAD_FAILED)
        }
        contact?.let {
            // A missing account API falls back to an empty user id. The screenshot API builds the
            // target path from the contact and that id, and path stays null if that API is absent.
            val userId = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: ""
            val path = GwCompoMediator.getInstance().getCompoApi(IScreenshotApi::class.java)?.getScreenShotPath(contact, userId, 0)
            RaltaraLogUtils.i(TAG, "downloadImg localPath:$path")
            val saveImageToLocalUtils = SaveImageToLocalUtils()
            // The outcome arrives through the SubscriberCallback. For a normal download a non-null
            // path in onNext counts as success and a null path as failure, while onError counts as
            // failure in both modes.
            saveImageToLocalUtils.downLoadIv(
                context,
                imageUrl,
                path,
                object : SubscriberCallback<String> {

                    override fun onStart() {
                    }

                    override fun onNext(path: String?) {
                        if (isShare) {
                            if (path != null) {
                                // 获取扩展水印信息
                                val waterMarkText = GwCompoMediator.getInstance()
                                    .getCompoApi(ISnapRecordDownloadUtilsApi::class.java)
                                    ?.getWaterOverlayPath(false, 640, 360, deviceId)
                                RaltaraLogUtils.i(TAG, "waterMarkText:$waterMarkText")

                                SaveImageUtils.saveImgToGallery(path, 1, arrayOf(IScreenshotApi.SCREENSHOT_PATH,VideoRecordConstants.LOCAL_VIDEO_PATH))
                            }
                        } else {
                            if (path != null) {
                                // 获取扩展水印信息
                                val waterMarkText = GwCompoMediator.getInstance()
                                    .getCompoApi(ISnapRecordDownloadUtilsApi::class.java)
                                    ?.getWaterOverlayPath(false, 640, 360, deviceId)
                                RaltaraLogUtils.i(TAG, "waterMarkText:$waterMarkText")

                                // 保存成功
                                SaveImageUtils.saveImgToGallery(path, 1, arrayOf(IScreenshotApi.SCREENSHOT_PATH,VideoRecordConstants.LOCAL_VIDEO_PATH))

                                // Listeners first get onRecordOrDownLoadSuccess with the path, a
                                // count of 1 and the view passed in, then DOWNLOAD_SUCCESS.
                                // downloadVideo uses the same order.
                                notifyDownloadSuccess(deviceId, path, 1, view)
                                notifyDownload(deviceId, DownloadState.DOWNLOAD_SUCCESS)
                            } else {
                                // 保存图片失败
                                notifyDownload(deviceId, DownloadState.DOWNLOAD_FAILED)
                            }
                        }
                    }

                    // Both share and normal mode end here with FAILED, the one state share mode
                    // ever reports.
                    override fun onError(code: String?, msg: Throwable?) {
                        // 保存失败
                        notifyDownload(deviceId, DownloadState.DOWNLOAD_FAILED)
                    }
                }
            )
        }
    }

    /**
     * Downloads the clip at fileName, a playback URL from getDownloadUrl, into the record download
     * folder with MediaDownloader. It copies every resulting file to the gallery and reports the
     * outcome to the device's listeners. When the device's value-added service is not activated or
     * has expired, the clip is limited to a free length.
     */
    private fun downloadVideo(context: Context, contactId: String, fileName: String, tag: View?) {
        val localPath =
            GwCompoMediator.getInstance().getCompoApi(ISnapRecordDownloadUtilsApi::class.java)?.getRecordDownloadPath(contactId, true)
        // 添加水印
        GwCompoMediator.getInstance().getCompoApi(ISnapRecordDownloadUtilsApi::class.java)
            ?.getWaterOverlayPath(false, 640, 360, contactId)
        // With no download path, the download is reported as failed and this returns.
        if (TextUtils.isEmpty(localPath)) {
            notifyDownload(contactId, DownloadState.DOWNLOAD_FAILED)
            return
        }
        // Without IDevPayServerApi the status is null, which matches neither state, so the clip is
        // then downloaded without a length limit.
        val serverType = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)?.devVasServerStatus(contactId)
        val isZeroFlow =
            serverType == IDevPayServerApi.ServerType.NOT_ACTIVATED ||
                    serverType == IDevPayServerApi.ServerType.EXPIRED

        // Free length per device, falling back to 4 when the account API is absent; it is applied
        // only when isZeroFlow is true.
        val recordAudioDuration = GwCompoMediator.getInstance().getCompoApi(AccountRaltaraSPApi::class.java)?.getFreeVideoSecond(contactId) ?: 4
        val mediaItem = MediaItem(AppEnv.APP)
        mediaItem.setDataResource(fileName)
        val mediaItemConfig = MediaItemConfig()
        if (isZeroFlow) {
            // The free length is scaled by 1 000 000, so the fallback of 4 becomes 4 000 000 in
            // playableDuration.
            mediaItemConfig.playableDuration = recordAudioDuration * 1000_000L
        }
        mediaItem.setConfig(mediaItemConfig)
        // localPath passed the isEmpty check above, and TextUtils.isEmpty treats null as empty, so
        // the !! cannot throw here.
        val mediaConfig = ScreenCaptureConfig(localPath!!)
        mediaConfig.viewMode = VideoViewMode.ORIGINAL
        val mediaDownloader = MediaDownloader(mediaItem, mediaConfig)
        // Only onCompleted acts; the state and progress callbacks are empty, so listeners get no
        // progress for clips.
        mediaDownloader.setDownloadListener(object : IMediaDownloadListener {
            override fun onStateChange(state: com.gw.player.constants.DownloadState) {
            }

            override fun onProgressChange(
                handle: Int,
                progress: Float,
                rcvBytes: Long,
                totalBytes: Long
            ) {
            }

            override fun onCompleted(filePathList: List<String>) {
                // An empty file list means nothing was written and is reported as FAILED.
                if (filePathList.isNotEmpty()) {
                    // path keeps the first file; every file, the first included, goes to the
                    // gallery. Example: a clip saved as three files reports the first file's path
                    // with a count of 3.
                    var path = ""
                    filePathList.forEach { filePath ->
                        if (TextUtils.isEmpty(path)) {
                            path = filePath
                        }
                        SaveImageUtils.saveImgToGallery(filePath, 1, arrayOf(IScreenshotApi.SCREENSHOT_PATH,VideoRecordConstants.LOCAL_VIDEO_PATH))
                    }
                    notifyDownloadSuccess(contactId, path, filePathList.size, tag)
                    notifyDownload(contactId, DownloadState.DOWNLOAD_SUCCESS)
                } else {
                    notifyDownload(contactId, DownloadState.DOWNLOAD_FAILED)
                }
            }
        })
        // The listener is attached before resume(), so the completion callback is in place for the
        // whole download.
        mediaDownloader.resume()
    }

    /**
     * True when the two lists share at least one value. Example: types [2, 5] and selection [5, 7]
     * match on 5. An empty list on either side gives false.
     */
    private fun eventCanAdd(eventTypes: List<Int>, selectEventTypes: List<Int>): Boolean {
        eventTypes.forEach {
            selectEventTypes.forEach { ed ->
                if (ed == it) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * event 为空的回调
     */
    private fun eventEmptyShowPtz(contactId: String) {
        // Tells each listener registered for the device that there are no events, via
        // onEventEmptyNotifyShowPtz; with no listeners this does nothing.
        getNotifyMonitorDataChangedListenerList(contactId).forEach {
            it.onEventEmptyNotifyShowPtz()
        }
    }

    /**
     * 获取 saas 云存事件保存本地格式数据
     */
    internal fun getEventEntity(
        contactId: String,
        eventTypes: List<Int>
    ) {
        // Filters the events already held in saasEventList by eventTypes and posts their hour
        // grouping. transAlarmToLocalData filters again by mEventTypes, which the caller in this
        // class has just set to the same list.
        val sourceData = ArrayList<IotEventInfo.Info.AlarmInfo>()

        saasEventList.forEach {
            // Server labels map to local type numbers. When IDevListApi is missing the event
            // counts as type 2, the same fallback that transAlarmToEventInfo and
            // transAlarmToLocalData use.
            val localType = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.serverEventTypeToLocalTypes(contactId, true, it.labels)

            val data = localType ?: ArrayList<Int>(1).also { types ->
                types.add(2)
            }
            if (eventCanAdd(data, eventTypes)) {
                sourceData.add(it)
            }
        }

        // The launch is tied to this ViewModel. transformJob only keeps a reference to the
        // latest launch.
        transformJob = viewModelScope.launch(Dispatchers.Main) {
            val data = transAlarmToLocalData(contactId, sourceData)
            localAlarmEntityEvent.postValue(data)
        }
    }

    /**
     * 获取本地设备事件
     */
    internal fun getLocalDeviceAlarm(contact: Contact, date: Long) {
        // Clearing first means allLocalAlarms holds only this run's pages.
        allLocalAlarms.clear()

        // The finish log reports the size of this snapshot, which is taken before any page is
        // read.
        val allLocalAlarmsCopyList = ArrayList(allLocalAlarms)

        // The database reads run on Dispatchers.IO in a MainScope created for this call. That
        // scope does not belong to the ViewModel, so clearing the ViewModel does not cancel the
        // reads. contact and date only appear in the finish log.
        val scope = MainScope()
        scope.launch(Dispatchers.IO) {
            // 加载数据库数据
            loadLocalAlarm(object : SubscriberCallback<String> {
                override fun onStart() {
                }

                override fun onError(code: String?, msg: Throwable?) {
                }

                override fun onNext(result: String?) {
                    RaltaraLogUtils.i(TAG, "loadLocalAlarm finish, contactId:${contact.contactId}, date:$date, size:${allLocalAlarmsCopyList.size}")
                }
            })
        }
    }

    /**
     * Returns the listeners NotifyMonitorManager keeps for the device. A null contactId or no
     * registration gives a fresh empty list, so callers can loop without null checks.
     */
    private fun getNotifyMonitorDataChangedListenerList(contactId: String?): ArrayList<OnNotifyMonitorDataChangedListener> {
        if (contactId != null) { // 判断是否空
            val mList: ArrayList<OnNotifyMonitorDataChangedListener>? =
                NotifyMonitorManager.getNotifyMonitorDataChangedListenerList(contactId)
            if (mList != null) { // 判断是否空
                return mList
            }
        }
        return arrayListOf()
    }

    /**
     * 根据事件类型加载事件
     */
    internal fun loadEventForTypes(dev: Contact) {
        RaltaraLogUtils.i(TAG, "loadEventForTypes contactId:" + dev.contactId)
        // A device without smart-guard permission, or any device while the app is in AP mode, gets
        // NOT_HAVE_PERMISSION and the empty-event callback instead of a load.
        if (!DevPermissionUtils.hasSmartGuardPermission(dev) || (true == GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)
                ?.isApMode())
        ) { // 设备没有开通权限
            RaltaraLogUtils.i(TAG, "device not have event permission")
            otherLoadTypeLD.postValue(DeviceVasLoadType.NOT_HAVE_PERMISSION)
            eventEmptyShowPtz(dev.contactId)
        } else {
            // Runs in a new MainScope on the main dispatcher, separate from viewModelScope.
            MainScope().launch {
                // saasState 1 selects the cloud event path; any other value queries today's events
                // with loadGEvent.
                if (1 == dev.saasState) { // 查询云服务接口
                    // The !! throws if IDevModelInfoApi is missing. When local events are
                    // supported, isLoadLocalData is raised, which loadTEvent needs before it will
                    // load, and the events already in saasEventList are regrouped and posted.
                    if (!GwCompoMediator.getInstance()
                            .getCompoApi(IDevModelInfoApi::class.java)?.isSupportLocalEvt(dev.contactId)!!
                    ) {
                        loadEventForTypeLoad(dev)
                    } else {
                        isLoadLocalData = true
                        transformToLocalEvent(dev.contactId)
                    }
                } else { // g 设备获取事件
                    loadGEvent(dev.contactId, 0)
                    // mEventTypes is cleared once the request is issued, so later groupings stop
                    // filtering by type.
                    mEventTypes = null
                }
            }
        }
    }

    /**
     * 加载g 设备的事件
     */
    private fun loadGEvent(contactId: String, currentPage: Long) {
        // The query covers today, from its start to its end by the phone's clock, starting at page
        // currentPage, with up to 500 events per request.
        val startDate = GwTimeUtils.getTodayStart(System.currentTimeMillis())
        val endDate = GwTimeUtils.getTodayEnd(System.currentTimeMillis())
        HttpMethods.getInstance()
            .getCloudEvents(contactId, startDate, endDate, currentPage, MAX_COUNT_G_DEVICE_HTTP, object : SubscriberCallback<Any> {
                override fun onStart() {
                }

                override fun onError(code: String?, msg: Throwable?) {
                }

                override fun onNext(result: Any?) {
                }
            })
    }

    /**
     * 分页加载当前用户的本地报警记录
     */
    private fun loadLocalAlarm(listener: SubscriberCallback<String>) {
        // Reads the current user's alarm records one page at a time, calling itself again while
        // pages come back full. A missing account API queries with an empty user id.
        val account = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId()
            ?: ""
        val pageParams =
            intArrayOf(pageLocalAlarm, MAX_COUNT_LOCAL_ALARM)
        val alarmRecordList: List<AlarmRecord> =
            AlarmRecordDB.findAlarmRecordByActiveUser(AppEnv.APP, account, pageParams)
        allLocalAlarms.addAll(alarmRecordList)
        // Example with 400 per page: 950 rows are read as pages 0, 1 and 2 of 400, 400 and 150
        // rows. The 150-row page ends the run. Exactly 800 rows need a third read that returns 0
        // rows.
        if (MAX_COUNT_LOCAL_ALARM <= alarmRecordList.size) {
            pageLocalAlarm++
            loadLocalAlarm(listener)
        } else {
            // Resetting the page index lets the next run start from page 0. onNext fires once,
            // after the last page, and carries an empty string.
            pageLocalAlarm = 0
            listener.onNext("")
        }
    }

    /**
     * 加载t设备的事件
     */
    internal fun loadTEvent(contactId: String, lastAlarmId: String?) {
        // A null or empty lastAlarmId marks the first page, so the list is reset. Later pages pass
        // the previous page's last alarm id and append to it.
        if (lastAlarmId.isNullOrEmpty()) {
            saasEventList.clear()
        }
        // isLoadLocalData must already be true; it is set on the cloud path of
        // loadEventForTypes(Contact) when the model supports local events. Otherwise this call
        // only logs.
        if (isLoadLocalData) {
            val loadDev = DeviceUtils.getDeviceById(contactId)
            val sPermission =
                loadDev?.let { DevPermissionUtils.hasTPermissionCategory2(it) } ?: false
            val oldPermission = loadDev?.let { DevPermissionUtils.isTOldPermissionMode(it) } ?: false
            val hasSupportShow = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.isSupportPtz(contactId) ?: false
            // Decides whether an empty final result triggers the empty-event callback. It requires
            // PTZ support plus either permission check, and an unknown device fails both
            // permission checks.
            val isShowPtz = hasSupportShow && (sPermission || oldPermission)
            // Times are in seconds and cover the last day, ending now. Example: now = 1 000 000
            // gives 1 000 000 − 86 400 + 1 = 913 601, so both ends fall inside one span of 86 400
            // seconds. The names are swapped, and the call below passes them into the matching
            // parameters.
            val startTime: Long = System.currentTimeMillis() / 1000
            val endTime = startTime - 60 * 60 * 24 + 1

            // Asks for 20 events per page after startIndex, without tags and with
            // sortOrderByAlarmTime false; pages arrive in onNext.
            GwCompoMediator.getInstance().getCompoApi(IDevVasAndCloudApi::class.java)?.getEventList(
                imei = contactId,
                startTime = endTime,
                endTime = startTime,
                hasTag = false,
                limit = 20,
                startIndex = lastAlarmId,
                sortOrderByAlarmTime = false,
                callback = object : SubscriberCallback<IotEventInfo> {
                    override fun onStart() {
                    }

                    override fun onError(code: String?, msg: Throwable?) {
                        // An error is only logged: the page chain stops there and nothing new is
                        // posted.
                        RaltaraLogUtils.e(TAG, "loadTEvent errorCode = $code, throwable = ${msg?.message}")
                    }

                    override fun onNext(second: IotEventInfo?) {
                        second?.let { second1 ->
                            second1.getInfo()?.let { info ->
                                info.alarmInfoList?.let { alarmInfoList ->
                                    alarmInfoList.forEach { alarmInfo ->
                                        alarmInfo.imgUrl = alarmInfo.imgUrl
                                        // Alarms are matched by alarmId, so one delivered again is
                                        // not added a second time.
                                        val existAlarm = saasEventList.find { ed ->
                                            ed.alarmId == alarmInfo.alarmId
                                        }
                                        if (null == existAlarm) {
                                            saasEventList.add(alarmInfo)
                                        }
                                    }
                                    // Each page regroups the whole accumulated list, and
                                    // cancelling a grouping still in progress keeps the work to
                                    // the newest list.
                                    transformJob?.cancel()
                                    transformJob = viewModelScope.launch(Dispatchers.Main) {
                                        val data = transAlarmToLocalData(contactId, saasEventList)
                                        localAlarmEntityEvent.postValue(data)
                                    }
                                }
                                // On the last page transformToLocalEvent groups the list once more
                                // and cancels the per-page job started just above. If the list is
                                // still empty and isShowPtz holds, listeners also get the
                                // empty-event callback.
                                if (info.pageEnd) { // 加载完成
                                    transformToLocalEvent(contactId)
                                    if (saasEventList.isEmpty() && isShowPtz) {
                                        eventEmptyShowPtz(contactId)
                                    }
                                } else {
                                    // A further page is requested with the last alarm id of this
                                    // one; an empty page that is not the last ends the chain.
                                    if (info.alarmInfoList.isNotEmpty()) {
                                        // 加载下一组事件
                                        val last = info.alarmInfoList[info.alarmInfoList.size - 1]
                                        loadTEvent(contactId, last.alarmId)
                                    }
                                }
                            }
                        }
                    }
                }
            )
        } else {
            RaltaraLogUtils.i(TAG, "isLoadLocalData:${isLoadLocalData}")
        }
    }

    /**
     * Sends one download state to every listener registered for the device.
     */
    internal fun notifyDownload(contactId: String, downloadState: DownloadState) {
        getNotifyMonitorDataChangedListenerList(contactId).forEach {
            it.downloadEventResult(contactId, downloadState)
        }
    }

    /**
     * pos carries the number of saved files: 1 for a picture, the file count for a clip. tag is
     * the view the caller passed in.
     */
    internal fun notifyDownloadSuccess(contactId: String, path: String, pos: Int, tag: View?) {
        getNotifyMonitorDataChangedListenerList(contactId).forEach {
            it.onRecordOrDownLoadSuccess(path, pos, tag)
        }
    }

    /**
     * Copies the fields the event list uses from a server alarm into a new EventInfo for the
     * device. alarmTypes is filled from the mapped server labels, falling back to the single type
     * 2 when IDevListApi is unavailable, and isVideo comes from hasVideo().
     */
    private fun transAlarmToEventInfo(
        contactId: String,
        alarmInfo: IotEventInfo.Info.AlarmInfo
    ): EventInfo {
        val event = EventInfo()
        event.deviceId = contactId
        event.imgUrl = alarmInfo.imgUrl
        event.startTime = alarmInfo.startTime
        event.endTime = alarmInfo.endTime
        event.alarmId = alarmInfo.alarmId
        event.evtCfg = alarmInfo.evtCfg
        val alarmTypes = event.alarmTypes

        val types = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            ?.serverEventTypeToLocalTypes(contactId, true, alarmInfo.labels)

        if (types != null) {
            alarmTypes.addAll(types)
        } else {
            val defaultAlarmTypes = ArrayList<Int>(1)
            defaultAlarmTypes.add(2)
            alarmTypes.addAll(defaultAlarmTypes)
        }
        event.duration = alarmInfo.duration
        event.isVideo = alarmInfo.hasVideo()
        return event
    }

    /**
     * 服务器数据转换为本地数据存储格式
     */
    internal suspend fun transAlarmToLocalData(
        contactId: String,
        sourceData: List<IotEventInfo.Info.AlarmInfo>
    ): MutableList<EventItem> {
        // Runs on Dispatchers.IO and returns one flat list: for each hour, latest hour first, an
        // EventTitle with childSize set, followed by that hour's EventInfo entries.
        return withContext(Dispatchers.IO) {
            val data = ArrayList<EventItem>()

            val sourceEventData = ArrayList<IotEventInfo.Info.AlarmInfo>()

            // 去除没有查询到的事件类型数据
            if (null != mEventTypes && mEventTypes?.isNotEmpty() == true) {
                // When mEventTypes holds any types, an alarm is kept only if its local types share
                // at least one value with them. A null or empty mEventTypes keeps every alarm.
                sourceData.forEach {
                    val localType = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                        ?.serverEventTypeToLocalTypes(contactId, true, it.labels)
                    val eventTypes = localType ?: ArrayList<Int>(1).also { types -> types.add(2) }
                    if (eventCanAdd(eventTypes, mEventTypes!!)) {
                        sourceEventData.add(it)
                    }
                }
            } else {
                sourceEventData.addAll(sourceData)
            }

            // 排序
            val mList = ArrayList<IotEventInfo.Info.AlarmInfo>(sourceEventData)

            if (mList.isNotEmpty()) { // 转换存储格式，按小时倒序分组
                // The reversed comparator orders hour keys from largest to smallest, so the latest
                // hour comes first.
                val hourGroups = TreeMap<Int, ArrayList<EventInfo>>(Comparator<Int> { hour1, hour2 ->
                    hour2.compareTo(hour1)
                })

                // sort() uses AlarmInfo's own natural ordering, which fixes the order of events
                // inside each hour.
                mList.sort()

                val copyData = ArrayList<IotEventInfo.Info.AlarmInfo>()
                copyData.addAll(mList)
                // Each startTime, in seconds, is cut to its hour: it is formatted as "yyyy-MM-dd
                // HH", given ":00", parsed back and divided by 1000. Example: an event at 10:37:15
                // maps to the key for 10:00, shared by every event from 10:00 to 10:59 that day.
                copyData.forEachIndexed { index, alarmInfo ->
                    val stamp = "${
                        GwTimeUtils.dateFormatTime(
                            alarmInfo.startTime * 1000,
                            "yyyy-MM-dd HH"
                        )
                    }:00"
                    val startTime = GwTimeUtils.dateToStamp(stamp, "yyyy-MM-dd HH:mm") / 1000

                    val eventInfo = transAlarmToEventInfo(contactId, alarmInfo)

                    // The hour key is seconds since the epoch, stored as an Int. It keys the
                    // TreeMap and is formatted back into the title text.
                    val hour = startTime.toInt()

                    // spanIndex is the event's position inside its hour modulo 3. Example: the
                    // fourth event of an hour (index 3) gets 0, and the fifth gets 1.
                    val sub = hourGroups[hour] ?: ArrayList()
                    sub.add(eventInfo)
                    val indexOf = sub.indexOf(eventInfo)
                    val spanIndex = indexOf % 3
                    eventInfo.spanIndex = spanIndex
                    sub[indexOf] = eventInfo

                    // Putting the list back is what adds a newly created hour to the map; for an
                    // existing hour it replaces the list with itself.
                    hourGroups[hour] = sub
                }
                // Iteration follows the TreeMap order, so titles appear latest hour first, and
                // every hour in the map holds at least one event.
                hourGroups.forEach { (key, value) ->
                    if (value.isNotEmpty()) {
                        val title = EventTitle()
                        title.title = GwTimeUtils.dateFormatTime(
                            key * 1000L,
                            "yyyy-MM-dd HH"
                        ) + ":00"

                        title.childSize = value.size
                        data.add(title)
                        data.addAll(value)
                    }
                }
            }
            // An empty input, or one where every alarm is filtered out, yields an empty list,
            // which callers still post.
            data
        }
    }

    /**
     * Regroups the whole saasEventList and posts it, cancelling any grouping still in progress.
     * With incrementalUpdate true the list is built and logged but not posted; every call in this
     * class uses the default false.
     */
    private fun transformToLocalEvent(contactId: String, incrementalUpdate: Boolean = false) {
        transformJob?.cancel()
        transformJob = viewModelScope.launch(Dispatchers.Main) {
            val data = transAlarmToLocalData(
                contactId,
                saasEventList
            )
            RaltaraLogUtils.i(TAG, "transformToLocalEvent localData = $data")
            if (!incrementalUpdate) {
                localAlarmEntityEvent.postValue(data)
            }
        }
    }

    /**
     * Sets loadDialogState to 2 and asks the cloud to remove the given alarm ids. It then reports
     * to listener (false, null) on an error or a false result, or true plus the event to show
     * next.
     */
    fun deleteTEvent(deviceId: String, deleteEvents: List<EventInfo>, listener: ((Boolean, EventInfo?) -> Unit)?) {
        loadDialogState.postValue(2)
        val alarmIds = ArrayList<String>()
        deleteEvents.forEach {
            alarmIds.add(it.alarmId)
        }
        GwCompoMediator.getInstance().getCompoApi(IDevVasAndCloudApi::class.java)?.removeEvent(deviceId, alarmIds, object : SubscriberCallback<Boolean> {
            override fun onStart() {
            }

            override fun onError(code: String?, msg: Throwable?) {
                RaltaraLogUtils.e(TAG, "deleteTEvent alarmIds:$alarmIds, errorCode = $code")
                listener?.invoke(false, null)
            }

            override fun onNext(result: Boolean?) {
                // The local list is updated only after the server confirms removal. On error or a
                // false result the list is left as it was.
                if (result == false) {
                    listener?.invoke(false, null)
                } else {
                    // Only an explicit false counts as failure; a null result is handled as
                    // success.
                    val nextEvent = deleteEvent(deviceId, deleteEvents)
                    listener?.invoke(true, nextEvent)
                }
            }
        })
    }

    /**
     * Removes the deleted alarms from saasEventList, reposts the regrouped list and returns the
     * event that follows the first deleted one. Example: ids [a, b, c]; deleting [b] picks index 2
     * (c), and deleting [c] wraps to index 0 (a). Empty input returns null and changes nothing.
     */
    internal fun deleteEvent(contactId: String, deleteEvents: List<EventInfo>): EventInfo? {
        if (deleteEvents.isEmpty()) {
            return null
        }
        // Only the first entry's alarmId picks the next event. Every entry is removed from
        // saasEventList.
        val alarmId = deleteEvents.first().alarmId
        val deleteIds = deleteEvents.map { it.alarmId }

        val toTypedArray = saasEventList.filter {
            it.alarmId in deleteIds
        }
        var nextEvent: EventInfo? = null
        if (saasEventList.isNotEmpty()) {
            val index = saasEventList.indexOfFirst {
                it.alarmId == alarmId
            }
            RaltaraLogUtils.i(TAG, "deleteEvent next index:$index")
            // An index in 0..size−2 has an item after it; the last item, or an id not found (−1),
            // wraps to index 0.
            val nexIndex = if (index in 0..saasEventList.size - 2) {
                index + 1
            } else {
                0
            }
            val next = saasEventList[nexIndex]
            nextEvent = transAlarmToEventInfo(contactId, next)
        }

        // Removal happens only after the next event is chosen, so the indices above refer to the
        // list as it was before deletion.
        saasEventList.removeAll(toTypedArray)
        transformToLocalEvent(contactId)
        // If the list is empty after removal, null is returned even though a next event was
        // picked.
        if (saasEventList.isEmpty()) {
            return null
        }
        return nextEvent
    }

    /**
     * Forwards to IBackstageTaskApi; this and the other window helpers below do nothing when that
     * API is not available.
     */
    fun hideErrorIssueIfContains(isHide: Boolean) {
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.dismissOrHideErrorIssueWindow(isHide)
    }

    fun showErrorIssueIfContains(activity: Activity, deviceId: String) {
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.createOrShowErrorIssueWindow(activity, HelpIssueType.ISSUE_MONITOR,deviceId)
    }

    fun hideOrShowCustomWindow(isHide : Boolean) {
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.let {
            if (isHide) {
                it.hideCustomServerWindow()
            } else {
                it.showCustomServerWindow()
            }
        }
    }

    /**
     * True only when the API returns a window tag for this activity and device and GmFloat reports
     * that window as shown; a missing API or tag gives false.
     */
    fun isIssueWindowShown(activity: Activity, deviceId: String): Boolean {
        return GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)?.getErrorIssueWindowTag(activity, HelpIssueType.ISSUE_MONITOR, deviceId)?.let { GmFloat.isShow(it) } ?: false
    }

    /**
     * When the device is not yet known, this retries every 2 seconds with no limit on attempts.
     * The retries run in viewModelScope, so they stop when the ViewModel is cleared.
     */
    fun loadTodayEvent(deviceId:String) {
        val contact = DeviceUtils.getDeviceById(deviceId)
        if (contact != null) {
            loadEventForTypes(contact)
        } else {
            // 延迟一下
            RaltaraLogUtils.e(TAG, "device not exist, delay 2s reload")
            viewModelScope.launch(Dispatchers.IO) {
                delay(2000)
                loadTodayEvent(deviceId)
            }
        }
    }

    /**
     * Reports START, then asks the cloud for a playback address covering startTime to endTime and
     * downloads the clip from it. A request error or a reply without an address reports FAILED.
     */
    fun getDownloadUrl(
        deviceId: String,
        startTime: Long,
        endTime: Long,
        view: View?
    ) {
        notifyDownload(deviceId, DownloadState.START_DOWNLOAD)
        GwCompoMediator.getInstance().getCompoApi(IDevVasAndCloudApi::class.java)?.getPlayAddress(
            deviceId, startTime, endTime,
            object : SubscriberCallback<CloudPlaybackAddress> {
                override fun onStart() {
                }

                override fun onError(code: String?, msg: Throwable?) {
                    notifyDownload(deviceId, DownloadState.DOWNLOAD_FAILED)
                }

                override fun onNext(second: CloudPlaybackAddress?) {
                    // address.url goes to downloadVideo, which can still report FAILED when no
                    // download folder is available.
                    second?.address?.let { address ->
                        downloadVideo(AppEnv.APP, deviceId, address.url, view)
                    } ?: let {
                        notifyDownload(deviceId, DownloadState.DOWNLOAD_FAILED)
                    }
                }
            }
        )
    }

    /**
     * 打开云存
     */
    fun openCloudSave(contact: Contact?, fromPage: String?) {
        // A null contact does nothing. Device info that lacks cloud-buying permission opens the
        // visitor dialog; if no device info is found, that check is skipped and the flow goes on.
        if (null != contact) {
            val devInfo = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.obtainDevInfoWithDevId(contact.contactId)
            if (null != devInfo && !DevPermissionUtils.hasBuyCloudPermission(devInfo)) { // 设备没有开通权限
                RaltaraLogUtils.i(TAG, "guest not have permission")
                showVisitorUnSupportDialogEvent.postValue(true)
            } else {
                // 判断增值服务接入方式
                if (contact.vasAccessWay) {
                    GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.openVasMainWebView(AppEnv.APP, contact.contactId, fromPage, null, null)
                } else {
                    // With vasAccessWay false, a known cur_version opens the same web page. An
                    // unknown version needs the device itself: offline (onLineState 0) shows a
                    // toast, and online fetches version info with an OpenCloudSaveListener built
                    // from the contact and fromPage.
                    if (TextUtils.isEmpty(contact.cur_version)) {
                        val onLineState = contact.onLineState // 在线状态
                        if (onLineState == 0) {
                            GwToast.showShort(R.string.offline)
                        } else {
                            // 获取新版本信息
                            GDeviceVersionKits.getDevVersionInfo(
                                contact.contactId,
                                contact.contactPassword, contact.deviceIp,
                                OpenCloudSaveListener(contact, contact, fromPage)
                            )
                        }
                    } else {
                        GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.openVasMainWebView(AppEnv.APP, contact.contactId, fromPage, null, null)
                    }
                }
            }
        }
    }

    /**
     * 打开云推
     */
    fun openCloudUp(deviceId: String) {
        // Posts the code returned by openUploadVideo to openCloudEvent as its decimal text.
        // Example: 0 becomes "0" and 3 becomes "3".
        GwCompoMediator.getInstance().getCompoApi(INordaRelApi::class.java)?.openUploadVideo(deviceId, 0, true, object : NordaRelListener.OnOpenAlertListener {
            override fun onResult(openOrCloseAlertCode: Int, pos: Int, isOpen: Boolean) {
                openCloudEvent.postValue(if (openOrCloseAlertCode == 0) "0" else openOrCloseAlertCode.toString())
            }
        })
    }

    /**
     * Changes the filter applied by every later transAlarmToLocalData call; it does not regroup
     * the current list by itself.
     */
    fun setEventTypes(eventTypes: List<Int>) {
        mEventTypes = eventTypes
    }

    /**
     * 加载某一类事件
     */
    fun loadEventForTypes(deviceId: String, eventType: List<Int>) {
        // The filter is set first, so any grouping started below already uses it. An unknown
        // device is ignored, a device without smart-guard permission posts NO_MESSAGE, and AP mode
        // posts NOT_HAVE_PERMISSION.
        mEventTypes = eventType
        DeviceUtils.getDeviceById(deviceId)?.let { contact ->
            if (!DevPermissionUtils.hasSmartGuardPermission(contact)) {
                RaltaraLogUtils.i(TAG, "device not have event permission")
                // 设备没有开通权限
                otherLoadTypeLD.postValue(DeviceVasLoadType.NO_MESSAGE)
                return
            }
            MainScope().launch {
                if (true == GwCompoMediator.getInstance().getCompoApi(IApModeApi::class.java)?.isApMode()) {
                    otherLoadTypeLD.postValue(DeviceVasLoadType.NOT_HAVE_PERMISSION)
                } else {
                    val isSmartGuardDev = contact.isSmartGuardDev
                    RaltaraLogUtils.i(TAG, "contactId:$deviceId")
                    RaltaraLogUtils.i(TAG, "isSmartGuardDev:$isSmartGuardDev")
                    // Smart-guard devices reload from the first cloud page, which still needs
                    // isLoadLocalData. Other devices with saasState 1 filter the events already in
                    // saasEventList, and any other state does nothing.
                    if (isSmartGuardDev) {
                        loadTEvent(deviceId, null)
                    } else {
                        RaltaraLogUtils.i(
                            TAG,
                            "getEventEntity${
                                contact.saasState
                            }"
                        )
                        if (1 == contact.saasState) { // 本地数据
                            getEventEntity(deviceId, eventType)
                        }
                    }
                }
            }
        }
    }
}
