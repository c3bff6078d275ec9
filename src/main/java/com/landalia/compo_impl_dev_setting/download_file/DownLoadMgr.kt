/*
 * Keeps a saved queue of file downloads keyed by URL, runs at most
 * DownloadConfig.MAX_AT_ONE_TIME_DOWNLOAD_COUNT at once, and resumes partial files from the bytes
 * already read. downloadTaskUrlMap holds each task's DownloadInfoEntity,
 * downloadTaskListenerUrlMap the listener per URL, and map the live Rx subscription per download
 * id. Adding or resuming a task calls downloadSingleFile, which streams the response on an IO
 * thread into streamAnalysis. Finish, error, stop and remove dispose the subscription, then 100 ms
 * later on the main-looper handler update status, notify the listener, recount active downloads,
 * start the next queued task and save the whole map as JSON. init must run first: it restores
 * saved tasks and creates the handler, and while the handler is null none of that delayed
 * bookkeeping runs.
 */
package com.landalia.compo_impl_dev_setting.download_file

import android.os.Handler
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_impl_dev_setting.mmkv.NordaRelSPUtils
import com.landalia.lib_json_kit.GsonKit
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.RandomAccessFile
import java.util.UUID

object DownLoadMgr {
    const val TAG = "DownLoadManger"
    //下载数量
    private var currentDownloadSum = 0
    /**
     * Created in init from the application's main looper; every postDelayed below is skipped while
     * it is null.
     */
    private var handler: Handler? = null
    /**
     * Live subscription per downloadId, stored in onSubscribe and removed in the delayed steps
     * after it is disposed.
     */
    internal val map: HashMap<String, Disposable> by lazy {
        HashMap()
    }
    /**
     * Task state keyed by URL, so one URL has at most one task; this map is what saveDownloadInfo
     * writes and readEventDownloadInfo restores.
     */
    internal val downloadTaskUrlMap: HashMap<String, DownloadInfoEntity> by lazy {
        HashMap()
    }
    /**
     * Listeners are not saved, so a restored task reports to no one until addDownloadTask or
     * resumeSingleDownloadTask registers a listener for its URL.
     */
    internal val downloadTaskListenerUrlMap: HashMap<String, DownloadStatusListener> by lazy {
        HashMap()
    }

    /***************************************
     *
     * private function
     *
     **************************************/
    /**
     * 改变当前单个任务状态
     */
    internal fun changeTaskDownloadStatus(
        infoEntity: DownloadInfoEntity,
        status: DownloadStatus
    ) {
        // The new status is set at once and the request is cancelled at once; the bookkeeping
        // below is posted 100 ms later on the main looper.
        infoEntity.downloadStatus = status
        if (map[infoEntity.downloadId]?.isDisposed != true) {
            map[infoEntity.downloadId]?.dispose()
        }
        handler?.postDelayed({
            //记录以读取的长度
            infoEntity.proReadLength = infoEntity.readLength
            //移除
            map.remove(infoEntity.downloadId)
            // If the URL is still queued, its entry gets the new status and is passed to the
            // listener; if it was already removed, no listener is called.
            downloadTaskUrlMap[infoEntity.downloadUrl]?.apply {
                this.downloadStatus = status
            }?.let {
                downloadTaskListenerUrlMap[it.downloadUrl]?.onStatusChange(it)
            }
            when (status) {
                DownloadStatus.FINISH -> {
                    // A finished task is dropped along with its listener, so it is no longer saved
                    // or counted.
                    downloadTaskUrlMap.remove(infoEntity.downloadUrl)
                    downloadTaskListenerUrlMap.remove(infoEntity.downloadUrl)
                }
                DownloadStatus.ERROR -> {
                    //删除文件
                    File(infoEntity.saveFilePath).delete()
                    // The partial file is gone, so all counters go to zero;
                    // resumeSingleDownloadTask accepts ERROR, and a retry then asks for the range
                    // from byte zero.
                    infoEntity.let {
                        it.proReadLength = 0
                        it.readLength = 0
                        it.contentLength = 0
                        it.loopSelfDownload = true
                    }
                    downloadTaskUrlMap[infoEntity.downloadUrl]?.let {
                        it.proReadLength = 0
                        it.readLength = 0
                        it.contentLength = 0
                        it.loopSelfDownload = true
                    }
                }
                else -> {

                }
            }
            // Recounting before loopDownloadTask lets it see the slot this task no longer uses.
            getCurrentDownloadSum()
            //循环下载
            loopDownloadTask()
            //保存下载信息
            saveDownloadInfo()
        }, 100)
    }

