package com.prinodex.drarilia.core.data.device.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Device(
    /** 设备所属账号，不参与序列化 */
    @Transient val userId: String = "",
    /** 设备ID */
    val deviceId: String,
    /**
     * 角色/关系码（Int），对应 [Relation.rawValue]。
     */
    val relationInt: Int = Relation.MASTER.rawValue,
    /** 设备名称（备注名） */
    val remarkName: String,
    val picDays: Int = -1,
    /**
     * 云状态位掩码（多个状态可组合）。
     * 请结合 [CloudStatusOption] 与 [cloudStatus] 进行操作。
     */
    val cloudStatusInt: Int = 0,
    /** 设备连接类型 */
    val linkType: Int? = null,
    /** 设备功能代码 */
    val devFunCode: Int? = null,
    /**
     * 功能属性位掩码，按 [PropertiesOption] 解析，见 [properties]。
     */
    val propertiesLong: Long,
    val saas: Saas = Saas(),
    val raltara: Raltara = Raltara(),
    val vss: Vss = Vss(),
    val fourCard: FourCard = FourCard(),
    val ai: Ai = Ai(),
    val custCare: CustCare = CustCare(),
    val freeEvs: FreeEvs = FreeEvs(),
    val aiBox: AiBox = AiBox(),
    val iis: Iis = Iis(),
    val fourGDev: FourGDev = FourGDev(),
    val ics: Ics = Ics(),
    val ies: Ies = Ies(),
    val bis: Bis = Bis(),
    /** 排序权重，不参与序列化 */
    @Transient
    val sort: Int = 0
) {

    /**
     * This getter has no backing field, so it is not serialized and cloudStatusInt is parsed again
     * on every read.
     */
    val cloudStatus: Set<CloudStatusOption> get() = CloudStatusOption.parse(cloudStatusInt)

    val properties: Set<PropertiesOption> get() = PropertiesOption.parse(propertiesLong)

    /**
     * Relation.parse decides what an unrecognised relationInt maps to.
     */
    val relation: Relation get() = Relation.parse(relationInt)
}
