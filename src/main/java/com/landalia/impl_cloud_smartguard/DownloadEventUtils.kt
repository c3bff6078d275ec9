/*
 * Turns an event's media URL into a Flow of DownloadStatus values, picking a video or an image
 * download by the isVideo flag. Each path first resolves what it needs through GwCompoMediator
 * when called. If that lookup yields null, it returns a one-element Fail flow. Otherwise it wraps
 * a callback-based downloader in a callbackFlow whose listener pushes Progress, Success or Fail
 * into the channel. The listener then cancels the producer scope so the flow completes. A finished
 * file is also handed to the gallery-saving helper before its result is sent.
 */
package com.landalia.impl_cloud_smartguard

import com.gw.player.constants.DownloadState
import com.gw.player.constants.VideoViewMode
import com.gw.player.download.IMediaDownloadListener
import com.gw.player.download.MediaDownloader
import com.gw.player.mediaitem.MediaItem
import com.gw.player.mediaitem.MediaItemConfig
import com.gw.player.record.ScreenCaptureConfig
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_monitor.api.ISnapRecordDownloadUtilsApi
import com.landalia.api_monitor.constants.VideoRecordConstants
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.SaveImageUtils
import com.landalia.compo_api_account.api.sp.AccountRaltaraSPApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_api_shared.screenshot.IScreenshotApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.image.SaveImageToLocalUtils
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf

/**
 * 云录下载工具类
 */
object DownloadEventUtils {

    private const val TAG = "DownloadEventUtils"

    /**
     * 根据视频URL下载云录
     *
     * @param deviceId 设备ID
     * @param videoUrl 视频URL
     * @return Flow<DownloadStatus> 下载状态流
     */
    private fun downLoadVideo(
        deviceId: String,
        videoUrl: String,
    ): Flow<DownloadStatus> {
        RaltaraLogUtils.i(TAG, "downLoadVideo: deviceId = $deviceId, videoUrl = $videoUrl")

        // Resolved eagerly, before the flow is collected. A missing component or a null path skips
        // the downloader entirely and emits a single Fail.
        val downloadPath = GwCompoMediator.getInstance()
            .getCompoApi(ISnapRecordDownloadUtilsApi::class.java)
            ?.getRecordDownloadPath(deviceId, true)
            ?: run {
                RaltaraLogUtils.e(TAG, "downLoadVideo: filePath is null")
                return flowOf(DownloadStatus.Fail)
            }

        return callbackFlow {
            val cloudUtilsApi = GwCompoMediator.getInstance()
                .getCompoApi(IDevPayServerApi::class.java)
            val spApi = GwCompoMediator.getInstance()
                .getCompoApi(AccountRaltaraSPApi::class.java)

            // Null when the IDevPayServerApi component is absent, which leaves playback uncapped
            // below.
            val serverType = cloudUtilsApi?.devVasServerStatus(deviceId)
            // Falls back to 4 seconds only when the account SP component is absent.
            val second = spApi?.getFreeVideoSecond(deviceId) ?: 4
            val item = MediaItem(AppEnv.APP).apply {
                setDataResource(videoUrl)
            }
            val config = ScreenCaptureConfig(downloadPath)

            config.viewMode = VideoViewMode.ORIGINAL
            val itemConfig = MediaItemConfig()

            // Only devices whose plan is NOT_ACTIVATED or EXPIRED get a capped playable duration.
            // Every other status, including null, downloads the full video.
            if (serverType == IDevPayServerApi.ServerType.NOT_ACTIVATED ||
                serverType == IDevPayServerApi.ServerType.EXPIRED
            ) {
                // The seconds are scaled by 1,000,000 in Long arithmetic, since 1000L widens the
                // product. The default 4 becomes 4,000,000.
                val playableDuration = second * 1000L * 1000
                itemConfig.playableDuration = playableDuration
            }
            item.setConfig(itemConfig)
            val mediaDownloader = MediaDownloader(item, config).apply {
                setDownloadListener(object : IMediaDownloadListener {
                    override fun onStateChange(state: DownloadState) {
                        RaltaraLogUtils.i(TAG, "downLoadVideo onStateChange: $state")
                        when (state) {
                            DownloadState.CANCELED,
                            DownloadState.XERROR,
                            -> {
                                // Cancellation and errors both report Fail. trySend does not
                                // suspend inside the callback.
                                trySend(DownloadStatus.Fail)
                                // yield lets other coroutines, such as the collector, run before
                                // the producer scope is cancelled. Cancelling the scope ends the
                                // flow and runs the awaitClose block.
                                launch {
                                    yield()
                                    cancel()
                                }
                            }

                            else -> {
                                // Ignore other states
                            }
                        }
                    }

                    override fun onProgressChange(
                        handle: Int,
                        progress: Float,
                        rcvBytes: Long,
                        totalBytes: Long,
                    ) {
                        // Progress is forwarded unchanged as the Float the downloader reports.
                        trySend(DownloadStatus.Progress(progress))
                    }

                    override fun onCompleted(filePathList: List<String>) {
                        RaltaraLogUtils.i(TAG, "downLoadVideo onCompleted")
                        // Only the first returned path is used. An empty list gives null and leads
                        // to Fail below.
                        val path = filePathList.firstOrNull()
                        // The gallery save runs before the outcome is reported, using the same
                        // first path.
                        SaveImageUtils.saveImgToGallery(
                            path,
                            0,
                            arrayOf(
                                IScreenshotApi.SCREENSHOT_PATH,
                                VideoRecordConstants.LOCAL_VIDEO_PATH,
                            )
                        )

                        // A null or empty path counts as failure even though onCompleted fired.
                        if (!path.isNullOrEmpty()) {
                            trySend(DownloadStatus.Success(path))
                        } else {
                            trySend(DownloadStatus.Fail)
                        }

                        launch {
                            yield()
                            cancel()
                        }
                    }
                })
                // Resume is called after the listener is attached, so the listener is in place
                // before the download starts.
                resume()
            }

            // Keeps the flow open until a listener cancels the scope or the collector stops; either
            // way the downloader is cancelled, so a download the collector left stops with it.
            awaitClose {
                mediaDownloader.cancel()
                cancel()
            }
        }
    }

