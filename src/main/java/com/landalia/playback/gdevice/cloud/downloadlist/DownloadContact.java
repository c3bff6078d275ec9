package com.landalia.playback.gdevice.cloud.downloadlist;

/**
 * Constants of the cloud-recording download list.
 */
public class DownloadContact {

    /**
     * The list a query selects: tasks still running or paused, or tasks finished.
     */
    public enum DownloadState {
        DOWNLOADING,
        DOWNLOADED
    }
}
