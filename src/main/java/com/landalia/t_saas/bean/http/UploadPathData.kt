/*
 * Upload target returned by the server: the HTTP method, token, upload URL and validity time, each
 * bound to its JSON key.
 */
package com.landalia.t_saas.bean.http

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

/**
 * All properties are vals without defaults, so each value comes from the constructor.
 */
data class UploadPathData(
    /**
     * 上传文件方式（post、put）
     */
    @SerializedName("method")
    val method: String,

    /**
     * 上传token
     */
    @SerializedName("token")
    val token: String,

    /**
     * 上传地址
     */
    @SerializedName("uploadUrl")
    val uploadUrl: String,

    /**
     * 有效时间
     */
    @SerializedName("expiredTime")
    val expiredTime: Int
) : IJsonEntity
