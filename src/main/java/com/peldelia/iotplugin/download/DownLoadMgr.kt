/*
 * Queues resumable HTTP file downloads keyed by URL and saves the queue so it survives restarts.
 * addDownloadTask and resumeSingleDownloadTask register a per-URL listener. loopDownloadTask
 * starts a waiting or stopped task while the DOWNLOADING count is below
 * DownloadConfig.MAX_AT_ONE_TIME_DOWNLOAD_COUNT, and downloadSingleFile opens a ranged request
 * whose body streamAnalysis writes into the save file. Stop, remove, finish and error paths first
 * dispose the task's RxJava subscription. Then, 100 ms later on BasicCls.handler, they settle
 * offsets and status, recount active tasks, start the next task and save the whole map through
 * SPManager. Saved tasks are loaded only when init runs.
 */
package com.peldelia.iotplugin.download

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.entity.DataAnalysisEntity
import com.peldelia.iotplugin.entity.DownloadInfoEntity
import com.peldelia.iotplugin.tools.JsonTools
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.RandomAccessFile
import java.util.UUID

object DownLoadMgr {

    const val TAG = "DownLoadManger"

    /**
     * 相关的RxJava 链接
     */
    private val map: HashMap<String, Disposable> by lazy {
        // Keyed by downloadId rather than URL; the Disposable is stored in onSubscribe, and
        // disposing it is how stop, remove and status changes cancel a running request.
        HashMap()
    }
    /**
     * 正在下载的任务
     * Key： downloadUrl
     */
    private val downloadTaskUrlMap: HashMap<String, DownloadInfoEntity> by lazy {
        // This map is the whole queue: every method looks tasks up here and saveDownloadInfo
        // serialises it, so stopped and errored tasks stay until they finish or are removed.
        HashMap()
    }

    /**
     * 监听通知
     * key :downloadUrl
     */
    private val downloadTaskListenerUrlMap by lazy {
        // One listener per URL; a later add or resume replaces it, and it is dropped on FINISH or
        // removal.
        HashMap<String, DownloadStatusListener>()
    }

    /**
     * 当前正在下载任务的总数
     */
    private var currentDownloadSum: Int = 0

    /**
     * 改变任务的状态
     */
    internal fun changeTaskDownloadStatus(infoEntity: DownloadInfoEntity, status: DownloadStatus) {
        // Status changes at once, while offsets, listener calls and queue updates wait for the
        // posted block.
        infoEntity.downloadStatus = status

        // If the downloadId has no entry, both calls are no-ops.
        if (map[infoEntity.downloadId]?.isDisposed != true) {
            map[infoEntity.downloadId]?.dispose()
        }
        // Everything after the 100 ms delay runs on BasicCls.handler rather than on the caller's
        // thread, which for errors is the io scheduler.
        BasicCls.handler.postDelayed({
            kotlin.run {
                //缓存已读长度
                infoEntity.proReadLength = infoEntity.readLength
                map.remove(infoEntity.downloadId)
                // The URL may have been removed during the delay; then downloadTaskObj is null and
                // the status and listener steps are skipped.
                val downloadTaskObj = downloadTaskUrlMap[infoEntity.downloadUrl]
                downloadTaskObj?.downloadStatus = status
                //通知状态监听器
                downloadTaskObj?.let {
                    downloadTaskListenerUrlMap[it.downloadUrl]?.onStatusChange(it)
                }
                when (status) {
                    // A finished task leaves the queue and loses its listener, so it is neither
                    // saved nor restarted.
                    DownloadStatus.FINISH -> {
                        downloadTaskUrlMap.remove(infoEntity.downloadUrl)
                        //移除任务监听器
                        downloadTaskListenerUrlMap.remove(infoEntity.downloadUrl)
                    }
                    // The partial file is deleted and all offsets are zeroed so the next attempt
                    // starts from byte 0; loopDownloadTask only picks WAIT or STOP, so an ERROR
                    // task restarts through resumeSingleDownloadTask, which accepts ERROR.
                    DownloadStatus.ERROR -> {
                        //清除错误文件
                        val errorFile = File(infoEntity.saveFilePath)
                        errorFile.delete()
                        //重新下载
                        infoEntity.proReadLength = 0
                        infoEntity.readLength = 0
                        infoEntity.contentLength = 0
                        infoEntity.loopSelfDownload = true

                        downloadTaskObj?.proReadLength = 0
                        downloadTaskObj?.readLength = 0
                        downloadTaskObj?.contentLength = 0
                        downloadTaskObj?.loopSelfDownload = true
                    }
                    else -> {}
                }
                // The count must be refreshed before loopDownloadTask reads it; saving comes last
                // so the stored map includes the new status.
                getCurrentDownloadSum()
                loopDownloadTask()
                saveDownloadInfo()
            }
        }, 100)
    }

