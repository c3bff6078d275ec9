package com.landalia.user_center.message.entity

import com.landalia.lib_json_kit.IJsonEntity

/**
 * The JSON extension of a share message: the shared device's nickname and the sharing master.
 */
data class ExtensionBean(
    var deviceNickName: String? = null,
    var masterID: String? = null,
    var masterNickName: String? = null
) : IJsonEntity