    /**
     * 下载一个文件
     * @param url String
     */
    @Synchronized
    private fun downloadSingleFile(
        url: String,
    ) {
        // A URL that is not queued is only logged.
        val entity = downloadTaskUrlMap[url] ?: let {
            RaltaraLogUtils.i(TAG, "downloadSingleFile downloadTaskId $url obj is null")
            return
        }
        //状态改为下载中
        entity.downloadStatus = DownloadStatus.DOWNLOADING
        // Marked DOWNLOADING before the request and counted at once, so this task already fills a
        // slot when the limit is next checked.
        downloadTaskUrlMap[entity.downloadUrl]?.apply {
            //状态改为下载中
            downloadStatus = DownloadStatus.DOWNLOADING
        }
        getCurrentDownloadSum()
        //已经读取的长度
        val readLeng = entity.readLength
        //设置下载监听
        val service =
            DownloadRetrofit()
                .builderProgressListener(object : DownloadInterceptor.DownloadListener {
                    // The interceptor reports lengths for this response only, so proReadLength,
                    // the bytes kept from earlier runs, is added. Example: 400 bytes kept and a
                    // 600-byte response with 250 read give contentLength 1000 and readLength 650.
                    // A null total counts as 0.
                    override fun progress(totalLength: Long?, currentLength: Long) {
                        val mapEntity = downloadTaskUrlMap[url]
                        val totalLengthUp = (totalLength ?: 0L) + entity.proReadLength
                        val currentLengthUp = currentLength + entity.proReadLength
                        RaltaraLogUtils.i(
                            TAG,
                            "downloadEntityId ${entity.downloadId} totalLength $totalLengthUp currentLength $currentLengthUp"
                        )
                        // Both the captured entity and the map entry are updated, and the listener
                        // receives the map entry.
                        entity.let {
                            it.readLength = currentLengthUp
                            it.contentLength = totalLengthUp
                        }
                        mapEntity?.let {
                            it.readLength = currentLengthUp
                            it.contentLength = totalLengthUp
                        }
                        mapEntity?.let {
                            downloadTaskListenerUrlMap[url]?.onStatusChange(it)
                        }
                    }
                })
                .create(DownloadService::class.java) ?: return
        // The range is built from the bytes already read, and streamAnalysis seeks the file to the
        // same offset, so new bytes are appended after the saved part.
        service.download(DownloadConfig.getDownloadRange(readLeng), entity.downloadUrl)
            ?.map {
                RaltaraLogUtils.i(TAG,"文件下载中-->")
                val entity = DataAnalysisEntity()
                entity.totalLength = it.contentLength()
                entity.inputStream = it.byteStream()
                return@map entity
            }?.subscribeOn(Schedulers.io())?.unsubscribeOn(Schedulers.io())
            ?.subscribe(object : Observer<DataAnalysisEntity> {
                override fun onComplete() {
                    RaltaraLogUtils.i(TAG, "download id ${entity.downloadId} onComplete")
                }

                // Routes to changeTaskDownloadStatus with ERROR, which deletes the partial file
                // and resets the counters.
                override fun onError(e: Throwable) {
                    RaltaraLogUtils.i(TAG, "download id ${entity.downloadId} onError")
                    //改变状态
                    changeTaskDownloadStatus(entity, DownloadStatus.ERROR)
                }

                // Storing the disposable here is what lets stop, remove and status changes cancel
                // this download.
                override fun onSubscribe(d: Disposable) {
                    RaltaraLogUtils.i(TAG, "download id ${entity.downloadId} onSubscribe")
                    map[entity.downloadId] = d
                    //设置下载状态为下载中
                    entity.downloadStatus = DownloadStatus.DOWNLOADING
                    downloadTaskUrlMap[entity.downloadUrl]?.apply {
                        downloadStatus = DownloadStatus.DOWNLOADING
                    }?.let {
                        downloadTaskListenerUrlMap[entity.downloadUrl]?.onStatusChange(it)
                    }
                }

                // The whole body is written inside this callback, on the IO thread.
                override fun onNext(t: DataAnalysisEntity) {
                    //开始写数据
                    streamAnalysis(t, entity)
                }
            })
    }

