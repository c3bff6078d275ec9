/*
 * Response holding a request id, code and message, plus optional data whose nullable urls list
 * pairs each url with a desc and a resId.
 */
package com.landalia.t_saas.bean.http

import com.landalia.lib_json_kit.IJsonEntity

data class DownloadUrlEntity(
    val requestId: String,
    val code: Int,
    val msg: String?,
    var data: Data?
) : IJsonEntity {


    data class Data(var urls: List<DownloadUrl>?) : IJsonEntity

    data class DownloadUrl(
        var url: String?,
        var desc: String?,
        var resId: String?
    ) : IJsonEntity

}
