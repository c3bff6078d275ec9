package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HttpResponse
import com.gw.gwiotapi.utils.json
import kotlinx.serialization.builtins.serializer

/** 修改用户信息接口响应解析：将 [GWResult.Success] 的数据解析为 HttpResponse<Unit>。 */
fun parseModifyUserInfoResponse(result: GWResult<*>): HttpResponse<Unit> =
    json.decodeFromString(
        HttpResponse.serializer(Unit.serializer()),
        (result as GWResult.Success<*>).data.toString(),
    )
