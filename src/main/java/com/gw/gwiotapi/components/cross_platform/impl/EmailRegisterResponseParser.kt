package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HttpResponse
import com.gw.gwiotapi.entities.UserLoginInfo
import com.gw.gwiotapi.utils.json

/** 邮箱注册接口响应解析：将 [GWResult.Success] 的数据解析为 data 为 [UserLoginInfo] 的 HttpResponse。 */
fun parseEmailRegisterResponse(result: GWResult<*>): HttpResponse<UserLoginInfo> =
    json.decodeFromString(
        HttpResponse.serializer(UserLoginInfo.serializer()),
        (result as GWResult.Success<*>).data.toString(),
    )
