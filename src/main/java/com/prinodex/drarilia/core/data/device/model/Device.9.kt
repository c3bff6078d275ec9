package com.prinodex.drarilia.core.data.device.model

import kotlinx.serialization.Serializable

@Serializable
data class Device(
    val vss: Vss = Vss()
) {
    @Serializable
    data class Vss(
        val support: Int = -1,
        val oldVss: Boolean = false,
        val vssExpireTime: Long = -1,
        val vssRenew: Int = -1,
        val mgsEnable: Boolean = false,
        val permanent: Boolean = false,
        val storageDuration:Int = -1,
        val type: Int = -1,
        val cornerUrl: String = "",
        val accessWay: Int = -1,
    )
}
// 云存储是否仍在有效期内（vssExpireTime 以秒为单位）
fun Device?.isVssOpen(): Boolean {
    if (this == null || this.vss == null) return false
    // The default of -1 or a 0 means no expiry is set, so closed.
    if (this.vss.vssExpireTime <= 0L) return false
    val now = System.currentTimeMillis() / 1000
    return if (this.vss.type == 0) {
        // Type 0 is open from 30 days before expiry to 3 days after. For expiry T that is
        // T-2,592,000 ≤ now ≤ T+259,200.
        !(now > this.vss.vssExpireTime + 3 * (24 * 60 * 60) || now + 30 * (24 * 60 * 60) <this.vss.vssExpireTime)
    } else {
        !(now > this.vss.vssExpireTime + 7 * (24 * 60 * 60))
    }
}
//绕行
fun Device?.detourState(): Int? {
    return this?.vss?.accessWay
}

fun Device?.cloudState(): Int? {
    // Old cloud returns 1 before any null or expiry check.
    if(this?.vss?.oldVss == true)//当为老云时 返回 1
        return 1
    if (this == null) return 0
    if (this.vss.vssExpireTime <= 0L) return 0
    val now = System.currentTimeMillis() / 1000
    if (this.vss.type == 0) {
        // Type 0 stays 1 for 30 days past expiry, longer than isVssOpen allows.
        return if (now > this.vss.vssExpireTime + 30 * 24 * 60 * 60) {
            0
        } else {
            1
        }
    } else if (this.vss.type == 1) {
        // Same window as type 0 in isVssOpen.
        return if (
            now > this.vss.vssExpireTime + 3 * 24 * 60 * 60 || now + 30 * 24 * 60 * 60 < this.vss.vssExpireTime
        ) {
            0
        } else {
            1
        }
    } else {
        return 0
    }
}
// 云存储状态说明 ：
// 0-OFF未开通 1-ON开通