    /**
     * 获取当前下载总数
     */
    private fun getCurrentDownloadSum() {
        // Counts entries whose status is DOWNLOADING.
        var sum = 0
        // Only entries still in the queue are counted; finished and removed tasks are already gone
        // from it.
        downloadTaskUrlMap.keys.forEach {
            val entity = downloadTaskUrlMap[it]
            if (entity?.downloadStatus == DownloadStatus.DOWNLOADING) {
                sum += 1
            }
        }
        currentDownloadSum = sum
    }

    /**
     * 下载任务列表
     */
    private fun loopDownloadTask() {
        // Starts at most one task per call: the first entry that is WAIT or STOP and has
        // loopSelfDownload set, in HashMap order, which is not the order tasks were added.
        if (currentDownloadSum >= DownloadConfig.MAX_AT_ONE_TIME_DOWNLOAD_COUNT) {
            RaltaraLogUtils.i(TAG, "exceeds the number of simultaneous downloads")
            return
        }
        out@ for (it in downloadTaskUrlMap.keys) {
            val entity = downloadTaskUrlMap[it]
            //只下载等待或停止且允许自动下载的任务
            if ((entity?.downloadStatus != DownloadStatus.WAIT && entity?.downloadStatus != DownloadStatus.STOP) || !entity.loopSelfDownload) continue@out
            //文件不存在
            if (!File(entity.saveFilePath).exists()) {
                // With the file missing, the counters are reset so the request starts at byte zero
                // rather than at an offset in an empty file.
                entity.let {
                    it.readLength = 0
                    it.contentLength = 0
                    it.proReadLength = 0
                }
            }
            downloadSingleFile(entity.downloadUrl)
            break@out
        }
    }

    /**
     * 获取保存的下载信息
     */
    private fun readEventDownloadInfo() {
        val downloadInfoStr = NordaRelSPUtils.instance.getDownloadInfo()
        if (TextUtils.isEmpty(downloadInfoStr)) {
            RaltaraLogUtils.i(TAG, "readEventDownloadInfo is null")
            return
        } else {
            RaltaraLogUtils.i(TAG, "readEventDownloadInfo downloadInfoStr $downloadInfoStr")
        }
        val type =
            object : TypeToken<HashMap<String, DownloadInfoEntity>>() {}.type
        // A null parse result leaves the queue unchanged.
        val infoMap = GsonKit.jsonToEntity(downloadInfoStr, type) as HashMap<String, DownloadInfoEntity>? ?: return
        // Entries saved while downloading have no live stream after a restart, so they resume as stopped.
        infoMap.values.forEach {
            if (it.downloadStatus == DownloadStatus.DOWNLOADING) {
                // proReadLength takes readLength so that progress after a resume is added on top
                // of the bytes already on disk.
                it.proReadLength = it.readLength
                it.downloadStatus = DownloadStatus.STOP
            }
        }
        // Restored entries replace any queued entry with the same URL.
        downloadTaskUrlMap.putAll(infoMap)
    }

    /***
     * 保存下载文件列表
     */
    private fun saveDownloadInfo() {
         // Status and lengths of every queued task are written.
         val downloadInfo = Gson().toJson(downloadTaskUrlMap)
        RaltaraLogUtils.i(TAG, "saveDownloadInfo downloadInfo $downloadInfo")
        NordaRelSPUtils.instance.setDownloadInfo(downloadInfo)
    }


