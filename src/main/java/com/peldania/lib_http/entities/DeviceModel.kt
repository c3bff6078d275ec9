/*
 * Describes one device from the device list: numeric id, optional remark name, relation and status
 * codes, bit-flag properties and optional per-service sub-models.
 */
package com.peldania.lib_http.entities

import com.squareup.moshi.Json

/**
 * Only devId and relation are non-null; every service sub-model may be null, so callers check
 * before use.
 */
class DeviceModel(
    @Json(name = "devId")
    val devId: Long,
    @Json(name = "remarkName")
    val remarkName: String?,
    @Json(name = "relation")
    val relation: Int,  //(1 管理者,2 分享者(可删除可修改),3 分享者(不可删除不可修改),4 游客模式,5 设备已过期))
    @Json(name = "status")
    val status: Int?,//(-1-无效设备 0-离线 1-在线)
    @Json(name = "picDays")
    val picDays: Int?,
    @Json(name = "properties") //多元化 参数写到这边。按位来。就像手机权限这样。
    val properties: Long?,
    @Json(name = "saas")
    val saas: SaasModel?,
    @Json(name = "raltara") // raltara 视频聊天参数
    val raltara: RaltaRaModel?,
    @Json(name = "dophigo")
    val dophigo: DophigoModel?,
    @Json(name = "vss")
    val vss: VssModel?,
    @Json(name = "fourCard")
    val fourCard: FourCardModel?,
    @Json(name = "ai") // AI字段
    val ai: AiModel?,
    @Json(name = "custcare") // entId字段
    val custcare: CustCareModel?,
    @Json(name = "freeEvs")  // EVS 服务
    val freeEvs: FreeEvsModel?
)
