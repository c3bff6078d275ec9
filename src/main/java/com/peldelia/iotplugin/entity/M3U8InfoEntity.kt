/*
 * Result of parsing one playlist: at most one key entry and a list of segments. The segment list
 * is fixed at creation and grows only through addTsInfo. The key and segment fields stay null
 * until a parser sets them.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

/**
 * m3u8文件信息：密钥信息和分片列表，由IoTHLSUtils.parseM3u8Info解析得到
 */
class M3U8InfoEntity : Serializable {

    /**
     * 密钥信息，m3u8文件中没有#EXT-X-KEY时为null
     */
    var encryptInfo: EncryptInfo? = null

    /**
     * 分片列表，按文件中的顺序
     */
    val tsInfoList: MutableList<TsInfo> = ArrayList()

    /**
     * Appends without a duplicate check, so adding the same segment twice lists it twice.
     */
    fun addTsInfo(tsInfo: TsInfo) {
        tsInfoList.add(tsInfo)
    }

    class EncryptInfo : Serializable {
        var encryptType: String? = null
        var keyUri: String? = null
        var encryptIv: String? = null
    }

    class TsInfo : Serializable {
        /**
         * 分片的播放时长，单位秒
         */
        var tsDuration: Float = 0f
        var tsUrl: String? = null
    }
}
