package com.peldania.lib_http.entities

import com.squareup.moshi.Json as JsonField

/**
 * devId and relation are the only non-nullable fields. properties is a bit set: test each flag by
 * masking its bit, like phone permissions. A plain class, so there is no generated equals or copy.
 */
class DeviceModel(
    @JsonField(name = "devId")
    val devId: Long,
    @JsonField(name = "remarkName")
    val remarkName: String?,
    @JsonField(name = "relation")
    val relation: Int,  //(1 管理者,2 分享者(可删除可修改),3 分享者(不可删除不可修改),4 游客模式,5 设备已过期))
    @JsonField(name = "status")
    val status: Int?,//(-1-无效设备 0-离线 1-在线)
    @JsonField(name = "picDays")
    val picDays: Int?,
    @JsonField(name = "properties") //多元化 参数写到这边。按位来。就像手机权限这样。
    val properties: Long?,
    @JsonField(name = "saas")
    val saas: SaasModel?,
    @JsonField(name = "raltara") // raltara 视频聊天参数
    val raltara: RaltaRaModel?,
    @JsonField(name = "dophigo")
    val dophigo: DophigoModel?,
    @JsonField(name = "vss")
    val vss: VssModel?,
    @JsonField(name = "fourCard")
    val fourCard: FourCardModel?,
    @JsonField(name = "ai") // AI字段
    val ai: AiModel?,
    @JsonField(name = "custcare") // entId字段
    val custcare: CustCareModel?,
    @JsonField(name = "freeEvs")  // EVS 服务
    val freeEvs: FreeEvsModel?
)
