/*
 * Holds an authentication request whose type and language are serialized as integers. Typed views
 * of both are derived when the object is built and left out of serialization, and the secondary
 * constructor turns typed values back into those integers.
 */
package com.prinodex.kmpsaas.blebind.model.x.request

import com.prinodex.kmpbase.common.entity.LanguageCode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class AuthRequest(
    /**
     * 认证类型的原始值，见 AuthType（1：配网 2：维护）
     */
    @SerialName("type")
    val typeInt: Int = 1,

    /** 智门随机数 */
    val ranNumber: String,

    /** 智门 tanKey */
    val tanKey: String,

    /** 智门的accessId */
    val accessId: String,

    /** 智门设备使用语言 */
    val language: Int
) {
    /**
     * Unmatched values fall back to CONFIG_NETWORK, so a typeInt of 3 gives CONFIG_NETWORK while 3
     * is still what gets serialized.
     */
    @Transient
    val type: AuthType = AuthType.fromInt(typeInt)

    @Transient
    val languageCode: LanguageCode? = LanguageCode.fromCode(language)

    constructor(
        type: AuthType = AuthType.CONFIG_NETWORK,
        ranNumber: String,
        tanKey: String,
        accessId: String,
        languageCode: LanguageCode
    ) : this(
        typeInt = type.rawValue,
        ranNumber = ranNumber,
        tanKey = tanKey,
        accessId = accessId,
        language = languageCode.code
    )

    enum class AuthType(val rawValue: Int) {
        CONFIG_NETWORK(1),
        MAINTAIN(2);

        companion object {
            fun fromInt(value: Int): AuthType {
                return entries.firstOrNull { it.rawValue == value } ?: CONFIG_NETWORK
            }
        }
    }


}
