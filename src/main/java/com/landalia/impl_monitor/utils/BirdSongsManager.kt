/*
 * Keeps the bird-song (alarm sound) state of each device and merges it for the UI. The local song
 * list is read from the module cache by fetchAllBirdSongs and published in _birdSongsLD. The
 * device's own download list is queried by fetchDownloadedBirdSongs and kept in
 * downloadSongsDataMap and _downloadBirdSongLD. birdSongsLD combines these sources with the
 * audition and device-play states, and until setDeviceId has run it yields null. Device downloads
 * go out as passthrough type 35 requests, one at a time per device through a busy set and a FIFO
 * queue. onReceiveChange reports their progress and releases each device for its next download.
 */
package com.landalia.impl_monitor.utils

import android.util.Base64

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_backstage_task.listener.OnPassthroughMsgListener
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_dev_list.download.DownloadManager
import com.landalia.api_monitor.api.IMonitorApi
import com.landalia.api_monitor.entity.ResChoiceData
import com.landalia.audio_player.amr.AudioPlayer
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi
import com.landalia.impl_monitor.entity.BirdSong
import com.landalia.impl_monitor.entity.PenetrateSong
import com.landalia.impl_monitor.entity.PlayStatus
import com.landalia.impl_monitor.entity.ResState
import com.landalia.impl_monitor.entity.UseTo
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_utils.view.GwToast
import com.landalia.impl_monitor.R as R_2
import com.landalia.widget_common.ktx.combineLiveData

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * On first access, init registers this object for passthrough messages, which feed onReceiveChange
 * with type 35 download progress and type 37 device-play reports.
 */
object BirdSongsManager : OnPassthroughMsgListener {

    private const val TAG = "BirdSongsManager"

    init {
        // If the backstage task API is not available, the object is not registered here and no
        // passthrough messages reach onReceiveChange from this call.
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
            ?.addPassthroughMsgListener(this)
    }

    /**
     * The device currently shown. Several methods publish to _downloadBirdSongLD and
     * _playingSongLD only when their device matches this value.
     */
    private val _deviceIdLD = MutableLiveData<String>()
    /**
     * The song being auditioned on the phone, with duration and status set by the AudioPlayer
     * listener in startPlaying. stopPlay sets it back to null.
     */
    internal val _auditioningSongLD: MutableLiveData<BirdSong?> = MutableLiveData()
    /**
     * The song the device reports as playing (type 37 messages). It is set only for the current
     * device and is not cleared by stopPlay.
     */
    internal val _playingSongLD: MutableLiveData<BirdSong?> = MutableLiveData()
    /**
     * The last merged list for each device, written by the birdSongsLD mapper. Because it holds
     * merged entries, fetchAllBirdSongs returns it as is instead of reading the cache again.
     */
    private var birdSongsMap = mutableMapOf<String, List<BirdSong>>()
    /**
     * The local song list, paired with the device it belongs to, so readers can ignore a value
     * meant for another device.
     */
    internal val _birdSongsLD: MutableLiveData<Pair<String, List<BirdSong>>> = MutableLiveData()
    /**
     * The device-side list for each device. It can hold optimistic DOWNLOADING entries added
     * before the device confirms, and fetchDownloadedBirdSongs replaces it as a whole.
     */
    internal var downloadSongsDataMap = mutableMapOf<String, List<BirdSong>>()

    /**
     * 设备默认音频数据是否返回成功
     */
    internal var loadDownloadSuccess = mutableMapOf<String, Boolean>()

    /**
     * 设备最大下载上限
     */
    internal var maxDownloadSizeMap = mutableMapOf<String, Int>()
    internal var lastPlaySongMap = mutableMapOf<String, BirdSong?>()
    /**
     * The device-side list, paired with its device id. Unlike the other per-device states,
     * onReceiveChange and fetchDownloadedBirdSongs publish here for any device.
     */
    internal val _downloadBirdSongLD: MutableLiveData<Pair<String, List<BirdSong>>> =
        MutableLiveData()

    /**
     * 正在下载的设备ID
     */
    private val downloadingDevices = mutableSetOf<String>()

    /**
     * 设备下载队列
     */
    private val waitingDevicesQueue = mutableMapOf<String, MutableList<Pair<BirdSong, UseTo>>>()

    /**
     * 设备下载锁
     */
    private val deviceDownloadLocks = mutableMapOf<String, Any>()

