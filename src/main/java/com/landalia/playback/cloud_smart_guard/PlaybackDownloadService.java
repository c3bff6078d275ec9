/*
 * Runs cloud playback video downloads in the background. TaskReceiver handles two broadcasts: one
 * submits a list of PlaybackDownload records, and the other pauses one record. Each task is keyed
 * by taskKey into the downloaders map, which the receiver methods and the download listeners both
 * read and change. startDownload builds or reuses a MediaDownloader, resumes it, and attaches a
 * listener that writes state, progress and file paths back to PlaybackDownloadDB. At most three
 * downloaders may be in DOWNLOADING state at once. Extra tasks are stored with state 4 and started
 * one at a time by resumePendingDownloads after a task completes or is paused.
 */
package com.landalia.playback.cloud_smart_guard;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.gw.player.constants.DownloadState;
import com.gw.player.constants.VideoViewMode;
import com.gw.player.download.IMediaDownloadListener;
import com.gw.player.download.MediaDownloader;
import com.gw.player.mediaitem.MediaItem;
import com.gw.player.record.ScreenCaptureConfig;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.api_monitor.api.ISnapRecordDownloadUtilsApi;
import com.landalia.api_monitor.constants.VideoRecordConstants;
import com.landalia.api_monitor_playback.api.IPlaybackCompoApi;
import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.file.SaveImageUtils;
import com.landalia.base_utils.file.GwFileUtils;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.compo_api_shared.screenshot.IScreenshotApi;
import com.landalia.database_shared.olddb.download_list.PlaybackDownload;
import com.landalia.database_shared.olddb.download_list.PlaybackDownloadDB;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonKit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaybackDownloadService extends Service {

    private static final String TAG = "PlaybackDownloadService";

    public Context context;
    public TaskReceiver receiver;
    /**
     * Live downloaders by taskKey. Entries are added in startDownload and removed only in
     * onCompleted, so paused tasks stay here and still count toward the size check in
     * isDownloadLimitReached.
     */
    public Map<String, MediaDownloader> downloaders = new HashMap<>();
    /**
     * Main-looper handler used to defer starting the next queued task until the completion
     * callback has returned.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        registerTaskReceiver();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        for (Map.Entry<String, MediaDownloader> next : downloaders.entrySet()) {
            MediaDownloader player = next.getValue();
            // Only downloaders in DOWNLOADING state are paused, and the map entries are left in
            // place.
            if (isDownloading(player)) {
                player.pause();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

    }

    /**
     * Synchronized on the service, like the queue methods, so map reads and writes from the
     * receiver and from download callbacks don't interleave. Returns without any database write
     * when isContact finds no device or when no save path can be worked out.
     */
    public final synchronized void startDownload(PlaybackDownload playbackDownload) {
        if (playbackDownload == null) return;

        RaltaraLogUtils.i(TAG, "download params, downloadTime:" + playbackDownload.getDownloadTime() + ",deviceId:" + playbackDownload.getDeviceId());

        if (GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().isContact(playbackDownload.getDeviceId()) == null) return;

        String savePath = "";
        // Without a file name, the save path comes from the record-download utility for the
        // device. With a file name, the path is rebuilt from the first stored segment path, so
        // "/v/cam_03.mp4" becomes "/v/cam_%02d.mp4", a two-digit numbered pattern. An empty path
        // list leaves savePath empty, and the check below returns.
        if (TextUtils.isEmpty(playbackDownload.getFileName())) {
            ISnapRecordDownloadUtilsApi snapRecordDownloadUtilsApi = GwCompoMediator.getInstance().getCompoApi(ISnapRecordDownloadUtilsApi.class);
            if (snapRecordDownloadUtilsApi != null) {
                savePath = snapRecordDownloadUtilsApi.getRecordDownloadPath(playbackDownload.getDeviceId(), true);
            }
        } else {
            List<String> filePathList = playbackDownload.getPathList();
            if (!filePathList.isEmpty()) {
                String firstPath = filePathList.get(0);
                savePath = firstPath.substring(0, firstPath.lastIndexOf("_")) + "_%02d.mp4";
            }
        }

        if (TextUtils.isEmpty(savePath)) {
            return;
        }

        // The name is the text after the last slash, so "/dir/a_%02d.mp4" gives "a_%02d.mp4". It
        // is set only on the object here and reaches the database through the listener's later
        // writes.
        if (TextUtils.isEmpty(playbackDownload.getFileName())) {
            playbackDownload.setFileName(savePath.substring(savePath.lastIndexOf("/") + 1));
        }

        IPlaybackCompoApi playbackCompoApi = GwCompoMediator.getInstance().getCompoApi(IPlaybackCompoApi.class);
        VideoViewMode.Companion versionCompanion = VideoViewMode.Companion;
        if (playbackCompoApi != null) {
            playbackCompoApi.getCloudPlayerVideoMode(playbackDownload.getDeviceId());
        }

        MediaItem mediaItem = new MediaItem(AppEnv.APP);
        mediaItem.setDataResource(playbackDownload.getUrl());
        // The save path goes into the capture config, which tells the downloader where to write
        // its output.
        ScreenCaptureConfig screenCaptureConfig = new ScreenCaptureConfig(savePath);
        screenCaptureConfig.setViewMode(VideoViewMode.ORIGINAL);

        RaltaraLogUtils.i(TAG, "downloadConfig:" + GsonKit.Companion.entityToJsonStr(screenCaptureConfig));

        // An existing downloader for the same key is reused as it is, so a restarted task keeps
        // its first media item and save path. A new downloader is made only when none is mapped.
        MediaDownloader downloader = findDownloader(playbackDownload);
        if (downloader == null) {
            downloader = new MediaDownloader(mediaItem, screenCaptureConfig);
        }
        downloaders.put(taskKey(playbackDownload), downloader);

        RaltaraLogUtils.i(TAG, "downLoadUrl = " + playbackDownload.getUrl() + ",savePath:" + savePath + ",playDownloadFileName:" + playbackDownload.getFileName());

        // The download is resumed before its listener is set. Each call attaches a fresh listener
        // that captures this playbackDownload object and its own timing counters.
        downloader.resume();
        MediaDownloader listenerDownloader= downloader;

        downloader.setDownloadListener(new IMediaDownloadListener() {
            private long lastUpdateTime = 0;
            private long bytesSinceUpdate = 0;
            @Override
            public void onStateChange(@NonNull DownloadState downloadState) {
                RaltaraLogUtils.i(TAG, "onStateChange downloadState:" + downloadState);
                // Any state other than DOWNLOADING is stored as 3, the same code the pause
                // broadcast writes, while DOWNLOADING is stored as 0.
                if (DownloadState.DOWNLOADING != downloadState) {
                    playbackDownload.setState(3);
                } else {
                    playbackDownload.setState(0);
                }
                PlaybackDownloadDB.updatePlaybackDownload(context, playbackDownload);
            }

            @Override
            public void onUpdateState(int state) {

            }

            @Override
            public void onProgressChange(int handle, float progress, long bytes, long totalBytes) {
                // Byte counts from each callback are summed until more than 1000 ms have passed
                // since the last write, then shown as the speed and reset. Because lastUpdateTime
                // starts at 0, the first callback always writes. For example, callbacks of 200000,
                // 300000 and 500000 bytes within one window give the size text for 1000000 bytes
                // followed by "/s".
                bytesSinceUpdate += bytes;
                // 每隔一秒刷新界面
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastUpdateTime > 1000) {
                    playbackDownload.setItemFileSize(bytes);
                    playbackDownload.setTotal(totalBytes);
                    // progress is a fraction; 0.375 is stored as 37.
                    playbackDownload.setProgress((int) (progress * 100));
                    playbackDownload.setNetSpeed(GwFileUtils.displayFileSize(bytesSinceUpdate) + "/s");

                    // Segment paths are read from the captured downloader in the map's iteration
                    // order and replace the stored path list on every write.
                    HashMap<Integer, String> downloadFilePath = listenerDownloader.getDownloadFilePath();
                    List<String> filePaths = new ArrayList<>();
                    for (Map.Entry<Integer, String> entry : downloadFilePath.entrySet()) {
                        filePaths.add(entry.getValue());
                    }
                    playbackDownload.setPathList(filePaths);
                    PlaybackDownloadDB.updatePlaybackDownload(context, playbackDownload);

                    lastUpdateTime = currentTime;
                    bytesSinceUpdate = 0;
                }
            }

            @Override
            public void onCompleted(@NonNull List<String> files) {
                RaltaraLogUtils.i(TAG, "onStateChange onCompleted:" + Arrays.toString(files.toArray()));
                // 下载失败
                if (files.isEmpty()) {
                    playbackDownload.setState(2);
                    playbackDownload.setPathList(new ArrayList<>());
                } else {
                    playbackDownload.setState(1);
                    playbackDownload.setPathList(files);
                }

                // Each finished file is passed to saveImgToGallery together with the screenshot
                // and local video directories. Nothing runs for an empty list.
                for (int i = 0; i < files.size(); i++) {
                    String LOCAL_VIDEO_PATH = VideoRecordConstants.getLOCAL_VIDEO_PATH();
                    String[] paths = new String[]{IScreenshotApi.SCREENSHOT_PATH, LOCAL_VIDEO_PATH};
                    String path = files.get(i);
                    SaveImageUtils.saveImgToGallery(path, 1, paths);
                }

                PlaybackDownloadDB.updatePlaybackDownload(context, playbackDownload);
                // This is the only place an entry leaves the map, so a task keeps its downloader
                // until it completes.
                downloaders.remove(taskKey(playbackDownload));

                // Posting to the main looper starts the next queued task after this callback
                // returns, rather than from inside it.
                handler.post(() -> {

                    resumePendingDownloads();
                });
            }
        });
    }

    /**
     * Concatenates download time, device id, URL and camera id with no separator. The same four
     * values always map to the same downloader.
     */
    public final String taskKey(PlaybackDownload playbackDownload) {
        return playbackDownload.getDownloadTime() + playbackDownload.getDeviceId() + playbackDownload.getUrl() + playbackDownload.getCamId();
    }

    public final boolean isDownloading(MediaDownloader player) {
        return DownloadState.DOWNLOADING == player.getDownloadState();
    }

    public final MediaDownloader findDownloader(PlaybackDownload playbackDownload) {
        return downloaders.get(taskKey(playbackDownload));
    }

    public final boolean isTaskDownloading(PlaybackDownload playbackDownload) {
        MediaDownloader downloader = findDownloader(playbackDownload);
        return isDownloading(downloader);
    }

    /**
     * Returns false at once when fewer than three downloaders are mapped. Otherwise it counts only
     * those in DOWNLOADING state: five mapped with two downloading gives false, and with three
     * downloading gives true.
     */
    public final boolean isDownloadLimitReached() {
        synchronized (this) {
            int downloadCount = 0;
            if (downloaders.size() < 3) {
                return false;
            }
            for (Map.Entry<String, MediaDownloader> next : downloaders.entrySet()) {
                MediaDownloader value = next.getValue();
                if (DownloadState.DOWNLOADING == value.getDownloadState()) {
                    downloadCount++;
                }
            }
            return downloadCount >= 3;
        }
    }

    /**
     * Starts at most one task: the first record the database returns for the current account,
     * queried with states 0 and 4, whose downloader is missing or not downloading. The account id
     * falls back to an empty string when AccountSPApi is unavailable.
     */
    public final synchronized void startNextDownload() {
        if (!isDownloadLimitReached()) {
            AccountSPApi accountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
            String accountId = "";
            if (accountSPApi != null) {
                accountId = accountSPApi.getUserId();
            }
            List<PlaybackDownload> downloadList = PlaybackDownloadDB.findPlaybackDownloadListByState(context, accountId, 0, 4);
            for (PlaybackDownload playbackDownload : downloadList) {
                MediaDownloader playerService = downloaders.get(taskKey(playbackDownload));
                if (playerService == null || !isDownloading(playerService)) {
                    RaltaraLogUtils.d(TAG, "checkOtherTask start download:" + playbackDownload);
                    startDownload(playbackDownload);
                    break;
                }
            }
        } else {
            RaltaraLogUtils.e(TAG, "checkOtherTask 超过了3个下载任务");
        }
    }


    /**
     * Both actions share one receiver. From API 33 it is registered as not exported, so broadcasts
     * from other apps are not delivered to it.
     */
    public final void registerTaskReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.prinodex.DOWNLOAD_CLOUD_PLAYBACK_VIDEO_TASK");
        intentFilter.addAction("com.prinodex.PAUSE_DOWNLOAD_CLOUD_PLAYBACK_VIDEO_TASK");

        receiver = new TaskReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Like startNextDownload, but queries only state 4, the queued state. The chosen record is set
     * to 0 and saved before startDownload so that it leaves the queue. It is called after each
     * completion and each pause, and it starts at most one task per call.
     */
    public final synchronized void resumePendingDownloads() {
        if (!isDownloadLimitReached()) {
            AccountSPApi accountSPApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
            String accountId = "";
            if (accountSPApi != null) {
                accountId = accountSPApi.getUserId();
            }
            List<PlaybackDownload> downloadList = PlaybackDownloadDB.findPlaybackDownloadListByState(context, accountId, 4);
            for (PlaybackDownload playbackDownload : downloadList) {
                MediaDownloader downloader = downloaders.get(taskKey(playbackDownload));
                if (downloader == null) {
                    playbackDownload.setState(0);
                    PlaybackDownloadDB.updatePlaybackDownload(context, playbackDownload);
                    startDownload(playbackDownload);
                    break;
                } else if (!isDownloading(downloader)) {
                    playbackDownload.setState(0);
                    PlaybackDownloadDB.updatePlaybackDownload(context, playbackDownload);
                    startDownload(playbackDownload);
                    break;
                }
            }
        }
    }

    /**
     * Handles the two task broadcasts. Each submitted record re-checks the download limit before
     * it is started or queued.
     */
    public class TaskReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.prinodex.DOWNLOAD_CLOUD_PLAYBACK_VIDEO_TASK".equals(intent.getAction())) {
                ArrayList<PlaybackDownload> playbackDownloads = (ArrayList<PlaybackDownload>) intent.getSerializableExtra("playbackDownload");
                if (playbackDownloads == null || playbackDownloads.isEmpty()) {
                    RaltaraLogUtils.i(TAG, "DOWNLOAD_CLOUD_PLAYBACK_VIDEO_TASK, playbackDownload is null");
                    // 检查有没有空闲的下载通道，如果有就直接使用
                    startNextDownload();
                    return;
                }
                String downloadType = intent.getStringExtra("downloadType");

                RaltaraLogUtils.i(TAG, "DOWNLOAD_CLOUD_PLAYBACK_VIDEO_TASK, downloadTime:" + "," +
                        "downloadType:" + downloadType + ",downloadSize:" + playbackDownloads.size());

                for (PlaybackDownload playbackDownload : playbackDownloads) {
                    MediaDownloader downloader = findDownloader(playbackDownload);

                    // A record that is already downloading is skipped only when it has a device
                    // id. Without one, it falls through to the limit check.
                    if (downloader != null) {
                        if (!TextUtils.isEmpty(playbackDownload.getDeviceId())) {
                            if (isDownloading(downloader)) {
                                RaltaraLogUtils.e(TAG, "repeat download");
                                continue;
                            }
                        }
                    }
                    boolean limitReached = isDownloadLimitReached();
                    RaltaraLogUtils.i(TAG, "KEY_DOWNLOAD_TYPE_NEW_TASK isCouldRun?:" + limitReached);
                    if (!limitReached) {
                        // For a task with no downloader, NEW_TASK inserts the record and
                        // RESTART_TASK updates it before starting. Any other type starts without a
                        // database write.
                        if (downloader == null) {
                            if ("NEW_TASK".equals(downloadType)) {
                                PlaybackDownloadDB.insertPlaybackDownload(PlaybackDownloadService.this.context, playbackDownload);
                            } else if ("RESTART_TASK".equals(downloadType)) {
                                PlaybackDownloadDB.updatePlaybackDownload(PlaybackDownloadService.this.context, playbackDownload);
                            }
                            startDownload(playbackDownload);
                        } else {
                            if (!isTaskDownloading(playbackDownload)) {
                                startDownload(playbackDownload);
                            } else {
                                RaltaraLogUtils.i(TAG, "KEY_DOWNLOAD_TYPE_NEW_TASK not execute, task is running?:" + isDownloading(downloader));
                            }
                        }
                    } else {
                        // Over the limit, the record is saved with state 4 so that
                        // resumePendingDownloads or startNextDownload can pick it up later. With
                        // any other downloadType, the state is set only on the object and nothing
                        // is saved.
                        playbackDownload.setState(4);
                        if ("NEW_TASK".equals(downloadType)) {
                            PlaybackDownloadDB.insertPlaybackDownload(PlaybackDownloadService.this.context, playbackDownload);
                        } else if ("RESTART_TASK".equals(downloadType)) {
                            PlaybackDownloadDB.updatePlaybackDownload(PlaybackDownloadService.this.context, playbackDownload);
                        }
                    }
                }
            } else if ("com.prinodex.PAUSE_DOWNLOAD_CLOUD_PLAYBACK_VIDEO_TASK".equals(intent.getAction())) {
                RaltaraLogUtils.i(TAG, "PAUSE_DOWNLOAD_CLOUD_PLAYBACK_VIDEO_TASK");
                PlaybackDownload playbackDownload = (PlaybackDownload) intent.getSerializableExtra("playbackDownload");
                // The record is stored as state 3 before its downloader is paused. The slot is
                // then offered to the queue even when no downloader was found.
                playbackDownload.setState(3);
                PlaybackDownloadDB.updatePlaybackDownload(PlaybackDownloadService.this.context, playbackDownload);

                MediaDownloader downloader = findDownloader(playbackDownload);
                RaltaraLogUtils.i(TAG, "PAUSE_DOWNLOAD_CLOUD_PLAYBACK_VIDEO_TASK downloadTime:" + playbackDownload.getDownloadTime() + "; task is null?:" + (downloader == null));
                if (downloader != null) {
                    downloader.pause();
                }
                resumePendingDownloads();
            }
        }
    }
}
