/*
 * Banner record mapped by Moshi, with JSON keys identical to the property names; every field is
 * nullable except showOpt, which defaults to 0 and can be changed.
 */
package com.gw.cp_msg.entity.http

import com.squareup.moshi.Json

data class BannerEntity(
    @Json(name = "tag")
    val tag: String? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "picUrl")
    val picUrl: String? = null,
    @Json(name = "noticeTag")
    val noticeTag: String? = null,
    @Json(name = "showOpt")
    var showOpt: Int = 0
) : Comparable<BannerEntity> {
    /**
     * Returns 0 only when all five fields match; any difference yields -1 whichever side is
     * compared, so a.compareTo(b) and b.compareTo(a) are both -1.
     */
    override fun compareTo(other: BannerEntity): Int {
        if (
                tag == other.tag &&
                url == other.url &&
                picUrl == other.picUrl &&
                noticeTag == other.noticeTag &&
                showOpt == other.showOpt
        ){
            return 0
        }
        return -1
    }
}
