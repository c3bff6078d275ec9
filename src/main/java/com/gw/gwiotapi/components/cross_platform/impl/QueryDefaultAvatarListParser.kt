package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.entities.AvatarListData
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HttpResponse
import com.gw.gwiotapi.utils.json

/** 查询默认头像列表接口响应解析：将 [GWResult.Success] 的数据解析为 data 为 [AvatarListData] 的 HttpResponse。 */
fun parseQueryDefaultAvatarList(result: GWResult<*>): HttpResponse<AvatarListData> =
    json.decodeFromString(
        HttpResponse.serializer(AvatarListData.serializer()),
        (result as GWResult.Success<*>).data.toString(),
    )
