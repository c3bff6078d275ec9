package com.gw.cp_msg.api.interfaces

/**
 * Two forms of share-link parsing: one yields a nullable map of nullable values, the other a plain
 * string.
 */
interface IDevShareParse {
    /**
     * 分享链接的解析
     * @param shareUrl 分享链接
     */
    fun devShareMsg(shareUrl: String): Map<String, String?>?

    /**
     * 分享链接的解析
     * @param url 分享链接
     */
    fun parseShareUrl(url: String): String
}
