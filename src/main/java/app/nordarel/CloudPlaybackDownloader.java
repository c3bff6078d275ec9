/*
 * Forwards cloud playback queries to the HttpMethods singleton, adding the device's time zone
 * offset where needed. Download requests go to other components through a broadcast or a service
 * start. No state is kept, so each call is independent, and query results arrive only through the
 * given callback.
 */
package app.nordarel;

import app.http2.SubscriberCallback;

import android.content.Context;
import android.content.Intent;

import app.http.HttpMethods;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.time.TimeZoneUtils;
import com.landalia.database_shared.olddb.download_list.PlaybackDownload;
import com.landalia.playback.cloud_smart_guard.PlaybackDownloadService;

import java.util.ArrayList;

/**
 * Delegates each query to the HttpMethods singleton, with results going to the given
 * callback.
 */
public class CloudPlaybackDownloader implements CloudPlaybackApi {

    @Override
    public void queryCloudPlayback(String did, String trends, String type, SubscriberCallback callback) {

        HttpMethods.getInstance().queryCloudPlayback(did, trends, type, callback);
    }

    @Override
    public void queryDeviceEvents(String did, SubscriberCallback subscriberCallback) {
        // The playable-date query also needs the current time zone offset, which is supplied here
        // rather than by the caller.
        HttpMethods.getInstance().getPlayableDates(TimeZoneUtils.getOffset(), did, subscriberCallback);
    }

    @Override
    public void queryPlaybackDays(String did, String time, SubscriberCallback subscriberCallback) {
        // Reuses the same query as queryCloudPlayback, passing the time as its second argument and
        // the offset in place of the type.
        HttpMethods.getInstance().queryCloudPlayback(did, time, TimeZoneUtils.getOffset(), subscriberCallback);
    }

    @Override
    public void queryPlaybackRecords(String deviceId, long startTime, long endTime, long timezone, int page, SubscriberCallback subscriberCallback) {
        HttpMethods.getInstance().getCloudEvents(deviceId, startTime, endTime, timezone, page, subscriberCallback);
    }

    /**
     * 发送新下载任务的广播
     */
    @Override
    public void updateDownload(Context context, PlaybackDownload data) {
        if (context != null) {
            RaltaraLogUtils.i("CloudBackModelImpl", "发送下载广播了");
            // The broadcast carries a list, so the single task is wrapped in a one-element
            // ArrayList, which goes in as a Serializable extra.
            ArrayList<PlaybackDownload> buffer = new ArrayList<>();
            buffer.add(data);
            context.sendBroadcast(new Intent("com.prinodex.DOWNLOAD_CLOUD_PLAYBACK_VIDEO_TASK").putExtra("downloadType", "NEW_TASK").putExtra("playbackDownload", buffer));
        }
    }

    @Override
    public void deleteAllDownloads(Context context) {
        // A null context makes this a silent no-op; the service is started with no extras.
        if (context != null) {
            context.startService(new Intent(context, PlaybackDownloadService.class));
        }
    }
}
