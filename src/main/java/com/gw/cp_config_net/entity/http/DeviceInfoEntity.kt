/*
 * Immutable JSON entity that identifies a device; productModel is optional and defaults to null.
 */
package com.gw.cp_config_net.entity.http

import com.landalia.lib_json_kit.IJsonEntity

data class DeviceInfoEntity(
    val productId:String,
    val deviceId:String,
    val sn:String,
    val productModel:String?=null
):IJsonEntity