    /**
     * 下载单个文件
     */
    @Synchronized
    private fun downloadSingleFile(url: String) {
        // @Synchronized locks the DownLoadMgr object only while the request is set up; onNext and
        // onError run later on the io scheduler, outside that lock.
        val downloadInfoObj = downloadTaskUrlMap[url]
        if (downloadInfoObj == null) {
            RaltaraLogUtils.i(TAG, "downloadSingleFile downloadTaskId ${url} obj is null")
            //在下载队列没找到，不用管
            return
        }
        // The task is marked DOWNLOADING before recounting so it occupies a slot straight away.
        downloadInfoObj.downloadStatus = DownloadStatus.DOWNLOADING
        downloadTaskUrlMap[downloadInfoObj.downloadUrl]?.downloadStatus =
            DownloadStatus.DOWNLOADING
        getCurrentDownloadSum()
        // readLength is taken as the resume offset for DownloadConfig.getDownloadRange; after a
        // reset it is 0.
        val currentProReadLength = downloadInfoObj.readLength
        val downloadService = DownloadRetrofit().builderProgressListener(object :
                DownloadInterceptor.DownloadListener {
                override fun progress(totalLength: Long?, currentLength: Long) {
                    val downloadTaskObj = downloadTaskUrlMap[url]
                    // The interceptor counts only this response, so proReadLength is added. For
                    // example, with 4096 bytes saved earlier and a 10000-byte response, 2000 bytes
                    // read gives readLength 6096 and contentLength 14096. A null total counts as
                    // 0.
                    val mTotalLength: Long = (totalLength ?: 0) + downloadInfoObj.proReadLength
                    val mCurrentLength: Long = currentLength + downloadInfoObj.proReadLength
                    RaltaraLogUtils.i(
                        TAG,
                        "downloadEntityId ${downloadInfoObj.downloadId} totalLength ${mTotalLength} currentLength ${mCurrentLength}"
                    )
                    //缓存当前进度，传给UI展示
                    downloadInfoObj.readLength = mCurrentLength
                    downloadInfoObj.contentLength = mTotalLength
                    downloadTaskObj?.readLength = mCurrentLength
                    downloadTaskObj?.contentLength = mTotalLength
                    downloadTaskObj?.let {
                        downloadTaskListenerUrlMap[url]?.onStatusChange(it)
                    }
                }
            }
        ).create(DownloadService::class.java)
        val downloadObservable =
            downloadService?.download(DownloadConfig.getDownloadRange(currentProReadLength), downloadInfoObj.downloadUrl)
        // Only the body length and byte stream are passed on; the actual writing happens in
        // onNext.
        downloadObservable?.map {
            RaltaraLogUtils.i(TAG, "文件下载中-->")
            val dataAnalysisEntity = DataAnalysisEntity()
            dataAnalysisEntity.totalLength = it.contentLength()
            dataAnalysisEntity.inputStream = it.byteStream()
            dataAnalysisEntity
        }?.subscribeOn(Schedulers.io())
            ?.unsubscribeOn(Schedulers.io())
            ?.subscribe(object : Observer<DataAnalysisEntity> {
                override fun onComplete() {
                    RaltaraLogUtils.i(TAG, "download id ${downloadInfoObj.downloadId} onComplete")
                }

                override fun onSubscribe(d: Disposable) {
                    RaltaraLogUtils.i(TAG, "download id ${downloadInfoObj.downloadId} onSubscribe")
                    // Storing d here is what lets later stop, remove and status changes cancel
                    // this request.
                    map[downloadInfoObj.downloadId] = d
                    downloadInfoObj.downloadStatus = DownloadStatus.DOWNLOADING
                    val downloadTaskObj = downloadTaskUrlMap[downloadInfoObj.downloadUrl]
                    downloadTaskObj?.downloadStatus = DownloadStatus.DOWNLOADING
                    downloadTaskObj?.let {
                        downloadTaskListenerUrlMap[downloadInfoObj.downloadUrl]?.onStatusChange(it)
                    }
                }

                override fun onNext(t: DataAnalysisEntity) {
                    // streamAnalysis blocks this io thread until the body ends or reading fails.
                    streamAnalysis(t, downloadInfoObj)
                }

                override fun onError(e: Throwable) {
                    RaltaraLogUtils.i(TAG, "download id ${downloadInfoObj.downloadId} onError")
                    // Any failure, including a network error, deletes the file and resets the task
                    // through the ERROR branch.
                    changeTaskDownloadStatus(downloadInfoObj, DownloadStatus.ERROR)
                }
            })
    }

