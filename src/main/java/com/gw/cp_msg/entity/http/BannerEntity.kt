package com.gw.cp_msg.entity.http

import com.squareup.moshi.Json as b_2

data class BannerEntity(
    @b_2(name = "tag")
    val tag: String? = null,
    @b_2(name = "url")
    val url: String? = null,
    @b_2(name = "picUrl")
    val picUrl: String? = null,
    @b_2(name = "noticeTag")
    val noticeTag: String? = null,
    @b_2(name = "showOpt")
    var showOpt: Int = 0
) : Comparable<BannerEntity> {
    /**
     * Returns 0 only when all five fields match, otherwise -1, never a positive value, so it gives
     * no real ordering between two banners.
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
