/*
 * A simple push payload. deviceId may be null, and both numeric fields default to 0.
 */
package com.prinodex.lib_gpush.entity

import androidx.annotation.Keep
import com.landalia.lib_json_kit.IJsonEntity

@Keep
data class SimplePushEntity(val deviceId:String?, val pushTime:Long = 0L, val pushType:Long = 0L) : IJsonEntity