    /**
     * Counts DOWNLOADING entries still in the queue; the result gates loopDownloadTask and
     * resumeSingleDownloadTask.
     */
    private fun getCurrentDownloadSum() {
        var tempCurrentDownloadSum = 0
        downloadTaskUrlMap.keys.forEach {
            val downloadInfoObj = downloadTaskUrlMap[it] ?: return@forEach
            if (downloadInfoObj.downloadStatus == DownloadStatus.DOWNLOADING) {
                tempCurrentDownloadSum++
            }
        }
        currentDownloadSum = tempCurrentDownloadSum
    }

    /**
     * 轮询任务，满足条件则执行下载
     */
    private fun loopDownloadTask() {
        // currentDownloadSum is only as fresh as the last getCurrentDownloadSum call, which is why
        // callers recount first.
        if (currentDownloadSum >= DownloadConfig.MAX_AT_ONE_TIME_DOWNLOAD_COUNT) {
            //超出下载任务上限
            RaltaraLogUtils.i(TAG, "exceeds the number of simultaneous downloads")
            return
        }
        // Picks the first eligible task in HashMap iteration order, which is not the order tasks
        // were added.
        downloadTaskUrlMap.keys.forEach continuing@{
            //查找一个处于等待下载或者暂停下载的任务，并下载
            val downloadInfoObj = downloadTaskUrlMap[it] ?: return@continuing
            if (downloadInfoObj.downloadStatus == DownloadStatus.WAIT || downloadInfoObj.downloadStatus == DownloadStatus.STOP) {
                //查看该任务是否要自动循环下载
                if (!downloadInfoObj.loopSelfDownload) {
                    return@continuing
                }
                //做检查，如果文件都不存在啦，就重新下载
                val file = File(downloadInfoObj.saveFilePath)
                // A missing file means the saved offsets no longer match the disk, so they are
                // reset and the request starts from byte 0.
                if (!file.exists()) {
                    //重新下载
                    downloadInfoObj.apply {
                        proReadLength = 0

                        readLength = proReadLength
                        contentLength = proReadLength
                    }
                }
                // This return leaves loopDownloadTask itself, not just the lambda, so at most one
                // task starts per call; the next one starts when a later status change loops
                // again.
                downloadSingleFile(downloadInfoObj.downloadUrl)
                return
            }
        }
    }

