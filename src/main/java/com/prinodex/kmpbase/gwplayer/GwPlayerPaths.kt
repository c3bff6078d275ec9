/*
 * Returns the player's cache folder path as a string without creating the folder.
 */
package com.prinodex.kmpbase.gwplayer

import com.prinodex.kmpbase.platform.filesystem.PlatformPaths

internal object GwPlayerPaths {
    /**
     * 播放器缓存目录：cacheDirectory()/gwplayer
     */
    fun avCacheDirectory(): String = "${PlatformPaths.cacheDirectory()}/gwplayer"
}
