/*
 * Player states; a file-load failure is kept separate from ERROR.
 */
package com.landalia.compo_impl_monitor_playback.player

enum class PlaybackPlayerStatus {
    LOADING,
    PLAYING,
    PAUSE,
    COMPLETE,
    LOAD_FILE_ERROR,

    ERROR,

}
