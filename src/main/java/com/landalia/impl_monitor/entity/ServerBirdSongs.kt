/*
 * Extends HttpResult and adds a non-null BirdSongsData payload.
 */
package com.landalia.impl_monitor.entity

import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

data class ServerBirdSongs(
    val data:BirdSongsData
) :HttpResult(), IJsonEntity