    /**
     * Starts at most one eligible task; others start as running tasks change status.
     */
    fun resumeAllDownloadTask() {
        loopDownloadTask()
    }

    /**
     * Only loads the saved queue; no download starts until a resume or add call.
     */
    fun init() {
        //从sp中读出数据
        readEventDownloadInfo()
    }

    /**
     * 暂停所有任务下载
     */
    fun stopAllDownloadTask() {
        downloadTaskUrlMap.keys.forEach continuing@{
            val downloadInfoObj = downloadTaskUrlMap[it] ?: return@continuing
            if (!(map[downloadInfoObj.downloadId]?.isDisposed == true)) {
                map[downloadInfoObj.downloadId]?.dispose()
            }
        }
        // Every queued task becomes STOP whatever its status, and loopDownloadTask is not called,
        // so nothing restarts until a resume call.
        BasicCls.handler.postDelayed({
            kotlin.run {
                downloadTaskUrlMap.keys.forEach continuing@{
                    val downloadInfoObj = downloadTaskUrlMap[it] ?: return@continuing
                    downloadInfoObj.loopSelfDownload = true
                    //缓存进度
                    downloadInfoObj.proReadLength = downloadInfoObj.readLength
                    downloadInfoObj.downloadStatus = DownloadStatus.STOP

                    val downloadTaskListenerObj = downloadTaskListenerUrlMap[downloadInfoObj.downloadUrl]
                    downloadTaskListenerObj?.onStatusChange(downloadInfoObj)
                }
                getCurrentDownloadSum()
                saveDownloadInfo()
            }
        }, 100)
    }

    /**
     * The default pause keeps loopSelfDownload true, so a later loop may restart the task on its
     * own.
     */
    fun stopSingleDownloadTask(url: String) {
        stopSingleDownloadTask(url, true)
    }

    /**
     * 暂停单个任务
     * @param loopSelfDownload 暂停后，是否要继续自动下载
     */
    fun stopSingleDownloadTask(url: String, loopSelfDownload: Boolean) {
        val downloadInfoObj = downloadTaskUrlMap[url]
        if (downloadInfoObj == null) {
            RaltaraLogUtils.i(TAG, "removeDownloadTask file; reason entity is null")
            return
        }
        // With false, loopDownloadTask skips this task and only resumeSingleDownloadTask restarts
        // it.
        downloadInfoObj.loopSelfDownload = loopSelfDownload
        RaltaraLogUtils.i(TAG, "stop download url ${url}")

        if (!(map[downloadInfoObj.downloadId]?.isDisposed == true)) {
            map[downloadInfoObj.downloadId]?.dispose()
        }
        BasicCls.handler.postDelayed({
            kotlin.run {
                //缓存进度
                downloadInfoObj.proReadLength = downloadInfoObj.readLength
                downloadInfoObj.downloadStatus = DownloadStatus.STOP
                downloadTaskListenerUrlMap[downloadInfoObj.downloadUrl]?.onStatusChange(
                        downloadInfoObj
                )
                getCurrentDownloadSum()
                // When loopSelfDownload is true, this same STOP task is eligible again and may be
                // the one restarted.
                loopDownloadTask()
                saveDownloadInfo()
            }
        }, 100)
    }

