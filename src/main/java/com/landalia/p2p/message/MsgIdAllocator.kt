/*
 * Hands out message IDs that count up from a random start.
 */
package com.landalia.p2p.message

import java.util.Random

/**
 *MsgID 分配器
 */
object MsgIdAllocator {
    private const val MSG_ID_BASE_VALUE = 8846000
    /**
     * The random start lies in 0..99999, so the first ID falls in 8846000..8945999.
     */
    var mIdSeed = Random().nextInt(100000)

    fun allocateId(): Long {
        // Post-increment: with seed 42 the first call returns 8846042 and the next returns
        // 8846043.
        return (MSG_ID_BASE_VALUE + mIdSeed++).toLong()
    }
}
