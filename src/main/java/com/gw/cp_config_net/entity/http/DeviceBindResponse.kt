package com.gw.cp_config_net.entity.http

import com.squareup.moshi.Json as b_2

/**
 * All three fields are non-null with no defaults, so each must be supplied; firstBind comes as an
 * Int, not a Boolean.
 */
data class DeviceBindResponse(
    @b_2(name = "devToken")
    var devToken:String,
    @b_2(name = "firstBind")
    var isFirstBind:Int,
    @b_2(name = "giveRegion")
    var giveRegion:Int,
)
