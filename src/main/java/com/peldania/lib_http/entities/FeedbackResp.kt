/*
 * Response envelope: an int code, an optional message and an optional FeedbackData payload.
 */
package com.peldania.lib_http.entities

import com.landalia.lib_json_kit.IJsonEntity

class FeedbackResp(
    var code: Int,
    var msg: String? = null,
    var data: FeedbackData? = null
) : IJsonEntity
