/*
 * Models a lock message whose lockType is passed to PenetrateBase and whose data carries an
 * integer status.
 */
package com.landalia.t_saas.bean.penetrate

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class PenetrateLock(
    val lockType: Int,
    @SerializedName("data")
    val data: LockData
) : PenetrateBase(lockType), IJsonEntity {
    data class LockData(
        @SerializedName("status")
        val status: Int
    ) : IJsonEntity
}
