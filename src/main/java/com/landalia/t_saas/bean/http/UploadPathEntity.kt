package com.landalia.t_saas.bean.http

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

/**
 * @describe :上传图片的数据类
 */
data class UploadPathEntity(
    @SerializedName("data")
    val data: UploadPathData?
) : HttpResult(), IJsonEntity
