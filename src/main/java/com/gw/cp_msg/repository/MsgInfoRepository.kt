package com.gw.cp_msg.repository

import com.gw.cp_msg.datasource.RemoteMsgInfoDataSource
import com.gw.cp_msg.entity.http.MsgInfoListEntity
import com.peldania.lib_http.RespResult
import javax.inject.Inject

class MsgInfoRepository @Inject constructor(
    private val remoteDataSource: RemoteMsgInfoDataSource
) {
    suspend fun loadMsgInfo(tag: String, lastId: Long, pageSize: Int): RespResult<MsgInfoListEntity> =
        remoteDataSource.loadMsgInfo(tag, lastId, pageSize)
}
