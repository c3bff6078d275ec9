/*
 * Mutable item settings: optional HTTP headers, cache size, cache duration and playable duration,
 * each defaulting to zero.
 */
package com.gw.player.mediaitem

class MediaItemConfig {

    var httpHeader: java.util.HashMap<String, String>? = null

    /***PlayList缓存大小*/
    var cacheSize: Int = 0

    /**
     * 缓存时长
     */
    var cacheDuration: Long = 0

    /**
     * 可播放时长
     */
    var playableDuration: Long = 0
}
