package com.landalia.playback.gdevice.cloud.downloadlist;

import android.content.Context;

import com.landalia.database_shared.olddb.download_list.PlaybackDownload;
import com.landalia.image.scale_img.entity.LocalRec;

import java.util.List;

/**
 * 云录像下载模块
 *
 */

public interface DownloadModel {

    /**
     * 查询指定下载状态的下载任务
     *
     * @param context 上下文参数
     * @param state   下载状态
     */
    List<PlaybackDownload> queryDownloads(Context context, DownloadContact.DownloadState state);

    /**
     * 获取目录下所有的图片
     *
     * @return 目录下的图片列表
     */
    List<LocalRec> getLocalRecs(String dirPath);

    /**
     * 删除downloadOfVideo对应的下载任务
     *
     * @param downloadOfVideo 要删除的下载任务
     */
    void deleteDownload(Context context, PlaybackDownload downloadOfVideo);

    /**
     * 开始下载
     */
    void startDownload(Context context, PlaybackDownload downloadOfVideo);

    /**
     * 恢复下载
     */
    void resumeDownload(Context context, PlaybackDownload downloadOfVideo);
}
