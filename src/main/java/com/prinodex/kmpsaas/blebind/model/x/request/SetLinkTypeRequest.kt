/*
 * Carries a link type as a raw integer under the serialized key linkType and also exposes it as a
 * LinkType.
 */
package com.prinodex.kmpsaas.blebind.model.x.request

import com.prinodex.kmpsaas.blebind.model.common.LinkType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * 设置关联类型请求（X协议）
 */
@Serializable
data class SetLinkTypeRequest(
    @SerialName("linkType")
    val linkTypeInt: Int,
) {
    /**
     * Computed from linkTypeInt during construction and left out of the serialized form.
     */
    @Transient
    val linkType: LinkType = LinkType.fromInt(linkTypeInt)

    /**
     * Stores the given enum's value as linkTypeInt.
     */
    constructor(
        linkType: LinkType
    ) : this(linkType.value)
}
