/*
 * Models an upload response: a nullable code, a message and an UploadData payload.
 */
package com.peldania.lib_http.entities

import com.landalia.lib_json_kit.IJsonEntity

data class UploadFileResp(
    var code: Int? = null,
    var msg: String? = null,
    var data: UploadData? = null
) : IJsonEntity
