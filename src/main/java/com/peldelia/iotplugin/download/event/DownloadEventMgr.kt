/*
 * Queues event video downloads keyed by alarm id, runs them through MediaDownloader with at most
 * DownloadConfig.MAX_AT_ONE_TIME_DOWNLOAD_COUNT marked DOWNLOADING at once, and reports each
 * status change to registered observers. addDownloadTask stores a WAIT entity and calls
 * loopDownload, which starts or resumes at most one WAIT or STOP task per call. Downloader
 * callbacks go through changeDownloadStatus, which posts to the main thread. There
 * OnDownloadEventListener notifies observers and, on FINISH, ERROR or DEL, drops the task and
 * calls loopDownload again, so the queue advances by one task each time one ends.
 * stopAllDownloadTask pauses everything and persists the task map as JSON through SPManager, and
 * resumeAllDownloadTask reloads it only when no tasks are held in memory.
 */
package com.peldelia.iotplugin.download.event

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gw.player.constants.DownloadState
import com.gw.player.constants.VideoViewMode
import com.gw.player.download.IMediaDownloadListener
import com.gw.player.download.MediaDownloader
import com.gw.player.mediaitem.MediaItem
import com.gw.player.record.ScreenCaptureConfig
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.download.DownloadConfig
import com.peldelia.iotplugin.download.DownloadStatus
import com.peldelia.iotplugin.tools.FileTools
import com.peldelia.iotplugin.tools.InsideFileTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.StorageTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.tools.ToastTools
import java.io.File
import java.lang.reflect.Type
import java.util.Date
import java.util.HashSet
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object DownloadEventMgr {
    private val TAG = "DownloadEventMgr"
    /**
     * Bound to the main looper, so listener callbacks and observer notifications always run on the
     * main thread, whatever thread reported the change.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Alarm id to its observers; a set, so adding an observer that is already equal to one in the
     * set has no effect.
     */
    private var observerMap: HashMap<String,HashSet<OnDownloadObserver>> = HashMap()
    /**
     * Every tracked task by alarm id, from addDownloadTask until a terminal status is handled;
     * this is the map that gets persisted and counted against the limit.
     */
    private val downloadTaskMap: HashMap<String, DownloadEventEntity> by lazy {
        HashMap()
    }

    /**
     * Live downloader per alarm id, kept so loopDownload can resume a paused task instead of
     * starting a new download.
     */
    private val downloaderMap: HashMap<String, MediaDownloader> by lazy {
        HashMap()
    }

    /**
     * Cached count of DOWNLOADING tasks, recomputed by getCurrentDownloadSum before each limit
     * check.
     */
    private var currentDownloadSum: Int = 0

    /**
     * One listener per alarm id, created lazily on the first status change and removed when the
     * task ends.
     */
    private val downloadListenerMap: HashMap<String, DownloadEventListener> by lazy {
        HashMap()
    }

    /**
     * Sets the status immediately but delivers the notification later on the main thread, so
     * observers see the entity as it is when the posted block runs. A missing alarm id makes the
     * listener get stored under the empty string.
     */
    internal fun changeDownloadStatus(entity: DownloadEventEntity, downloadStatus: DownloadStatus) {
        entity.downloadStatus = downloadStatus
        if (null == downloadListenerMap[entity.alarmId]) {
            downloadListenerMap[entity.alarmId ?: ""] = OnDownloadEventListener()
        }
        handler.post {
            downloadListenerMap[entity.alarmId]?.onStatusChange(entity)
        }
    }

    /**
     * Starts a fresh download of the entity's URL into a timestamp-named mp4 in the cache
     * directory and maps downloader states onto DownloadStatus values.
     */
    private fun downloadM3U8(entity: DownloadEventEntity) {
        RaltaraLogUtils.i(TAG, "downloadM3U8 entity:$entity")
        // Builds an id from the current millisecond time followed by a random UUID, only when none
        // is set, so reloaded entities keep their id.
        if (TextUtils.isEmpty(entity.downloadId)) {
            entity.downloadId = "" + System.currentTimeMillis() + UUID.randomUUID()
        }
        val mediaItem = MediaItem(BasicCls.application)
        mediaItem.setDataResource(entity.m3u8Url)
        val sdf = TimeTools.getMSimpleDateFormat()
        val date = Date()
        val filePath = InsideFileTools.getDownloadCatchDirPath() + "/" + sdf.format(date) + ".mp4"

        val config = ScreenCaptureConfig(filePath)
        config.viewMode = VideoViewMode.ORIGINAL
        val downloader = MediaDownloader(mediaItem, config)
        // Registering the downloader lets cancelDownload, stopAllDownloadTask and loopDownload
        // reach it later; without an alarm id it is never registered.
        entity.alarmId?.let { alarmId ->
            downloaderMap[alarmId] = downloader
            RaltaraLogUtils.i(TAG, "downloadM3U8 downloaderMap:$downloaderMap")
        }
        entity.downloadMp4FilePath = filePath
        entity.downloadFinishUrl

        downloader.setDownloadListener(object : IMediaDownloadListener {

            override fun onCompleted(filePathList: List<String>) {
                RaltaraLogUtils.i(TAG, "downloadM3U8 onCompleted filePathList:$filePathList")
            }

            override fun onProgressChange(
                handle: Int,
                progress: Float,
                rcvBytes: Long,
                totalBytes: Long,
            ) {
                // Progress arrives as a fraction and is stored as a whole percent, truncated:
                // 0.456 becomes 45.
                val progressInt = (progress * 100).toInt()
                val preProgress = entity.downloadProgress
                // Only a change of the whole percent triggers a notification; 0.451 and then 0.459
                // both give 45, so the second is dropped.
                if (progressInt.toFloat() != preProgress) {
                    RaltaraLogUtils.i(
                        TAG,
                        "onProgressChange progress:$progress rcvBytes:$rcvBytes totalBytes:$totalBytes"
                    )
                    entity.downloadProgress = progressInt.toFloat()
                    changeDownloadStatus(entity, DownloadStatus.DOWNLOADING)
                }
            }

            override fun onStateChange(state: DownloadState) {
                RaltaraLogUtils.i(TAG, "downloadM3U8 onStateChange state:$state")
                when (state) {
                    DownloadState.DOWNLOADING -> {
                        changeDownloadStatus(entity, DownloadStatus.DOWNLOADING)
                    }
                    DownloadState.PAUSED -> {
                        changeDownloadStatus(entity, DownloadStatus.STOP)
                    }
                    // The copy starts right after FINISH is posted, while the task is still
                    // tracked until the posted handler removes it.
                    DownloadState.COMPLETED -> {
                        changeDownloadStatus(entity, DownloadStatus.FINISH)
                        //将文件copy到录像下
                        copyFileToVideoPath(filePath)
                    }
                    DownloadState.CANCELED -> {
                        changeDownloadStatus(entity, DownloadStatus.DEL)
                        // Deletes the partial file on the IO dispatcher to keep disk work off the
                        // main thread.
                        MainScope().launch(Dispatchers.IO) {
                            //删除文件
                            val file = File(filePath)
                            if (file.exists()) {
                                FileTools.delete(file)
                            }
                        }

                    }
                    DownloadState.XERROR -> {
                        changeDownloadStatus(entity, DownloadStatus.ERROR)
                    }
                    else -> {}
                }
            }

        })

        downloader.start()
    }

    /**
     * Counts tasks whose status is DOWNLOADING, including ones set directly by loopDownload
     * without a notification.
     */
    private fun getCurrentDownloadSum() {
        var downloadSum = 0
        downloadTaskMap.keys.forEach {
            val downloadEventEntity = downloadTaskMap[it]
            if (null != downloadEventEntity && DownloadStatus.DOWNLOADING == downloadEventEntity.downloadStatus) {
                downloadSum++
            }
        }
        currentDownloadSum = downloadSum
    }

    /**
     * Starts at most one task per call, picked as the first WAIT or STOP entry in HashMap
     * iteration order, which is not the order tasks were added.
     */
    private fun loopDownload() {
        getCurrentDownloadSum()
        if (currentDownloadSum >= DownloadConfig.MAX_AT_ONE_TIME_DOWNLOAD_COUNT) {
            RaltaraLogUtils.i(
                TAG,
                "exceeds the number of simultaneous downloads"
            )
            return
        } else {
            RaltaraLogUtils.i(TAG, "loopDownload : start loop download")
            downloadTaskMap.keys.forEach {
                val downloadEventEntity = downloadTaskMap[it]
                if (null != downloadEventEntity && (DownloadStatus.WAIT == downloadEventEntity.downloadStatus || DownloadStatus.STOP == downloadEventEntity.downloadStatus)) {
                    val sdCardAvailSize = StorageTools.getSDCardAvailSize()
                    // Low free storage aborts the whole pass with a toast, so no queued task
                    // starts until loopDownload runs again.
                    if (sdCardAvailSize < 100) {
                        ToastTools.showToastShort(ResourceIds.string.phone_insufficient_memory_download_prompt)
                        return

                    }

                    // Set directly rather than through changeDownloadStatus, so observers hear of
                    // it only when the downloader reports a state or progress.
                    downloadEventEntity.downloadStatus = DownloadStatus.DOWNLOADING
                    // A task that still has a downloader, such as one paused by
                    // stopAllDownloadTask, is resumed instead of restarted.
                    if (downloaderMap.containsKey(downloadEventEntity.alarmId)) {
                        downloaderMap[downloadEventEntity.alarmId]?.resume()
                    } else {
                        downloadM3U8(downloadEventEntity)
                    }
                    currentDownloadSum++
                    return

                }

            }
        }

    }

    /**
     * Loads the persisted task map into memory once, then clears the stored string so the same
     * tasks are not loaded a second time.
     */
    private fun readEventDownloadInfo() {
        val downloadInfoStr = SPManager.getEventDownloadInfo()
        // An empty string or an empty JSON object both mean nothing was saved.
        if (TextUtils.isEmpty(downloadInfoStr) || downloadInfoStr == "{}") {
            RaltaraLogUtils.i(TAG, "readEventDownloadInfo is null")
        } else {
            RaltaraLogUtils.i(TAG, "readEventDownloadInfo downloadInfoStr $downloadInfoStr")
            val type: Type = object : TypeToken<HashMap<String?, DownloadEventEntity?>?>() {
            }.type
            // If parsing yields null, the method returns and the stored string is left as it is.
            val map: HashMap<String, DownloadEventEntity> = JsonTools.jsonToEntityWithType<HashMap<String,DownloadEventEntity>>(downloadInfoStr,type) ?: return
            downloadTaskMap.putAll(map)
            SPManager.putEventDownloadInfo("")
        }

    }

    /**
     * 保存download info
     */
    private fun saveDownloadInfo() {
        // Serializes the whole task map, statuses included, so stopped tasks come back as STOP and
        // are eligible for loopDownload.
        val downloadInfo = Gson().toJson(downloadTaskMap)
        RaltaraLogUtils.i(TAG, "saveDownloadInfo downloadInfo $downloadInfo")
        //保存缓存起来
        SPManager.putEventDownloadInfo(downloadInfo)
    }


    @Synchronized
    fun addDownloadObserver(alarmId: String, observer: OnDownloadObserver) {
        val downloadObserverList = observerMap[alarmId] ?: HashSet<OnDownloadObserver>().also {
            observerMap[alarmId] = it
        }
        downloadObserverList.add(observer)
    }

    /**
     * 添加下载任务
     * @param url mp4 url 或者 m3u8
     * @param alarmId alarmId
     */
    fun addDownloadTask(
        url: String, alarmId: String) {
        // A duplicate alarm id is rejected with a toast; the existing task stays untouched.
        if (downloadTaskMap.get(alarmId) != null) {
            RaltaraLogUtils.i(
                TAG,
                "addDownloadTask fail; reason alarmId download info exist,please use resumeSingleDownloadTask function"
            )
            ToastTools.showToastShort(ResourceIds.string.downloading)
            return
        }
        RaltaraLogUtils.i(TAG, "addDownloadTask")
        val downloadEventEntity =
            DownloadEventEntity()
        downloadEventEntity.alarmId = alarmId
        downloadEventEntity.downloadStatus = DownloadStatus.WAIT
        downloadEventEntity.m3u8Url = url

        downloadTaskMap[alarmId] = downloadEventEntity
        // Status is already WAIT; this call is here so observers and the per-task listener get the
        // new task.
        changeDownloadStatus(downloadEventEntity, DownloadStatus.WAIT)

        loopDownload()
    }

    fun cancelDownload(alarmId: String) {
        RaltaraLogUtils.i(TAG, "cancelDownload alarmId $alarmId")
        // Tasks with a downloader are cancelled and cleaned up through the CANCELED state; queued
        // tasks are marked DEL directly. The toast is shown either way.
        val downloader = downloaderMap[alarmId]
        if (downloader != null) {
            downloader.cancel()
        } else {
            // DEL goes through the listener on the main thread, which drops the queued task and
            // calls loopDownload to fill its slot.
            downloadTaskMap[alarmId]?.let { changeDownloadStatus(it, DownloadStatus.DEL) }
        }
        ToastTools.showToastShort(ResourceIds.string.download_cancel)

    }

    /**
     * copy 到video下
     */
    fun copyFileToVideoPath(path: String) {
        // Moves the file on the IO dispatcher; nothing happens if the source file or the record
        // videos directory does not exist, and in the latter case the file stays in the cache
        // directory.
        RaltaraLogUtils.i(TAG, "copyFileToVideoPath path $path")
        MainScope().launch(Dispatchers.IO) {
            val file = File(path)
            if (file.exists()) {
                val dstFilePath = InsideFileTools.getRecordVideosPath()
                val dstFile = File(dstFilePath)
                if (!dstFile.exists()) {
                    return@launch
                }
                val newFilePath = dstFilePath + "/" + file.name
                FileTools.copyFile(path, newFilePath)
                FileTools.delete(File(path))
                // Any file name containing mp4 is registered with the gallery as type 1, anything
                // else as type 0.
                val isAvi = file.name.contains("mp4")
                val fileType = if (isAvi) 1 else 0 //1: mp4, 0:jpg
                InsideFileTools.saveImgToGallery(newFilePath, fileType)
            }
        }
    }

    /**
     * True from addDownloadTask until the posted terminal status has been handled.
     */
    fun getDownloadTaskInfo(alarmId: String): Boolean {
        return downloadTaskMap[alarmId] != null
    }



    /**
     * Same check as getDownloadTaskInfo.
     */
    fun queryEventIsExist(alarmId: String): Boolean {
        return downloadTaskMap[alarmId] != null
    }


    /**
     * Cancels every downloader, iterating over a copied list of them, then forgets all tasks,
     * listeners and observers without saving anything.
     */
    fun release() {
        downloaderMap.values.toList().forEach { it.cancel() }
        downloaderMap.clear()
        downloadTaskMap.clear()
        downloadListenerMap.clear()
        observerMap.clear()

    }

    /**
     * Drops every observer of the alarm id at once.
     */
    @Synchronized
    fun removeDownloadObserver(alarmId: String) {
        observerMap.remove(alarmId)
    }


    /**
     * 恢复下载
     * 下载列表为空时先读取缓存的下载信息
     */
    fun resumeAllDownloadTask() {
        // Reloading only into an empty map keeps stored entries from overwriting tasks already in
        // memory.
        if (downloadTaskMap.size <= 0) {
            readEventDownloadInfo()
        }
        loopDownload()
    }

    /**
     * An unknown alarm id is added as a new task; for a tracked one this only refreshes the
     * running count and logs when the limit is reached.
     */
    fun resumeSingleDownloadTask(url: String,alarmId: String) {
        RaltaraLogUtils.i(TAG, "resumeSingleDownloadTask")
        //downloadTaskMap不包含下载信息
        if (downloadTaskMap.get(alarmId) == null) {
            addDownloadTask(url, alarmId)
        } else {
            getCurrentDownloadSum()
            if (currentDownloadSum >= DownloadConfig.MAX_AT_ONE_TIME_DOWNLOAD_COUNT) {
                RaltaraLogUtils.i(
                    TAG,
                    "exceeds the number of simultaneous downloads"
                )
            }
        }
    }


    /**
     * 描述：暂停所有下载任务并保存下载信息
     */
    fun stopAllDownloadTask() {
        // Marks every tracked task STOP without notifying observers and pauses any downloader, so
        // the next loopDownload can resume them.
        RaltaraLogUtils.i(TAG, "stopAllDownloadTask size " + downloaderMap.keys)
        for (alarmId in downloadTaskMap.keys) {
            val downloadEventEntity = downloadTaskMap[alarmId] ?: continue
            downloadEventEntity.downloadStatus = DownloadStatus.STOP
            // Keeps the current read length as proReadLength, falling back to 0 when there is
            // none.
            downloadEventEntity.eventInfoEntity?.proReadLength =
                downloadEventEntity.eventInfoEntity?.readLength ?: 0L


            downloaderMap[downloadEventEntity.alarmId]?.pause()
        }
        // Saving after the loop stores every entity with status STOP.
        saveDownloadInfo()
    }

    /**
     * Removes only the first entry equal to the observer; the alarm id keeps its set even when it
     * becomes empty.
     */
    @Synchronized
    fun removeDownloadObserver(alarmId: String, observer: OnDownloadObserver) {
        val downloadObserverList = observerMap[alarmId] ?: return
        val iterator = downloadObserverList.iterator()
        while (iterator.hasNext()) {
            if (iterator.next() == observer) {
                iterator.remove()
                break
            }
        }
    }

    /**
     * 状态改变，重新调用队列
     */
    class OnDownloadEventListener : DownloadEventListener {
        /**
         * Observers are notified before cleanup, so they still receive the terminal status.
         */
        override fun onStatusChange(entity: DownloadEventEntity) {
            val downloadObserverList = observerMap[entity.alarmId] ?: HashSet()
            val iterator = downloadObserverList.iterator()
            while (iterator.hasNext()) {
                iterator.next().onDownloadChange(entity)
            }
            when (entity.downloadStatus) {
                // Terminal statuses remove the task from all three maps, which frees its slot in
                // the running count.
                DownloadStatus.FINISH, DownloadStatus.ERROR, DownloadStatus.DEL -> {
                    RaltaraLogUtils.i(
                        TAG,
                        "onStatusChange : downloadStatus " + entity.downloadStatus
                    )

                    val alarmId = entity.alarmId ?: ""
                    downloadTaskMap.remove(alarmId)
                    downloadListenerMap.remove(alarmId)
                    downloaderMap.remove(alarmId)


                    // Starts the next WAIT or STOP task, which is how the queue moves on.
                    loopDownload()
                }
                else -> {}
            }
        }
    }
}