    /**
     * 恢复单个任务下载
     */
    fun resumeSingleDownloadTask(url: String, listener: DownloadStatusListener) {
        RaltaraLogUtils.i(TAG, "resumeSingleDownloadTask")
        // The limit is checked before the URL, and the listener is not stored when the call is
        // refused.
        if (currentDownloadSum >= DownloadConfig.MAX_AT_ONE_TIME_DOWNLOAD_COUNT) {
            //超出下载任务上限
            RaltaraLogUtils.i(TAG, "exceeds the number of simultaneous downloads")
            return
        }
        val downloadInfoObj = downloadTaskUrlMap[url]
        if (downloadInfoObj == null) {
            RaltaraLogUtils.i(TAG, "removeDownloadTask file; reason entity is null")
            return
        }
        // Only STOP, ERROR or WAIT tasks restart; a DOWNLOADING task is left alone, so no second
        // stream writes to the same file.
        if (downloadInfoObj.downloadStatus != DownloadStatus.STOP && downloadInfoObj.downloadStatus != DownloadStatus.ERROR&& downloadInfoObj.downloadStatus!=DownloadStatus.WAIT) {
            RaltaraLogUtils.i(TAG, "resume download fail download status ${downloadInfoObj.downloadStatus}")
            return
        }
        // The new listener replaces any earlier one for this URL.
        downloadTaskListenerUrlMap[url] = listener
        downloadSingleFile(url)
    }

    /**
     * 移除一个任务
     */
    fun removeDownloadTask(url: String) {
        val downloadInfoObj = downloadTaskUrlMap[url]
        if (downloadInfoObj == null) {
            RaltaraLogUtils.i(TAG, "removeDownloadTask file; reason entity is null")
            return
        }
        if (!(map[downloadInfoObj.downloadId]?.isDisposed == true)) {
            map[downloadInfoObj.downloadId]?.dispose()
        }

        BasicCls.handler.postDelayed({
            kotlin.run {
                //缓存进度
                downloadInfoObj.proReadLength = downloadInfoObj.readLength
                //删除历史文件
                val file = File(downloadInfoObj.saveFilePath)
                // The file is deleted whether or not the download had finished, so a removed task
                // cannot be resumed.
                file.delete()

                downloadTaskUrlMap.remove(downloadInfoObj.downloadUrl)

                map.remove(downloadInfoObj.downloadId)

                //更新状态
                downloadInfoObj.downloadStatus = DownloadStatus.DEL

                // The listener hears DEL once and is then removed, so it gets no further callbacks
                // for this URL.
                val downloadStatusListenerObj = downloadTaskListenerUrlMap[downloadInfoObj.downloadUrl]
                downloadStatusListenerObj?.onStatusChange(downloadInfoObj)
                //移除状态监听
                downloadTaskListenerUrlMap.remove(downloadInfoObj.downloadUrl)
                getCurrentDownloadSum()
                loopDownloadTask()
                //刷新本地缓存
                saveDownloadInfo()
            }
        }, 100)

    }

    fun addDownloadTask(url: String, path: String, listener: DownloadStatusListener) {
        val downloadInfoObj = downloadTaskUrlMap[url]
        // An existing entry in any status blocks the add, and the new listener is not stored.
        if (downloadInfoObj != null) {
            RaltaraLogUtils.i(TAG, "addDownloadTask file; reason url download info exist,please use resumeSingleDownloadTask function")
            return
        }
        downloadTaskListenerUrlMap[url] = listener
        // Milliseconds plus a random UUID keep ids distinct even for adds within the same
        // millisecond.
        val downloadId = "" + System.currentTimeMillis() + UUID.randomUUID()
        val downloadInfoEntity = DownloadInfoEntity.Companion.Builder()
            .builderDownloadId(downloadId)
            .builderDownloadStatus(DownloadStatus.WAIT)
            .builderDownloadUrl(url)
            .builderSaveFilePath(path)
            .builder()
        // The listener sees WAIT before the task is queued; loopDownloadTask may start it at once
        // if a slot is free.
        listener.onStatusChange(downloadInfoEntity)
        downloadTaskUrlMap[url] = downloadInfoEntity
        loopDownloadTask()
    }

    /**
     * True for any queued status; finished and removed tasks return false.
     */
    fun getCurrentTaskIsAtQueue(url: String): Boolean {
        return downloadTaskUrlMap[url] != null
    }