    /**
     * Writes the response stream into saveFilePath starting at readLength. FINISH is set only when
     * the bytes written equal the response length or that length is negative, as for a body of
     * unknown size.
     */
    internal fun streamAnalysis(o: DataAnalysisEntity, infoEntity: DownloadInfoEntity) {
        RaltaraLogUtils.i(TAG, "download id ${infoEntity.downloadId} streamAnalysis")
        //获取流数据
        val inputStream = o.inputStream
        val totalLength = o.totalLength
        //文件
        val file = File(infoEntity.saveFilePath)
        if (!file.exists()) {
            // A path with no parent directory cannot be created, so the task goes to ERROR.
            if (TextUtils.isEmpty(file.parent)) {
                RaltaraLogUtils.i(TAG, "streamAnalysis : saveFilePath is null")
                //改变状态
                changeTaskDownloadStatus(infoEntity, DownloadStatus.ERROR)
                return
            }
            val parentFile = file.parentFile
            if (parentFile != null && !parentFile.exists()) {
                //创建父文件夹
                parentFile.mkdirs()
            }
            //创建文件
            file.createNewFile()
        }
        // use closes the input stream whether or not the write loop throws.
        inputStream.use {
            //写文件
            val randomAccessFile =
                RandomAccessFile(file, "rwd").also { file ->
                    //移动读取长度，方式重复写
                    file.seek(infoEntity.readLength)
                }
            // Reads and writes in 1 MiB chunks.
            val bufferSize = 1024 * 1024
            val buffer = ByteArray(bufferSize)
            var len = 0
            var sum = 0L
            randomAccessFile.use {
                while (inputStream!!.read(buffer).also { len = it } != -1) {
                    sum += len
                    randomAccessFile.write(buffer, 0, len)
                }
            }
            // totalLength is the length of this response, which is only the remaining range.
            // Example: 600 bytes expected and 600 written gives FINISH; if fewer arrive, nothing
            // is changed here.
            if (sum == totalLength || totalLength < 0) {
                RaltaraLogUtils.i(TAG, "下载完成....")
                //改变状态
                changeTaskDownloadStatus(infoEntity, DownloadStatus.FINISH)
            }
        }

    }
    /***************************************
     *
     * public function
     *
     **************************************/
    /**
     * 增加一个下载任务
     * @param url String
     * @param path String
     * @param listener DownloadStatusListener
     */
    fun addDownloadTask(url: String, path: String, listener: DownloadStatusListener) {
        // A URL already queued in any state is rejected; resumeSingleDownloadTask restarts an
        // existing task.
        if (downloadTaskUrlMap[url] != null) {
            RaltaraLogUtils.i(TAG,"addDownloadTask file; reason url download info exist,please use resumeSingleDownloadTask function")
            return
        }
        downloadTaskListenerUrlMap[url] = listener
        // The id joins the current time and a random UUID.
        val downloadTaskId = "${System.currentTimeMillis()}${UUID.randomUUID()}"
        val entity = DownloadInfoEntity.Companion.Builder()
            .builderDownloadId(downloadTaskId)
            .builderDownloadStatus(DownloadStatus.WAIT)
            .builderDownloadUrl(url)
            .builderSaveFilePath(path)
            .builder()
        // The listener sees the WAIT state before the task joins the queue.
        listener.onStatusChange(entity)
        downloadTaskUrlMap[url] = entity
        // The new task starts now only if a slot is free and it is the first eligible entry in
        // iteration order.
        loopDownloadTask()
    }


    /**
     * True for any queued state, including STOP and ERROR.
     */
    fun getCurrentTaskIsAtQueue(url: String): Boolean = downloadTaskUrlMap[url] != null

    /**
     * 初始化
     */
    fun init() {
        // Saved tasks are loaded before the handler exists; restored DOWNLOADING entries come back
        // as STOP.
        readEventDownloadInfo()
        AppEnv.APP?.let { handler = Handler(it.mainLooper) }
    }

    /**
     * 移除任务
     * @param url String
     */
    fun removeDownloadTask(url: String) {
        val entity = downloadTaskUrlMap[url] ?: let {
            RaltaraLogUtils.i(TAG,"removeDownloadTask file; reason entity is null")
            return
        }
        // The request is cancelled now; the file is deleted only in the delayed step, after the
        // stream was asked to stop.
        if (map[entity.downloadId]?.isDisposed != true) {
            map[entity.downloadId]?.dispose()
        }
        handler?.postDelayed({
            //记录以读取的长度
            entity.proReadLength = entity.readLength
            //移除
            File(entity.saveFilePath).delete()
            downloadTaskUrlMap.remove(entity.downloadUrl)
            map.remove(entity.downloadId)
            //状态置为删除
            entity.downloadStatus = DownloadStatus.DEL
            downloadTaskListenerUrlMap[entity.downloadUrl]?.onStatusChange(entity)
            downloadTaskListenerUrlMap.remove(entity.downloadUrl)
            getCurrentDownloadSum()
            loopDownloadTask()
            //保存信息
            saveDownloadInfo()
        }, 100)
    }

