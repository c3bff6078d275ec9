package com.gw.player.constants

enum class DownloadState(val state: Int) {
    /**
     * The download is not being downloaded.
     */
    IDLE(0),
    /**
     * The downloader has entered the downloading state, but has not yet
     * collected any information about the content that will be downloaded.
     */
    PREPARING(1),
    /**
     * The download is progressing.
     */
    DOWNLOADING(2),
    /**
     * The download is paused.
     */
    PAUSED(3),
    /**
     * The download has completed.
     */
    COMPLETED(4),
    /**
     * The download has been canceled.
     */
    CANCELED(5),
    /**
     * The download has failed.
     */
    XERROR(6);

    companion object {
        /**
         * Looks up the explicit state code, not the ordinal; any unmatched code, including
         * negatives, returns IDLE, so it reads as not being downloaded.
         */
        fun transform(stateValue: Int): DownloadState {
            for (state in DownloadState.values()) {
                if (stateValue == state.state) {
                    return state
                }
            }
            return IDLE
        }
    }
}
