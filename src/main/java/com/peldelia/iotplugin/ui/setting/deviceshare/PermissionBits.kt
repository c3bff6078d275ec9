/*
 * Holds a sharing permission mask as an Int, with one bit per function at the enum's index: TALK
 * is 1 shl 1 = 2 and CONFIG is 1 shl 5 = 32. hasPermission tests one bit, and setPermission
 * changes one bit in the stored mask and returns the whole mask.
 */
package com.peldelia.iotplugin.ui.setting.deviceshare

import com.raltara.loglibs.RaltaraLogUtils

class PermissionBits(private var bit: Int = 0) {
    companion object {
        private const val TAG = "PermissionBits"
    }

    enum class PermissionFunc(val index: Int) {
        TALK(1), // 对讲
        PTZ(2), // 云台
        PLAYBACK(3), // 回放
        WATCH(4), // 看顾记录
        CONFIG(5), // 配置
    }

    fun hasPermission(func: PermissionFunc): Boolean {
        RaltaraLogUtils.i(TAG, "hasPermission: ${func.index}, $bit")
        return (bit and (1 shl func.index)) != 0
    }

    fun setPermission(func: PermissionFunc, has: Boolean): Int {
        RaltaraLogUtils.i(TAG, "setPermission: $func, $has, $bit")
        bit = if (has) {
            bit or (1 shl func.index)
        } else {
            bit and (1 shl func.index).inv()
        }
        RaltaraLogUtils.i(TAG, "setPermission: newBit $bit")
        return bit
    }
}
