/*
 * Playback data operations. The event, playback-day, record and cloud playback queries deliver
 * results through a SubscriberCallback. The download methods take a Context and act on
 * PlaybackDownload entries.
 */
package app.nordarel;

import android.content.Context;

import app.http2.SubscriberCallback;

import com.landalia.database_shared.olddb.download_list.PlaybackDownload;

public interface CloudPlaybackApi {
    void updateDownload(Context context, PlaybackDownload msg);

    void queryDeviceEvents(String deviceId,SubscriberCallback subscriber);

    void deleteAllDownloads(Context context);

    void queryPlaybackDays(String contactId, String eventId, SubscriberCallback subscriber);

    void queryPlaybackRecords(String contactId, long time, long start, long end, int type, SubscriberCallback subscriber);

    void queryCloudPlayback(String deviceId, String startTime, String endTime, SubscriberCallback subscriber);
}
