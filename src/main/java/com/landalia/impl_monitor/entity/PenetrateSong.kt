/*
 * Wraps one BirdSong with a penetrate type that is also passed to the PenetrateBase constructor.
 */
package com.landalia.impl_monitor.entity

import com.landalia.lib_json_kit.IJsonEntity
import com.landalia.t_saas.bean.penetrate.PenetrateBase

data class PenetrateSong(
    val penetrateType: Int,
    val data: BirdSong
): PenetrateBase(penetrateType),IJsonEntity
