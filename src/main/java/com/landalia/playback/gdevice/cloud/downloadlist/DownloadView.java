/*
 * Callbacks the presenter uses to push results to the screen: a task list to show, the empty-state
 * page, and the hosting Context.
 */
package com.landalia.playback.gdevice.cloud.downloadlist;

import android.content.Context;

import com.landalia.database_shared.olddb.download_list.PlaybackDownload;

import java.util.List;

public interface DownloadView {

    /**
     * 显示数据
     *
     * @param downloadTaskList 下载任务列表
     */
    void showData(List<PlaybackDownload> downloadTaskList);

    /**
     * 显示未搜到数据的页面
     */
    void showNotFoundDataPage();

    Context getActivity();
}
