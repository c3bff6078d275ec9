/*
 * Serializable list of default avatars, each wrapping one URL string.
 */
package com.gw.gwiotapi.entities

import kotlinx.serialization.Serializable

@Serializable
data class AvatarListData(val defaultList: List<Url>) {
    @Serializable
    data class Url(val url: String)
}
