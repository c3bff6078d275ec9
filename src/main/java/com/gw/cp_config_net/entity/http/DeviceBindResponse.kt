/*
 * Moshi-mapped bind reply carrying a device token and two integer fields, firstBind and
 * giveRegion.
 */
package com.gw.cp_config_net.entity.http

import com.squareup.moshi.Json

data class DeviceBindResponse(
    @Json(name = "devToken")
    var devToken:String,
    @Json(name = "firstBind")
    var isFirstBind:Int,
    @Json(name = "giveRegion")
    var giveRegion:Int,
)
