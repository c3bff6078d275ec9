/*
 * Wraps an ErrorResult under the JSON data key in the HttpResult envelope, and it may be null.
 */
package com.landalia.account.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

data class LoginPwdErrorResult(
    @SerializedName("data")
    val data: ErrorResult?
) : HttpResult(), IJsonEntity
