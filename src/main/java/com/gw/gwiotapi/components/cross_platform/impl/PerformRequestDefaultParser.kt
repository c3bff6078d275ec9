package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HttpResponse
import com.gw.gwiotapi.utils.json
import kotlinx.serialization.serializer

/** 默认响应解析：将 [GWResult.Success] 的数据解析为 data 为 [RspData] 的 HttpResponse。 */
inline fun <reified RspData : Any> parsePerformRequestDefault(result: GWResult<*>): HttpResponse<RspData> =
    json.decodeFromString(
        HttpResponse.serializer(json.serializersModule.serializer<RspData>()),
        (result as GWResult.Success<*>).data.toString(),
    )