    /**
     * 更新
     *
     */
    private fun updateDevSoundResId(devId: String) {
        // Each list is taken from its LiveData when that value belongs to devId, and otherwise
        // from the per-device map.
        val birdSongs = _birdSongsLD.value?.takeIf { it.first == devId }?.second
            ?: birdSongsMap[devId]//sp设备列表鸟音数据
        val downloadSongInfoList = _downloadBirdSongLD.value?.takeIf { it.first == devId }?.second
            ?: downloadSongsDataMap[devId]//服务端设备列表鸟音数据
        // Both lists are needed. If either is missing, the method logs and returns without
        // starting any download or delete.
        birdSongs ?: run {
            RaltaraLogUtils.i(TAG, "updateDevSoundResId: birdSongs or downloadSongs is null")
            return
        }
        downloadSongInfoList ?: run {
            RaltaraLogUtils.i(TAG, "updateDevSoundResId: birdSongs or downloadSongs is null")
            return
        }
        //<editor-fold desc="根据id获取sp设备和服务端的鸟音列表进行比较soundResId是否一致，如果不一致则需要去重新下载并覆盖之前的">
        val inconsistentSongs = birdSongs.filter { song ->
            downloadSongInfoList.any { it.id == song.id } &&
                downloadSongInfoList.none { it.id == song.id && it.soundResId == song.soundResId }
        }
        RaltaraLogUtils.i(TAG, "updateDevSoundResId: inconsistentSongs = $inconsistentSongs")
        // A song is inconsistent when the device has its id but no entry with both that id and the
        // same soundResId. For example, local id 2 with "a" and device id 2 with "b" gives a
        // REPLACE download of the local song.
        if (inconsistentSongs.isNotEmpty()) {
            inconsistentSongs.forEach {
                // Each replacement goes through notifyDevDownloadBirdSong, so it also adds an
                // optimistic entry and is queued if the device is busy.
                notifyDevDownloadBirdSong(devId, it, UseTo.REPLACE)
            }
        }
        //</editor-fold>
        // 根据服务端设备列表进行匹配，如果 downloadSongInfoList 有的sp设备没有鸟音数据，则需要删除服务端的鸟音数据
        val serverNotFindSongs = downloadSongInfoList.filter { song ->
            birdSongs.find { it.id == song.id } == null
        }
        // Device entries whose id has no local song are deleted with isAuto = true. For example,
        // device ids {1, 4} with local ids {1, 2} deletes id 4, without stopping playback or
        // refreshing the list.
        if (serverNotFindSongs.isNotEmpty()) {
            serverNotFindSongs.forEach {
                deleteBirdSong(devId, it, true)
            }
        }
        RaltaraLogUtils.i(TAG, "updateDevSoundResId: serverNotFindSongs = $serverNotFindSongs")
    }

    fun setDeviceId(deviceId: String) {
        // setValue must be called on the main thread. The new id makes birdSongsLD recompute.
        _deviceIdLD.value = deviceId
    }

    fun stopPlay() {
        // Only the audition state is cleared. The device-play state in _playingSongLD is left as
        // it is.
        _auditioningSongLD.value = null
        AudioPlayer.stopPlay()
    }

    /**
     * The audition reached its end: the audition state clears and the player stops.
     */
    internal fun onPositionChangeEnd() {
        stopPlay()
    }

    internal var playJob: Job? = null
    fun auditionBirdSong(
        deviceId: String,
        song: BirdSong,
        isAudition: Boolean = true
    ) {
        // The cached file is keyed by device and soundResId, so any earlier audition or download
        // with the same soundResId counts as present.
        val file = getBirdSongFile(deviceId, song)
        if (!file.exists()) {//没有文件要先下载
            // A new MainScope is created for each download, and nothing here holds on to it. If
            // the download fails, the error is logged and nothing plays.
            MainScope().launch {
                downloadAudio(
                    song.downloadFilePath,
                    file.absolutePath
                ).cancellable().catch { e ->
                    RaltaraLogUtils.e(TAG, "auditionBirdSong: ${e.message}")
                }.collect {
                    // A false result, which comes just before the error on an HTTP failure, is
                    // ignored, so playback starts only after a complete download.
                    if (it) {
                        startPlaying(deviceId, song, isAudition)
                    }
                }
            }
            return
        } else {//有文件直接播放
            startPlaying(deviceId, song, isAudition)
        }
    }

