package com.landalia.impl_third.login.entity

import com.landalia.lib_json_kit.IJsonEntity

/**
 * The Graph "me" profile of a Facebook login; token and userId come from the access token.
 */
data class FBLoginResult(
    var token: String? = null,
    var userId: String? = null,
    var picture: Picture? = null
) : IJsonEntity {
    data class Picture(var data: PictureData? = null) : IJsonEntity

    data class PictureData(var url: String? = null) : IJsonEntity
}
