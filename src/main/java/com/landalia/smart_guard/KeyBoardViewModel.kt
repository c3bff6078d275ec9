/*
 * Backs an event-list screen for one device at a time: it loads cloud and local alarm events,
 * plays, downloads, deletes and searches them, and offers the paid cloud service. Two server
 * families are handled side by side: "G" devices go through HttpMethods and "T" devices through
 * VasHttpSend. Each family pages its events into an in-memory CopyOnWriteArrayList until the last
 * page arrives, then converts them on Dispatchers.IO into EventInfo items that are posted through
 * recordListEvent. Local alarms are read page by page from AlarmRecordDB into allLocalAlarms and
 * merged into the T-device list. Results and failures leave the ViewModel only through its
 * MutableLiveData fields, while the load-type methods return integer codes computed from device
 * flags.
 */
package com.landalia.smart_guard

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.http2.SubscriberCallback
import app.http.HttpMethods
import com.google.gson.JsonObject
import com.gw.player.constants.DownloadState
import com.gw.player.constants.VideoViewMode
import com.gw.player.download.IMediaDownloadListener
import com.gw.player.download.MediaDownloader
import com.gw.player.mediaitem.MediaItem
import com.gw.player.mediaitem.MediaItemConfig
import com.gw.player.record.ScreenCaptureConfig
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_monitor.api.ISnapRecordDownloadUtilsApi
import com.landalia.api_monitor.constants.VideoRecordConstants
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.SaveImageUtils
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.time.TimeZoneUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountRaltaraSPApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.compo_impl_dev_setting.iotvideo.kits.IotDeviceReadUtils
import com.landalia.compo_impl_monitor_playback.utils.CloudEventUtils
import com.landalia.compo_impl_monitor_playback.vas.VasHttpSend
import com.landalia.compo_impl_push.kits.IotAlarmUtils
import com.landalia.contact.Contact
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecordDB
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_base_architecture.trash.mvvm.viewmodel.BaseViewModel
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.lib_json_kit.IJsonEntity
import com.landalia.lib_utils.image.SaveImageToLocalUtils
import com.landalia.res_shared.R
import com.landalia.t_saas.bean.ProWritable
import com.landalia.t_saas.bean.http.CloudPlaybackAddress
import com.landalia.t_saas.bean.http.EventDates
import com.landalia.t_saas.bean.http.IotEventInfo
import com.landalia.t_saas.kits.IoTHttpUtils
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils
import com.cydara.entity.CloudEventListResult
import com.cydara.entity.HttpResult
import com.cydara.entity.SmartDefencePlayableResult
import com.cydara.entity.VasBaseResult
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import com.prinodex.component_modules.api_plugin.IPluginApi
import command.DeviceCommandApi
import event.EventItem
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds the event lists, the marked-date map and the search state, which the paging callbacks and
 * the conversion coroutines share, so a new query for another device should start with its isFirst
 * flag set or with clearEventList.
 */
class KeyBoardViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "KeyBoardViewModel"
        /**
         * Keys of the map that postPlayUrl posts on playUrlEvent.
         */
        const val KEY_PLAY_URL = "key_play_url"
        const val KEY_NEED_PLAY = "key_need_play"
        /**
         * Threshold for addOpenCloudTip: the tip row is inserted only when the list holds more
         * than this many items.
         */
        const val COUNT_TIP_OPEN_CLOUD = 9
        /**
         * How long, in milliseconds, startCloudTip keeps cloudTipEvent true before its job sets it
         * back to false.
         */
        private const val TIME_CLOUD_TIP_SHOW = 5000L
        /**
         * Property name handed to refreshContactProperty when openUploadCloud succeeds.
         */
        private const val KEY_UPLOAD_CLOUD_STATUS = "uploadCLoudStatus"

        /**
         * Page size for getCloudEvents; a page shorter than this ends the G-device paging.
         */
        private const val MAX_COUNT_G_DEVICE_HTTP = 500

        /**
         * Page size for AlarmRecordDB reads; a page shorter than this ends the recursion in
         * loadLocalAlarm.
         */
        private const val MAX_COUNT_LOCAL_ALARM = 400
    }

    var mViewIsVisible = false
    var mViewIsInit = false

    /**
     * Posts the whole marDates map, keyed by device id, each time one device's date list is
     * replaced.
     */
    val markDatesEvent = MutableLiveData<Map<String, ArrayList<Long>>>()
    /**
     * Carries the converted event list; its listType says whether the list came from a search.
     */
    val recordListEvent = MutableLiveData<QueryEventList>()
    /**
     * Posts a map with KEY_PLAY_URL (null on failure) and KEY_NEED_PLAY.
     */
    val playUrlEvent = MutableLiveData<Map<String, Any?>>()
    /**
     * Posts the deleted ids on success and null when a G-device delete fails.
     */
    val deleteEvent = MutableLiveData<List<String>?>()
    /**
     * Posts "0" when openUploadCloud succeeds and the error code when it fails.
     */
    val openCloudEvent = MutableLiveData<String?>()
    /**
     * Posts the server error code, or the code from onError, for failed list queries.
     */
    val httpErrorEvent = MutableLiveData<String?>()
    /**
     * Posts the files a video download produced; the list is empty when the downloader reports
     * none.
     */
    val downloadEvent = MutableLiveData<List<String>>()

    /**
     * Accumulates G-device pages until the last one arrives; copy-on-write lets gEvent2AlarmRecord
     * copy it on IO while callbacks may still append to it.
     */
    private var gDeviceEventList = CopyOnWriteArrayList<CloudEventListResult.ListBean>()
    /**
     * Image URL prefix from the latest G-device page; gEvent2AlarmRecord puts it in front of each
     * item's imgurlSuffix.
     */
    private var gDeviceImgUrlPrefix: String? = null
    /**
     * Accumulates T-device pages until pageEnd; transformToLocalEvent reads it unless a search
     * list is set.
     */
    private var tDeviceEventList = CopyOnWriteArrayList<IotEventInfo.Info.AlarmInfo>()
    private var tDeviceImgUrlPrefix: String? = null
    /**
     * Local alarm records of the active user, filled page by page by loadLocalAlarm and merged
     * into the T-device list by transAlarmToLocalData.
     */
    internal var allLocalAlarms = CopyOnWriteArrayList<AlarmRecord>()
    /**
     * Zero-based page cursor for loadLocalAlarm; it is set back to 0 once a short page ends the
     * read.
     */
    private var pageLocalAlarm = 0

    /**
     * Marked dates per device, in milliseconds, filled by getGDeviceDates and getTDeviceDateList.
     * It is one shared map, so posting one device's result also reposts the others.
     */
    var marDates = hashMapOf<String, ArrayList<Long>>()

    /**
     * Taken from the latest T-device page; transAlarmToEventInfo treats an alarm as a video only
     * when the alarm starts after this time.
     */
    private var validVideoStartTime: Long = 0

    // 是否正在搜索
    internal var searchList: MutableList<IotEventInfo.Info.AlarmInfo>? = null
    /**
     * Collect job of the current search. searchIISEventList calls cancelSearchFlow before
     * starting, so a new search cancels the previous one.
     */
    private var searchJob: Job? = null

    /**
     * Empties the T, G and local lists; marDates and searchList are left as they are.
     */
    fun clearEventList() {
        tDeviceEventList.clear()
        gDeviceEventList.clear()
        allLocalAlarms.clear()
    }

    /**
     * Maps a millisecond timestamp to a weekday label in the default time zone.
     */
    fun getWeek(timeStamp: Long): String {
        val instance = Calendar.getInstance()
        instance.time = Date(timeStamp)
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting one gives 0 to 6, with
        // Sunday at index 0 of the array below.
        val dayForWeek = instance[Calendar.DAY_OF_WEEK] - 1

        val week = arrayOf(
            AppEnv.APP.getString(R.string.AA2431),
            AppEnv.APP.getString(R.string.AA2425),
            AppEnv.APP.getString(R.string.AA2426),
            AppEnv.APP.getString(R.string.AA2427),
            AppEnv.APP.getString(R.string.AA2428),
            AppEnv.APP.getString(R.string.AA2429),
            AppEnv.APP.getString(R.string.AA2430)
        )

        // The clamp keeps the index at 0 or above.
        return week[if (dayForWeek < 0) 0 else dayForWeek]
    }

    /**
     * Suspends until ReadDeviceContinuationListener resumes the continuation it is given. The
     * Boolean comes from that listener, and cancelling the caller ends the wait.
     */
    internal suspend fun getDeviceMsg(contact: Contact) =
        suspendCancellableCoroutine<Boolean> {
            IotDeviceReadUtils.getInstance()
                .readDeviceInfo(contact.contactId, ReadDeviceContinuationListener(it))
        }

    /**
     * Clears allLocalAlarms on the calling thread before the IO read begins, so the new read
     * starts from an empty list.
     */
    fun getLocalDeviceAlarm(contact: Contact, date: Long) {
        allLocalAlarms.clear()
        viewModelScope.launch(Dispatchers.IO) {
            loadLocalAlarm(LocalAlarmLoadListener(this@KeyBoardViewModel, date, contact))
        }
    }

    /**
     * Reads the active user's alarm records page by page, appends each page to allLocalAlarms, and
     * calls listener.onNext("") once after the last page. Example: 900 records with a page size of
     * 400 give reads of 400, 400 and 100; the third page is short, so the page cursor goes back to
     * 0 and the listener fires.
     */
    private fun loadLocalAlarm(listener: SubscriberCallback<Any>) {
        // Page number and page size, in the form findAlarmRecordByActiveUser takes them.
        val pages = intArrayOf(pageLocalAlarm, MAX_COUNT_LOCAL_ALARM)

        val accountService = GwCompoMediator.getInstance()
            .getCompoApi(AccountSPApi::class.java)
        // An empty user id is passed when the account API is unavailable.
        val list = AlarmRecordDB.findAlarmRecordByActiveUser(
            AppEnv.APP,
            accountService?.getUserId() ?: "",
            pages
        )
        allLocalAlarms.addAll(list)

        // A full page may have a successor, so the method recurses with the next page; each 400
        // records add one level of recursion.
        if (MAX_COUNT_LOCAL_ALARM <= list.size) {
            pageLocalAlarm++
            loadLocalAlarm(listener)
        } else {// 没有下一页，重置页码
            pageLocalAlarm = 0
            listener.onNext("")
        }
    }

    /**
     * Builds an EventInfo for a local alarm. alarmTime holds milliseconds as text, so
     * "1234567890000" becomes startTime 1234567890 in seconds, the same unit the cloud events use.
     */
    internal fun alarmRecordToEventEntity(record: AlarmRecord): EventInfo {
        RaltaraLogUtils.i(TAG, "alarmRecordToEventEntity record:$record")
        val eventInfo = EventInfo()
        eventInfo.isLocalAlarm = true
        eventInfo.isVideo = false
        eventInfo.deviceId = record.deviceId
        eventInfo.startTime = strToLong(record.alarmTime) / 1000L
        eventInfo.alarmId = record.id.toString()
        eventInfo.imgUrl = record.alarmPictruePath
        eventInfo.alarmTypes.add(record.alarmType)
        eventInfo.id = record.id
        RaltaraLogUtils.i(TAG, "alarmRecordToEventEntity eventInfo:$eventInfo")
        return eventInfo
    }

    /**
     * True when any entry falls on the same yyyy-MM-dd day as dateTime, as formatted by
     * GwTimeUtils.dateFormatTime; the time of day is ignored.
     */
    internal fun containsDay(dateList: ArrayList<Long>, dateTime: Long): Boolean {
        for (date in dateList) {
            if (GwTimeUtils.dateFormatTime(date, "yyyy-MM-dd") == GwTimeUtils.dateFormatTime(dateTime, "yyyy-MM-dd")) {
                return true
            }
        }
        return false
    }

    /**
     * Returns a G-device load code from the device-list entry. A missing entry gives 2. An entry
     * without VAS or SaaS cloud support gives 4 when addType is 0 and 2 otherwise. No local VAS on
     * a non-4G device gives 4 or 3 by addType. A cloud status that rules out loading gives 7, and
     * a cloudEventStatus other than 2 gives 2. Any other case gives 1 when startTime lies inside
     * the picDays window and 10 when it does not.
     */
    fun getGDeviceLoadType(contact: Contact, startTime: Long): Int {
        val devListService = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        val devListContact = devListService?.obtainDevInfoWithDevId(contact.contactId)

        val cloudEventStatus = devListContact?.cloudEventStatus
        val uploadImageCloud = devListContact?.contactConfig?.uploadImageCloud
        RaltaraLogUtils.i(
            TAG,
            "devListContact?.contactConfig is null:${devListContact?.contactConfig == null}"
        )
        RaltaraLogUtils.i(
            TAG,
            "contactId:${devListContact?.contactId},contactVas:${devListContact?.supportVas},contactVasLocation:${devListContact?.isSupportVas},cloudEventStatus:${cloudEventStatus},uploadImageCloud:$uploadImageCloud"
        )

        // Only supportVas == 2 or gSupportSaasCloud qualify; any other entry falls to the last
        // branch.
        return if (devListContact != null && (devListContact.supportVas == 2 || devListContact.gSupportSaasCloud)) {
            RaltaraLogUtils.i(TAG, "device support vas")
            // Without local VAS support, only a 4G device goes on; addType 0 gives 4, and anything
            // else gives 3.
            if (!devListContact.isSupportVas && !DeviceUtils.is4GDevice(devListContact)) {
                RaltaraLogUtils.i(TAG, "type_device_not_support_cloud")
                if (devListContact.addType == 0) {
                    4
                } else {
                    3
                }
            } else {
                RaltaraLogUtils.i(TAG, "location support vas")
                // SaaS cloud devices decide by uploadCLoudStatus alone: 0 lets the date check run,
                // and any other value gives 7.
                if (devListContact.gSupportSaasCloud) {
                    if (devListContact.uploadCLoudStatus == 0) {
                        if (isCanLoadDate(contact, startTime)) {
                            1
                        } else {
                            10
                        }
                    } else {
                        7
                    }
                } else if (cloudEventStatus != 2) {
                    2//不支持告警
                } else {
                    RaltaraLogUtils.i(TAG, "supportEventAlarm")
                    // A null uploadImageCloud counts as on (see isOpenUploadImg), so a device
                    // whose config is unknown still goes on to the date check.
                    if (isOpenUploadImg(uploadImageCloud)) {
                        // A value of -1 sends the device an openUploadImageCloud command using its
                        // real id, password and IP, and the code is returned at once without
                        // waiting for a reply.
                        if (uploadImageCloud == -1) {
                            DeviceCommandApi.getInstance()
                                .openUploadImageCloud(contact.realContactID, contact.contactPassword, contact.deviceIp)
                        }
                        if (isCanLoadDate(contact, startTime)) {
                            1
                        } else {
                            10
                        }
                    } else {
                        7
                    }
                }
            }
        } else {
            if (devListContact?.addType == 0) {
                4
            } else {
                2//不支持告警
            }
        }
    }

    /**
     * Null means the setting could not be read and counts as on; 0 is the only off value, so -1
     * and positive values also count as on.
     */
    private fun isOpenUploadImg(uploadImageCloud: Int?): Boolean {
        return if (uploadImageCloud == null) {
            // 获取不到时当做开启处理
            true
        } else {
            uploadImageCloud != 0
        }
    }

    /**
     * dateTime is in seconds. The date counts as loadable when its distance before
     * GwTimeUtils.getTodayStart_1 of now is less than picDays days. With picDays 7, a date 2 days
     * back gives 2 * 86400000 < 7 * 86400000, which is true, while a date 7 days back gives equal
     * values and is false. A date after that point gives a negative distance and passes.
     */
    private fun isCanLoadDate(contact: Contact, dateTime: Long): Boolean {
        return GwTimeUtils.getTodayStart_1(System.currentTimeMillis()) - dateTime * 1000 < contact.picDays * 86400000L
    }

    /**
     * Downloads a cloud event video into the device's record folder and saves each produced file
     * to the gallery. Nothing happens when the device is unknown or the record path is empty.
     */
    fun downloadVideo(context: Context?, deviceId: String, downloadPath: String) {
        val devListService = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        val contact = devListService?.obtainDevInfoWithDevId(deviceId)

        if (contact != null) {
            val snapRecordDownloadImpl =
                GwCompoMediator.getInstance().getCompoApi(ISnapRecordDownloadUtilsApi::class.java)
            var saveCloudVideoPath =
                snapRecordDownloadImpl?.getRecordDownloadPath(deviceId, true)
            // TextUtils.isEmpty is true for null, so the !! below only ever sees a non-null path.
            if (!TextUtils.isEmpty(saveCloudVideoPath)) {
                RaltaraLogUtils.i(
                    TAG,
                    "deviceId:$deviceId,isOpenCloud:${isOpenCloudSave(contact)}"
                )
                // 云服务未开通或已过期时只下载试看时长
                val payService = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                val vasStatus = payService?.devVasServerStatus(deviceId)
                // A device whose service is not activated or has expired gets only the trial
                // length.
                val isTrialDownload = IDevPayServerApi.ServerType.NOT_ACTIVATED == vasStatus ||
                        IDevPayServerApi.ServerType.EXPIRED == vasStatus
                // 下载试看云录制的时长
                var cloudDuration = 4
                // The trial length in seconds starts at 4. It is replaced by the account store's
                // value when that API exists, and then by getOEMFreeEventTime when the plugin
                // API's app flag is false, so the plugin value wins when both apply.
                val accountRaltaraSPApi = GwCompoMediator.getInstance()
                    .getCompoApi(AccountRaltaraSPApi::class.java)
                accountRaltaraSPApi?.let {
                    cloudDuration = it.getFreeVideoSecond(deviceId)
                }
                val iPluginService =
                    GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                iPluginService?.let {
                    if (iPluginService.isPrinodexApp.not())
                        cloudDuration =
                            iPluginService.getOEMFreeEventTime(contact.contactId)
                }
                // 水印
                val waterMarkDownload =
                    GwCompoMediator.getInstance().getCompoApi(ISnapRecordDownloadUtilsApi::class.java)
                val waterMarkCloudPath =
                    waterMarkDownload?.getWaterOverlayPath(
                        false,
                        640,
                        360,
                        deviceId
                    )
                // The media item reads from downloadPath; the capture config writes to the record
                // path and keeps the source's aspect ratio.
                val mediaItem = MediaItem(AppEnv.APP)
                mediaItem.setDataResource(downloadPath)
                val screenCaptureConfig = ScreenCaptureConfig(saveCloudVideoPath!!)
                // 录制过程中渲染画面，用等比例缩放的方式显示
                screenCaptureConfig.viewMode = VideoViewMode.ORIGINAL

                val itemConfig = MediaItemConfig().apply {
                    if (isTrialDownload) {
                        // Limits a trial download by scaling the seconds by a million: 4 seconds
                        // become 4,000,000.
                        playableDuration = cloudDuration * 1000 * 1000L
                    }
                }
                mediaItem.setConfig(itemConfig)

                // The listener is attached before resume() starts the transfer.
                val mediaDownloader = MediaDownloader(mediaItem, screenCaptureConfig)
                mediaDownloader.setDownloadListener(object : IMediaDownloadListener {
                    override fun onProgressChange(
                        handle: Int,
                        progress: Float,
                        rcvBytes: Long,
                        totalBytes: Long
                    ) {

                    }

                    // Each reported file is saved to the gallery, then the full list is posted; an
                    // empty report posts an empty list.
                    override fun onCompleted(filePathList: List<String>) {
                        RaltaraLogUtils.i(
                            TAG,
                            "downloadVideo onCompleted:${Arrays.toString(filePathList.toTypedArray())}"
                        )
                        val list = mutableListOf<String>()
                        if (filePathList.isNotEmpty()) {
                            var videoPath = ""
                            for (path in filePathList) {
                                if (TextUtils.isEmpty(videoPath)) {
                                    videoPath = path
                                }
                                SaveImageUtils.saveImgToGallery(
                                    path,
                                    1,
                                    IScreenshotApi.SCREENSHOT_PATH,
                                    VideoRecordConstants.LOCAL_VIDEO_PATH
                                )
                            }
                            list.addAll(filePathList)
                        }
                        downloadEvent.postValue(list)
                    }

                    override fun onStateChange(state: DownloadState) {

                    }

                })
                mediaDownloader.resume()
            }
        }
    }

    /**
     * Downloads an alarm picture to the device's screenshot path and hands the result, with the
     * share flag, to DownloadImageListener. Nothing happens when the device is not in the device
     * list.
     */
    fun downloadImg(context: Context, isSHare: Boolean, alarmRecord: AlarmRecord) {
        val contactId = alarmRecord.deviceId
        val devListService = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        val contact = devListService?.obtainDevInfoWithDevId(contactId)

        contact?.let {
            val accountService =
                GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
            val screenshot =
                GwCompoMediator.getInstance().getCompoApi(IScreenshotApi::class.java)
            // Null when the screenshot API is unavailable; the null path is still passed to
            // downLoadIv.
            val localPath = screenshot?.getScreenShotPath(
                contact,
                accountService?.getUserId() ?: "",
                0
            )
            RaltaraLogUtils.i(TAG, "downloadImg localPath:$localPath")
            SaveImageToLocalUtils().downLoadIv(
                context,
                alarmRecord.alarmPictruePath,
                localPath,
                DownloadImageListener(
                    isSHare,
                    context,
                    localPath,
                    this@KeyBoardViewModel,
                    alarmRecord
                )
            )
        }
    }

    // 获取云事件的播放地址
    fun getGDevicePlayUrl(deviceId: String, alarmId: String, needPlay: Boolean) {
        RaltaraLogUtils.i(
            TAG,
            "getGDevicePlayUrl deviceId:$deviceId,alarmId:$alarmId, needPlay:$needPlay"
        )
        // Sends the local time-zone offset with the request. Error code "0" posts the URL, any
        // other code or a failure posts null, and a null result posts nothing.
        HttpMethods.getInstance().getPlayUrl(
            deviceId,
            alarmId,
            TimeZoneUtils.getOffset(),
            object : SubscriberCallback<VasBaseResult<String>> {
                override fun onStart() {

                }

                override fun onNext(t: VasBaseResult<String>?) {
                    RaltaraLogUtils.i(TAG, "getGDevicePlayUrl playUrl:$t")
                    t?.let {
                        if ("0" == t.error_code) {
                            val playUrl = t.data
                            postPlayUrl(playUrl, needPlay)
                        } else {
                            postPlayUrl(null, needPlay)
                        }
                    }
                }

                override fun onError(code: String?, throwable: Throwable?) {
                    RaltaraLogUtils.e(
                        TAG,
                        "getGDevicePlayUrl error:$code,throwable:${throwable?.message}"
                    )
                    postPlayUrl(null, needPlay)
                }

            }
        )
    }

    /**
     * Requests a playback address for a time range. A non-null reply posts address.url, a failure
     * posts null, and a null reply posts nothing; needPlay travels with the URL through
     * playUrlEvent.
     */
    fun getTDevicePlayUrl(deviceId: String, startTime: Long, endTime: Long, needPlay: Boolean) {
        RaltaraLogUtils.i(
            TAG,
            "getTDevicePlayUrl deviceId:$deviceId,startTime:$startTime,endTime:$endTime"
        )
        VasHttpSend.getInstance().getPlayAddress(
            deviceId,
            startTime,
            endTime,
            object : SubscriberCallback<CloudPlaybackAddress> {
                override fun onStart() {

                }

                override fun onNext(address: CloudPlaybackAddress?) {
                    RaltaraLogUtils.i(TAG, "getTDevicePlayUrl success:$address")
                    address?.let {
                        postPlayUrl(it.address.url, needPlay)
                    }
                }

                override fun onError(code: String?, throwable: Throwable?) {
                    RaltaraLogUtils.e(
                        TAG,
                        "getTDevicePlayUrl error:$code,throwable:${throwable?.message}"
                    )
                    postPlayUrl(null, needPlay)
                }
            }
        )
    }

    /**
     * Handling of the result, including any update of the memory lists, is left to
     * DeleteEventCallback, which receives the ids and this ViewModel.
     */
    fun deleteTEvent(deviceId: String, alarmIds: List<String>) {
        VasHttpSend.getInstance().removeEvent(
            deviceId,
            alarmIds,
            DeleteEventCallback(alarmIds, this)
        )
    }

    /**
     * idList is sent to the server as given, while alarmIds drives the memory update and the
     * posted result. On error code "0" the memory list is pruned before observers are told.
     */
    fun deleteGDeviceEventList(deviceId: String, idList: String, alarmIds: List<String>) {
        HttpMethods.getInstance().deleteAlarms(
            deviceId,
            idList,
            object : SubscriberCallback<HttpResult> {
                override fun onStart() {

                }

                override fun onNext(httpResult: HttpResult?) {
                    RaltaraLogUtils.i(TAG, "deleteGDeviceEventList result:$httpResult")
                    if ("0" == httpResult?.error_code) {
                        deleteMemoryGEventList(alarmIds)
                        deleteEvent.postValue(alarmIds)
                    } else {
                        deleteEvent.postValue(null)
                    }
                }

                override fun onError(code: String?, throwable: Throwable?) {
                    RaltaraLogUtils.i(
                        TAG,
                        "deleteGDeviceEventList onError:$code,throwable:${throwable?.message}"
                    )
                    deleteEvent.postValue(null)
                }
            }
        )
    }

    /**
     * Converts each id with strToInt and deletes that record on the calling thread, then posts the
     * full id list.
     */
    fun deleteLocalAlarm(context: Context, alarmIds: List<String>) {
        alarmIds.forEach {
            AlarmRecordDB.deleteAlarmRecordById(context, strToInt(it))
        }
        deleteEvent.postValue(alarmIds)
    }

    /**
     * Rebuilds gDeviceEventList from the entries whose id is not among alarmIds; clearing and
     * refilling keeps the same list object.
     */
    private fun deleteMemoryGEventList(alarmIds: List<String>) {
        val deleteSet = alarmIds.toSet()
        val removeList = mutableListOf<CloudEventListResult.ListBean>()
        gDeviceEventList.forEach {
            if (!deleteSet.contains(it.id)) {
                removeList.add(it)
            }
        }
        gDeviceEventList.clear()
        gDeviceEventList.addAll(removeList)
    }

    /**
     * Drops the entries whose alarmId is among alarmIds from tDeviceEventList and, while a search
     * is active, from searchList too, so both sources agree after a delete.
     */
    internal fun deleteMemoryTEventList(alarmIds: List<String>) {
        val deleteSet = alarmIds.toSet()
        val removeList = mutableListOf<IotEventInfo.Info.AlarmInfo>()
        tDeviceEventList.forEach {
            if (deleteSet.contains(it.alarmId)) {
                removeList.add(it)
            }
        }
        tDeviceEventList.removeAll(removeList)
        // Null when no search is active, which skips the second removal.
        val searchRemoveList = searchList?.let { searchList ->
            ArrayList<IotEventInfo.Info.AlarmInfo>().also {
                searchList.forEach { alarmInfo ->
                    if (deleteSet.contains(alarmInfo.alarmId)) {
                        it.add(alarmInfo)
                    }
                }
            }
        }
        searchRemoveList?.let { searchList?.removeAll(searchRemoveList) }
    }

    /**
     * Fetches the G-device days that have events and keeps those inside the picDays window. A null
     * result or null data posts nothing, while a failure stores an empty list for the device and
     * posts it.
     */
    fun getGDeviceDates(deviceId: String) {
        HttpMethods.getInstance().getPlayableDates(
            TimeZoneUtils.getOffset(),
            deviceId,
            object : SubscriberCallback<VasBaseResult<List<SmartDefencePlayableResult>>> {
                override fun onStart() {

                }

                override fun onNext(t: VasBaseResult<List<SmartDefencePlayableResult>>?) {
                    RaltaraLogUtils.i(TAG, "getGDeviceDates:$t")
                    val eventDateList = arrayListOf<Long>()
                    t?.let {
                        it.data?.let { data ->
                            data.forEach { result ->
                                if (result.isEventExist) {
                                    RaltaraLogUtils.d(
                                        TAG,
                                        "可播放的日期:" + GwTimeUtils.getDayMonthByCurrentTime(result.date)
                                    )
                                    // result.date is in milliseconds; needAddMark takes seconds,
                                    // while the stored value stays in milliseconds.
                                    if (needAddMark(deviceId, result.date / 1000)) {
                                        eventDateList.add(result.date)
                                    }
                                }
                            }
                            // Replaces only this device's entry, then posts the whole map.
                            marDates[deviceId] = eventDateList
                            markDatesEvent.postValue(marDates)
                        }
                    }
                }

                override fun onError(code: String?, throwable: Throwable?) {
                    RaltaraLogUtils.e(
                        TAG,
                        "getGDeviceDates error:$code,throwable:${throwable?.message}"
                    )
                    marDates[deviceId] = arrayListOf()
                    markDatesEvent.postValue(marDates)
                }
            }
        )
    }

    /**
     * Loads G-device events MAX_COUNT_G_DEVICE_HTTP at a time, using the last alarmId of each page
     * as the cursor for the next request. Example: 1200 events arrive as pages of 500, 500 and
     * 200; the short third page triggers transformGEventToLocalEvent. isFist clears earlier
     * results and is false on every follow-up page.
     */
    fun getGDeviceEventList(
        deviceId: String,
        startTime: Long,
        endTime: Long,
        lastAlarmId: Long,
        isFist: Boolean,
        eventTypes: List<Int>
    ) {
        if (isFist) {
            gDeviceEventList.clear()
        }
        HttpMethods.getInstance().getCloudEvents(
            deviceId,
            startTime,
            endTime,
            lastAlarmId,
            MAX_COUNT_G_DEVICE_HTTP,
            object : SubscriberCallback<VasBaseResult<CloudEventListResult>> {
                override fun onStart() {

                }

                override fun onNext(t: VasBaseResult<CloudEventListResult>?) {
                    RaltaraLogUtils.i(TAG, "getGDeviceEventList:${t?.code},listSize:${t?.data?.list?.size}")
                    t?.let {
                        if ("0" == it.error_code) {
                            val data = it.data
                            if (data != null) {
                                RaltaraLogUtils.i(TAG, "cloudEvent:$it")
                                gDeviceImgUrlPrefix = data.imgurlPrefix
                                val eventList = data.list
                                if (eventList != null) {
                                    gDeviceEventList.addAll(eventList)
                                    // A page shorter than the page size is treated as the last
                                    // one; a full page always leads to another request.
                                    if (eventList.size < MAX_COUNT_G_DEVICE_HTTP) {
                                        transformGEventToLocalEvent(deviceId, eventTypes)
                                    } else {
                                        val nextAlarmId = strToLong(eventList[eventList.size - 1].alarmId)
                                        RaltaraLogUtils.i(TAG, "alarmId:$nextAlarmId")
                                        getGDeviceEventList(
                                            deviceId,
                                            startTime,
                                            endTime,
                                            nextAlarmId,
                                            false,
                                            eventTypes
                                        )
                                    }
                                }
                            }
                        } else {
                            // A non-"0" error code posts both the error and an empty NORMAL list;
                            // onError below posts only the code.
                            httpErrorEvent.postValue(it.error_code)
                            recordListEvent.postValue(QueryEventList(eventList = ArrayList()))
                        }
                    }
                }

                override fun onError(code: String?, throwable: Throwable?) {
                    RaltaraLogUtils.e(
                        TAG,
                        "getGDeviceEventList error:$code,throwable:${throwable?.message}"
                    )
                    httpErrorEvent.postValue(code)
                }
            }
        )
    }

    /**
     * Works like getGDeviceDates for T devices. The raw UTC offset in seconds, without daylight
     * saving, is sent to the server, and each returned day, in seconds, is checked with
     * needAddMark and stored in milliseconds. A null reply stores an empty list.
     */
    fun getTDeviceDateList(deviceId: String) {
        VasHttpSend.getInstance().getCloudEventExistDateList(
            deviceId,
            TimeZone.getDefault().rawOffset / 1000,
            object : SubscriberCallback<EventDates> {
                override fun onStart() {
                }

                override fun onNext(dates: EventDates?) {
                    RaltaraLogUtils.i(TAG, "getTDeviceDateList success:$dates")
                    val dates = dates?.data?.dates
                    val eventDateList = arrayListOf<Long>()
                    dates?.forEach {
                        if (needAddMark(deviceId, it)) {
                            eventDateList.add(it * 1000)
                        }
                    }
                    marDates[deviceId] = eventDateList
                    markDatesEvent.postValue(marDates)
                }

                override fun onError(code: String?, throwable: Throwable?) {
                    RaltaraLogUtils.e(
                        TAG,
                        "getTDeviceDateList error:$code,throwable:${throwable?.message}"
                    )
                    marDates[deviceId] = arrayListOf()
                    markDatesEvent.postValue(marDates)
                }
            }
        )
    }

    /**
     * Loads T-device events 50 at a time, passing the last alarmId of each page and the same
     * pageNum on every follow-up request, until pageEnd; transformToLocalEvent then converts them.
     * A null reply or null info ends the chain without posting.
     */
    fun getTDeviceEventList(
        deviceId: String,
        startTime: Long,
        endTime: Long,
        lastAlarmId: String,
        pageNum: Int,
        isFirst: Boolean,
        eventTypes: List<Int>
    ) {
        if (isFirst) {
            tDeviceEventList.clear()
        }
        VasHttpSend.getInstance().getEventList(
            deviceId,
            startTime,
            endTime,
            pageNum,
            50,
            lastAlarmId,
            object : SubscriberCallback<IotEventInfo> {
                override fun onStart() {

                }

                override fun onNext(iotEventInfo: IotEventInfo?) {
                    RaltaraLogUtils.i(TAG, "getTDeviceEventList success:$iotEventInfo")
                    iotEventInfo?.info?.let {
                        validVideoStartTime = it.validVideoStartTime
                        tDeviceImgUrlPrefix = it.imgUrlPrefix
                        // A null alarm list adds nothing.
                        tDeviceEventList.addAll(it.alarmInfoList ?: arrayListOf())
                        if (it.pageEnd) {//是否最后一页true最后一页 false不是最后一页
                            transformToLocalEvent(deviceId, eventTypes)
                        } else {
                            // The next request continues after the last alarmId of this page.
                            val lastAlarmId = it.alarmInfoList[it.alarmInfoList.size - 1].alarmId
                            getTDeviceEventList(
                                deviceId,
                                startTime,
                                endTime,
                                lastAlarmId,
                                pageNum,
                                false,
                                eventTypes
                            )
                        }
                    }
                }

                override fun onError(code: String?, throwable: Throwable?) {
                    RaltaraLogUtils.i(
                        TAG,
                        "getTDeviceEventList error:$code,throwable:${throwable?.message}"
                    )
                    httpErrorEvent.postValue(code)
                }
            }
        )
    }

    // 是否需要标重点
    private fun needAddMark(contactId: String, date: Long): Boolean {

        // date is in seconds. Its day start must be no earlier than picDays days before today's
        // start: with picDays 3, a day four days back fails. An unknown device gives false.
        val devListService = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        val contact = devListService?.obtainDevInfoWithDevId(contactId)
        var needMark = false
        contact?.let {
            val todayStart_1 = GwTimeUtils.getTodayStart_1(System.currentTimeMillis())
            val todayStart = GwTimeUtils.getTodayStart_1(date * 1000)
            RaltaraLogUtils.i(TAG, "needAddMark picDays:${contact.picDays}")
            if (todayStart >= (todayStart_1 - contact.picDays * 86400000L)) {
                needMark = true
            }
        }
        return needMark
    }

    /**
     * Maps a T-device alarm to an EventInfo. Times stay in seconds, and the labels become one
     * alarm type through IotAlarmUtils.
     */
    internal fun transAlarmToEventInfo(contactId: String, alarmInfo: IotEventInfo.Info.AlarmInfo) =
        EventInfo().apply {
            deviceId = contactId
            imgUrl = alarmInfo.imgUrl
            startTime = alarmInfo.startTime
            endTime = alarmInfo.endTime
            alarmId = alarmInfo.alarmId
            summary = alarmInfo.summary
            alarmTypes.add(IotAlarmUtils.getInstance().getAlarmType(alarmInfo.labels))
            duration = alarmInfo.duration
            // Counts as a video only when the alarm has one and starts after validVideoStartTime
            // from the latest page; earlier alarms get isVideo false.
            isVideo = if (alarmInfo.hasVideo()) {
                startTime > validVideoStartTime
            } else {
                false
            }
            selected = false
        }

    /**
     * True as soon as one alarm type appears among the selected types; an empty list on either
     * side gives false, so an empty selection filters everything out.
     */
    internal fun eventCanAdd(alarmTypes: List<Int>, selectEventTypes: List<Int>): Boolean {
        alarmTypes.forEach { eventType ->
            selectEventTypes.forEach { type ->
                if (type == eventType) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 将告警转换为本地事件列表
     *
     * @param isSearch 为搜索结果时不插入开通云存储提示
     */
    internal suspend fun transAlarmToLocalData(
        contactId: String,
        sourceData: List<IotEventInfo.Info.AlarmInfo>,
        eventSelectedList: List<Int>,
        isSearch: Boolean = false
    ): ArrayList<EventInfo> {
        RaltaraLogUtils.i(
            TAG,
            "transAlarmToLocalData deviceId:$contactId ,eventTypes:$eventSelectedList,isSearch:$isSearch"
        )
        // Conversion, grouping and sorting run on Dispatchers.IO; the cloud tip is added
        // afterwards on the caller's dispatcher.
        val localList = withContext(Dispatchers.IO) {
            val templateAlarmList = mutableListOf<EventInfo>().apply {
                sourceData.forEachIndexed { index, alarmInfo ->
                    val eventInfo = transAlarmToEventInfo(contactId, alarmInfo)
                    if (eventCanAdd(eventInfo.alarmTypes, eventSelectedList)) {
                        val item = eventInfo.apply {
                            // spanIndex uses the position in sourceData, before filtering, so a
                            // filtered list can skip values in the 0, 1, 2 cycle.
                            spanIndex = (index % 3)
                        }
                        add(item)
                    }
                }
            }

            // Events from the same local hour are held in tempHourAlarmList and flushed when the
            // hour changes. The last group is added after the loop, so each kept event appears
            // once and in its original order.
            val finalAlarmList = mutableListOf<EventItem>().apply {
                // 上次循环中的时间段
                var tempHourTime = 0L
                // 存放同一时间段的告警
                val tempHourAlarmList = CopyOnWriteArrayList<EventInfo>()

                loop@ for (eventInfo in templateAlarmList) {
                    val alarmTime = eventInfo.startTime
                    val alarmEndTime = eventInfo.endTime
                    // getCurHour works in milliseconds, so the seconds value is scaled first;
                    // tempHourTime starts at 0, which makes the first event open a new group.
                    val sameHour = getCurHour(alarmTime * 1000)
                    if (tempHourTime == sameHour) {
                        tempHourAlarmList.add(eventInfo)
                    } else {
                        if (tempHourTime != 0L) {//下一次轮询时，装入总数据集
                            if (!tempHourAlarmList.isEmpty()) {
                                tempHourAlarmList.forEach {
                                    add(it)
                                }
                            }
                        }
                        tempHourAlarmList.clear()
                        tempHourTime = sameHour
                        tempHourAlarmList.add(eventInfo)
                    }
                }
                addAll(tempHourAlarmList)
            }
            val addLocalAlarm = ArrayList<EventInfo>().apply {
                // Local alarms are appended after the cloud events and filtered by the same
                // selected types.
                addAll(allLocalAlarms.map { alarmRecordToEventEntity(it) })
            }.filter {
                eventCanAdd(it.alarmTypes, eventSelectedList)
            }
            finalAlarmList.addAll(addLocalAlarm)
            // The sort key is the start of the event's hour, negated, so newer hours come first.
            // sortedBy is stable, so events within one hour keep their previous order, and local
            // alarms stay after the cloud events of that hour; 10:42 and 10:05 both map to 10:00
            // and keep their order. The cast holds because only EventInfo items were added.
            val sortedList: List<EventItem> = finalAlarmList.sortedBy {
                -GwTimeUtils.dateToStamp(
                    GwTimeUtils.dateFormatTime((it as EventInfo).startTime * 1000, "yyyy-MM-dd HH") + ":00",
                    "yyyy-MM-dd HH:mm"
                )
            }
            val list = arrayListOf<EventInfo>()
            sortedList.forEach {
                if (it is EventInfo) {
                    list.add(it)
                }
            }
            list
        }
        // Search results never get the cloud tip.
        if (!isSearch) {
            addOpenCloudTip(AppEnv.APP, localList, contactId)
        }
        return localList
    }

    /**
     * List posted through recordListEvent; listType defaults to NORMAL.
     */
    data class QueryEventList(
        val listType: ListType = ListType.NORMAL,
        val eventList: List<EventInfo>
    ) : IJsonEntity

    enum class ListType {
        NORMAL,
        SEARCH
    }

    /**
     * Converts the accumulated G-device events into EventInfo items on IO from a snapshot of
     * gDeviceEventList, so appends made during the pass do not affect it, then adds the cloud tip
     * on the caller's dispatcher.
     */
    private suspend fun gEvent2AlarmRecord(
        contactId: String,
        selectEventTypes: List<Int>
    ): List<EventInfo> {
        val latestList = withContext(Dispatchers.IO) {
            val latestList = arrayListOf<EventInfo>()
            val tempList = ArrayList(gDeviceEventList)

            if (tempList.isNotEmpty()) {
                val localAlarms =
                    TreeMap<Int, CloudEventListResult.ListBean>(kotlin.Comparator { o5, o6 -> o6.compareTo(o5) })
                if (tempList.size > 1) {
                    // The list is sorted with AlarmTimeComparator before spanIndex is assigned, so
                    // the 0, 1, 2 cycle follows that order.
                    tempList.sortWith(AlarmTimeComparator())
                }
                val gDeviceAlarmList: MutableList<CloudEventListResult.ListBean> = ArrayList()
                gDeviceAlarmList.addAll(tempList)
                for (index in gDeviceAlarmList.indices) {
                    val bean = gDeviceAlarmList[index]
                    // Times arrive as text in seconds; strToLong converts them.
                    val alarmTime = strToLong(bean.alarmTime)
                    val alarmEndTime = strToLong(bean.endTime)
                    val sameHour = GwTimeUtils.dateToStamp(
                        GwTimeUtils.dateFormatTime(alarmTime * 1000, "yyyy-MM-dd HH") + ":00",
                        "yyyy-MM-dd HH:mm"
                    ) / 1000
                    val eventInfo = EventInfo()
                    // The prefix from the latest page is joined with each item's suffix.
                    val url = gDeviceImgUrlPrefix + bean.imgurlSuffix
                    eventInfo.imgUrl = url
                    eventInfo.deviceId = contactId
                    eventInfo.startTime = alarmTime
                    eventInfo.endTime = alarmEndTime
                    // fileType "1" marks a video; any other value gives false.
                    eventInfo.isVideo = "1" == bean.fileType
                    eventInfo.alarmTypes.add(
                        CloudEventUtils.getGDevEventType(
                            strToInt(bean.eventType)
                        )
                    )
                    eventInfo.duration = bean.duration
                    eventInfo.spanIndex = (index % 3)
                    eventInfo.alarmId = bean.alarmId
                    eventInfo.selected = false
                    eventInfo.id = strToInt(bean.id)
                    // The type filter runs after the item is built, so spanIndex still counts
                    // events that are filtered out.
                    if (eventCanAdd(eventInfo.alarmTypes, selectEventTypes)) {
                        latestList.add(eventInfo)
                    }
                }
            }
            latestList
        }
        addOpenCloudTip(AppEnv.APP, latestList, contactId)
        return latestList
    }

    /**
     * vasExpireTime is compared with now in seconds; an expiry exactly at now returns false.
     */
    fun isOpenCloudSave(contact: Contact): Boolean {
        val shouldTime = System.currentTimeMillis() / 1000
        val realTime = contact.vasExpireTime
        return realTime > shouldTime
    }

    // 将G设备事件转换为本地事件
    fun transformGEventToLocalEvent(deviceId: String, eventTypes: List<Int>) {
        // The launch is tied to this ViewModel and is cancelled when it is cleared.
        viewModelScope.launch(Dispatchers.Main) {
            // Starts on Main; gEvent2AlarmRecord runs the heavy part on IO and returns here before
            // the list is posted.
            val localData = gEvent2AlarmRecord(deviceId, eventTypes)
            RaltaraLogUtils.i(TAG, "transformToLocalEvent localData = $localData")
            recordListEvent.postValue(QueryEventList(eventList = localData))
        }
    }

    /**
     * Uses the search list while a search is active, so one method serves both normal paging and
     * search results, and the posted list type says which source was used.
     */
    fun transformToLocalEvent(deviceId: String, eventTypes: List<Int>) {
        RaltaraLogUtils.i(
            TAG,
            "transformToLocalEvent deviceId:$deviceId ,eventTypes:$eventTypes"
        )
        val sourceData = searchList ?: tDeviceEventList
        viewModelScope.launch(Dispatchers.Main) {
            val localData =
                transAlarmToLocalData(deviceId, sourceData, eventTypes, searchList != null)
            recordListEvent.postValue(
                QueryEventList(
                    if (searchList != null) ListType.SEARCH else ListType.NORMAL,
                    localData
                )
            )
        }
    }

    /**
     * Both keys are always present; every failure path above posts a null URL.
     */
    private fun postPlayUrl(playUrl: String?, needPlay: Boolean) {
        playUrlEvent.postValue(hashMapOf<String, Any?>(KEY_PLAY_URL to playUrl, KEY_NEED_PLAY to needPlay))
    }

    /**
     * Reverses the EventInfo mappings: isVideo becomes isLoad, and isLocalAlarm is inverted into
     * isCloudAlarm.
     */
    fun transformEventInfoToAlarmRecord(eventInfo: EventInfo): AlarmRecord {
        val record = AlarmRecord()
        record.startTime = eventInfo.startTime
        record.endTime = eventInfo.endTime
        record.isLoad = eventInfo.isVideo
        record.isCloudAlarm = !eventInfo.isLocalAlarm
        record.alarmId = eventInfo.alarmId
        record.deviceId = eventInfo.deviceId
        record.alarmPictruePath = eventInfo.imgUrl
        record.alarmId = eventInfo.alarmId
        record.id = eventInfo.id
        return record
    }

    // ---------------------提示开通云存储 start---------------------
    /**
     * 提示开通云存储服务
     */
    fun addOpenCloudTip(
        context: Context,
        alarmRecordList: MutableList<EventInfo>,
        deviceId: String
    ): MutableList<EventInfo> {
        // A missing device, or a service status other than EXPIRED or NOT_ACTIVATED, leaves the
        // list unchanged; a missing pay API counts as NOT_SUPPORT.
        val devListService = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        val contact = devListService?.obtainDevInfoWithDevId(deviceId)
        val payService = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
        val vasUserStatus = payService?.devVasServerStatus(deviceId)
                ?: IDevPayServerApi.ServerType.NOT_SUPPORT
        if (contact != null && (IDevPayServerApi.ServerType.EXPIRED == vasUserStatus || IDevPayServerApi.ServerType.NOT_ACTIVATED == vasUserStatus)) {//过期
            // Lists of 9 items or fewer get no tip.
            if (alarmRecordList.size <= COUNT_TIP_OPEN_CLOUD) {
                return alarmRecordList
            }
            // The tip row has startTime 0 and cloudTipItem set, which is the flag
            // removeOpenCloudTip looks for.
            val eventEntity = EventInfo().apply {
                cloudTipItem = true
                this.deviceId = deviceId
                startTime = 0
                // Formats the highlight string into the message, then colors the text before and
                // after it black2 and the highlight itself color_C29F55. Example: a 30-character
                // message with a 4-character highlight at index 10 gets spans 0 to 10, 10 to 14
                // and 14 to 30.
                var string = context.getString(R.string.AA2315)
                string = String.format(string, context.getString(R.string.AA2320))
                val spannable = SpannableString(string)
                val index = spannable.indexOf(context.getString(R.string.AA2320))
                RaltaraLogUtils.i(TAG, "cloud index:$index")
                spannable.setSpan(
                    ForegroundColorSpan(
                        context.resources.getColor(R.color.black2)
                    ),
                    0,
                    index,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                spannable.setSpan(
                    ForegroundColorSpan(
                        context.resources.getColor(R.color.color_C29F55)
                    ),
                    index,
                    index + context.getString(R.string.AA2320).length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                spannable.setSpan(
                    ForegroundColorSpan(
                        context.resources.getColor(R.color.black2)
                    ),
                    index + context.getString(R.string.AA2320).length,
                    spannable.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                cloudTxt = spannable
            }

            // 插入到第八条
            alarmRecordList.add(7, eventEntity)
        }

        return alarmRecordList
    }

    /**
     * 移除[alarmRecordList].开通存储提示数据
     */
    fun removeOpenCloudTip(alarmRecordList: MutableList<EventInfo>?): MutableList<EventInfo> {
        // A null or empty input returns a new empty list, not the argument.
        if (alarmRecordList.isNullOrEmpty()) {
            return arrayListOf()
        }

        var index = -1
        // Only the first tip row is removed.
        for (item in alarmRecordList) {
            if (item.cloudTipItem) {
                index = alarmRecordList.indexOf(item)
                break
            }
        }
        if (index != -1) {
            alarmRecordList.removeAt(index)
        }
        return alarmRecordList
    }

    /**
     * Whether the buy-cloud tip shows; it hides by itself TIME_CLOUD_TIP_SHOW after it appeared.
     */
    val cloudTipEvent = MutableLiveData<Boolean>()
    private var cloudTipHideJob: Job? = null

    /**
     * Shows the buy-cloud tip and starts the task that hides it again.
     */
    fun startCloudTip() {
        // Sets the value directly, so this must run on the main thread. Cancelling the previous
        // job first means only the newest call schedules the hide, and each call restarts the 5
        // second wait.
        cloudTipEvent.value = true
        cloudTipHideJob?.cancel()
        // viewModelScope runs on the main dispatcher by default, so the later value change also
        // happens there.
        cloudTipHideJob = viewModelScope.launch {
            delay(TIME_CLOUD_TIP_SHOW)
            cloudTipEvent.value = false
        }
    }

    /**
     * Stops the task that would hide the tip; the tip stays as it is.
     */
    fun cancelAnimTask() {
        cloudTipHideJob?.cancel()
        cloudTipHideJob = null
    }

    /**
     * Whether the buy-cloud tip is showing.
     */
    fun isAnim(): Boolean = cloudTipEvent.value == true

    /**
     * The event type picked in the type bar: [position] in the bar, [type] its key and [showType]
     * the name shown.
     */
    fun eventTypeChange(position: Int, type: String, showType: String?) {
        // Only logs the choice.
        RaltaraLogUtils.i(TAG, "eventTypeChange position:$position, type:$type, showType:$showType")
    }

    /**
     * 云存储剩余天数，剩余超过7天时返回-1
     */
    fun getCloudOutDay(contact: Contact): Int {
        // Returns whole days left, counting a started day as a full day. With 2.5 days left,
        // 216000 seconds become 216000000 / 86400000 = 2, plus 1 = 3; more than 7 days left gives
        // -1.
        var outDay = -1
        val currentTimeMillis = System.currentTimeMillis() / 1000
        val surplusTime = contact.vasExpireTime - currentTimeMillis
        RaltaraLogUtils.i(TAG, "outDay:$surplusTime")
        // 7 * 24 * 3600 = 604800 seconds.
        if (surplusTime <= 7 * 24 * 3600) {
            outDay = ((surplusTime * 1000) / (24 * 3600 * 1000) + 1).toInt()
        }
        return outDay
    }

    fun openUploadCloud(contact: Contact) {
        val accountMgrService =
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        // Falls back to the AccountMgrInstance default entry when the mediator has no account API.
        val iotAccount = accountMgrService?.accountMgr ?: AccountMgrInstance.YOSEE.get()
        // Sends 0 for both config values of this device id. Success posts "0", and failure posts
        // the error code that IoTHttpUtils extracts.
        iotAccount.getHttpService().changeDevConfig(
            strToLong(contact.contactId),
            0,
            0,
            object : SubscriberListener {
                override fun onStart() {

                }

                override fun onSuccess(jsonObject: JsonObject) {
                    openCloudEvent.postValue("0")
                    //更新一下内存值
                    val devListService =
                        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                    // Sets the contact's KEY_UPLOAD_CLOUD_STATUS property to 0 in the device list.
                    devListService?.refreshContactProperty(
                        contact.realContactID,
                        KEY_UPLOAD_CLOUD_STATUS,
                        0,
                        null
                    )
                }

                override fun onFail(e: Throwable) {
                    val errorCode = IoTHttpUtils.getErrorCode(e)
                    openCloudEvent.postValue(errorCode)
                }

            }
        )
    }

    // ---------------------提示开通云存储 end---------------------

    fun openCloudUp(deviceId: String) {
        // Writes "0" as the upload-video setting; PauseStorageWriteListener handles the outcome.
        IotDeviceWriteUtils.getInstance().writeUploadVideo(
            deviceId,
            "0",
            PauseStorageWriteListener(deviceId, this)
        )
    }

    /**
     * Both window calls do nothing when the background-task API is unavailable.
     */
    fun hideCustomWindow() {
        val backstageTaskService =
            GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
        backstageTaskService?.hideCustomServerWindow()
    }

    fun showCustomWindow() {
        val backstageTaskService =
            GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
        backstageTaskService?.showCustomServerWindow()
    }

    /**
     * Logs the cached flags that getRealType reads.
     */
    fun getTDeviceLoadType(contact: Contact, startTime: Long): Int {
        RaltaraLogUtils.i(
            TAG,
            "contactId:${contact.contactId},isUploadVideo:${DeviceInfoUtils.getInstance()
                .getUploadVideo(contact.contactId)},isOpenAlert:${DeviceInfoUtils.getInstance()
                .isAlertOpen(contact.contactId)},deviceInfo is null:${DeviceInfoUtils.getInstance()
                .getProWritable(contact.contactId) == null}"
        )
        var loadType = 1
        viewModelScope.launch {
            loadType = getRealType(contact, startTime)
        }
        return loadType
    }

    /**
     * Returns a T-device load code from cached device settings. A device with neither VAS support
     * nor 4G gives 3. Cloud upload off gives 5, and event recording off gives 6. Otherwise the
     * code is 1 or 10, decided by isCanLoadDate. VAS devices and 4G devices go through the same
     * checks.
     */
    internal fun getRealType(contact: Contact, dateTime: Long): Int {
        RaltaraLogUtils.i(TAG, "contact.storageDuration:${contact.storageDuration}")
        // 第一步判断是否支持vas
        if (contact.isSupportVas) {
            if (DeviceInfoUtils.getInstance().getUploadVideo(contact.contactId)) {//云存储是开启的
                if (DeviceInfoUtils.getInstance().isAlertOpen(contact.contactId)) {//事件录像是开启的
                    return if (isCanLoadDate(contact, dateTime)) {
                        1
                    } else {
                        10
                    }
                } else {//事件录像是关闭的
                    return 6
                }
            } else {//云存储是关闭的
                return 5
            }
        } else {
            if (DeviceUtils.is4GDevice(contact)) {
                return if (DeviceInfoUtils.getInstance().getUploadVideo(contact.contactId)) {//云存储是开启的
                    if (DeviceInfoUtils.getInstance()
                            .isAlertOpen(contact.contactId)
                    ) {//事件录像是开启的
                        if (isCanLoadDate(contact, dateTime)) {
                            1
                        } else {
                            10
                        }
                    } else {//事件录像是关闭的
                        6
                    }
                } else {//云存储是关闭的
                    5
                }
            } else {
                return 3
            }
        }
    }

    /**
     * Returns the first EventInfo, skipping other EventItem kinds, or null when there is none.
     */
    fun getFirstEvent(eventEntity: List<EventItem>): EventInfo? {
        eventEntity.forEach {
            if (it is EventInfo) {
                return it
            }
        }
        return null
    }

    /**
     * Writes an event-alert setting built from the current alert type. When opening, a non-zero
     * previous value is kept by its magnitude (-3 gives 3), 0 becomes 1, and image upload is set
     * to 1; when closing, a fresh Setting with its defaults is written. EventSettingWriteListener
     * handles the reply.
     */
    internal fun writeEventSetting(deviceId: String, isOpen: Boolean) {
        val almEvtEnableDetail = DeviceInfoUtils.getInstance().getPaasAlertType(
            deviceId
        )
        val enable: Int = Math.abs(almEvtEnableDetail)
        val newSetting = ProWritable.AlmEvtSetting.Setting().apply {
            if (isOpen) {
                val beforeEnable = enable
                if (beforeEnable > 0) {
                    this.enable = beforeEnable
                } else {
                    this.enable = 1
                }
                // 设置开关
                this.uploadImgEna = 1
            }
        }
        IotDeviceWriteUtils.getInstance()
            .writePassAlert(
                deviceId,
                GsonUtils.entity2Json(newSetting),
                EventSettingWriteListener(deviceId, newSetting, this)
            )
    }

    /**
     * The start of the local hour that [time] (milliseconds) falls in, in milliseconds.
     */
    private fun getCurHour(time: Long): Long {
        // Uses Calendar.getInstance, so the hour follows the default time zone.
        return Calendar.getInstance().apply {
            timeInMillis = time
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    /**
     * startTime is in seconds. The end is the end of that day, also in seconds, and both are cut
     * to Int for the request. The flow, null when the account API is missing, goes to
     * HotSearchKeyCoroutine in a main-thread scope separate from viewModelScope.
     */
    fun queryHotSearchKey(deviceId: String, startTime: Long, resultCallback: (List<String>) -> Unit) {
        val endTime = GwTimeUtils.getTodayEnd(startTime * 1000L) / 1000L
        val accountMgrService =
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        val hotSearchFlow = accountMgrService?.accountMgr?.getHttpService()
            ?.getHotSearchText(deviceId, startTime.toInt(), endTime.toInt())
        MainScope().launch {
            HotSearchKeyCoroutine(hotSearchFlow, resultCallback)
        }
    }

    /**
     * Cancels any running search first, which also resets searchList, then collects the search
     * results for that day in viewModelScope and keeps the job so it can be cancelled later.
     */
    fun searchIISEventList(deviceId: String, searchKey: String, startTime: Long) {
        RaltaraLogUtils.i(TAG, "searchIISEventList deviceId:$deviceId,searchKey:$searchKey")
        cancelSearchFlow()
        val endTime = GwTimeUtils.getTodayEnd(startTime * 1000L) / 1000L
        val accountMgrService =
            GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        val searchFlow = accountMgrService?.accountMgr?.getHttpService()
            ?.iisSearch(deviceId, searchKey, startTime.toInt(), endTime.toInt())
        searchJob = viewModelScope.launch() {
            searchEventListCollect(
                searchFlow,
                this@KeyBoardViewModel,
                deviceId
            )
        }

    }

    /**
     * Setting searchList to null makes transformToLocalEvent use tDeviceEventList and the NORMAL
     * list type again.
     */
    fun cancelSearchFlow() {
        searchJob?.let {
            it.cancel()
            searchJob = null
        }
        searchList = null
    }



}
