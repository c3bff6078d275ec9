/*
 * Player kinds, each tied to the fixed integer code held in type.
 */
package com.landalia.iotvideo.player.constant

enum class PlayerType(val type: Int) {
    /**
     * 云回看
     */
    CLOUD_PLAYBACK_PLAYER(0),

    /**
     * 直播/对讲
     */
    LIVE_PLAYER(1),

    /**
     * SD卡回看
     */
    SD_PLAYBACK_PLAYER(2),

    /**
     * NAS
     */
    NAS_PLAYBACK_PLAYER(3)
}