    /**
     * 下载流解析
     */
    private fun streamAnalysis(
        dataAnalysisEntity: DataAnalysisEntity,
        downloadInfoEntity: DownloadInfoEntity
    ) {
        RaltaraLogUtils.i(
            TAG,
            "download id ${downloadInfoEntity.downloadId} streamAnalysis"
        )
        val inputStream = dataAnalysisEntity.inputStream
        val totalLength = dataAnalysisEntity.totalLength
        val file = File(downloadInfoEntity.saveFilePath)
        // The path must have a parent directory; missing directories are created before the empty
        // file.
        if (!file.exists()) {
            if (TextUtils.isEmpty(file.parent)) {
                RaltaraLogUtils.i(TAG, "streamAnalysis : saveFilePath is null")
                changeTaskDownloadStatus(downloadInfoEntity, DownloadStatus.ERROR)
                return
            }
            val parentFile = file.parentFile
            if (null != parentFile && !parentFile.exists()) parentFile.mkdirs()
            file.createNewFile()
        }
        //使用 use函数与java中 try-with-resources 语法很像
        //所有实现了Closeable接口的类都可以使用此用法，use函数会自动执行类的close方法
        inputStream.use {
            // Mode rwd writes file content to the device synchronously on each write, and seeking
            // to readLength continues after bytes from earlier sessions.
            val randomAccessFile = RandomAccessFile(file, "rwd")
            randomAccessFile.seek(downloadInfoEntity.readLength)

            var len: Int
            // A 1 MiB buffer is allocated on every call.
            val b = ByteArray(1024 * 1024)
            var readLenSum = 0L
            randomAccessFile.use {
                while (inputStream!!.read(b).also { len = it } != -1) {
                    readLenSum += len
                    randomAccessFile.write(b, 0, len)
                }
            }
            // This response's length is only the bytes still missing after the range start, so it
            // is compared with this call's byte count, not the file size. An unknown length (-1)
            // finishes when the stream ends.
            if (readLenSum == totalLength || totalLength < 0) {
                RaltaraLogUtils.i(TAG, "下载完成....")
                // If the stream ends short of totalLength without an error, no status change
                // happens here and the task stays DOWNLOADING.
                changeTaskDownloadStatus(downloadInfoEntity, DownloadStatus.FINISH)
            }
        }
    }

    private fun readEventDownloadInfo() {
        // A null or empty value means nothing has been saved yet.
        val downloadInfo = SPManager.getCommonDownloadInfo()
        if (TextUtils.isEmpty(downloadInfo)) {
            //没有任何缓存数据
            RaltaraLogUtils.i(TAG, "readEventDownloadInfo is null")
            return
        }
        RaltaraLogUtils.i(TAG, "readEventDownloadInfo downloadInfoStr ${downloadInfo}")
        val type = object : TypeToken<HashMap<String, DownloadInfoEntity>>() {}.type
        // If parsing fails the queue stays empty. Entries saved as DOWNLOADING have no live
        // stream after a restart, so they resume as stopped.
        val downloadInfoMap: HashMap<String, DownloadInfoEntity> = JsonTools.jsonToEntityWithType(downloadInfo, type)
            ?:return
        downloadInfoMap.values.forEach {
            if (it.downloadStatus == DownloadStatus.DOWNLOADING) {
                it.proReadLength = it.readLength
                it.downloadStatus = DownloadStatus.STOP
            }
        }
        // putAll keeps entries already added and lets saved ones overwrite the same URLs;
        // listeners are not saved, so restored tasks report nothing until a resume registers one.
        downloadTaskUrlMap.putAll(downloadInfoMap)
    }

    private fun saveDownloadInfo() {
        // Overwrites the previous save with the whole queue; it runs after settled status changes,
        // not on each progress callback.
        val downloadInfo = Gson().toJson(downloadTaskUrlMap)
        RaltaraLogUtils.i(TAG, "saveDownloadInfo downloadInfo ${downloadInfo}")
        SPManager.putCommonDownloadInfo(downloadInfo)
    }
}
