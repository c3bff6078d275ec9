/*
 * Device-share entity that extends the auth-management common data. It therefore carries the
 * inherited mutable message fields alongside its own constructor values and nested extension.
 */
package com.landalia.g_saas.p2p_entity

import com.landalia.lib_json_kit.IJsonEntity
import java.io.Serializable

data class GDevShareData(
    val InviteCode: String,
    val cmd: Int,
    val extension: Extension,
    val masterName: String,
    val msg: String,
    val permission: Long
) : GAuthManagerCommonData(), Serializable {
    data class Extension(
        val deviceNickName: String,
        val masterID: String,
        val masterNickName: String
    ) : IJsonEntity, Serializable
}