    /**
     * Like the video path, the device lookup happens at call time. An unknown deviceId yields a
     * single Fail without touching the network.
     */
    private fun downloadImage(deviceId: String, imageUrl: String): Flow<DownloadStatus> {
        // 找到设备
        val contactId = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            ?.obtainDevInfoWithDevId(deviceId)
            ?: run {
                RaltaraLogUtils.e(TAG, "downloadImage: deviceInfo is null")
                return flowOf(DownloadStatus.Fail)
            }


        return callbackFlow {
            val accountApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
            val screenShotApi = GwCompoMediator.getInstance().getCompoApi(IScreenshotApi::class.java)

            // An absent account component leaves the user id empty. The screenshot path is still
            // requested with it.
            val userId =
                accountApi?.getUserId() ?: ""

            // May be null if the screenshot component is absent. It is passed to downLoadIv as is,
            // and the null case is reported as Fail on completion.
            val screenFile = screenShotApi?.getScreenShotPath(contactId, userId, 0)
            SaveImageToLocalUtils().downLoadIv(
                AppEnv.APP,
                imageUrl,
                screenFile,
                object : SaveImageToLocalUtils.OnSaveListener {
                    override fun onStart() {
                        RaltaraLogUtils.i(TAG, "downloadImg start")
                    }

                    override fun onComplete() {
                        RaltaraLogUtils.i(TAG, "downloadImg complete")

                        // The image is saved to the gallery from the local screenshot file, not
                        // from the URL.
                        SaveImageUtils.saveImgToGallery(
                            screenFile,
                            0,
                            arrayOf(
                                IScreenshotApi.SCREENSHOT_PATH,
                                VideoRecordConstants.LOCAL_VIDEO_PATH,
                            )
                        )

                        // Success carries the local screenshot path that was written, not the
                        // remote URL.
                        if (!screenFile.isNullOrEmpty()) {
                            trySend(DownloadStatus.Success(screenFile))
                        } else {
                            trySend(DownloadStatus.Fail)
                        }

                        launch {
                            yield()
                            cancel()
                        }
                    }

                    // An error reports Fail and then closes the flow the same way as completion.
                    override fun onError() {
                        RaltaraLogUtils.i(TAG, "downloadImg error")
                        trySend(DownloadStatus.Fail)
                        launch {
                            yield()
                            cancel()
                        }
                    }
                }
            )
            // Holds the flow open until a listener callback cancels the scope or the collector
            // stops.
            awaitClose {
                cancel()
            }
        }
    }

    /**
     * 下载事件
     *
     * @param deviceId    设备ID
     * @param downloadUrl 下载链接
     * @param isVideo     是否为视频
     * @return Flow<DownloadStatus> 下载状态流
     */
    fun downloadEvent(
        deviceId: String,
        downloadUrl: String,
        isVideo: Boolean
    ): Flow<DownloadStatus> {
        RaltaraLogUtils.i(
            TAG,
            "downloadEvent: deviceId = $deviceId, downloadUrl = $downloadUrl, isVideo = $isVideo"
        )
        // A true flag routes the URL to the video downloader, including any free-plan duration
        // cap. A false flag treats the URL as an image saved to the device's screenshot path.
        return if (isVideo) {
            downLoadVideo(deviceId, downloadUrl)
        } else {
            downloadImage(deviceId, downloadUrl)
        }
    }
}