    /**
     * 恢复所有的下载任务
     */
    fun resumeAllDownloadTask() {
        //循环下载
        loopDownloadTask()
    }

    /**
     * 恢复单个文件下载
     * @param url String
     * @param listener DownloadStatusListener
     */
    fun resumeSingleDownloadTask(url: String, listener: DownloadStatusListener) {
        RaltaraLogUtils.i(TAG,"resumeSingleDownloadTask")
        // Uses the count from the last recount, not a fresh one.
        if (currentDownloadSum >= DownloadConfig.MAX_AT_ONE_TIME_DOWNLOAD_COUNT) {
            RaltaraLogUtils.i(TAG,"exceeds the number of simultaneous downloads")
            return
        }
        val entity = downloadTaskUrlMap[url] ?: let {
            RaltaraLogUtils.i(TAG,"removeDownloadTask file; reason entity is null")
            return
        }
        // Only STOP, ERROR and WAIT can resume; a task already DOWNLOADING is left alone.
        if (entity.downloadStatus != DownloadStatus.STOP
            && entity.downloadStatus != DownloadStatus.ERROR
            && entity.downloadStatus != DownloadStatus.WAIT
        ) {
            RaltaraLogUtils.i(TAG,"resume download fail download status ${entity.downloadStatus}")
            return
        }
        // The new listener replaces any earlier one for this URL.
        downloadTaskListenerUrlMap[url] = listener
        downloadSingleFile(url)
    }

    /**
     * 停止所有下载中的任务
     */
    fun stopAllDownloadTask() {
        // Every queued subscription is cancelled first; status changes follow in the delayed step.
        downloadTaskUrlMap.keys.forEach {
            val entity = downloadTaskUrlMap[it] ?: return@forEach
            val disable = map[entity.downloadId]
            if (disable?.isDisposed != true) {
                disable?.dispose()
            }
        }
        // Every queued task, waiting ones included, becomes STOP with loopSelfDownload set.
        // loopDownloadTask is not called, so nothing restarts until a resume or a later status
        // change.
        handler?.postDelayed({
            downloadTaskUrlMap.keys.forEach {
                val entity = downloadTaskUrlMap[it] ?: return@forEach
                entity.let {
                    it.loopSelfDownload = true
                    it.proReadLength = it.readLength
                    it.downloadStatus = DownloadStatus.STOP
                }
                downloadTaskListenerUrlMap[entity.downloadUrl]?.onStatusChange(entity)
            }
            //获取当前下载数量
            getCurrentDownloadSum()
            //保存信息
            saveDownloadInfo()
        }, 100)
    }

    /**
     * 停止单个下载中的任务
     */
    fun stopSingleDownloadTask(url: String) {
        // Stops with loopSelfDownload true, so the task can be picked up again automatically.
        stopSingleDownloadTask(url, true)
    }

    /**
     * 停止单个下载中的任务
     */
    fun stopSingleDownloadTask(
        url: String,
        loopSelfDownload: Boolean
    ) {
        val entity = downloadTaskUrlMap[url] ?: let {
            RaltaraLogUtils.i(TAG,"removeDownloadTask file; reason entity is null")
            return
        }
        // False keeps loopDownloadTask from restarting this task; resumeSingleDownloadTask still
        // can.
        entity.loopSelfDownload = loopSelfDownload
        RaltaraLogUtils.i(TAG, "stop download url $url")
        val disable = map[entity.downloadId]
        if (disable?.isDisposed != true) {
            disable?.dispose()
        }
        handler?.postDelayed({
            // Keeping readLength as proReadLength lets the next range and progress continue from
            // here; loopDownloadTask may then start another waiting task in the freed slot.
            entity.proReadLength = entity.readLength
            entity.downloadStatus = DownloadStatus.STOP
            downloadTaskListenerUrlMap[entity.downloadUrl]?.onStatusChange(
                entity
            )
            //获取当前下载数量
            getCurrentDownloadSum()
            //循环下载
            loopDownloadTask()
            //保存信息
            saveDownloadInfo()
        }, 100)
    }
}
