package com.gw.cp_msg.repository

import com.gw.cp_msg.entity.http.MsgInfoListEntity
import com.peldania.lib_http.RespResult
import com.peldania.lib_http.wrapper.HttpServiceWrapper
import javax.inject.Inject

class MsgCenterRepository @Inject constructor(
    private val httpService: HttpServiceWrapper
) {
    /**
     * The message categories, each with its latest message and unread count.
     */
    suspend fun loadMsgTypes(): RespResult<MsgInfoListEntity> =
        awaitResp { httpService.getMsgList(null, it) }

    suspend fun readMsg(tag: String?, deviceId: Long): Boolean =
        awaitResp<Any> { httpService.readMsg(tag, deviceId, it) } is RespResult.Success
}
