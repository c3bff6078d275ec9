/*
 * Gson-mapped HTTP response that adds an optional time-zone payload to the HttpResult base fields;
 * every constructor parameter has a default.
 */
package com.landalia.device_setting.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

data class DeviceTimeZoneEntity(
    @SerializedName("data") var data: DataBean? = null
) : HttpResult(), IJsonEntity {
    data class DataBean(
        @SerializedName("timeZone") var timeZone: Int = 0,
        @SerializedName("timeArea") var timeArea: String? = null,
    ) : IJsonEntity
}
