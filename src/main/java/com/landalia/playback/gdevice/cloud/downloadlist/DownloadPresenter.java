/*
 * Contract the downloading list screen calls: refreshData reloads the tasks, delete, start and
 * resume act on one PlaybackDownload with a Context, stopRefresh halts refreshing, and
 * getLocalRecs lists local recordings.
 */
package com.landalia.playback.gdevice.cloud.downloadlist;

import android.content.Context;

import com.landalia.database_shared.olddb.download_list.PlaybackDownload;
import com.landalia.image.scale_img.entity.LocalRec;
import com.landalia.lib_base_architecture.trash.mvp.BasePresenter;

import java.util.List;

public interface DownloadPresenter extends BasePresenter {

    /**
     * 刷新数据
     */
    void refreshData();

    /**
     * 获取本地录像列表
     */
    List<LocalRec> getLocalRecs(String imei);

    void deleteDownload(Context context, PlaybackDownload videoScreenshot);

    void startDownload(Context context, PlaybackDownload videoScreenshot);

    void resumeDownload(Context context, PlaybackDownload videoScreenshot);

    void stopRefresh();
}
