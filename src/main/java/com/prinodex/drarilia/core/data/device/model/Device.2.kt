package com.prinodex.drarilia.core.data.device.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Device(
    @Transient val userId: String = "",
    @SerialName("devId") val deviceId: String,
    @SerialName("relation") val relationInt: Int = 0,
    val remarkName: String,
    val picDays: Int = 0,
    @SerialName("status") val cloudStatusInt: Int = 0,
    val linkType: Int? = null,
    val devFunCode: Int? = null,
    @SerialName("properties") val propertiesLong: Long,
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
    @Transient val sort: Int = 0
) {
    /**
     * These nested types have no fields, so each encodes as an empty object. The defaults above
     * stand in when its key is missing.
     */
    @Serializable
    class Vss

    @Serializable
    class Saas

    @Serializable
    class Raltara

    @Serializable
    class FourCard

    @Serializable
    class Ai

    @Serializable
    class CustCare

    @Serializable
    class FreeEvs

    @Serializable
    class AiBox

    @Serializable
    class Iis

    @Serializable
    class FourGDev

    @Serializable
    class Ics

    @Serializable
    class Ies

    @Serializable
    class Bis
}