    internal fun startPlaying(devId: String, song: BirdSong, isAudition: Boolean) {
        // Stops any earlier audition and clears its state before the new player and listener are
        // set up.
        stopPlay()
        // Every value the listener emits comes from this copy, so it is marked as an audition.
        val auditionSong = song.copy(audition = true)
        val file = getBirdSongFile(devId, song)
        AudioPlayer.startPlay(file.absolutePath, 16000, 2, false)
        AudioPlayer.setOnPlayListener { time ->
            val playSong = auditionSong.copy(
                playDuration = time,
                playStatus = if (time >= 5) {
                    PlayStatus.PLAY_PAUSE.status
                } else PlayStatus.PLAY_START.status
            )
            _auditioningSongLD.value = playSong
        }

    }

    fun deleteBirdSong(
        deviceId: String,
        song: BirdSong,
        isAuto: Boolean = false,
        callback: () -> Unit = {}
    ) {
        RaltaraLogUtils.i(TAG, "deleteBirdSong: $song")
        val result = song.copy(
            id = song.id,
            soundResId = song.soundResId
        )
        // Type 36 is the delete request sent to the device. Its data is the song with its id and
        // soundResId.
        val param = PenetrateSong(
            penetrateType = 36,
            data = result
        )
        GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)
            ?.deleteBirdSong(deviceId, GsonKit.entityToJsonStr(param)) { success, errorCode ->
                if (success) {
                    // 删除本地文件
                    val file = getBirdSongFile(deviceId, result)
                    // The local cached file is removed only after the device confirms the delete.
                    if (file.exists()) {
                        file.delete()
                    }
                    // Manual deletes (isAuto false) stop playback when the deleted id matches the
                    // device-play song, and they re-query the device list. Automatic deletes from
                    // updateDevSoundResId skip both.
                    if (!isAuto
                        && _playingSongLD.value?.id == result.id
                    ) {
                        stopPlay()
                    }
                    if (!isAuto) {
                        fetchDownloadedBirdSongs(deviceId)
                    }
                    callback.invoke()
                } else {
                    // On failure, the callback is not invoked and a toast is shown, also for
                    // automatic deletes.
                    GwToast.showLong(R_2.string.delete_failed)
                }
            }
    }

    fun devPlayBirdSong(deviceId: String, song: BirdSong) {
        RaltaraLogUtils.i(TAG, "devPlayBirdSong: $song")
        // Type 37 asks the device to play the song. The result is only logged, and the play state
        // arrives later as a type 37 message in onReceiveChange.
        val param = PenetrateSong(
            penetrateType = 37,
            data = song
        )
        GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)
            ?.playBirdSong(deviceId, GsonKit.entityToJsonStr(param)) { success, errorCode ->
                RaltaraLogUtils.i(TAG, "devPlayBirdSong: $song $success $errorCode")
            }
    }

    internal fun downloadSong(
        devId: String,
        song: BirdSong,
        filePath: String
    ): Flow<Boolean> {
        // The flow emits true on Success and false on Failed or Canceled, and it ignores Progress.
        // The flow never closes itself, so it stays open until the collector cancels. If the
        // pay-server API is absent, nothing is emitted.
        return callbackFlow {
            RaltaraLogUtils.i(TAG, "downloadAudio: downloadUrl = ${song.downloadFilePath}")
            val request = DownloadManager.DownloadAudioRequest(
                downloadUrl = song.downloadFilePath,
                outputFilePath = filePath,
            )
            GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                ?.downloadAudioFile(
                    request
                ) { downloadResult ->
                    when (downloadResult) {
                        is DownloadManager.DownloadResult.Success -> {
                            trySend(true)
                            RaltaraLogUtils.i(TAG, "downloadSong: 下载成功 ${downloadResult.url}")
                        }

                        is DownloadManager.DownloadResult.Progress -> {}
                        is DownloadManager.DownloadResult.Failed -> {
                            trySend(false)
                        }

                        is DownloadManager.DownloadResult.Canceled -> trySend(false)
                    }
                }
            awaitClose {}
        }
    }

    fun downloadAudio(downloadUrl: String, filePath: String): Flow<Boolean> {
        RaltaraLogUtils.i(
            TAG,
            "downloadAudio: downloadUrl = $downloadUrl, filePath = $filePath"
        )
        // flowOn(Dispatchers.IO) moves this blocking OkHttp call off the collector's thread.
        return callbackFlow {
            RaltaraLogUtils.i(TAG, "downloadAudio: downloadUrl = $downloadUrl")
            val client = OkHttpClient()
            val request = Request.Builder().url(downloadUrl).build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    // A non-2xx response emits false and then closes with an IOException, so the
                    // collector receives false before its catch handles the error.
                    trySend(false)
                    close(IOException("Failed to download audio file: ${response.code}"))
                    RaltaraLogUtils.e(TAG, "downloadAudio: Failed  ${response.code}")
                    // The channel is already closed here. callbackFlow requires the channel to be
                    // closed when its block returns without reaching awaitClose.
                    return@callbackFlow
                }
                response.body?.byteStream()?.use { inputStream ->
                    try {
                        FileOutputStream(filePath).use { outputStream ->
                            val buffer = ByteArray(4096)
                            var bytesRead: Int
                            // Copies in 4096-byte chunks until read returns -1 at the end of the
                            // stream.
                            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                outputStream.write(buffer, 0, bytesRead)
                            }
                        }
                    } catch (e: IOException) {
                        // The partial file is deleted so that the file.exists() check in
                        // auditionBirdSong will not treat a truncated file as cached. The rethrow
                        // then fails the flow.
                        File(filePath).delete()
                        throw e
                    }
                    // True is emitted only after the output stream is closed, so the file is
                    // complete before startPlaying opens it.
                    trySend(true)
                    close()
                    RaltaraLogUtils.i(TAG, "downloadAudio: 下载成功")
                } ?: run {
                    trySend(false)
                    close(IOException("Response body is null"))
                }
            }

            // Every path that reaches this point has already closed the channel, so awaitClose
            // returns at once and this line is logged after normal completion too.
            awaitClose {
                RaltaraLogUtils.i(TAG, "downloadAudio: 下载取消")
            }
        }.flowOn(Dispatchers.IO)
    }

    internal fun getBirdSongFile(devId: String, song: BirdSong): File {
        // The path is <doc path>/bird_songs/<devId>/, and the directory is created on demand.
        val dirPath = "${StorageManager.getDocPath()}${File.separator}bird_songs${File.separator}$devId"
        val dir = File(dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The name is the URL-safe Base64 of soundResId, with padding kept. For example, "ab"
        // gives "YWI=.amr". Songs with the same soundResId on one device share a file.
        val fileName = "${Base64.encodeToString(song.soundResId.toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)}.amr"
        return File(dir, fileName)
    }

    val birdSongsLD: LiveData<Pair<String, List<BirdSong>>?> by lazy {
        // The list is recomputed whenever any of the five sources changes. distinctUntilChanged
        // drops results equal to the previous Pair, which compares the device id and the lists.
        combineLiveData(
            _deviceIdLD,
            _birdSongsLD,
            _downloadBirdSongLD,
            _auditioningSongLD,
            _playingSongLD
        ) {
            // Until a device id is set, the result is null.
            val devId = it[0] as? String ?: run {
                RaltaraLogUtils.e(TAG, "birdSongsLD: deviceId is null")
                return@combineLiveData null
            }
            val _birdSongsLD = it[1] as? Pair<*, *>//sp设备列表鸟音数据
            val _downloadBirdSongLD = it[2] as? Pair<*, *>//服务端设备列表鸟音数据
            // 有鸟音更新
            val _devId = _birdSongsLD?.first as? String
            val _dowDevId = _downloadBirdSongLD?.first as? String
            // The list comes from the emitted pair when it belongs to this device, and otherwise
            // from the merged cache of the previous run.
            val birdSongs =
                if (_devId == devId) _birdSongsLD?.second as List<BirdSong> else birdSongsMap[devId]//sp设备列表鸟音数据
            // With no local list, the device gets an empty list and no reconciliation runs.
            val song = birdSongs?.toMutableList() ?: run {
                RaltaraLogUtils.i(TAG, "birdSongsLD: birdSongs is null")
                return@combineLiveData Pair(devId, emptyList())
            }

            // Until fetchDownloadedBirdSongs has stored a non-error response, each recomputation
            // triggers another device query.
            if (loadDownloadSuccess[devId] != true) {
                RaltaraLogUtils.e(TAG, "birdSongsLD: loadDownloadSuccess is false")
                fetchDownloadedBirdSongs(devId)
            }
            val downloadSongInfoList =
                if (_dowDevId == devId) _downloadBirdSongLD?.second as List<BirdSong> else downloadSongsDataMap[devId]
            //服务端设备列表鸟音数据
            val downloadSongs = downloadSongInfoList?.toMutableList()
            val auditioningSong = it[3] as? BirdSong
            val playingSong = it[4] as? BirdSong
            // Each song is matched to a device entry on both id and soundResId. A match copies the
            // device's state and progress, and no match gives NOT_DOWNLOAD with progress 0.
            val list = song.map { birdSong ->
                val info = downloadSongs?.find { it.id == birdSong.id && it.soundResId == birdSong.soundResId }
                when {
                    info != null -> birdSong.copy(
                        resState = info.resState,
                        downloadProgress = info.downloadProgress
                    )

                    else -> birdSong.copy(
                        resState = ResState.NOT_DOWNLOAD,
                        downloadProgress = 0
                    )
                }
            }.mapIndexed { index, birdSong ->
                val maxSize = maxDownloadSizeMap[devId] ?: 5
                // This count includes optimistic DOWNLOADING entries and the entries from
                // currentDownLoadSongs.
                val downloadSize = downloadSongs?.size ?: 0
                // Downloaded and downloading songs keep their state. Any other song becomes
                // DISABLED once the device count reaches the limit. For example, with a limit of 5
                // and 5 entries it is DISABLED, and with 4 entries it is NOT_DOWNLOAD.
                val canDownload =
                    birdSong.resState == ResState.DOWNLOADED || birdSong.resState == ResState.DOWNLOADING
                // Play status and duration come from the device-reported song only when both id
                // and soundResId match. Otherwise the song is idle with duration 0.
                val playingSongStatus =
                    if (playingSong != null && birdSong.id == playingSong.id && birdSong.soundResId == playingSong.soundResId) {
                        playingSong.playStatus to playingSong.playDuration
                    } else {
                        PlayStatus.PLAY_IDLE.status to 0
                    }
                birdSong.copy(
                    resState = if (canDownload) birdSong.resState else (if (downloadSize >= maxSize) ResState.DISABLED else ResState.NOT_DOWNLOAD),
                    playStatus = playingSongStatus.first,
                    playDuration = playingSongStatus.second,
                    // 如果是正在试听的歌曲，显示试听状态
                    audition = auditioningSong != null && birdSong.id == auditioningSong.id && birdSong.soundResId == auditioningSong.soundResId,
                    birdInterestsType = with(GwCompoMediator.getInstance()) {
                        // Looked up for every song on every recomputation. When the pay-server API
                        // is absent, the value is NOT_ACTIVATED.
                        this.getCompoApi(IDevPayServerApi::class.java)
                            ?.devBISStatus(devId)
                            ?: IDevPayServerApi.ServerType.NOT_ACTIVATED
                    }
                )
            }
            // Runs on every recomputation, so each new emission can queue REPLACE downloads or
            // automatic deletes.
            updateDevSoundResId(devId)//更新设备最新下载成功列表
            val finalResult = Pair(devId, list)//更新当前状态下的数据，如正在下载 正在播放
            // The merged list is cached, and fetchAllBirdSongs and later runs for this device read
            // it back.
            birdSongsMap[devId] = list
            finalResult
        }.distinctUntilChanged()
    }

    fun getMaxDownloadSize(deviceId: String): Int {
        // When no limit is known, this method falls back to 10.
        return maxDownloadSizeMap[deviceId] ?: 10
    }

    fun notifyDevDownloadBirdSong(
        deviceId: String,
        song: BirdSong,
        useTo: UseTo
    ) {
        // The per-device lock is created under the map's own lock, so concurrent callers get the
        // same lock object.
        val deviceLock = synchronized(deviceDownloadLocks) {
            deviceDownloadLocks.getOrPut(deviceId) { Any() }
        }
        // An optimistic DOWNLOADING entry with progress 5 is appended even if an entry with the
        // same id already exists, so the UI shows the download before the device replies.
        val songList = (downloadSongsDataMap[deviceId]?.toMutableList() ?: mutableListOf())
        //给 downloadSongsDataMap添加一个记录，服务端会有延迟
        songList.add(
            song.copy(
                resState = ResState.DOWNLOADING,
                downloadProgress = 5
            )
        )
        downloadSongsDataMap[deviceId] = songList.toList()
        // The map is always updated, but the LiveData only for the device currently shown.
        if (deviceId == _deviceIdLD.value) {
            _downloadBirdSongLD.value = Pair(deviceId, songList.toList())
        }
        // 加锁
        synchronized(deviceLock) {
            // The busy check and startDownload, which adds to the busy set, run under the same
            // device lock. A second request for a busy device waits in its FIFO queue.
            if (!downloadingDevices.contains(deviceId)) {
                startDownload(deviceId, song, useTo)
            } else {
                waitingDevicesQueue.getOrPut(deviceId) {
                    mutableListOf()
                }.add(Pair(song, useTo))
                // waitingDevicesQueue.size counts the devices that have a queue, not the queued
                // songs.
                RaltaraLogUtils.i(
                    TAG,
                    "downloadBirdSong: Device $deviceId is downloading, added to queue. Queue size: ${waitingDevicesQueue.size}"
                )
            }
        }
    }

    private fun startDownload(devId: String, song: BirdSong, useTo: UseTo) {
        // The device stays marked busy until handleNextInQueue clears it. That happens when the
        // request fails or a type 35 message reports completion or an error.
        downloadingDevices.add(devId)
        val result = song.copy(
            id = song.id,
            soundResId = song.soundResId,
            useTo = useTo.value
        )
        // Type 35 is the download request. useTo tells the device how to use the song, for example
        // REPLACE from updateDevSoundResId.
        val param = PenetrateSong(
            penetrateType = 35,
            data = result
        )
        GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)
            ?.downloadBirdSong(devId, GsonKit.entityToJsonStr(param)) { success, errorCode ->
                RaltaraLogUtils.i(TAG, "downloadBirdSong: $song $success $errorCode")
                // Success means the device accepted the request. The first entry with the same id,
                // matched by id alone, is marked DOWNLOADING with its progress kept. If no entry
                // has that id, one is appended with progress 5.
                if (success) {
                    val list = downloadSongsDataMap[devId]?.map {
                        it.copy()
                    }?.toMutableList()
                    if (list != null) {
                        val index = list.indexOfFirst { it.id == song.id }
                        if (index != -1) {
                            val card =
                                list[index]//获取到这一张服务端列表的卡片，然后获取当前他的状态和进度
                            list[index] = card.copy(
                                resState = ResState.DOWNLOADING,
                                devId = devId
                            )
                        } else {
                            list.add(
                                song.copy(
                                    resState = ResState.DOWNLOADING,
                                    downloadProgress = 5
                                )
                            )
                        }
                        downloadSongsDataMap[devId] = list.toList()
                        if (devId == _deviceIdLD.value) {
                            _downloadBirdSongLD.value = Pair(devId, list.toList())
                        }
                    }
                } else {
                    // On failure, every entry with that id is removed, whatever its soundResId,
                    // and the device is released so its next queued song can start.
                    GwToast.showLong(R_2.string.playback_download_failed)
                    downloadSongsDataMap[devId]?.let { old ->
                        val list = old.filterNot { it.id == song.id }
                        downloadSongsDataMap[devId] = list
                        if (devId == _deviceIdLD.value) {
                            _downloadBirdSongLD.value = Pair(devId, list)
                        }
                    }
                    handleNextInQueue(devId)
                }
            }
    }

    internal fun handleNextInQueue(devId: String) {
        // 获取该设备的锁对象
        val deviceLock = deviceDownloadLocks[devId] ?: return

        // 对该设备加锁
        synchronized(deviceLock) {
            // The busy flag is cleared first. startDownload below sets it again when a queued song
            // exists.
            downloadingDevices.remove(devId)

            val deviceQueue = waitingDevicesQueue[devId] ?: return@synchronized

            // 如果该设备的队列中有任务，处理下一个任务
            if (deviceQueue.isNotEmpty()) {
                // FIFO order: the oldest queued request starts next. The lock is reentrant, so
                // startDownload may run while it is held.
                val (nextSong, nextUseTo) = deviceQueue.removeAt(0)  // 获取并移除队列中的下一个任务
                RaltaraLogUtils.i(
                    TAG,
                    "handleNextInQueue: Processing next download for device $devId, remaining in queue: ${deviceQueue.size}."
                )
                startDownload(devId, nextSong, nextUseTo)  // 开始下载下一个任务
            } else {
                // 如果该设备的队列为空，清理队列
                waitingDevicesQueue.remove(devId)
            }
        }
    }

    override fun onReceiveChange(bytes: ByteArray, deviceId: String) {
        // The bytes are decoded with the platform default charset before JSON parsing. Messages
        // that are unparsable or have no data are dropped.
        val dataStr = String(bytes)
        RaltaraLogUtils.i(TAG, "onReceiveChange: $dataStr")
        val entity = GsonKit.jsonToEntity(dataStr, PenetrateSong::class.java) ?: return
        entity.data ?: return
        if (35 == entity.type) {
            // Progress for a device with no known list is ignored.
            val currentList = downloadSongsDataMap[deviceId]?.toMutableList() ?: return
            // 更新下载进度和状态
            val isError = entity.data.downloadErrorCode != 0
            val isCompleted = entity.data.downloadProgress == 100 && !isError
            val newState = when {
                isError -> ResState.NOT_DOWNLOAD
                entity.data.downloadProgress < 100 -> ResState.DOWNLOADING
                else -> ResState.DOWNLOADED
            }
            // Only entries matching both id and soundResId take the new progress and state.
            currentList.replaceAll { song ->
                if (song.id == entity.data.id && song.soundResId == entity.data.soundResId) {
                    song.copy(
                        downloadProgress = entity.data.downloadProgress,
                        resState = newState
                    )
                } else {
                    song
                }
            }
            // 清理失败的下载
            if (isError || isCompleted) {
                if(isCompleted){
                    GwToast.showLong(R_2.string.vas_message_download_success)
                }else{
                    GwToast.showLong(R_2.string.playback_download_failed)
                    // On failure, every entry with this id is dropped, so the UI falls back to
                    // NOT_DOWNLOAD or DISABLED.
                    currentList.removeIf { it.id == entity.data.id }
                }
                // Completion or error releases the device, and handleNextInQueue starts its next
                // queued download, if any.
                handleNextInQueue(deviceId)
            }
            downloadSongsDataMap[deviceId] = currentList.toList()
            // Unlike type 37, this value is published for any device, not only the current one.
            _downloadBirdSongLD.value = Pair(deviceId, currentList.toList())
        }
        if (37 == entity.type) {
            if (deviceId == _deviceIdLD.value) {
                _playingSongLD.value = entity.data
            }
        }
    }

    /**
     * 从 SP 获取设备最新的报警音列表
     */
    fun fetchAllBirdSongs(deviceId: String) {
        // A cached merged list is published synchronously. Otherwise the cache is read on IO and
        // the result is posted.
        val data = birdSongsMap[deviceId]
        if (data == null) {
            MainScope().launch {
                withContext(Dispatchers.IO) {
                    GwCompoMediator.getInstance()
                        .getModuleCacheApi(IMonitorApi::class.java)?.getDefaultMediaInfo(deviceId) { _, alert ->
                            val currentResList = mutableMapOf<String, ResChoiceData>()
                            alert?.forEach {
                                currentResList[it.key] = it.value
                            }
                            RaltaraLogUtils.i(TAG, "设备 $deviceId currentResList: $currentResList")
                            // 报警
                            val currentAlarmSong = currentResList.toList()
                                .sortedBy { it.first.toIntOrNull() }
                                .mapNotNull { (s, resChoiceData) ->
                                    // 使用 mapNotNull 过滤 null 值
                                    val songId = s.toIntOrNull() ?: return@mapNotNull null
                                    // For resIndex 1 to 3 the id is the file name from "custom"
                                    // onward, so "x/custom_1.amr" gives "custom_1.amr". If
                                    // "custom" is absent, the whole name is used.
                                    val soundResId = if (resChoiceData.resIndex in 1..3) { //自定义
                                        try {
                                            val fileName: String = resChoiceData.fileName ?: ""
                                            val start = fileName.indexOf("custom")
                                            if (start >= 0) fileName.substring(start) else fileName
                                        } catch (e: Exception) {
                                            // A parse failure is logged and then rethrown, which
                                            // ends this callback without posting a list.
                                            RaltaraLogUtils.w(
                                                TAG, """解析铃声文件名异常: ${
                                                    resChoiceData.fileName.orEmpty()
                                                }"""
                                            )
                                            throw e
                                        }
                                    } else {
                                        // For any other resIndex, the download URL serves as the
                                        // identifier, or an empty string when it is null.
                                        resChoiceData.downloadUrl ?: ""
                                    }

                                    // 创建 BirdSong 对象
                                    BirdSong(
                                        id = songId,
                                        soundResId = soundResId,//铃声唯一标识
                                        devId = deviceId,
                                        type = BirdSong.SONG_TYPE_CURRENT,
                                    )
                                }
                            // postValue is used because this callback runs off the main thread.
                            _birdSongsLD.postValue(Pair(deviceId, currentAlarmSong))
                        }
                }
            }
        } else {
            _birdSongsLD.value = Pair(deviceId, data)
        }
    }

    fun fetchDownloadedBirdSongs(deviceId: String) {
        // A snapshot taken before the query. The error branch below checks it rather than the
        // map's value at reply time.
        val downloadSongs = downloadSongsDataMap[deviceId]
        GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi::class.java)
            ?.queryDownloadSongs(deviceId) { success ->
                RaltaraLogUtils.i(TAG, "queryDownloadedBirdSongs: $success")
                if (success != null) {
                    // An error response keeps an existing non-empty device list unchanged.
                    // Otherwise it publishes SONG_TYPE_ERROR entries as NOT_DOWNLOAD, without
                    // storing them in the map and without setting loadDownloadSuccess.
                    success.error?.let {
                        if (downloadSongs?.isNotEmpty() == true) {
                            RaltaraLogUtils.e(
                                TAG,
                                "queryDownloadedBirdSongs: downloadSongs is not empty, success is null"
                            )
                            return@queryDownloadSongs
                        }
                        // 错误信息
                        RaltaraLogUtils.e(TAG, "Error detected: $it")
                        val errDataResults = success.infoDataList?.map { data ->
                            BirdSong(
                                id = data.id,
                                devId = deviceId,
                                downloadFilePath = "",
                                type = BirdSong.SONG_TYPE_ERROR,
                                resState = ResState.NOT_DOWNLOAD
                            )
                        }
                        RaltaraLogUtils.i(
                            TAG,
                            "updateErrorInfoData: $success $errDataResults"
                        )
                        _downloadBirdSongLD.value =
                            Pair(deviceId, errDataResults ?: emptyList())
                        return@queryDownloadSongs
                    }
                    //增加最大下载量
                    with(success.infoData?.maxLimitSpace?.toIntOrNull()) {
                        // The limit is parsed from maxLimitSpace. A missing or non-numeric value
                        // stores 5.
                        maxDownloadSizeMap[deviceId] = this ?: 5
                    }
                    loadDownloadSuccess[deviceId] = true
                    val infoDataResults = success.infoData?.songList?.map { data ->
                        val newString =
                            if (data.soundResId.count { it == '_' } >= 2) {
                                data.soundResId.substringBeforeLast("_")
                            } else {
                                data.soundResId
                            }
                        BirdSong(
                            id = data.id,
                            soundResId = newString,
                            resState = data.resState,
                            devId = deviceId,
                            downloadProgress = data.downloadProgress
                        )
                    }
                    // Songs the device is downloading right now are appended after the stored
                    // songs, keeping their own device id and URL.
                    val errDataResults = success.currentDownLoadSongs?.map { data ->
                        BirdSong(
                            id = data.id,
                            devId = data.deviceId,
                            downloadFilePath = data.downloadUrl,
                            type = BirdSong.SONG_TYPE_CURRENT,
                            soundResId = data.soundResId,
                            resState = data.resState,
                            downloadProgress = data.downloadProgress
                        )
                    }
                    val songList =
                        (infoDataResults ?: emptyList()) + (errDataResults ?: emptyList())
                    RaltaraLogUtils.i(
                        TAG,
                        "updateInfoData: $success $infoDataResults $errDataResults"
                    )
                    // The map entry is replaced as a whole, which drops optimistic entries the
                    // device did not report.
                    downloadSongsDataMap[deviceId] = songList
                    _downloadBirdSongLD.value =
                        Pair(deviceId, songList)
                } else {
                    // With no response, the cached list, if any, is published again so observers
                    // recompute.
                    downloadSongsDataMap[deviceId]?.let { songList ->
                        _downloadBirdSongLD.value =
                            Pair(deviceId, songList)
                    }
                }
            }
    }
}
